/*
 * Backend stand-in (see Backend): sample retention (reserveSample/*), kitchen waste and waste oil (recycler/*), week
 * menus and ordering (school/*). Seed lists (stubs/data/seed-daily.json): daily_samples (one meal package of a
 * school on a day, with its retained sample once registered), daily_recyclerUnits (a school's recycling unit per
 * waste type), daily_recycles (recycling records), daily_menus (a supplier's menu group for a school on a day),
 * daily_orders (orders made from those menus). Seed dates are given as "daysAgo" (days before the stand-in
 * starts; "createTimeDaysAgo" likewise for a report time), so that a seeded day is always the same distance
 * from today.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DailyApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] COMPLIANCE = {"", "规范录入", "补录", "逾期补录"};

    private DailyApi() {
    }

    static void register(Backend b) {
        Store store = b.store;
        LocalDate today = LocalDate.now();
        for (String list : new String[]{"daily_samples", "daily_recycles", "daily_menus", "daily_orders"}) {
            for (JsonElement e : store.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("daysAgo")) {
                    o.addProperty("date", today.minusDays(o.get("daysAgo").getAsLong()).format(DAY));
                    o.remove("daysAgo");
                }
                if (o.has("createTimeDaysAgo")) {
                    o.addProperty("createTime", today.minusDays(o.get("createTimeDaysAgo").getAsLong()).atTime(14, 0)
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    o.remove("createTimeDaysAgo");
                }
            }
        }

        // ---- sample retention ----
        b.route("POST", "reserveSample/reserveList/{tail}", true, req -> {
            LocalDate day = blank(req.param("nowadays")) ? LocalDate.now() : day(req.param("nowadays"));
            if (day == null) {
                return fail(500, "日期格式有误");
            }
            String schoolId = req.param("schoolId");
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (JsonObject s : records(store, "daily_samples")) {
                if (text(s, "schoolId").equals(schoolId) && text(s, "date").equals(day.format(DAY))) {
                    groups.computeIfAbsent(text(s, "caterTypeName"), k -> new ArrayList<>()).add(sampleRow(store, s));
                }
            }
            List<Object> group = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("caterTypeName", g.getKey());
                one.put("reserveList", g.getValue());
                group.add(one);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("initDate", sampleDays(store, schoolId, YearMonth.from(day)));
            data.put("reserveSampleGroup", group);
            return ok(data);
        });
        b.route("POST", "reserveSample/monthPackageDate/{tail}", true, req -> {
            String[] ymd = req.param("nowadays") == null ? new String[0] : req.param("nowadays").split("-");
            if (ymd.length != 3 || !ymd[0].matches("\\d{4}") || !ymd[1].matches("\\d{1,2}")) {
                return fail(500, "日期格式有误");
            }
            YearMonth month = YearMonth.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]));
            return ok(sampleDays(store, req.param("schoolId"), month));
        });
        b.route("POST", "reserveSample/reserveInfo/{tail}", true, req -> {
            JsonObject s = store.find("daily_samples", "id", req.param("packageId"));
            if (s == null || !mayRead(store, req.user, text(s, "schoolId"))) {
                return fail(500, "留样记录不存在");
            }
            return ok(sampleDetail(s));
        });
        b.route("POST", "reserveSample/reserveEdit/{tail}", true, req -> {
            JsonObject p = JsonParser.parseString(req.body).getAsJsonObject();
            JsonObject s = store.find("daily_samples", "id", text(p, "packageId"));
            if (s == null || !text(s, "schoolId").equals(text(req.user, "sourceId"))) {
                return fail(500, "留样记录不存在");
            }
            int reserved = p.has("reserved") ? p.get("reserved").getAsInt() : 0;
            if (reserved == 1) {
                int hour = p.has("reserveHour") ? p.get("reserveHour").getAsInt() : -1;
                int minute = p.has("reserveMinute") ? p.get("reserveMinute").getAsInt() : -1;
                if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
                    return fail(500, "请选择留样时间");
                }
                s.addProperty("reserveHour", hour);
                s.addProperty("reserveMinute", minute);
                s.addProperty("remark", text(p, "remark"));
                s.add("samplePics", keys(text(p, "samplePics")));
                JsonArray dishes = new JsonArray();
                int consistent = 0;
                if (p.has("reserveDish") && p.get("reserveDish").isJsonArray()) {
                    for (JsonElement e : p.getAsJsonArray("reserveDish")) {
                        JsonObject d = e.getAsJsonObject();
                        JsonObject dish = new JsonObject();
                        dish.addProperty("dishes", text(d, "dishes"));
                        dish.addProperty("quantity", quantity(s));
                        int flag = d.has("isConsistent") && !d.get("isConsistent").isJsonNull()
                                ? d.get("isConsistent").getAsInt() : 0;
                        dish.addProperty("isConsistent", flag);
                        dish.addProperty("isConsistentRemark", text(d, "isConsistentRemark"));
                        consistent |= flag == 1 ? 1 : 0;
                        dishes.add(dish);
                    }
                }
                s.add("reserveDishes", dishes);
                s.addProperty("isConsistent", consistent);
            } else {
                for (String name : new String[]{"reserveHour", "reserveMinute", "samplePics", "reserveDishes",
                        "isConsistent"}) {
                    s.remove(name);
                }
                s.addProperty("remark", "");
            }
            s.addProperty("reserved", reserved);
            long reportTime = p.has("reportTime") && !p.get("reportTime").isJsonNull()
                    ? p.get("reportTime").getAsLong() : System.currentTimeMillis();
            s.addProperty("createTime", reportTime);
            return ok(null);
        });

        // ---- kitchen waste / waste oil ----
        b.route("POST", "recycler/getRecycler", true, req -> {
            int page = number(req.param("currPage"), 1);
            int size = number(req.param("pageSize"), 10);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : records(store, "daily_recycles")) {
                JsonObject school = store.find("schools", "id", text(r, "sourceId"));
                if (school != null && text(r, "type").equals(String.valueOf(number(req.param("wasteType"), 1)))
                        && inScope(store, req, school)
                        && (blank(req.param("recyclerDate")) || text(r, "date").startsWith(req.param("recyclerDate") + "-"))) {
                    rows.add(r);
                }
            }
            rows.sort((x, y) -> text(y, "date").compareTo(text(x, "date")));
            List<Object> data = new ArrayList<>();
            for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
                data.add(recycleRow(store, rows.get(i)));
            }
            Map<String, Object> body = Backend.wrap(200, "成功", data);
            body.put("countPage", rows.size());
            return Backend.json(200, body);
        });
        b.route("POST", "recycler/supplier", true, req -> {
            for (JsonObject u : records(store, "daily_recyclerUnits")) {
                if (text(u, "sourceId").equals(req.param("sourceId")) && text(u, "type").equals(req.param("type"))) {
                    return ok(u);
                }
            }
            return ok(null);
        });
        b.route("POST", "recycler/saveSupplier/{tail}", true, req -> {
            String sourceId = req.param("sourceId");
            String type = req.param("type");
            if (!text(req.user, "sourceId").equals(sourceId) || !("1".equals(type) || "2".equals(type))) {
                return fail(500, "回收单位信息有误");
            }
            for (String name : new String[]{"supplierName", "contacts", "telephone"}) {
                if (blank(req.param(name))) {
                    return fail(500, "请填写完整的回收单位信息");
                }
            }
            JsonObject unit = blank(req.param("id")) ? null : store.find("daily_recyclerUnits", "id", req.param("id"));
            if (unit == null) {
                unit = new JsonObject();
                unit.addProperty("id", "RU" + (9001 + store.list("daily_recyclerUnits").size()));
                unit.addProperty("sourceId", sourceId);
                unit.addProperty("type", Integer.parseInt(type));
                store.list("daily_recyclerUnits").add(unit);
            }
            for (String name : new String[]{"supplierName", "contacts", "telephone", "address"}) {
                unit.addProperty(name, req.param(name) == null ? "" : req.param(name));
            }
            return ok(unit);
        });
        b.route("POST", "recycler/save/{tail}", true, req -> {
            JsonObject p = JsonParser.parseString(req.body).getAsJsonObject();
            String sourceId = text(p, "sourceId");
            if (!sourceId.equals(text(req.user, "sourceId")) || store.find("schools", "id", sourceId) == null) {
                return fail(500, "学校信息有误");
            }
            int type = p.has("type") ? p.get("type").getAsInt() : 0;
            if (type != 1 && type != 2) {
                return fail(500, "回收类型有误");
            }
            LocalDate date = day(text(p, "recyclerDate"));
            if (date == null || date.isAfter(LocalDate.now())) {
                return fail(500, "回收日期有误");
            }
            double amount;
            try {
                amount = Double.parseDouble(text(p, "recyclerNumber"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                return fail(500, "请输入大于0数量");
            }
            if (blank(text(p, "recyclerName")) || blank(text(p, "contact"))) {
                return fail(500, "请填写回收单位和回收人");
            }
            JsonObject r;
            if (blank(text(p, "id"))) {
                r = new JsonObject();
                r.addProperty("id", "RC" + (7001 + store.list("daily_recycles").size()));
                r.addProperty("sourceId", sourceId);
                store.list("daily_recycles").add(r);
            } else {
                r = store.find("daily_recycles", "id", text(p, "id"));
                if (r == null || !text(r, "sourceId").equals(sourceId)) {
                    return fail(500, "回收记录不存在");
                }
            }
            r.addProperty("type", type);
            r.addProperty("date", date.format(DAY));
            r.addProperty("recyclerId", text(p, "recyclerId"));
            r.addProperty("recyclerName", text(p, "recyclerName"));
            r.addProperty("recyclerNumber", text(p, "recyclerNumber"));
            r.addProperty("contact", text(p, "contact"));
            if (type == 1) {
                r.addProperty("recyclerSpec", p.has("recyclerSpec") && !p.get("recyclerSpec").isJsonNull()
                        ? p.get("recyclerSpec").getAsInt() : 0);
            } else {
                r.addProperty("secontType", p.has("secontType") && !p.get("secontType").isJsonNull()
                        ? p.get("secontType").getAsInt() : 1);
            }
            r.add("images", keys(text(p, "documentsPictures")));
            return ok(null);
        });

        // ---- week menus and ordering ----
        b.route("POST", "school/getWeekDishes", true, req -> {
            LocalDate day = compact(req.param("supplyDate"));
            if (day == null) {
                return fail(500, "日期格式有误");
            }
            String schoolId = req.param("schoolId");
            List<String> supplierIds = new ArrayList<>();
            for (JsonObject m : records(store, "daily_menus")) {
                if (text(m, "schoolId").equals(schoolId) && !supplierIds.contains(text(m, "supplierId"))) {
                    supplierIds.add(text(m, "supplierId"));
                }
            }
            String supplierId = blank(req.param("supplierId")) && !supplierIds.isEmpty()
                    ? supplierIds.get(0) : req.param("supplierId");
            // the requested supplier leads the list (the app takes the first as the chosen one)
            if (supplierIds.remove(supplierId)) {
                supplierIds.add(0, supplierId);
            }
            List<Object> suppliers = new ArrayList<>();
            for (String id : supplierIds) {
                JsonObject s = store.find("suppliers", "id", id);
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("id", id);
                one.put("supplierName", s == null ? "" : text(s, "supplierName"));
                suppliers.add(one);
            }
            List<Object> groups = new ArrayList<>();
            List<String> groupIds = new ArrayList<>();
            for (JsonObject m : records(store, "daily_menus")) {
                if (text(m, "schoolId").equals(schoolId) && text(m, "supplierId").equals(supplierId)
                        && !groupIds.contains(text(m, "menuGroupId"))) {
                    groupIds.add(text(m, "menuGroupId"));
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("id", text(m, "menuGroupId"));
                    g.put("menuGroupName", text(m, "menuGroupName"));
                    groups.add(g);
                }
            }
            String groupId = groupIds.isEmpty() ? "" : groupIds.get(0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("supplierList", suppliers);
            data.put("eduMenuGroupDtoList", groups);
            data.put("dishesDtosList", dishes(menu(store, schoolId, supplierId, groupId, day)));
            data.put("datePoint", menuDays(store, schoolId, supplierId, groupId, YearMonth.from(day)));
            data.put("isGenerate", isGenerate(store, schoolId, supplierId, groupId, day));
            return ok(data);
        });
        b.route("POST", "school/getMenuGroupDishes", true, req -> {
            LocalDate day = compact(req.param("supplyDate"));
            if (day == null) {
                return fail(500, "日期格式有误");
            }
            JsonObject m = menu(store, req.param("schoolId"), req.param("supplierId"), req.param("menuGroupId"), day);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isGenerate", isGenerate(store, req.param("schoolId"), req.param("supplierId"),
                    req.param("menuGroupId"), day));
            data.put("dishesList", dishes(m));
            return ok(data);
        });
        b.route("POST", "school/datePoint", true, req -> {
            LocalDate day = compact(req.param("supplyDate"));
            if (day == null) {
                return fail(500, "日期格式有误");
            }
            return ok(menuDays(store, req.param("schoolId"), req.param("supplierId"), req.param("menuGroupId"),
                    YearMonth.from(day)));
        });
        b.route("POST", "school/checkCreateOrder", true, req -> {
            LocalDate day = compact(req.param("supplyDate"));
            String refusal = orderRefusal(store, req, day);
            if (refusal != null) {
                return orderReply(1, refusal, null);
            }
            // earlier menu days of the past week still without an order can be ordered along
            List<Object> rows = new ArrayList<>();
            for (LocalDate d = day.minusDays(7); d.isBefore(day); d = d.plusDays(1)) {
                JsonObject m = menu(store, req.param("schoolId"), req.param("supplierId"), req.param("menuGroupId"), d);
                if (m != null && order(store, m) == null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("arrangeDate", Integer.parseInt(d.format(COMPACT)));
                    row.put("dishName", dishNames(m));
                    rows.add(row);
                }
            }
            return orderReply(0, "成功", rows);
        });
        b.route("POST", "school/createOrder", true, req -> {
            LocalDate day = compact(req.param("supplyDate"));
            String refusal = orderRefusal(store, req, day);
            if (refusal != null) {
                return orderReply(1, refusal, null);
            }
            List<JsonObject> menus = new ArrayList<>();
            menus.add(menu(store, req.param("schoolId"), req.param("supplierId"), req.param("menuGroupId"), day));
            String earlier = req.param("preTimeOrderDateList") == null ? "" : req.param("preTimeOrderDateList");
            for (String d : earlier.split(",")) {
                if (d.trim().isEmpty()) {
                    continue;
                }
                LocalDate other = compact(d.trim());
                JsonObject m = other == null || !other.isBefore(day) ? null
                        : menu(store, req.param("schoolId"), req.param("supplierId"), req.param("menuGroupId"), other);
                if (m == null || order(store, m) != null) {
                    return orderReply(1, d.trim() + " 无可生单的排菜", null);
                }
                menus.add(m);
            }
            for (JsonObject m : menus) {
                JsonObject o = new JsonObject();
                o.addProperty("id", "OD" + (8001 + store.list("daily_orders").size()));
                o.addProperty("menuId", text(m, "id"));
                o.addProperty("schoolId", text(m, "schoolId"));
                o.addProperty("supplierId", text(m, "supplierId"));
                o.addProperty("menuGroupId", text(m, "menuGroupId"));
                o.addProperty("date", text(m, "date"));
                o.addProperty("createdBy", text(req.user, "account"));
                store.list("daily_orders").add(o);
            }
            return orderReply(0, "生单成功", null);
        });
    }

    // ---- sample retention ----

    private static Map<String, Object> sampleRow(Store store, JsonObject s) {
        Map<String, Object> row = new LinkedHashMap<>();
        boolean reserved = s.has("reserved") && s.get("reserved").getAsInt() == 1;
        JsonObject school = store.find("schools", "id", text(s, "schoolId"));
        row.put("id", text(s, "id"));
        row.put("packageName", text(s, "packageName"));
        row.put("supplyDate", millis(day(text(s, "date"))));
        row.put("schoolName", school == null ? "" : text(school, "schoolName"));
        row.put("menuGroupName", text(s, "menuGroupName"));
        row.put("caterTypeName", text(s, "caterTypeName"));
        row.put("supplierId", text(s, "supplierId"));
        JsonObject supplier = store.find("suppliers", "id", text(s, "supplierId"));
        row.put("supplierName", supplier == null ? "" : text(supplier, "supplierName"));
        row.put("stock", String.join("、", names(s)));
        row.put("reserved", reserved ? 1 : 0);
        row.put("reservedDate", reserved ? reservedAt(s) : 0L);
        row.put("createTime", reserved && s.has("createTime") ? s.get("createTime").getAsLong() : null);
        row.put("remark", text(s, "remark"));
        row.put("isConsistent", reserved && s.has("isConsistent") ? s.get("isConsistent").getAsInt() : null);
        row.put("complianceStatus", reserved ? String.valueOf(compliance(s)) : null);
        return row;
    }

    private static Map<String, Object> sampleDetail(JsonObject s) {
        boolean reserved = s.has("reserved") && s.get("reserved").getAsInt() == 1;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reserved", reserved ? 1 : 0);
        data.put("supplyDate", millis(day(text(s, "date"))));
        data.put("lookUrl", UploadApi.FILES);
        data.put("complianceStatus", reserved ? COMPLIANCE[compliance(s)] : "");
        List<Object> dishes = new ArrayList<>();
        if (reserved) {
            data.put("samplePics", s.has("samplePics") ? s.get("samplePics") : new JsonArray());
            Map<String, Object> sample = new LinkedHashMap<>();
            sample.put("supplyDate", millis(day(text(s, "date"))));
            sample.put("reserveHour", s.get("reserveHour").getAsInt());
            sample.put("reserveMinute", s.get("reserveMinute").getAsInt());
            sample.put("remark", text(s, "remark"));
            sample.put("reportTime", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(
                    s.get("createTime").getAsLong()), ZoneId.systemDefault()).format(MINUTE));
            sample.put("complianceStatus", COMPLIANCE[compliance(s)]);
            data.put("reserveSample", sample);
            for (JsonElement e : s.getAsJsonArray("reserveDishes")) {
                dishes.add(e);
            }
        } else {
            data.put("samplePics", new JsonArray());
            data.put("reserveSample", null);
            for (String name : names(s)) {
                Map<String, Object> dish = new LinkedHashMap<>();
                dish.put("dishes", name);
                dish.put("quantity", quantity(s));
                dish.put("isConsistent", null);
                dish.put("isConsistentRemark", null);
                dishes.add(dish);
            }
        }
        data.put("reserveSampleDishesList", dishes);
        return data;
    }

    /** 1 reported on the meal day, 2 the day after, 3 later. */
    private static int compliance(JsonObject s) {
        LocalDate meal = day(text(s, "date"));
        LocalDate report = java.time.Instant.ofEpochMilli(s.get("createTime").getAsLong())
                .atZone(ZoneId.systemDefault()).toLocalDate();
        return !report.isAfter(meal) ? 1 : !report.isAfter(meal.plusDays(1)) ? 2 : 3;
    }

    private static long reservedAt(JsonObject s) {
        return day(text(s, "date")).atTime(s.get("reserveHour").getAsInt(), s.get("reserveMinute").getAsInt())
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String quantity(JsonObject s) {
        return s.has("quantity") ? text(s, "quantity") : "125g";
    }

    private static List<String> names(JsonObject s) {
        List<String> out = new ArrayList<>();
        if (s.has("dishes")) {
            for (JsonElement e : s.getAsJsonArray("dishes")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static List<Long> sampleDays(Store store, String schoolId, YearMonth month) {
        List<Long> out = new ArrayList<>();
        for (JsonObject s : records(store, "daily_samples")) {
            LocalDate d = day(text(s, "date"));
            if (text(s, "schoolId").equals(schoolId) && d != null && YearMonth.from(d).equals(month)
                    && !out.contains(millis(d))) {
                out.add(millis(d));
            }
        }
        out.sort(null);
        return out;
    }

    // ---- kitchen waste ----

    private static Map<String, Object> recycleRow(Store store, JsonObject r) {
        JsonObject school = store.find("schools", "id", text(r, "sourceId"));
        JsonObject area = school == null ? null : store.find("areas", "id", text(school, "districtId"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", text(r, "id"));
        row.put("type", r.get("type").getAsInt());
        row.put("secontType", r.has("secontType") ? r.get("secontType").getAsInt() : 0);
        row.put("schoolName", school == null ? "" : text(school, "schoolName"));
        row.put("districtName", area == null ? "" : text(area, "name"));
        row.put("recyclerDate", millis(day(text(r, "date"))));
        row.put("recyclerName", text(r, "recyclerName"));
        row.put("recyclerNumber", text(r, "recyclerNumber"));
        row.put("recyclerSpec", r.has("recyclerSpec") ? r.get("recyclerSpec").getAsInt() : 0);
        row.put("contact", text(r, "contact"));
        row.put("imageArr", r.has("images") ? r.get("images") : new JsonArray());
        row.put("lookUrl", UploadApi.FILES);
        return row;
    }

    /** Whether a school's records are among those the asking unit sees, narrowed by the list's filters. */
    private static boolean inScope(Store store, Backend.Req req, JsonObject school) {
        int type = req.user.get("sourceType").getAsInt();
        String id = text(school, "id");
        if (!blank(req.param("schoolId")) && !req.param("schoolId").equals(id)) {
            return false;
        }
        if (!blank(req.param("level")) && !req.param("level").equals(text(school, "level"))) {
            return false;
        }
        if (type == 1 || type == 3 || type == 8) {
            return id.equals(text(req.user, "sourceId"));
        }
        if (type == 2) {
            return text(school, "committeeId").equals(text(req.user, "sourceId"));
        }
        String district = req.param("districtId");
        if (!blank(district) && !"0".equals(district) && !district.equals(text(school, "districtId"))) {
            return false;
        }
        return mayRead(store, req.user, id);
    }

    /** A school reads its own records; a bureau those of the schools in its area. */
    private static boolean mayRead(Store store, JsonObject user, String schoolId) {
        int type = user.get("sourceType").getAsInt();
        if (type == 1 || type == 3 || type == 8) {
            return schoolId.equals(text(user, "sourceId"));
        }
        JsonObject school = store.find("schools", "id", schoolId);
        if (school == null) {
            return false;
        }
        if (type == 2) {
            return text(school, "committeeId").equals(text(user, "sourceId"));
        }
        JsonObject district = store.find("areas", "id", text(school, "districtId"));
        return district != null && (text(district, "parentId").equals(text(user, "cityId"))
                || user.has("provId") && !user.has("cityId"));
    }

    // ---- week menus ----

    private static JsonObject menu(Store store, String schoolId, String supplierId, String groupId, LocalDate day) {
        for (JsonObject m : records(store, "daily_menus")) {
            if (text(m, "schoolId").equals(schoolId) && text(m, "supplierId").equals(supplierId)
                    && text(m, "menuGroupId").equals(groupId) && text(m, "date").equals(day.format(DAY))) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject order(Store store, JsonObject menu) {
        return store.find("daily_orders", "menuId", text(menu, "id"));
    }

    /** -1 nothing arranged that day, 0 arranged and not ordered, 1 ordered. */
    private static int isGenerate(Store store, String schoolId, String supplierId, String groupId, LocalDate day) {
        JsonObject m = menu(store, schoolId, supplierId, groupId, day);
        return m == null ? -1 : order(store, m) == null ? 0 : 1;
    }

    private static String orderRefusal(Store store, Backend.Req req, LocalDate day) {
        if (day == null) {
            return "日期格式有误";
        }
        if (!text(req.user, "sourceId").equals(req.param("schoolId"))) {
            return "只能为本校生单";
        }
        JsonObject m = menu(store, req.param("schoolId"), req.param("supplierId"), req.param("menuGroupId"), day);
        if (m == null) {
            return "当日未排菜，不能生单";
        }
        return order(store, m) != null ? "当日已生单" : null;
    }

    private static Backend.Reply orderReply(int code, String message, Object data) {
        Map<String, Object> body = Backend.wrap(200, message, data);
        body.put("code", code);
        return Backend.json(200, body);
    }

    private static List<Object> dishes(JsonObject menu) {
        List<Object> out = new ArrayList<>();
        if (menu != null) {
            for (JsonElement e : menu.getAsJsonArray("dishes")) {
                JsonObject d = e.getAsJsonObject();
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("dishesName", text(d, "dishesName"));
                one.put("dishesImage", "");
                one.put("caterTypeName", text(d, "caterTypeName"));
                out.add(one);
            }
        }
        return out;
    }

    private static String dishNames(JsonObject menu) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : menu.getAsJsonArray("dishes")) {
            out.add(text(e.getAsJsonObject(), "dishesName"));
        }
        return String.join("、", out);
    }

    private static List<Long> menuDays(Store store, String schoolId, String supplierId, String groupId, YearMonth month) {
        List<Long> out = new ArrayList<>();
        for (JsonObject m : records(store, "daily_menus")) {
            LocalDate d = day(text(m, "date"));
            if (text(m, "schoolId").equals(schoolId) && text(m, "supplierId").equals(supplierId)
                    && (blank(groupId) || text(m, "menuGroupId").equals(groupId))
                    && YearMonth.from(d).equals(month) && !out.contains(millis(d))) {
                out.add(millis(d));
            }
        }
        out.sort(null);
        return out;
    }

    // ---- shared ----

    private static List<JsonObject> records(Store store, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The photo keys of a JSON-array string (the app's picture field). */
    private static JsonArray keys(String json) {
        JsonArray out = new JsonArray();
        if (blank(json)) {
            return out;
        }
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            String key = e.getAsString();
            out.add(key.startsWith(UploadApi.FILES) ? key.substring(UploadApi.FILES.length()) : key);
        }
        return out;
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    private static LocalDate compact(String text) {
        try {
            return LocalDate.parse(text, COMPACT);
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

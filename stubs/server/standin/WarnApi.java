/*
 * Backend stand-in (see Backend): warnings (licences, materials, deliveries, acceptance differences). The warnings
 * live in the seed lists warn_licences, warn_materials, warn_checks and warn_deliveries (warn_licTypes and
 * warn_licenses hold the licence types and documents). Each warning belongs to a school; a unit sees the warnings of
 * the schools under its orgMerchantId (a school its own, a district bureau its district's, a city bureau its city's).
 * Read marks are kept per reading unit (its sourceId in `readers`); eliminating sets warnStat 4; a reminder or
 * warning sent is kept on the warning (isWarn/warnFlag, owhhList or records). Counters are computed from these.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class WarnApi {

    private static final String LICENCES = "warn_licences";
    private static final String MATERIALS = "warn_materials";
    private static final String CHECKS = "warn_checks";
    private static final String DELIVERIES = "warn_deliveries";
    private static final int CLEARED = 4;

    private WarnApi() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // ---- licences (certificates)
        b.route("POST", "licWarn/getLicencePage", true, req -> {
            List<JsonObject> all = warnings(store, LICENCES, schools(store, req.user, req.param("orgMerchantId")));
            String viewer = viewer(req);
            Map<String, Object> data = new LinkedHashMap<>();
            int[] byStat = new int[5];
            int[] unreadByStat = new int[5];
            int today = 0;
            for (JsonObject w : all) {
                int stat = w.get("warnStat").getAsInt();
                byStat[stat]++;
                if (!read(w, viewer)) {
                    unreadByStat[stat]++;
                }
                if (LocalDate.now().toString().equals(text(w, "warnTime"))) {
                    today++;
                }
            }
            List<JsonObject> active = filter(all, w -> w.get("warnStat").getAsInt() != CLEARED);
            data.put("mapList", levelRows(store, active, viewer));
            for (int i = 1; i <= 4; i++) {
                data.put("num" + i, byStat[i]);
            }
            data.put("todayNum", today);
            for (int i = 1; i <= 4; i++) {
                data.put("warningStat" + i, unreadByStat[i]);
            }
            return ok(data);
        });
        b.route("POST", "licWarn/getLicType", true, req -> ok(store.list("warn_licTypes")));
        b.route("POST", "licWarn/list", true, req -> {
            List<JsonObject> found = warnings(store, LICENCES, schools(store, req.user, req.param("orgMerchantId")));
            String stat = req.param("warningStat");
            found = filter(found, w -> blank(stat) ? w.get("warnStat").getAsInt() != CLEARED : text(w, "warnStat").equals(stat));
            found = byPlace(store, found, req.param("districtId"), level(req.param("schoolLevel"), req.param("paramId")),
                    req.param("schoolId"));
            String licType = req.param("licType");
            if (!blank(licType)) {
                found = filter(found, w -> licType.equals(text(w, "licType")));
            }
            String month = month(req.param("warnTime"));
            if (month != null) {
                found = filter(found, w -> text(w, "warnTime").startsWith(month));
            }
            found.sort((x, y) -> text(y, "warnTime").compareTo(text(x, "warnTime")));
            String viewer = viewer(req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject w : page(found, req)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String name : new String[]{"id", "warnMasterId", "schoolId", "supplierName", "license", "licNo"}) {
                    row.put(name, text(w, name));
                }
                row.put("projName", schoolName(store, text(w, "schoolId")));
                row.put("remainTimeStr", remain(text(w, "loseTime")));
                row.put("warnTimeStr", text(w, "warnTime"));
                row.put("warnStat", w.get("warnStat").getAsInt());
                row.put("readStat", read(w, viewer) ? 1 : 0);
                rows.add(row);
            }
            return ok(rows);
        });
        b.route("POST", "licWarn/licReadSetObj", true, req -> {
            String[] ids = split(req.param("warningIds"));
            String[] schoolIds = split(req.param("schoolIds"));
            if (ids.length == 0) {
                return fail(500, "请选择预警");
            }
            String viewer = viewer(req);
            for (int i = 0; i < ids.length; i++) {
                String schoolId = i < schoolIds.length ? schoolIds[i] : null;
                for (String list : new String[]{LICENCES, MATERIALS, CHECKS}) {
                    for (JsonObject w : objects(store.list(list))) {
                        if (ids[i].equals(text(w, "warnMasterId")) && (schoolId == null || schoolId.equals(text(w, "schoolId")))) {
                            markRead(w, viewer);
                        }
                    }
                }
            }
            return ok(null);
        });
        b.route("GET", "licWarn/getWarnInfoList", true, req -> {
            JsonObject w = store.find(LICENCES, "id", req.param("warningId"));
            if (w == null || !visible(store, req, w)) {
                return fail(500, "预警不存在");
            }
            JsonObject licence = store.find("warn_licenses", "id", text(w, "licenseId"));
            Map<String, Object> detail = new LinkedHashMap<>();
            for (String name : new String[]{"warnMasterId", "licenseId", "license", "licNo", "writtenName", "supplierId",
                    "supplierName", "title", "objName"}) {
                detail.put(name, text(w, name));
            }
            detail.put("remainTimeStr", remain(text(w, "loseTime")));
            detail.put("loseTimeStr", text(w, "loseTime"));
            detail.put("warnTimeStr", text(w, "warnTime"));
            detail.put("districtName", districtName(store, text(w, "schoolId")));
            detail.put("projName", schoolName(store, text(w, "schoolId")));
            detail.put("warnStat", w.get("warnStat").getAsInt());
            detail.put("warnTypeChild", w.get("warnTypeChild").getAsInt());
            detail.put("owhhList", w.get("owhhList"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isWarn", w.get("isWarn").getAsInt());
            data.put("licStat", licence == null ? 0 : 1);
            data.put("warnDetail", detail);
            return ok(data);
        });
        b.route("POST", "licWarn/cancelWarning", true, req -> {
            JsonObject w = byMaster(store, req.param("warningId"), req.param("schoolId"), LICENCES, MATERIALS);
            if (w == null || !visible(store, req, w)) {
                return fail(500, "预警不存在");
            }
            if (w.get("warnStat").getAsInt() == CLEARED) {
                return fail(500, "该预警已消除");
            }
            w.addProperty("warnStat", CLEARED);
            w.addProperty("cancelDesc", req.param("desc") == null ? "" : req.param("desc"));
            w.addProperty("cancelBy", viewer(req));
            return ok(null);
        });
        b.route("POST", "licWarn/send", true, req -> send(store, req, LICENCES, false));
        b.route("GET", "licWarn/getLicense", true, req -> {
            JsonObject licence = store.find("warn_licenses", "id", req.param("licenseId"));
            if (licence == null) {
                return fail(500, "证件不存在");
            }
            JsonObject data = licence.deepCopy();
            data.remove("id");
            data.addProperty("lastUpdateTime", millis(text(licence, "lastUpdateTime")));
            return ok(data);
        });
        b.route("POST", "licWarn/getSchool", true, req -> {
            String stat = req.param("warningStat");
            return searchSchools(store, req, LICENCES, w -> blank(stat) ? w.get("warnStat").getAsInt() != CLEARED
                    : text(w, "warnStat").equals(stat));
        });

        // ---- materials (over shelf life)
        b.route("POST", "materialWarn/getMaterialPage", true, req -> {
            List<JsonObject> all = warnings(store, MATERIALS, schools(store, req.user, req.param("orgMerchantId")));
            return ok(levelRows(store, filter(all, w -> w.get("warnStat").getAsInt() != CLEARED), viewer(req)));
        });
        b.route("POST", "materialWarn/list", true, req -> {
            List<JsonObject> found = warnings(store, MATERIALS, schools(store, req.user, req.param("orgMerchantId")));
            String projId = req.param("projId");
            found = byPlace(store, found, null, level(req.param("schoolLevel"), req.param("paramId")),
                    blank(projId) ? req.param("schoolId") : projId);
            String month = month(req.param("searchWarnDate"));
            if (month != null) {
                found = filter(found, w -> text(w, "warnDate").startsWith(month));
            }
            found.sort((x, y) -> text(y, "warnDate").compareTo(text(x, "warnDate")));
            String viewer = viewer(req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject w : page(found, req)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String name : new String[]{"warnMasterId", "schoolId", "materialName", "supplierName"}) {
                    row.put(name, text(w, name));
                }
                row.put("warnDate", millis(text(w, "warnDate")));
                row.put("warnStat", w.get("warnStat").getAsInt());
                row.put("readStat", read(w, viewer) ? 1 : 0);
                rows.add(row);
            }
            return ok(rows);
        });
        b.route("GET", "materialWarn/getWarnInfoList", true, req -> {
            JsonObject w = byMaster(store, req.param("warningId"), req.param("schoolId"), MATERIALS, CHECKS);
            if (w == null || !visible(store, req, w)) {
                return fail(500, "预警不存在");
            }
            boolean material = store.list(MATERIALS).contains(w);
            Map<String, Object> detail = new LinkedHashMap<>();
            String[] texts = material
                    ? new String[]{"warnMasterId", "obj", "materialName", "supplierName", "batchNo", "carCode", "driverName"}
                    : new String[]{"driverName", "driverPhone", "batchNo", "rateScope"};
            for (String name : texts) {
                detail.put(name, text(w, name));
            }
            detail.put("schoolName", schoolName(store, text(w, "schoolId")));
            String[] dates = material
                    ? new String[]{"batchDate", "prodictionDate", "expirationDate", "warnDate"}
                    : new String[]{"warnDate", "batchDate", "deliveryDate"};
            for (String name : dates) {
                detail.put(name, millis(text(w, name)));
            }
            detail.put("warnStat", w.get("warnStat").getAsInt());
            if (!material) {
                detail.put("districtName", districtName(store, text(w, "schoolId")));
                detail.put("ledgerType", w.get("ledgerType").getAsInt());
                detail.put("materialDiffs", w.get("materialDiffs"));
            }
            detail.put("owhhList", w.get("owhhList"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isDeliveryAttr", w.get("isDeliveryAttr").getAsInt());
            data.put("isWarn", w.get("isWarn").getAsInt());
            data.put("warnDetail", detail);
            return ok(data);
        });
        b.route("POST", "materialWarn/send", true, req -> send(store, req, MATERIALS, false));
        b.route("POST", "materialWarn/getSchool", true, req -> searchSchools(store, req, MATERIALS,
                w -> true));

        // ---- acceptance differences (schools)
        b.route("POST", "materialWarn/getCheckPage", true, req -> {
            List<JsonObject> active = filter(warnings(store, CHECKS, schools(store, req.user, null)),
                    w -> w.get("warnStat").getAsInt() != CLEARED);
            return ok(groupRows(active, w -> text(w, "supplierId"), w -> text(w, "supplierName"), viewer(req), "id", "name", "num"));
        });
        b.route("POST", "materialWarn/checkList", true, req -> {
            List<JsonObject> found = warnings(store, CHECKS, schools(store, req.user, req.param("orgMerchantId")));
            String supplierId = req.param("paramId");
            if (!blank(supplierId)) {
                found = filter(found, w -> supplierId.equals(text(w, "supplierId")));
            }
            String month = month(req.param("searchWarnDate"));
            if (month != null) {
                found = filter(found, w -> text(w, "warnDate").startsWith(month));
            }
            found.sort((x, y) -> text(y, "warnDate").compareTo(text(x, "warnDate")));
            String viewer = viewer(req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject w : page(found, req)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String name : new String[]{"warnMasterId", "schoolId", "supplierName"}) {
                    row.put(name, text(w, name));
                }
                row.put("warnDate", millis(text(w, "warnDate")));
                row.put("warnStat", w.get("warnStat").getAsInt());
                row.put("readStat", read(w, viewer) ? 1 : 0);
                rows.add(row);
            }
            return ok(rows);
        });
        // sending the warning to the catering company also clears it (the send page says so)
        b.route("POST", "materialWarn/sendCheck", true, req -> send(store, req, CHECKS, true));

        // ---- deliveries (logistics)
        b.route("POST", "v2/logisticsWarn/logisticsWarnHandle/{sourceId}", true, req -> {
            List<JsonObject> active = filter(warnings(store, DELIVERIES, schools(store, req.user, req.param("orgMerchantId"))),
                    w -> w.get("warnStat").getAsInt() != CLEARED);
            String viewer = viewer(req);
            int type = req.user.get("sourceType").getAsInt();
            List<Map<String, Object>> rows;
            if (type == 1 || type == 3 || type == 8) {
                rows = groupRows(active, w -> text(w, "supplierId"), w -> text(w, "supplierName"), viewer,
                        "messageId", "messageName", "messageCount");
            } else if (type == 2) {
                rows = groupRows(active, w -> text(school(store, w), "level"), w -> text(school(store, w), "levelName"), viewer,
                        "messageId", "messageName", "messageCount");
            } else {
                rows = groupRows(active, w -> text(school(store, w), "districtId"),
                        w -> districtName(store, text(w, "schoolId")), viewer, "messageId", "messageName", "messageCount");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("position", filter(active, w -> w.get("warningType").getAsInt() == 1).size());
            data.put("client", filter(active, w -> w.get("warningType").getAsInt() == 2).size());
            data.put("warnMessage", rows);
            return ok(data);
        });
        b.route("POST", "v2/logisticsWarn/logisticsWarnList", true, req -> {
            List<JsonObject> found = warnings(store, DELIVERIES, schools(store, req.user, req.param("orgMerchantId")));
            found = byPlace(store, found, null, level(req.param("schoolLevel"), null), req.param("schoolSupplierId"));
            String type = req.param("warningType");
            if (!blank(type)) {
                found = filter(found, w -> type.equals(text(w, "warningType")));
            }
            String supplierId = req.param("supplierId");
            if (!blank(supplierId)) {
                found = filter(found, w -> supplierId.equals(text(w, "supplierId")));
            }
            String month = month(req.param("warnDate"));
            if (month != null) {
                found = filter(found, w -> text(w, "createTime").startsWith(month));
            }
            found.sort((x, y) -> text(y, "createTime").compareTo(text(x, "createTime")));
            String viewer = viewer(req);
            List<Map<String, Object>> rows = new ArrayList<>();
            List<JsonObject> shown = page(found, req);
            for (JsonObject w : shown) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String name : new String[]{"id", "ledgerWarningId", "warnName", "supplierName"}) {
                    row.put(name, text(w, name));
                }
                row.put("targetId", text(w, "schoolId"));
                row.put("schoolSupplierName", schoolName(store, text(w, "schoolId")));
                row.put("districtName", districtName(store, text(w, "schoolId")));
                row.put("createTime", millis(text(w, "createTime")));
                row.put("count", w.get("count").getAsInt());
                row.put("readStat", read(w, viewer) ? 1 : 0);
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("results", rows);
            data.put("totalCount", found.size());
            return ok(data);
        });
        b.route("POST", "v2/logisticsWarn/logisticsReadSetObj", true, req -> {
            String[] ids = split(req.param("relationIds"));
            if (ids.length == 0) {
                return fail(500, "请选择预警");
            }
            for (String id : ids) {
                JsonObject w = store.find(DELIVERIES, "id", id);
                if (w != null) {
                    markRead(w, viewer(req));
                }
            }
            return ok(null);
        });
        b.route("POST", "v2/logisticsWarn/getLogisticsWarnView/{id}", true, req -> {
            JsonObject w = store.find(DELIVERIES, "id", req.param("id"));
            if (w == null || !visible(store, req, w)) {
                return fail(500, "预警不存在");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String name : new String[]{"id", "warnMasterId", "supplierName", "batchNo", "driverName", "carNo",
                    "batchDate", "warningObject"}) {
                row.put(name, text(w, name));
            }
            row.put("projName", schoolName(store, text(w, "schoolId")));
            row.put("warnStat", w.get("warnStat").getAsInt());
            row.put("warnFlag", w.get("warnFlag").getAsInt());
            return ok(new Object[]{row});
        });
        b.route("POST", "v2/logisticsWarn/updateWarningStatus", true, req -> {
            JsonObject w = store.find(DELIVERIES, "warnMasterId", req.param("warnMasterId"));
            if (w == null || !visible(store, req, w)) {
                return fail(500, "预警不存在");
            }
            if (w.get("warnStat").getAsInt() == CLEARED) {
                return fail(500, "该预警已消除");
            }
            w.addProperty("warnStat", CLEARED);
            w.addProperty("cancelDesc", req.param("massage") == null ? "" : req.param("massage"));
            w.addProperty("cancelBy", viewer(req));
            return ok(null);
        });
        b.route("POST", "v2/logisticsWarn/getlogisticsWarnList/{id}", true, req -> {
            JsonObject w = store.find(DELIVERIES, "id", req.param("id"));
            if (w == null || !visible(store, req, w)) {
                return fail(500, "预警不存在");
            }
            return ok(w.get("records"));
        });
        b.route("POST", "v2/logisticsWarn/sendLogisticsWarn", true, req -> {
            JsonObject w = store.find(DELIVERIES, "warnMasterId", req.param("relationId"));
            if (w == null || !visible(store, req, w)) {
                return fail(500, "预警不存在");
            }
            String desc = req.param("desc");
            if (blank(desc)) {
                return fail(500, "内容不能为空");
            }
            JsonObject record = new JsonObject();
            record.addProperty("createTime", System.currentTimeMillis());
            record.addProperty("description", desc);
            record.addProperty("sourceId", viewer(req));
            w.getAsJsonArray("records").add(record);
            w.addProperty("warnFlag", 1);
            return ok(null);
        });
        b.route("POST", "v2/logisticsWarn/getSchool", true, req -> {
            String type = req.param("warningStat");
            return searchSchools(store, req, DELIVERIES, w -> w.get("warnStat").getAsInt() != CLEARED
                    && (blank(type) || type.equals(text(w, "warningType"))));
        });
    }

    /** A reminder (bureaus) or warning (schools) about a licence/material/check warning, kept in its owhhList. */
    private static Backend.Reply send(Store store, Backend.Req req, String list, boolean clears) {
        JsonObject w = byMaster(store, req.param("warningId"), req.param("schoolId"), list);
        if (w == null || !visible(store, req, w)) {
            return fail(500, "预警不存在");
        }
        String desc = req.param("desc");
        if (blank(desc)) {
            return fail(500, "内容不能为空");
        }
        JsonObject record = new JsonObject();
        record.addProperty("createTime", System.currentTimeMillis());
        record.addProperty("massage", desc);
        record.addProperty("remark", "");
        record.addProperty("sourceId", viewer(req));
        w.getAsJsonArray("owhhList").add(record);
        w.addProperty("isWarn", 1);
        if (clears) {
            w.addProperty("warnStat", CLEARED);
        }
        return ok(null);
    }

    /** Schools in scope whose name holds the keyword and that have a matching warning of the kind. */
    private static Backend.Reply searchSchools(Store store, Backend.Req req, String list, Predicate<JsonObject> which) {
        String keyword = req.param("schoolName") == null ? "" : req.param("schoolName").trim();
        List<JsonObject> found = filter(warnings(store, list, schools(store, req.user, req.param("orgMerchantId"))), which);
        found = byPlace(store, found, req.param("districtId"), level(req.param("schoolLevel"), null), null);
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (JsonObject w : found) {
            JsonObject school = school(store, w);
            if (school == null || !text(school, "schoolName").contains(keyword) || rows.containsKey(text(school, "id"))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("schoolSupplierId", text(school, "id"));
            row.put("schoolSupplierName", text(school, "schoolName"));
            rows.put(text(school, "id"), row);
        }
        return ok(new ArrayList<>(rows.values()));
    }

    /**
     * The schools a unit sees: orgMerchantId (or, when absent or 0, the user's own) names a school, or a bureau whose
     * district's or city's schools it supervises, or else the committee the schools name.
     */
    static List<JsonObject> schools(Store store, JsonObject user, String org) {
        if (blank(org) || "0".equals(org) || "null".equals(org)) {
            org = text(user, "orgMerchantId");
        }
        List<JsonObject> all = objects(store.list("schools"));
        JsonObject school = store.find("schools", "id", org);
        if (school != null) {
            return List.of(school);
        }
        JsonObject unit = null;
        for (JsonObject u : objects(store.list("users"))) {
            if (org.equals(text(u, "orgMerchantId"))) {
                unit = u;
            }
        }
        String committee = org;
        if (unit != null && unit.get("sourceType").getAsInt() == 2) {
            String district = text(unit, "districtId");
            return filter(all, s -> district.equals(text(s, "districtId")) || committee.equals(text(s, "committeeId")));
        }
        if (unit != null) {
            String city = text(unit, "cityId");
            return filter(all, s -> {
                JsonObject area = store.find("areas", "id", text(s, "districtId"));
                return area != null && city.equals(text(area, "parentId")) || committee.equals(text(s, "committeeId"));
            });
        }
        return filter(all, s -> committee.equals(text(s, "committeeId")));
    }

    private static List<JsonObject> warnings(Store store, String list, List<JsonObject> schools) {
        List<String> ids = new ArrayList<>();
        for (JsonObject s : schools) {
            ids.add(text(s, "id"));
        }
        return filter(objects(store.list(list)), w -> ids.contains(text(w, "schoolId")));
    }

    /** Whether the warning's school is one the requesting unit sees. */
    private static boolean visible(Store store, Backend.Req req, JsonObject w) {
        return schools(store, req.user, null).stream().anyMatch(s -> text(s, "id").equals(text(w, "schoolId")));
    }

    private static List<JsonObject> byPlace(Store store, List<JsonObject> found, String districtId, String level,
                                            String schoolId) {
        return filter(found, w -> {
            JsonObject s = school(store, w);
            return (blank(districtId) || s != null && districtId.equals(text(s, "districtId")))
                    && (blank(level) || s != null && level.equals(text(s, "level")))
                    && (blank(schoolId) || schoolId.equals(text(w, "schoolId")));
        });
    }

    /** One row per school level with warnings: MapInfo id, name, num (unread), totalNum, schoolLevel. */
    private static List<Map<String, Object>> levelRows(Store store, List<JsonObject> active, String viewer) {
        List<Map<String, Object>> rows = groupRows(active, w -> text(school(store, w), "level"),
                w -> text(school(store, w), "levelName"), viewer, "id", "name", "num");
        for (Map<String, Object> row : rows) {
            row.put("schoolLevel", row.get("id"));
        }
        return rows;
    }

    /** Rows grouping the warnings by a key: the key, a name, the unread count and (totalNum) the whole count. */
    private static List<Map<String, Object>> groupRows(List<JsonObject> warnings, Function<JsonObject, String> key,
                                                       Function<JsonObject, String> name, String viewer,
                                                       String idField, String nameField, String numField) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (JsonObject w : warnings) {
            Map<String, Object> row = rows.computeIfAbsent(key.apply(w), k -> {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put(idField, k);
                r.put(nameField, name.apply(w));
                r.put(numField, 0);
                r.put("totalNum", 0);
                return r;
            });
            if (!read(w, viewer)) {
                row.put(numField, (Integer) row.get(numField) + 1);
            }
            row.put("totalNum", (Integer) row.get("totalNum") + 1);
        }
        return new ArrayList<>(rows.values());
    }

    private static JsonObject byMaster(Store store, String masterId, String schoolId, String... lists) {
        for (String list : lists) {
            for (JsonObject w : objects(store.list(list))) {
                if (text(w, "warnMasterId").equals(masterId) && (blank(schoolId) || "null".equals(schoolId)
                        || schoolId.equals(text(w, "schoolId")))) {
                    return w;
                }
            }
        }
        return null;
    }

    private static String viewer(Backend.Req req) {
        return text(req.user, "sourceId");
    }

    private static boolean read(JsonObject w, String viewer) {
        for (JsonElement e : w.getAsJsonArray("readers")) {
            if (e.getAsString().equals(viewer)) {
                return true;
            }
        }
        return false;
    }

    private static void markRead(JsonObject w, String viewer) {
        if (!read(w, viewer)) {
            w.getAsJsonArray("readers").add(viewer);
        }
    }

    private static JsonObject school(Store store, JsonObject w) {
        return store.find("schools", "id", text(w, "schoolId"));
    }

    private static String schoolName(Store store, String schoolId) {
        JsonObject s = store.find("schools", "id", schoolId);
        return s == null ? "" : text(s, "schoolName");
    }

    private static String districtName(Store store, String schoolId) {
        JsonObject s = store.find("schools", "id", schoolId);
        JsonObject area = s == null ? null : store.find("areas", "id", text(s, "districtId"));
        return area == null ? "" : text(area, "name");
    }

    /** The level filter: schoolLevel, else the row id (paramId) the lists are opened with; "-1" is all. */
    private static String level(String schoolLevel, String paramId) {
        String level = blank(schoolLevel) ? paramId : schoolLevel;
        return blank(level) || "-1".equals(level) || "null".equals(level) ? null : level;
    }

    /** A month filter "2025-03" or "202503" as "2025-03", or null. */
    private static String month(String value) {
        if (blank(value)) {
            return null;
        }
        String digits = value.replace("-", "").replace("/", "");
        return digits.length() >= 6 ? digits.substring(0, 4) + "-" + digits.substring(4, 6) : null;
    }

    /** "已过期N天" or "剩余N天" from a lapse date. */
    private static String remain(String loseTime) {
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(loseTime));
        return days < 0 ? "已过期" + (-days) + "天" : "剩余" + days + "天";
    }

    /** A seed date ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm") as epoch millis in the local zone. */
    private static long millis(String date) {
        LocalDateTime time = date.length() > 10
                ? LocalDateTime.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                : LocalDate.parse(date).atStartOfDay();
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static List<JsonObject> page(List<JsonObject> found, Backend.Req req) {
        int page = number(req.param("currPage"), 1);
        int size = number(req.param("pageSize"), 10);
        int from = Math.min(found.size(), Math.max(0, (page - 1) * size));
        return found.subList(from, Math.min(found.size(), from + size));
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String[] split(String value) {
        return blank(value) ? new String[0]
                : Arrays.stream(value.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject o : list) {
            if (keep.test(o)) {
                kept.add(o);
            }
        }
        return kept;
    }

    private static boolean blank(String value) {
        return value == null || value.isEmpty();
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

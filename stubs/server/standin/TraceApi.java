/*
 * Backend stand-in (see Backend): food trace (school and bureau), its committee and school pickers, delivery batch
 * detail.
 *
 * Seed lists (stubs/data/seed-trace.json): trace_menus (a school's menu day and its compliance), trace_packageDishes
 * (the dishes of a menu day, each with the delivery-batch lines its ingredients came from and, for finished dishes,
 * the batches that brought the dish), trace_dishes (dish cards), trace_batches (delivery batches with their lines,
 * transport data and acceptance photos), trace_supplierInfo (registration data and licences of the shared
 * suppliers), trace_orgMerchants (a school's merchant and its cut-over date, refOrgMerchantDate in epoch ms).
 * The app asks the old foodTraceNew/* endpoints for a day up to its school's cut-over and the new aggregationTrace/*
 * ones for a day after it. The new ones name the school by its merchant (projectSiteId), a dish's ingredients by
 * the dish's delivery orders and SKUs (orderCodeList, skuCodeList: a batch's orderCode, a batch line's skuCode), a
 * supplier by its merchant id (the supplier's id) and a delivery by its deliveryId. Only school 2002 has a
 * cut-over (2024-06-01); its menu day after it is 2024-06-03.
 *
 * The trace's pickers: the filter's choices (foodTraceNew/selectInit: the county committees, i.e. the competent
 * departments of a district, invest_departments, within the user's region, the one of the user's district (else the
 * first) preselected, and the school levels, invest_schoolLevels) and the school search
 * (foodTraceNew/selectSchool/v3: the shared schools within the user's region, in the region of the committee
 * committeeId, of the level, whose name holds schoolName, paged).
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
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TraceApi {

    /** The backend's clock: dates in the seed and in replies are Beijing time. */
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Delivery kinds: odd ones come straight from the seller (no start address, no route). */
    private static final String[] DELIVERY_ATTR_NAMES = {"", "供应商直送", "统一配送", "自行采购"};
    /** Haul states by number, as the app's retro_second_batch_shape0..4 name them. */
    private static final String[] HAUL_STATUS_NAMES = {"待配送", "配送中", "已送达", "已验收", "已完成"};
    /** The managementAreaType of a district's department (a county committee). */
    private static final int COUNTY = 2;

    private TraceApi() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // month marks of the calendar: the menu days of the month holding supplyDate, and their compliance
        Backend.Handler monthMenu = req -> {
            JsonObject school = school(store, req);
            LocalDate day = day(req.param("supplyDate"));
            if (school == null || day == null) {
                return fail(500, school == null ? "学校不存在" : "日期格式有误");
            }
            return ok(monthMarks(store, school, day));
        };
        b.route("POST", "foodTraceNew/selectVoteResult/v3", true, monthMenu);
        b.route("POST", "aggregationTrace/getRecipeDateListWithoutData", true, monthMenu);
        // today's menu (first load) and the menu of a picked day: same reply
        Backend.Handler dayMenu = req -> {
            JsonObject school = school(store, req);
            LocalDate day = day(req.param("supplyDate"));
            if (school == null || day == null) {
                return fail(500, school == null ? "学校不存在" : "日期格式有误");
            }
            return ok(dayMenu(store, school, day));
        };
        b.route("POST", "foodTraceNew/selectVoteDishes/v3", true, dayMenu);
        b.route("POST", "foodTraceNew/selectPackages/v2", true, dayMenu);
        b.route("POST", "aggregationTrace/getRecipeDateList", true, dayMenu);
        b.route("POST", "aggregationTrace/queryArrangeDishInfoList", true, dayMenu);

        // the ingredients of a dish of a menu day, each with the batch that delivered it
        b.route("POST", "foodTraceNew/traceMaterial/v3", true, req -> {
            JsonObject packageDish = store.find("trace_packageDishes", "id", req.param("packageDishesId"));
            if (packageDish == null) {
                return fail(500, "菜品不存在");
            }
            List<Object> ledgers = new ArrayList<>();
            for (JsonElement e : array(packageDish, "materials")) {
                JsonObject material = e.getAsJsonObject();
                JsonObject batch = store.find("trace_batches", "id", text(material, "masterId"));
                if (batch != null) {
                    ledgers.add(ledgerRow(store, batch, text(material, "name")));
                }
            }
            List<Object> masters = new ArrayList<>();
            for (JsonElement e : array(packageDish, "finishedBatches")) {
                JsonObject batch = store.find("trace_batches", "id", e.getAsString());
                if (batch != null) {
                    masters.add(masterRow(batch));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ledgerDtoList", ledgers);
            data.put("ledgerMasterList", masters);
            return ok(data);
        });
        // after the cut-over: the lines with the dish's SKUs in the dish's delivery orders, and those deliveries
        b.route("POST", "aggregationTrace/getMaterialInfo", true, req -> {
            JsonObject codes = Backend.parse(req.body.isEmpty() ? "{}" : req.body);
            Set<String> orderCodes = texts(array(codes, "orderCodeList"));
            Set<String> skuCodes = texts(array(codes, "skuCodeList"));
            List<Object> ledgers = new ArrayList<>();
            List<Object> masters = new ArrayList<>();
            for (JsonElement e : store.list("trace_batches")) {
                JsonObject batch = e.getAsJsonObject();
                int found = ledgers.size();
                for (JsonElement l : array(batch, "lines")) {
                    JsonObject line = l.getAsJsonObject();
                    if (orderCodes.contains(text(batch, "orderCode")) && skuCodes.contains(text(line, "skuCode"))) {
                        ledgers.add(ledgerRow(store, batch, text(line, "name")));
                    }
                }
                if (ledgers.size() > found) {
                    masters.add(masterRow(batch));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ledgerDtoList", ledgers);
            data.put("ledgerMasterList", masters);
            return ok(data);
        });

        b.route("POST", "foodTraceNew/dishesDetail/v3/{tail}", true, req -> {
            JsonObject dish = store.find("trace_dishes", "dishesId", req.param("dishesId"));
            if (dish == null) {
                return fail(500, "菜品不存在");
            }
            return ok(dishDetail(store, dish));
        });
        // after the cut-over: a dish on a menu of the day it was arranged for
        b.route("POST", "aggregationTrace/queryDishDetail/{tail}", true, req -> {
            JsonObject dish = store.find("trace_dishes", "dishesId", req.param("dishId"));
            LocalDate day = day(req.param("arrangeDate"));
            for (JsonElement e : store.list("trace_packageDishes")) {
                JsonObject packageDish = e.getAsJsonObject();
                if (dish != null && text(packageDish, "dishesId").equals(req.param("dishId"))
                        && day != null && day.equals(day(text(packageDish, "supplyDate")))) {
                    return ok(dishDetail(store, dish));
                }
            }
            return fail(500, "菜品不存在");
        });

        // the supplier card of an ingredient (单位溯源) and the supplier's registration detail (供货单位详情)
        b.route("POST", "foodTraceNew/traceSupplier/v4", true, req -> {
            JsonObject supplier = store.find("suppliers", "id", req.param("supplierId"));
            if (supplier == null) {
                return fail(500, "供应商不存在");
            }
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("supplierName", text(supplier, "supplierName"));
            dto.put("address", text(supplier, "address"));
            dto.put("contacts", text(supplier, "contacts"));
            dto.put("contactWay", text(supplier, "mobileNo"));
            dto.put("proLicenseDtoList", licences(store, supplier));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("supplierDto", dto);
            return ok(data);
        });
        b.route("POST", "foodTraceNew/supplierDetails/v2", true, req -> {
            JsonObject supplier = store.find("suppliers", "id", req.param("supplierId"));
            if (supplier == null) {
                return fail(500, "供应商不存在");
            }
            return ok(supplierDetail(store, supplier));
        });
        // after the cut-over both screens ask one endpoint by the supplier's merchant id: the detail in supplierDto
        b.route("GET", "aggregationTrace/querySupplierInfo", true, req -> {
            JsonObject supplier = store.find("suppliers", "id", req.param("merchantId"));
            if (supplier == null) {
                return fail(500, "供应商不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("supplierDto", supplierDetail(store, supplier));
            return ok(data);
        });

        // a delivery batch: its ledger (配送详情), and its acceptance photos and route (验收证件, 配送轨迹)
        b.route("GET", "foodTraceNew/ledgerDetail", true, req -> {
            JsonObject batch = store.find("trace_batches", "id", req.param("id"));
            if (batch == null || !text(batch, "wareBatchNo").equals(req.param("wareBatchNo"))) {
                return fail(500, "配送批次不存在");
            }
            return ok(ledgerDetail(store, batch));
        });
        // after the cut-over one endpoint answers all three: the ledger and the acceptance photos and route
        b.route("GET", "aggregationTrace/queryDeliveryInfo", true, req -> {
            JsonObject batch = store.find("trace_batches", "deliveryId", req.param("deliveryId"));
            if (batch == null) {
                return fail(500, "配送批次不存在");
            }
            Map<String, Object> data = ledgerDetail(store, batch);
            data.putAll(inspection(batch));
            return ok(data);
        });

        // the bureau's school pick: the school's merchant and its cut-over date to the new trace endpoints
        b.route("POST", "aggregationTrace/queryOrgInfo/{tail}", true, req -> {
            JsonObject school = store.find("schools", "id", req.param("uuid"));
            if (school == null) {
                return fail(500, "学校不存在");
            }
            JsonObject merchant = store.find("trace_orgMerchants", "schoolId", text(school, "id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("refOrgMerchantId", merchant == null ? "" : text(merchant, "refOrgMerchantId"));
            data.put("refOrgMerchantDate", merchant == null ? 0L : merchant.get("refOrgMerchantDate").getAsLong());
            return ok(data);
        });

        // the filter's choices (the app asks by GET and by POST, naming its own sourceType; the token names the user):
        // the county committees in the user's region and the school levels, each with the 1-based one to preselect
        Backend.Handler choices = req -> {
            List<Object> committees = new ArrayList<>();
            Integer committeeIndex = null;
            for (JsonElement e : store.list("invest_departments")) {
                JsonObject dept = e.getAsJsonObject();
                if (dept.get("managementAreaType").getAsInt() != COUNTY
                        || !InvestigationApi.inScope(req.user, areas(dept))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(dept, "orgMerchantId"));
                row.put("name", text(dept, "name"));
                row.put("districtId", text(dept, "districtId"));
                committees.add(row);
                if (areas(dept)[2].equals(areas(req.user)[2])) {
                    committeeIndex = committees.size();
                }
            }
            List<Object> levels = new ArrayList<>();
            for (JsonElement e : store.list("invest_schoolLevels")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("key", e.getAsJsonObject().get("value").getAsInt());
                row.put("value", text(e.getAsJsonObject(), "label"));
                levels.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("eduCommitteeDtoList", committees);
            data.put("eduCommitteeDtoListIndex", committeeIndex == null && !committees.isEmpty() ? 1 : committeeIndex);
            data.put("levelList", levels);
            data.put("levelListIndex", levels.isEmpty() ? 0 : 1);
            return ok(data);
        };
        b.route("GET", "foodTraceNew/selectInit", true, choices);
        b.route("POST", "foodTraceNew/selectInit", true, choices);
        // the school search: {total, results} of the page currPage (pageSize rows)
        b.route("POST", "foodTraceNew/selectSchool/v3", true, req -> {
            String committeeId = req.param("committeeId");
            JsonObject committee = committeeId == null || committeeId.isEmpty() ? null
                    : store.find("invest_departments", "orgMerchantId", committeeId);
            if (committee == null && committeeId != null && !committeeId.isEmpty()) {
                return fail(500, "教育局不存在");
            }
            String level = req.param("level");
            String name = req.param("schoolName") == null ? "" : req.param("schoolName").trim();
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : store.list("schools")) {
                JsonObject school = e.getAsJsonObject();
                String[] region = InvestigationApi.region(store, school);
                if (InvestigationApi.inScope(req.user, region)
                        && (committee == null || InvestigationApi.inScope(committee, region))
                        && (level == null || level.isEmpty() || level.equals(text(school, "level")))
                        && text(school, "schoolName").contains(name)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", text(school, "id"));
                    row.put("schoolName", text(school, "schoolName"));
                    row.put("canteenMode", school.get("canteenMode").getAsInt());
                    rows.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", rows.size());
            data.put("results", InvestigationApi.page(req, rows));
            return ok(data);
        });
    }

    /** The province, city and district ids of a user or a department record ("" where it names none). */
    private static String[] areas(JsonObject o) {
        String[] ids = {text(o, "provId"), text(o, "cityId"), text(o, "districtId")};
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ids[i] == null ? "" : ids[i];
        }
        return ids;
    }

    /**
     * A delivery batch's ledger: {proLedgerMasterDto, proLedgerlist}; also the supply investigation's delivery
     * detail (InvestigationApi).
     */
    static Map<String, Object> ledgerDetail(Store store, JsonObject batch) {
        JsonObject supplier = store.find("suppliers", "id", text(batch, "supplierId"));
        Map<String, Object> master = new LinkedHashMap<>();
        master.put("wareBatchNo", text(batch, "wareBatchNo"));
        master.put("carCode", text(batch, "carCode"));
        master.put("driverName", text(batch, "driverName"));
        master.put("actionDate", text(batch, "actionDate"));
        master.put("startTime", text(batch, "startTime"));
        master.put("endTime", text(batch, "endTime"));
        master.put("userId", text(batch, "userId"));
        master.put("haulStatus", batch.get("haulStatus").getAsInt());
        master.put("haulStatusName", HAUL_STATUS_NAMES[batch.get("haulStatus").getAsInt()]);
        master.put("isReplenishment", batch.get("isReplenishment").getAsInt());
        List<Object> lines = new ArrayList<>();
        for (JsonElement e : array(batch, "lines")) {
            JsonObject line = e.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            for (String name : new String[]{"name", "supplierMaterialName", "supplierMaterialUnits", "batchNo",
                    "amountUnit"}) {
                row.put(name, text(line, name));
            }
            row.put("supplyName", supplier == null ? null : text(supplier, "supplierName"));
            row.put("productionDate", millis(text(line, "productionDate")));
            row.put("expirationDate", millis(text(line, "expirationDate")));
            row.put("actualQuantity", line.get("actualQuantity").getAsBigDecimal());
            row.put("otherQuantity", line.get("otherQuantity").getAsDouble());
            row.put("confirmMaterialType", line.get("confirmMaterialType").getAsInt());
            row.put("deliveryAttrName", deliveryAttrName(batch));
            lines.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("proLedgerMasterDto", master);
        data.put("proLedgerlist", lines);
        return data;
    }

    /**
     * A delivery batch's acceptance photos and route (InspectionBean); also the supply investigation's vouchers
     * (InvestigationApi).
     */
    static Map<String, Object> inspection(JsonObject batch) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deliveryDate", millis(text(batch, "deliveryDate")));
        data.put("imageList", array(batch, "imageList"));
        data.put("imageList2", array(batch, "imageList2"));
        data.put("startTime", millis(text(batch, "startTime")));
        data.put("endTime", millis(text(batch, "endTime")));
        data.put("userId", text(batch, "userId"));
        data.put("haulStatus", batch.get("haulStatus").getAsInt());
        for (String name : new String[]{"startLat", "startLng", "endLat", "endLng"}) {
            data.put(name, batch.has(name) ? batch.get(name).getAsDouble() : 0d);
        }
        data.put("tmsFlg", batch.has("tmsFlg") && batch.get("tmsFlg").getAsBoolean());
        data.put("locusList", array(batch, "locusList"));
        return data;
    }

    /** The menu days of a school in the month of `day`: {complianceStatusMap, orderDateList}. */
    private static Map<String, Object> monthMarks(Store store, JsonObject school, LocalDate day) {
        Map<String, String> compliance = new LinkedHashMap<>();
        List<String> dates = new ArrayList<>();
        for (JsonElement e : store.list("trace_menus")) {
            JsonObject menu = e.getAsJsonObject();
            LocalDate date = day(text(menu, "supplyDate"));
            if (text(menu, "schoolId").equals(text(school, "id")) && date != null
                    && date.getYear() == day.getYear() && date.getMonthValue() == day.getMonthValue()) {
                dates.add(date.toString());
                if (menu.has("complianceStatus")) {
                    compliance.put(date.toString(), text(menu, "complianceStatus"));
                }
            }
        }
        dates.sort(null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("complianceStatusMap", compliance);
        data.put("orderDateList", dates);
        return data;
    }

    /** A school's menu of one day: the month marks, the school and the day's suppliers, the day's dishes. */
    private static Map<String, Object> dayMenu(Store store, JsonObject school, LocalDate day) {
        Map<String, Object> data = monthMarks(store, school, day);
        List<Object> dishes = new ArrayList<>();
        Set<String> supplierIds = new LinkedHashSet<>();
        for (JsonElement e : store.list("trace_packageDishes")) {
            JsonObject packageDish = e.getAsJsonObject();
            if (!text(packageDish, "schoolId").equals(text(school, "id"))
                    || !day.equals(day(text(packageDish, "supplyDate")))) {
                continue;
            }
            JsonObject dish = store.find("trace_dishes", "dishesId", text(packageDish, "dishesId"));
            JsonArray materials = array(packageDish, "materials");
            for (JsonElement m : materials) {
                JsonObject batch = store.find("trace_batches", "id", text(m.getAsJsonObject(), "masterId"));
                if (batch != null) {
                    supplierIds.add(text(batch, "supplierId"));
                }
            }
            for (JsonElement m : array(packageDish, "finishedBatches")) {
                JsonObject batch = store.find("trace_batches", "id", m.getAsString());
                if (batch != null) {
                    supplierIds.add(text(batch, "supplierId"));
                }
            }
            JsonArray orderCodes = array(packageDish, "orderCodeList");
            for (JsonElement m : orderCodes) {
                JsonObject batch = store.find("trace_batches", "orderCode", m.getAsString());
                if (batch != null) {
                    supplierIds.add(text(batch, "supplierId"));
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", text(packageDish, "id"));
            row.put("dishesId", text(packageDish, "dishesId"));
            row.put("dishesName", dish == null ? null : text(dish, "name"));
            row.put("dishesImage", dish == null ? null : text(dish, "image"));
            row.put("schoolName", text(school, "schoolName"));
            row.put("flag", materials.size() + orderCodes.size() > 0 ? 1 : 0);
            row.put("ledgerType", packageDish.get("ledgerType").getAsInt());
            row.put("menuGroupName", text(packageDish, "menuGroupName"));
            row.put("caterTypeName", text(packageDish, "caterTypeName"));
            row.put("nutritionalList", dish == null ? new JsonArray() : array(dish, "nutritionalList"));
            row.put("orderCodeList", orderCodes);
            row.put("skuCodeList", array(packageDish, "skuCodeList"));
            dishes.add(row);
        }
        List<Object> suppliers = new ArrayList<>();
        for (String id : supplierIds) {
            JsonObject supplier = store.find("suppliers", "id", id);
            if (supplier != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("supplierId", id);
                row.put("supplierName", text(supplier, "supplierName"));
                suppliers.add(row);
            }
        }
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("schoolName", text(school, "schoolName"));
        menu.put("supplierMaplist", suppliers);
        data.put("traceMenuDto", menu);
        data.put("dishesDtoList", dishes);
        return data;
    }

    /** The school a menu request names: by schoolId, or on the new endpoints by its merchant (projectSiteId). */
    private static JsonObject school(Store store, Backend.Req req) {
        if (!req.path.startsWith("aggregationTrace/")) {
            return store.find("schools", "id", req.param("schoolId"));
        }
        JsonObject merchant = store.find("trace_orgMerchants", "refOrgMerchantId", req.param("projectSiteId"));
        return merchant == null ? null : store.find("schools", "id", text(merchant, "schoolId"));
    }

    /** A dish card: {proDishesDto}. */
    private static Map<String, Object> dishDetail(Store store, JsonObject dish) {
        JsonObject supplier = store.find("suppliers", "id", text(dish, "supplierId"));
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("supplierId", text(dish, "supplierId"));
        dto.put("supplierName", supplier == null ? null : text(supplier, "supplierName"));
        for (String name : new String[]{"name", "image", "category", "colour", "shape", "taste", "technology",
                "items"}) {
            dto.put(name, text(dish, name));
        }
        dto.put("nutritionalList", array(dish, "nutritionalList"));
        dto.put("packageDishesWareList", array(dish, "wares"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("proDishesDto", dto);
        return data;
    }

    /** A supplier's registration detail (供货单位详情); also its card (单位溯源) after the cut-over. */
    private static Map<String, Object> supplierDetail(Store store, JsonObject supplier) {
        JsonObject info = store.find("trace_supplierInfo", "supplierId", text(supplier, "id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("companyImage", info == null ? null : text(info, "companyImage"));
        data.put("supplierName", text(supplier, "supplierName"));
        data.put("corporation", info == null ? null : text(info, "corporation"));
        data.put("corporationWay", info == null ? null : text(info, "corporationWay"));
        data.put("contacts", text(supplier, "contacts"));
        data.put("contactWay", text(supplier, "mobileNo"));
        data.put("regTime", info == null ? null : text(info, "regTime"));
        data.put("regAddress", info == null ? null : text(info, "regAddress"));
        data.put("address", text(supplier, "address"));
        data.put("proLicenseDtoList", licences(store, supplier));
        return data;
    }

    /** A batch that brought a dish (ledgerMasterList). */
    private static Map<String, Object> masterRow(JsonObject batch) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", text(batch, "id"));
        row.put("wareBatchNo", text(batch, "wareBatchNo"));
        row.put("actionDate", text(batch, "actionDate"));
        row.put("haulStatus", batch.get("haulStatus").getAsInt());
        row.put("haulStatusName", HAUL_STATUS_NAMES[batch.get("haulStatus").getAsInt()]);
        row.put("isReplenishment", batch.get("isReplenishment").getAsInt());
        row.put("startAddress", startAddress(batch));
        return row;
    }

    /** One ingredient row of traceMaterial: the material and the batch that delivered it. */
    private static Map<String, Object> ledgerRow(Store store, JsonObject batch, String material) {
        JsonObject supplier = store.find("suppliers", "id", text(batch, "supplierId"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("masterId", text(batch, "id"));
        row.put("wareBatchNo", text(batch, "wareBatchNo"));
        row.put("deliveryId", text(batch, "deliveryId"));
        row.put("deliveryAttr", batch.get("deliveryAttr").getAsInt());
        row.put("deliveryAttrName", deliveryAttrName(batch));
        row.put("name", material);
        row.put("supplyId", supplier == null ? null : text(supplier, "id"));
        row.put("supplyName", supplier == null ? null : text(supplier, "supplierName"));
        row.put("actionDate", text(batch, "actionDate"));
        row.put("haulStatus", batch.get("haulStatus").getAsInt());
        row.put("haulStatusName", HAUL_STATUS_NAMES[batch.get("haulStatus").getAsInt()]);
        row.put("orderStatus", supplier == null ? 2 : 1);
        row.put("startAddress", startAddress(batch));
        row.put("useDate", text(batch, "useDate"));
        return row;
    }

    private static List<Object> licences(Store store, JsonObject supplier) {
        JsonObject info = store.find("trace_supplierInfo", "supplierId", text(supplier, "id"));
        List<Object> list = new ArrayList<>();
        if (info != null) {
            for (JsonElement e : array(info, "licences")) {
                list.add(e);
            }
        }
        return list;
    }

    private static String startAddress(JsonObject batch) {
        return batch.get("deliveryAttr").getAsInt() % 2 == 1 ? null : text(batch, "startAddress");
    }

    private static String deliveryAttrName(JsonObject batch) {
        int attr = batch.get("deliveryAttr").getAsInt();
        return attr > 0 && attr < DELIVERY_ATTR_NAMES.length ? DELIVERY_ATTR_NAMES[attr] : "";
    }

    /** "2024-5-15" or "2024-05-20" (a date-time keeps its date), or null. */
    private static LocalDate day(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text.trim().split(" ")[0], DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A seed date ("yyyy-MM-dd") or date-time ("yyyy-MM-dd HH:mm:ss") as epoch milliseconds, or null. */
    private static Long millis(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        LocalDateTime time = text.contains(" ") ? LocalDateTime.parse(text, TIME) : day(text).atStartOfDay();
        return time.atZone(ZONE).toInstant().toEpochMilli();
    }

    private static Set<String> texts(JsonArray array) {
        Set<String> set = new LinkedHashSet<>();
        for (JsonElement e : array) {
            set.add(e.getAsString());
        }
        return set;
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}

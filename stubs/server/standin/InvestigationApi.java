/*
 * Backend stand-in (see Backend): supply investigation and the shared selection look-ups.
 *
 * Selection look-ups (select/*, read by the app's Retrofit/Moshi beans, so the JSON types are exact): jurisdiction
 * levels (invest_jurisdictions), school levels (invest_schoolLevels), the areas below an area (shared areas; 7500
 * names the root), the area dictionary (every area on the user's line, with its level), the competent departments
 * (invest_departments) and the schools (shared schools, whose committeeId is the department's orgMerchantId)
 * filtered by jurisdiction level, region, department and level, within the logged-in bureau's own region.
 *
 * Supply investigation: upstream suppliers (invest_waresSuppliers) and their products (invest_wares, each with the
 * state, number, shelf life and picture of its card, checkNew/wareDetail/v3); the deliveries
 * (invest_ledgers) of a product from an upstream supplier through a buying company (a shared supplier, details in
 * invest_companies) to a school (details in invest_schoolInfo), its batch (ledgerId, deliveryId) one of the trace
 * area's trace_batches. A bureau sees only the deliveries to schools in its own region. The old checkNew/* endpoints
 * and their b2b/newCheck/* twins share the handlers: the app asks the b2b ones for a supplier of source 2 (or a user
 * of industryType 3), naming the supplier or buying company by merchantId, the product by skuCode and a company's
 * purchase by the skuTraceId of its deliveries; a delivery (detail, vouchers) by deliveryId. A product's card is
 * served only when the product was delivered into the bureau's region.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class InvestigationApi {

    /** The parent id the app sends for the top of the area tree. */
    private static final String ROOT_AREA = "7500";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    private InvestigationApi() {
    }

    static void register(Backend b) {
        Store store = b.store;

        b.route("GET", "select/jurisdictionEnum", true, req -> ok(store.list("invest_jurisdictions")));
        b.route("GET", "select/getSchoolLevelList", true, req -> ok(store.list("invest_schoolLevels")));
        b.route("POST", "select/getAreaList", true, req -> {
            String parent = ROOT_AREA.equals(req.param("id")) ? "0" : req.param("id");
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : store.list("areas")) {
                JsonObject area = e.getAsJsonObject();
                if (text(area, "parentId").equals(parent)) {
                    rows.add(areaRow(area));
                }
            }
            return ok(rows);
        });
        // the area dictionary: every area on the logged-in user's line (those above its own, its own, those below)
        b.route("GET", "select/getAllAreaList", true, req -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : store.list("areas")) {
                JsonObject area = e.getAsJsonObject();
                if (onLine(store, req.user, area)) {
                    rows.add(areaRow(area));
                }
            }
            return ok(rows);
        });
        b.route("GET", "select/getCompetentDepartmentList", true, req -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : store.list("invest_departments")) {
                JsonObject dept = e.getAsJsonObject();
                if (matches(req, "managementAreaType", text(dept, "managementAreaType"))
                        && matches(req, "provId", text(dept, "provId"))
                        && matches(req, "cityId", text(dept, "cityId"))
                        && matches(req, "districtId", text(dept, "districtId"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", text(dept, "name"));
                    row.put("orgMerchantId", dept.get("orgMerchantId").getAsLong());
                    rows.add(row);
                }
            }
            return ok(rows);
        });
        b.route("POST", "select/getSchoolList", true, req -> {
            List<Object> rows = new ArrayList<>();
            String name = req.param("schoolName");
            for (JsonElement e : store.list("schools")) {
                JsonObject school = e.getAsJsonObject();
                String[] region = region(store, school);
                JsonObject dept = store.find("invest_departments", "orgMerchantId", text(school, "committeeId"));
                if (inScope(req.user, region)
                        && matches(req, "orgMerchantId", text(school, "committeeId"))
                        && matches(req, "managementAreaType", dept == null ? "" : text(dept, "managementAreaType"))
                        && matches(req, "provId", region[0])
                        && matches(req, "cityId", region[1])
                        && matches(req, "districtId", region[2])
                        && matches(req, "level2", text(school, "level"))
                        && (name == null || text(school, "schoolName").contains(name))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("schoolId", text(school, "id"));
                    row.put("schoolName", text(school, "schoolName"));
                    row.put("level", Integer.parseInt(text(school, "level")));
                    row.put("canteenMode", school.get("canteenMode").getAsInt());
                    rows.add(row);
                }
            }
            return ok(page(req, rows));
        });

        // supplier search: the upstream suppliers with deliveries into the bureau's region
        Backend.Handler suppliers = req -> {
            String name = req.param("supplyName") == null ? "" : req.param("supplyName");
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : store.list("invest_waresSuppliers")) {
                JsonObject supplier = e.getAsJsonObject();
                if (text(supplier, "name").contains(name)
                        && !ledgers(store, req, text(supplier, "id"), "", null, null).isEmpty()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", text(supplier, "id"));
                    row.put("name", text(supplier, "name"));
                    row.put("source", supplier.get("source").getAsInt());
                    rows.add(row);
                }
            }
            return ok(rows);
        };
        b.route("POST", "checkNew/getSupplierInit/v3", true, suppliers);
        b.route("POST", "b2b/newCheck/getSupplierList", true, suppliers);
        // product search within one upstream supplier
        Backend.Handler products = req -> {
            JsonObject supplier = waresSupplier(store, req);
            if (supplier == null) {
                return fail(500, "供货商不存在");
            }
            String name = req.param("materialName") == null ? "" : req.param("materialName");
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : store.list("invest_wares")) {
                JsonObject ware = e.getAsJsonObject();
                if (text(ware, "supplyId").equals(text(supplier, "id")) && text(ware, "name").contains(name)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", text(ware, "id"));
                    row.put("name", text(ware, "name"));
                    row.put("skuCode", text(ware, "skuCode"));
                    rows.add(row);
                }
            }
            return ok(rows);
        };
        b.route("POST", "checkNew/getWaresInit/v3", true, products);
        b.route("POST", "b2b/newCheck/searchMaterialSelectList", true, products);
        // the supplier card and the days of the month of supplyDate on which the product was delivered
        Backend.Handler index = req -> {
            JsonObject supplier = waresSupplier(store, req);
            LocalDate day = day(req.param("supplyDate"));
            String materialId = materialId(store, req);
            if (supplier == null || day == null || materialId == null) {
                return fail(500, supplier == null ? "供货商不存在" : day == null ? "日期格式有误"
                        : "商品不存在");
            }
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("supplierName", text(supplier, "name"));
            dto.put("address", text(supplier, "address"));
            dto.put("contacts", text(supplier, "contacts"));
            dto.put("contactWay", text(supplier, "contactWay"));
            dto.put("proLicenseDtoList", supplier.get("licences"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("supplierDto", dto);
            data.put("ledgerDateList", deliveryDays(store, req, supplier, materialId, day));
            return ok(data);
        };
        b.route("POST", "checkNew/getInvestigationIndex/v3", true, index);
        b.route("POST", "b2b/newCheck/getSellerInfoAndDate", true, index);
        Backend.Handler days = req -> {
            JsonObject supplier = waresSupplier(store, req);
            LocalDate day = day(req.param("supplyDate"));
            String materialId = materialId(store, req);
            if (supplier == null || day == null || materialId == null) {
                return fail(500, supplier == null ? "供货商不存在" : day == null ? "日期格式有误"
                        : "商品不存在");
            }
            return ok(deliveryDays(store, req, supplier, materialId, day));
        };
        b.route("POST", "checkNew/getLedgerDate/v3", true, days);
        b.route("POST", "b2b/newCheck/getSellDate", true, days);
        // the companies that bought the product from the supplier on that day (b2b: of one purchase, when skuTraceId
        // is sent)
        Backend.Handler companies = req -> {
            JsonObject supplier = waresSupplier(store, req);
            LocalDate day = day(req.param("supplyDate"));
            String materialId = materialId(store, req);
            if (supplier == null || day == null || materialId == null) {
                return fail(500, supplier == null ? "供货商不存在" : day == null ? "日期格式有误"
                        : "商品不存在");
            }
            Map<String, Object> rows = new LinkedHashMap<>();
            for (JsonObject ledger : ledgers(store, req, text(supplier, "id"), materialId, day, null)) {
                String companyId = text(ledger, "supplierId");
                JsonObject company = store.find("suppliers", "id", companyId);
                if (company == null || rows.containsKey(companyId)) {
                    continue;
                }
                JsonObject info = store.find("invest_companies", "supplierId", companyId);
                Map<String, Object> wares = new LinkedHashMap<>();
                wares.put("address", text(supplier, "address"));
                wares.put("contacts", text(supplier, "contacts"));
                wares.put("contactWay", text(supplier, "contactWay"));
                wares.put("licenseDtoList", supplier.get("licences"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("supplierId", companyId);
                row.put("supplierName", text(company, "supplierName"));
                row.put("buyerMerchantId", companyId);
                row.put("waresSupplierId", text(supplier, "id"));
                row.put("waresSupplierDto", wares);
                row.put("skuTraceId", text(ledger, "skuTraceId"));
                row.put("contacts", text(company, "contacts"));
                row.put("contactWay", text(company, "mobileNo"));
                row.put("regAddress", info == null ? text(company, "address") : text(info, "regAddress"));
                row.put("checkWhere", 1);
                rows.put(companyId, row);
            }
            return ok(new ArrayList<>(rows.values()));
        };
        b.route("POST", "checkNew/getCompanyList/v3", true, companies);
        b.route("POST", "b2b/newCheck/checkCompany", true, companies);
        Backend.Handler companyDetail = req -> {
            JsonObject company = store.find("suppliers", "id", req.param(b2b(req) ? "merchantId" : "companyId"));
            if (company == null) {
                return fail(500, "单位不存在");
            }
            JsonObject info = store.find("invest_companies", "supplierId", text(company, "id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("supplierName", text(company, "supplierName"));
            data.put("address", text(company, "address"));
            data.put("contacts", text(company, "contacts"));
            data.put("contactWay", text(company, "mobileNo"));
            data.put("regAddress", info == null ? "" : text(info, "regAddress"));
            data.put("regTime", info == null ? "" : text(info, "regTime"));
            data.put("corporation", info == null ? "" : text(info, "corporation"));
            data.put("corporationWay", info == null ? "" : text(info, "corporationWay"));
            data.put("companyImage", info == null ? "" : text(info, "companyImage"));
            data.put("proLicenseDtoList", info == null ? new JsonArray() : info.get("licences"));
            return ok(data);
        };
        b.route("GET", "checkNew/companyDetails", true, companyDetail);
        b.route("GET", "b2b/newCheck/companyDetail", true, companyDetail);
        // the schools a company delivered the product to on that day (also the app's Retrofit twin, sent to the
        // host root: the same path); b2b: the deliveries of the company's purchase skuTraceId
        Backend.Handler schools = req -> {
            LocalDate day = day(req.param("supplyDate"));
            if (day == null) {
                return fail(500, "日期格式有误");
            }
            List<Object> rows = new ArrayList<>();
            for (JsonObject ledger : b2b(req) ? ledgers(store, req, null, "", day, req.param("merchantId"))
                    : ledgers(store, req, req.param("supplyId"), req.param("materialId"), day,
                    req.param("supplierId"))) {
                JsonObject school = store.find("schools", "id", text(ledger, "schoolId"));
                JsonObject info = store.find("invest_schoolInfo", "schoolId", text(ledger, "schoolId"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("schoolId", text(school, "id"));
                row.put("schoolName", text(school, "schoolName"));
                row.put("contact", info == null ? "" : text(info, "contacts"));
                row.put("mobileNo", info == null ? "" : text(info, "mobileNo"));
                row.put("batchNo", text(ledger, "batchNo"));
                row.put("ledgerId", text(ledger, "ledgerId"));
                row.put("ledgerType", ledger.get("ledgerType").getAsInt());
                row.put("deliveryId", text(ledger, "deliveryId"));
                row.put("deliveryAttr", ledger.get("deliveryAttr").getAsInt());
                row.put("supplierId", text(ledger, "supplierId"));
                row.put("canteenMode", school.get("canteenMode").getAsInt());
                rows.add(row);
            }
            return ok(rows);
        };
        b.route("POST", "checkNew/getSchoolList/v3", true, schools);
        b.route("POST", "b2b/newCheck/checkSchool", true, schools);
        // the delivery detail of a school's row (its ledger tab; the batch's photos and route are stockbatch/*)
        b.route("GET", "checkNew/ledgerDetail/v3", true, req -> {
            JsonObject found = null;
            for (JsonElement e : store.list("invest_ledgers")) {
                JsonObject ledger = e.getAsJsonObject();
                if (text(ledger, "ledgerId").equals(req.param("ledgerId"))
                        && text(ledger, "batchNo").equals(req.param("batchNo"))) {
                    found = ledger;
                }
            }
            JsonObject batch = found == null ? null : store.find("trace_batches", "id", text(found, "ledgerId"));
            if (batch == null || !text(batch, "wareBatchNo").equals(text(found, "batchNo"))) {
                return fail(500, "配送批次不存在");
            }
            JsonObject school = store.find("schools", "id", text(found, "schoolId"));
            if (school == null || !inScope(req.user, region(store, school))) {
                return fail(500, "无权查看该配送批次");
            }
            return ok(TraceApi.ledgerDetail(store, batch));
        });
        // b2b: a school's delivery, its detail and its vouchers for one purchase (skuTraceId)
        b.route("GET", "b2b/newCheck/deliveryInfo", true, req -> {
            JsonObject batch = delivery(store, req);
            return batch == null ? fail(500, "配送批次不存在") : ok(TraceApi.ledgerDetail(store, batch));
        });
        b.route("GET", "b2b/newCheck/getVoucher", true, req -> {
            JsonObject batch = delivery(store, req);
            return batch == null ? fail(500, "配送批次不存在") : ok(TraceApi.inspection(batch));
        });
        b.route("GET", "checkNew/getSchoolDetail/v2", true, req -> {
            JsonObject school = store.find("schools", "id", req.param("schoolId"));
            if (school == null || !inScope(req.user, region(store, school))) {
                return fail(500, school == null ? "学校不存在" : "无权查看该学校");
            }
            JsonObject info = store.find("invest_schoolInfo", "schoolId", text(school, "id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", text(school, "id"));
            data.put("schoolName", text(school, "schoolName"));
            data.put("address", info == null ? "" : text(info, "address"));
            data.put("contacts", info == null ? "" : text(info, "contacts"));
            data.put("mobileNo", info == null ? "" : text(info, "mobileNo"));
            data.put("corporation", info == null ? "" : text(info, "corporation"));
            data.put("corporationWay", info == null ? "" : text(info, "corporationWay"));
            data.put("licenseDtoList", info == null ? new JsonArray() : info.get("licences"));
            return ok(data);
        });
        // a product's card: the product materialId of the upstream supplier supplyName (any, when not sent)
        b.route("POST", "checkNew/wareDetail/v3", true, req -> {
            JsonObject ware = store.find("invest_wares", "id", req.param("materialId"));
            JsonObject supplier = ware == null ? null
                    : store.find("invest_waresSuppliers", "id", text(ware, "supplyId"));
            if (supplier == null || !matches(req, "supplyName", text(supplier, "name"))) {
                return fail(500, "商品不存在");
            }
            if (ledgers(store, req, text(supplier, "id"), text(ware, "id"), null, null).isEmpty()) {
                return fail(500, "无权查看该商品");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("materialName", text(ware, "name"));
            data.put("typeName", text(ware, "typeName"));
            data.put("waresNumber", text(ware, "waresNumber"));
            data.put("shelfLife", text(ware, "shelfLife"));
            data.put("supplyName", text(supplier, "name"));
            data.put("showImage", text(ware, "showImage"));
            return ok(data);
        });
    }

    /** Whether the request is one of the b2b/newCheck/* twins. */
    private static boolean b2b(Backend.Req req) {
        return req.path.startsWith("b2b/");
    }

    /** The upstream supplier named by supplyId (b2b: merchantId), or by supplyName when no id is sent. */
    private static JsonObject waresSupplier(Store store, Backend.Req req) {
        String id = req.param(b2b(req) ? "merchantId" : "supplyId");
        if (id != null && !id.isEmpty()) {
            return store.find("invest_waresSuppliers", "id", id);
        }
        String name = req.param("supplyName");
        return name == null || name.isEmpty() ? null : store.find("invest_waresSuppliers", "name", name);
    }

    /** The product asked for: materialId ("" for all), b2b: the one of skuCode (null when there is none such). */
    private static String materialId(Store store, Backend.Req req) {
        if (!b2b(req)) {
            return req.param("materialId") == null ? "" : req.param("materialId");
        }
        JsonObject ware = store.find("invest_wares", "skuCode", req.param("skuCode"));
        return ware == null ? null : text(ware, "id");
    }

    /**
     * The deliveries from an upstream supplier (any when null) into the user's region, of a product (all when
     * empty), on a day (any when null), through a company (any when null or empty), of the purchase skuTraceId when
     * that is sent.
     */
    private static List<JsonObject> ledgers(Store store, Backend.Req req, String supplyId, String materialId,
                                            LocalDate day, String companyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("invest_ledgers")) {
            JsonObject ledger = e.getAsJsonObject();
            JsonObject school = store.find("schools", "id", text(ledger, "schoolId"));
            if (school != null && inScope(req.user, region(store, school))
                    && (supplyId == null || text(ledger, "supplyId").equals(supplyId))
                    && (materialId == null || materialId.isEmpty() || text(ledger, "materialId").equals(materialId))
                    && (day == null || LocalDate.parse(text(ledger, "supplyDate")).equals(day))
                    && (companyId == null || companyId.isEmpty() || text(ledger, "supplierId").equals(companyId))
                    && matches(req, "skuTraceId", text(ledger, "skuTraceId"))) {
                found.add(ledger);
            }
        }
        return found;
    }

    /** The delivery days (yyyy-MM-dd) of the product in the month holding `day`. */
    private static List<String> deliveryDays(Store store, Backend.Req req, JsonObject supplier, String materialId,
                                             LocalDate day) {
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject ledger : ledgers(store, req, text(supplier, "id"), materialId, null, null)) {
            LocalDate date = LocalDate.parse(text(ledger, "supplyDate"));
            if (date.getYear() == day.getYear() && date.getMonth() == day.getMonth()) {
                days.add(date.toString());
            }
        }
        return new ArrayList<>(days);
    }

    /** The batch of the delivery deliveryId (of the purchase skuTraceId when sent) to a school in the user's region. */
    private static JsonObject delivery(Store store, Backend.Req req) {
        for (JsonElement e : store.list("invest_ledgers")) {
            JsonObject ledger = e.getAsJsonObject();
            JsonObject school = store.find("schools", "id", text(ledger, "schoolId"));
            if (text(ledger, "deliveryId").equals(req.param("deliveryId"))
                    && matches(req, "skuTraceId", text(ledger, "skuTraceId"))
                    && school != null && inScope(req.user, region(store, school))) {
                return store.find("trace_batches", "id", text(ledger, "ledgerId"));
            }
        }
        return null;
    }

    private static Map<String, Object> areaRow(JsonObject area) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", area.get("id").getAsInt());
        row.put("name", text(area, "name"));
        row.put("level", area.get("type").getAsInt());
        row.put("parentcode", area.get("parentId").getAsInt());
        row.put("code", area.get("id").getAsInt());
        return row;
    }

    /** Whether an area is the user's own (its district, else city, else province), above it or below it. */
    private static boolean onLine(Store store, JsonObject user, JsonObject area) {
        String own = text(user, "districtId");
        own = own.isEmpty() ? text(user, "cityId") : own;
        own = own.isEmpty() ? text(user, "provId") : own;
        if (own.isEmpty()) {
            return true;
        }
        for (JsonObject a = area; a != null; a = store.find("areas", "id", text(a, "parentId"))) {
            if (text(a, "id").equals(own)) {
                return true;
            }
        }
        for (JsonObject a = store.find("areas", "id", own); a != null; a = store.find("areas", "id", text(a, "parentId"))) {
            if (text(a, "id").equals(text(area, "id"))) {
                return true;
            }
        }
        return false;
    }

    /** province, city and district ids of a school, from its district and the area tree; also the trace's. */
    static String[] region(Store store, JsonObject school) {
        String district = text(school, "districtId");
        JsonObject area = store.find("areas", "id", district);
        String city = area == null ? "" : text(area, "parentId");
        JsonObject cityArea = store.find("areas", "id", city);
        String province = cityArea == null ? "" : text(cityArea, "parentId");
        return new String[]{province, city, district};
    }

    /**
     * Whether a region lies in the bureau's own: its district, else its city, else its province; also the trace's
     * (for a bureau or a committee record).
     */
    static boolean inScope(JsonObject user, String[] region) {
        if (!text(user, "districtId").isEmpty()) {
            return text(user, "districtId").equals(region[2]);
        }
        if (!text(user, "cityId").isEmpty()) {
            return text(user, "cityId").equals(region[1]);
        }
        return text(user, "provId").isEmpty() || text(user, "provId").equals(region[0]);
    }

    /** A filter parameter holds when it is not sent or equals the value. */
    private static boolean matches(Backend.Req req, String param, String value) {
        String wanted = req.param(param);
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** The page currPage (1-based) of pageSize rows, when both are sent; also the trace's. */
    static List<Object> page(Backend.Req req, List<Object> rows) {
        try {
            int page = Integer.parseInt(req.param("currPage"));
            int size = Integer.parseInt(req.param("pageSize"));
            int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
            return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        } catch (NumberFormatException e) {
            return rows;
        }
    }

    private static LocalDate day(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

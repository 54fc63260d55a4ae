/*
 * Backend stand-in (see Backend): delivery acceptance, complaints, unaccepted deliveries. A batch number that names
 * no delivery of these records is looked up among the trace's batches (TraceApi) for its acceptance photos and route.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

final class CheckApi {

    private static final String DELIVERIES = "check_deliveries";
    private static final String COMPLAINTS = "check_complaints";
    private static final String REASONS = "check_complaintReasons";
    private static final String UNACCEPTANCES = "check_unacceptances";
    private static final String STATUSES = "check_unacceptanceStatuses";
    private static final String UN_REASONS = "check_unacceptanceReasons";
    private static final String LOGS = "check_operateLogs";
    /** haulStatus of a received (accepted) delivery. */
    private static final int ACCEPTED = 3;
    private static final long DAY = 24L * 3600 * 1000;

    private CheckApi() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // acceptance
        b.route("POST", "stockbatch/list/{sourceId}", true, req ->
                deliveryPage(store, req, d -> text(d, "receiverId").equals(req.param("sourceId"))));
        b.route("POST", "stockbatch/listNew/{refOrgMerchantId}", true, req ->
                deliveryPage(store, req, d -> text(d, "receiverMerchantId").equals(req.param("refOrgMerchantId"))));
        b.route("POST", "stockbatch/master/{id}", true, req -> detail(store, req, req.param("id"), null));
        b.route("POST", "stockbatch/masterNew/{id}", true, req -> detail(store, req, req.param("id"), req.param("receiverId")));
        b.route("GET", "stockbatch/masterBatchNo/{wareBatchNo}", true, req -> {
            JsonObject d = store.find(DELIVERIES, "wareBatchNo", req.param("wareBatchNo"));
            JsonObject traced = store.find("trace_batches", "wareBatchNo", req.param("wareBatchNo"));
            if (d == null && traced != null) { // a batch of the trace records
                return ok(TraceApi.inspection(traced));
            }
            if (d == null || !mayRead(req.user, d)) {
                return fail(500, "配送单不存在");
            }
            JsonObject data = new JsonObject();
            for (String name : new String[]{"userId", "haulStatus", "startTime", "endTime", "startLat", "startLng",
                    "endLat", "endLng", "tmsFlg", "locusList", "imageList", "imageList2"}) {
                data.add(name, d.get(name));
            }
            data.add("deliveryDate", d.get("deliveryDate"));
            return ok(data);
        });
        b.route("POST", "stockbatch/acceptance", true, req -> accept(store, req, false));
        b.route("POST", "stockbatch/acceptanceNew", true, req -> accept(store, req, true));
        b.route("POST", "stockbatch/modifyPic", true, req -> {
            JsonObject d = store.find(DELIVERIES, "id", req.param("id"));
            if (d == null || !mayRead(req.user, d)) {
                return fail(500, "配送单不存在");
            }
            if (d.get("haulStatus").getAsInt() != ACCEPTED || !d.get("editTrue").getAsBoolean()) {
                return fail(500, "该配送单不能修改凭证");
            }
            if (req.param("urls") == null || req.param("urls").replace(",", "").isEmpty()) {
                return fail(500, "请至少上传一张配货单");
            }
            d.add("imageList", images(req.param("urls")));
            d.add("imageList2", images(req.param("urls2")));
            // the vouchers are replaced once: "本次上传图片后,不能修改"
            d.addProperty("editTrue", false);
            return ok(null);
        });

        // complaints
        b.route("GET", "guestComplaint/getDeliveryItem", true, req -> {
            JsonObject d = store.find(DELIVERIES, "id", String.valueOf(req.param("deliveryId")));
            if (d == null || !mayRead(req.user, d)) {
                return fail(500, "配送单不存在");
            }
            return ok(d.getAsJsonArray("skuItems"));
        });
        b.route("GET", "guestComplaint/applyReasonEnum", true, req -> ok(store.list(REASONS)));
        b.route("POST", "guestComplaint/addGuestComplaint", true, req -> addComplaint(store, req));
        b.route("GET", "guestComplaint/queryGuestComplaint", true, req -> {
            String buyer = buyer(req.user, req.param("buyerMerchantId"));
            String code = req.param("deliveryCode");
            List<JsonObject> rows = filter(store.list(COMPLAINTS), c -> text(c, "buyerMerchantId").equals(buyer)
                    && (code == null || code.isEmpty() || text(c, "deliveryCode").equals(code)));
            rows.sort(Comparator.comparingLong((JsonObject c) -> c.get("orderTime").getAsLong()).reversed());
            return ok(rows);
        });
        b.route("GET", "guestComplaint/cancelGuestComplaint", true, req -> {
            JsonObject c = store.find(COMPLAINTS, "uid", String.valueOf(req.param("guestComplaintUid")));
            if (c == null || !text(c, "buyerMerchantId").equals(buyer(req.user, req.param("createId")))) {
                return fail(500, "客诉不存在");
            }
            if (!"1".equals(text(c, "applyStatus"))) {
                return fail(500, "该客诉已处理，不能撤销");
            }
            String now = format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            c.addProperty("applyStatus", "4");
            c.addProperty("applyStatusName", "已撤销");
            c.addProperty("updateTime", now);
            for (JsonElement item : c.getAsJsonArray("guestComplaintItemDtoList")) {
                item.getAsJsonObject().addProperty("applyStatus", "4");
                item.getAsJsonObject().addProperty("applyStatusName", "已撤销");
            }
            return ok(null);
        });

        // unaccepted deliveries
        b.route("POST", "unacceptance/queryList", true, req -> {
            JsonObject q = Backend.parse(req.body.isEmpty() ? "{}" : req.body);
            String uid = text(q, "uid");
            if (!uid.isEmpty()) {
                JsonObject u = store.find(UNACCEPTANCES, "uid", uid);
                List<JsonObject> one = new ArrayList<>();
                if (u != null && inScope(store, req.user, text(u, "orgUUID"))) {
                    one.add(u);
                }
                return ok(wrapList(one));
            }
            String org = text(q, "orgUUID");
            int status = q.has("applyStatus") && !q.get("applyStatus").isJsonNull() ? q.get("applyStatus").getAsInt() : -1;
            List<JsonObject> rows = filter(store.list(UNACCEPTANCES), u -> inScope(store, req.user, text(u, "orgUUID"))
                    && (org.isEmpty() || org.equals(text(u, "orgUUID")))
                    && (status == -1 || (status == 4 ? isDecided(u) : u.get("applyStatus").getAsInt() == status)));
            rows.sort(Comparator.comparing((JsonObject u) -> text(u, "createdAt")).reversed());
            return ok(wrapList(page(rows, intOf(q, "pageNum", 1), intOf(q, "pageSize", 10))));
        });
        b.route("GET", "common/get_all_constant", true, req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("UnAcceptanceEnum", store.list(STATUSES));
            data.put("UnAcceptanceReasonEnum", store.list(UN_REASONS));
            return ok(data);
        });
        b.route("POST", "unacceptance/addUnacceptance", true, req -> {
            if (!isSchool(req.user)) {
                return fail(500, "只有学校可以提交未验收说明");
            }
            JsonObject a = Backend.parse(req.body);
            String problem = checkExplanation(store, a);
            if (problem != null) {
                return fail(500, problem);
            }
            long now = System.currentTimeMillis();
            JsonObject u = new JsonObject();
            u.addProperty("uid", "UA" + now);
            u.addProperty("orgUUID", text(req.user, "sourceId"));
            u.addProperty("orgName", text(req.user, "name"));
            u.addProperty("unacceptanceDate", text(a, "unacceptanceDate"));
            u.addProperty("applyReason", a.get("applyReason").getAsInt());
            u.addProperty("applyDesc", text(a, "applyDesc").trim());
            u.addProperty("applyStatus", 0);
            u.addProperty("createdAt", format("yyyy-MM-dd HH:mm:ss", now));
            u.addProperty("rejectReason", "");
            u.add("proImagesDtos", imageDtos(a));
            store.list(UNACCEPTANCES).add(u);
            log(store, u, req.user, "提交了未验收说明", now);
            return ok(null);
        });
        b.route("POST", "unacceptance/editUnacceptance", true, req -> editExplanation(store, req));
        b.route("GET", "operateLog/selectOperateLogByDataId", true, req -> {
            JsonObject u = store.find(UNACCEPTANCES, "uid", String.valueOf(req.param("dataObjectId")));
            if (u == null || !inScope(store, req.user, text(u, "orgUUID"))) {
                return fail(500, "记录不存在");
            }
            List<JsonObject> rows = filter(store.list(LOGS), l -> text(l, "dataObjectId").equals(text(u, "uid")));
            rows.sort(Comparator.comparingLong(l -> l.get("operateDate").getAsLong()));
            return ok(rows);
        });
        b.route("POST", "unacceptance/queryAuditCount", true, req -> {
            if (isSchool(req.user)) {
                return ok(0);
            }
            return ok(filter(store.list(UNACCEPTANCES), u -> inScope(store, req.user, text(u, "orgUUID"))
                    && u.get("applyStatus").getAsInt() == 0).size());
        });
    }

    // ---- acceptance

    /** type: −1 all, 0 not yet accepted, 1 accepted; newest departure first, paged by currPage/pageSize. */
    private static Backend.Reply deliveryPage(Store store, Backend.Req req, Predicate<JsonObject> mine) {
        int type = parseInt(req.param("type"), 0);
        List<JsonObject> rows = filter(store.list(DELIVERIES), d -> mine.test(d) && mayRead(req.user, d)
                && (type == -1 || (type == 1) == (d.get("haulStatus").getAsInt() == ACCEPTED)));
        rows.sort(Comparator.comparingLong((JsonObject d) -> d.get("actionDate").getAsLong()).reversed());
        List<Object> results = new ArrayList<>();
        for (JsonObject d : page(rows, parseInt(req.param("currPage"), 1), parseInt(req.param("pageSize"), 10))) {
            JsonObject row = new JsonObject();
            for (String name : new String[]{"id", "userId", "wareBatchNo", "supplyName", "receiverName", "driverName",
                    "carCode", "actionDate", "deliveryDate", "purchaseReceiveDate", "haulStatus", "deliveryAttr",
                    "ledgerType", "caterTypeName", "materials", "stock"}) {
                row.add(name, d.get(name));
            }
            row.addProperty("complianceStatus", complianceLabel(d.get("compliance")));
            results.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("results", results);
        data.put("totalCount", rows.size());
        return ok(data);
    }

    private static Backend.Reply detail(Store store, Backend.Req req, String id, String receiverId) {
        JsonObject d = store.find(DELIVERIES, "id", id);
        if (d == null || !mayRead(req.user, d)
                || (receiverId != null && !receiverId.equals(text(d, "receiverMerchantId")))) {
            return fail(500, "配送单不存在");
        }
        JsonObject data = d.deepCopy();
        data.remove("skuItems");
        if (data.get("compliance").isJsonNull()) {
            // what an acceptance made now would be recorded as
            data.addProperty("compliance", compliance(d, System.currentTimeMillis()));
        }
        return ok(data);
    }

    /** 1 规范录入 (on the day or before), 2 补录 (the day after), 3 逾期补录 (later). */
    private static int compliance(JsonObject d, long when) {
        long days = (day(when) - day(d.get("actionDate").getAsLong())) / DAY;
        return days <= 0 ? 1 : days == 1 ? 2 : 3;
    }

    private static long day(long ms) {
        long offset = TimeZone.getTimeZone("Asia/Shanghai").getOffset(ms);
        return (ms + offset) / DAY * DAY;
    }

    private static String complianceLabel(JsonElement compliance) {
        if (compliance == null || compliance.isJsonNull()) {
            return "";
        }
        switch (compliance.getAsInt()) {
            case 1:
                return "规范录入";
            case 2:
                return "补录";
            case 3:
                return "逾期补录";
            case 4:
                return "无数据";
            default:
                return "";
        }
    }

    /** byMerchant: the New route, whose receiverId must be the delivery's receiving merchant. */
    private static Backend.Reply accept(Store store, Backend.Req req, boolean byMerchant) {
        JsonObject p = Backend.parse(req.body);
        JsonObject d = store.find(DELIVERIES, "id", text(p, "masterId").isEmpty() ? text(p, "id") : text(p, "masterId"));
        if (d == null || !mayRead(req.user, d)
                || (byMerchant && !text(p, "receiverId").equals(text(d, "receiverMerchantId")))) {
            return fail(500, "配送单不存在");
        }
        if (d.get("haulStatus").getAsInt() == ACCEPTED) {
            return fail(500, "该配送单已验收");
        }
        JsonArray delivery = images(text(p, "urls"));
        if (delivery.size() == 0) {
            return fail(500, "请至少上传一张配货单");
        }
        long now = System.currentTimeMillis();
        d.addProperty("haulStatus", ACCEPTED);
        d.addProperty("deliveryDate", now);
        d.addProperty("deliveryRecordDate", p.has("deliveryRecordDate") ? p.get("deliveryRecordDate").getAsLong() : now);
        d.addProperty("purchaseDate", p.has("purchaseDate") ? p.get("purchaseDate").getAsLong() : now);
        int compliance = p.has("compliance") ? p.get("compliance").getAsInt() : 0;
        d.addProperty("compliance", compliance > 0 ? compliance : compliance(d, now));
        d.addProperty("editTrue", true);
        d.add("imageList", delivery);
        d.add("imageList2", p.has("imageList2") && !p.get("imageList2").isJsonNull()
                ? vouchers(p.getAsJsonArray("imageList2")) : images(text(p, "urls2")));
        if (!text(p, "targetPoint").isEmpty()) {
            d.addProperty("targetPoint", text(p, "targetPoint"));
        }
        if (p.has("proLedgerExtraDtos")) {
            d.add("proLedgerExtraDtos", p.getAsJsonArray("proLedgerExtraDtos"));
        }
        if (p.has("ledgers")) {
            for (JsonElement e : p.getAsJsonArray("ledgers")) {
                JsonObject change = e.getAsJsonObject();
                for (JsonElement l : d.getAsJsonArray("resultLedger")) {
                    JsonObject ledger = l.getAsJsonObject();
                    if (text(ledger, "id").equals(text(change, "ledgerId"))) {
                        ledger.addProperty("deliveryNumber", text(change, "deliveryNumber"));
                        if (!text(change, "otherQuantity").isEmpty()) {
                            ledger.addProperty("otherQuantity", text(change, "otherQuantity"));
                        }
                        if (!text(change, "batchNo").isEmpty()) {
                            ledger.addProperty("batchNo", text(change, "batchNo"));
                        }
                        if (!text(change, "shelfLife").isEmpty()) {
                            ledger.addProperty("shelfLife", text(change, "shelfLife"));
                        }
                    }
                }
            }
        }
        return ok(null);
    }

    /** Comma-joined upload keys as the detail's image list. */
    private static JsonArray images(String urls) {
        JsonArray list = new JsonArray();
        if (urls == null) {
            return list;
        }
        for (String key : urls.split(",")) {
            if (key.trim().isEmpty()) {
                continue;
            }
            JsonObject image = new JsonObject();
            image.addProperty("id", "I" + Math.abs(key.trim().hashCode()));
            image.addProperty("voucherId", "");
            image.addProperty("image", UploadApi.FILES + key.trim());
            image.addProperty("imageKey", key.trim());
            image.add("skuList", new JsonArray());
            list.add(image);
        }
        return list;
    }

    /** The certificates sent as imageList2 (imageKey, voucherId, skuList) as the detail's image list. */
    private static JsonArray vouchers(JsonArray sent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject voucher = e.getAsJsonObject();
            for (JsonElement i : images(text(voucher, "imageKey"))) {
                JsonObject image = i.getAsJsonObject();
                image.addProperty("voucherId", text(voucher, "voucherId"));
                if (voucher.has("skuList") && !voucher.get("skuList").isJsonNull()) {
                    image.add("skuList", voucher.getAsJsonArray("skuList"));
                }
                list.add(image);
            }
        }
        return list;
    }

    // ---- complaints

    /** The buying unit: the one named, else the caller's own unit. */
    private static String buyer(JsonObject user, String named) {
        return named == null || named.isEmpty() ? text(user, "sourceId") : named;
    }

    private static Backend.Reply addComplaint(Store store, Backend.Req req) {
        JsonObject q = Backend.parse(req.body);
        JsonObject d = store.find(DELIVERIES, "id", text(q, "deliveryId"));
        if (d == null || !mayRead(req.user, d)) {
            return fail(500, "配送单不存在");
        }
        if (d.get("haulStatus").getAsInt() == ACCEPTED) {
            return fail(500, "已验收的配送单不支持发起客诉");
        }
        JsonArray items = q.has("guestComplaintItemDtoList") ? q.getAsJsonArray("guestComplaintItemDtoList") : new JsonArray();
        if (items.size() == 0) {
            return fail(500, "请先选择申诉物料");
        }
        long now = System.currentTimeMillis();
        String uid = "GC" + now;
        JsonArray rows = new JsonArray();
        List<String> reasonNames = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject sku = null;
            for (JsonElement s : d.getAsJsonArray("skuItems")) {
                if (text(s.getAsJsonObject(), "skuTraceId").equals(text(item, "skuTraceId"))) {
                    sku = s.getAsJsonObject();
                }
            }
            if (sku == null) {
                return fail(500, "商品不在该配送单中");
            }
            BigDecimal quantity;
            try {
                quantity = new BigDecimal(text(item, "complaintQuantity"));
            } catch (NumberFormatException ex) {
                return fail(500, "申请数量有误");
            }
            if (quantity.signum() <= 0 || quantity.compareTo(new BigDecimal(text(sku, "deliveryQuantity"))) > 0) {
                return fail(500, "申请数量有误");
            }
            JsonObject reason = store.find(REASONS, "dicVal", text(item, "complaintReasonType"));
            if (reason == null) {
                return fail(500, "请选择原因");
            }
            JsonArray urls = item.has("complaintUrls") ? item.getAsJsonArray("complaintUrls") : new JsonArray();
            if (urls.size() == 0) {
                return fail(500, "请上传所选物料的申诉图片");
            }
            for (JsonElement key : urls) {
                if (key.isJsonNull() || store.find("uploads", "key", key.getAsString()) == null) {
                    return fail(500, "申诉图片未上传");
                }
            }
            JsonObject row = sku.deepCopy();
            row.addProperty("uid", uid + "-" + rows.size());
            row.addProperty("guestComplaintUid", uid);
            row.addProperty("complaintQuantity", quantity.toPlainString());
            row.addProperty("complaintReasonType", text(item, "complaintReasonType"));
            row.addProperty("complaintReasonTypeName", text(reason, "dicName"));
            row.addProperty("remark", text(item, "remark"));
            row.add("complaintUrls", urls);
            row.add("disposeUrls", new JsonArray());
            row.addProperty("applyStatus", "1");
            row.addProperty("applyStatusName", "待处理");
            row.addProperty("handlingType", "");
            row.addProperty("handlingTypeName", "");
            row.addProperty("handlingTime", "");
            row.addProperty("createdAt", now);
            row.addProperty("createId", buyer(req.user, text(q, "createId")));
            row.addProperty("createName", text(req.user, "name"));
            rows.add(row);
            if (!reasonNames.contains(text(reason, "dicName"))) {
                reasonNames.add(text(reason, "dicName"));
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("uid", uid);
        c.addProperty("guestComplaintCode", "KS" + format("yyyyMMddHHmmss", now));
        c.addProperty("deliveryId", text(d, "id"));
        c.addProperty("deliveryCode", text(d, "firstDeliveryCode"));
        c.addProperty("buyerMerchantId", buyer(req.user, text(q, "createId")));
        c.addProperty("createId", buyer(req.user, text(q, "createId")));
        c.addProperty("guestComplaintType", String.join(",", reasonNames));
        c.addProperty("orderTime", now);
        c.addProperty("applyStatus", "1");
        c.addProperty("applyStatusName", "待处理");
        c.addProperty("auditTime", "");
        c.addProperty("updateTime", format("yyyy-MM-dd HH:mm:ss", now));
        c.addProperty("handlingType", "");
        c.addProperty("remark", "");
        c.add("guestComplaintItemDtoList", rows);
        store.list(COMPLAINTS).add(c);
        return ok(null);
    }

    // ---- unaccepted deliveries

    /** Schools see their own records; a city bureau every school's; another bureau the schools it oversees. */
    private static boolean inScope(Store store, JsonObject user, String orgUUID) {
        if (isSchool(user)) {
            return text(user, "sourceId").equals(orgUUID);
        }
        JsonObject school = store.find("schools", "id", orgUUID);
        if (school == null) {
            return false;
        }
        return user.get("sourceType").getAsInt() == 0 || text(school, "committeeId").equals(text(user, "sourceId"));
    }

    private static boolean isSchool(JsonObject user) {
        int type = user.get("sourceType").getAsInt();
        return type == 1 || type == 3 || type == 8;
    }

    /** The "已审批" tab (applyStatus 4): approved or rejected. */
    private static boolean isDecided(JsonObject u) {
        int status = u.get("applyStatus").getAsInt();
        return status == 1 || status == 2;
    }

    private static String checkExplanation(Store store, JsonObject a) {
        if (!a.has("applyReason") || a.get("applyReason").isJsonNull()
                || store.find(UN_REASONS, "value", a.get("applyReason").getAsString()) == null) {
            return "请选择未验收原因！";
        }
        String desc = text(a, "applyDesc").trim();
        if (desc.isEmpty()) {
            return "请填写未验收说明！";
        }
        if (desc.length() > 100) {
            return "字数过长,请控制在100个字以内！";
        }
        if (!text(a, "unacceptanceDate").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return "未验收日期有误";
        }
        return null;
    }

    private static JsonArray imageDtos(JsonObject a) {
        JsonArray out = new JsonArray();
        if (!a.has("proImagesDtos") || a.get("proImagesDtos").isJsonNull()) {
            return out;
        }
        for (JsonElement e : a.getAsJsonArray("proImagesDtos")) {
            String key = text(e.getAsJsonObject(), "image");
            if (key.startsWith(UploadApi.FILES)) {
                key = key.substring(UploadApi.FILES.length());
            }
            if (!key.isEmpty()) {
                out.addAll(images(key));
            }
        }
        return out;
    }

    private static Backend.Reply editExplanation(Store store, Backend.Req req) {
        JsonObject a = Backend.parse(req.body);
        JsonObject u = store.find(UNACCEPTANCES, "uid", text(a, "uid"));
        if (u == null || !inScope(store, req.user, text(u, "orgUUID"))) {
            return fail(500, "记录不存在");
        }
        if (u.get("applyStatus").getAsInt() != 0) {
            return fail(500, "该记录已处理");
        }
        int status = a.has("applyStatus") && !a.get("applyStatus").isJsonNull() ? a.get("applyStatus").getAsInt() : -1;
        long now = System.currentTimeMillis();
        String message;
        switch (status) {
            case 0:
            case 3:
                if (!isSchool(req.user)) {
                    return fail(500, "只有学校可以修改或撤回");
                }
                if (status == 0) {
                    String problem = checkExplanation(store, a);
                    if (problem != null) {
                        return fail(500, problem);
                    }
                    u.addProperty("applyReason", a.get("applyReason").getAsInt());
                    u.addProperty("applyDesc", text(a, "applyDesc").trim());
                    u.addProperty("unacceptanceDate", text(a, "unacceptanceDate"));
                    u.add("proImagesDtos", imageDtos(a));
                    message = "修改成功";
                    log(store, u, req.user, "修改了未验收说明", now);
                } else {
                    u.addProperty("applyStatus", 3);
                    message = "撤回成功";
                    log(store, u, req.user, "撤回了申请", now);
                }
                break;
            case 1:
            case 2:
                if (isSchool(req.user)) {
                    return fail(500, "学校不能审批");
                }
                if (status == 2) {
                    String reason = text(a, "rejectReason").trim();
                    if (reason.isEmpty()) {
                        return fail(500, "驳回原因不能为空！");
                    }
                    u.addProperty("rejectReason", reason);
                    message = "驳回成功";
                    log(store, u, req.user, "驳回：" + reason, now);
                } else {
                    message = "审批成功";
                    log(store, u, req.user, "审批通过", now);
                }
                u.addProperty("applyStatus", status);
                break;
            default:
                return fail(500, "操作有误");
        }
        return Backend.json(200, Backend.wrap(200, message, null));
    }

    private static void log(Store store, JsonObject u, JsonObject user, String content, long when) {
        JsonObject entry = new JsonObject();
        entry.addProperty("dataObjectId", text(u, "uid"));
        entry.addProperty("operateDate", when);
        entry.addProperty("operateUser", text(user, "name"));
        entry.addProperty("operateContent", content);
        store.list(LOGS).add(entry);
    }

    private static Map<String, Object> wrapList(List<JsonObject> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", rows);
        data.put("total", rows.size());
        return data;
    }

    // ---- common

    /** Deliveries are read by the receiving school; bureaus see every delivery to a school in their charge. */
    private static boolean mayRead(JsonObject user, JsonObject delivery) {
        return !isSchool(user) || text(user, "sourceId").equals(text(delivery, "receiverId"))
                || (!text(user, "refOrgMerchantId").isEmpty()
                && text(user, "refOrgMerchantId").equals(text(delivery, "receiverMerchantId")));
    }

    private static List<JsonObject> filter(JsonArray list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static int intOf(JsonObject o, String name, int fallback) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : fallback;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String format(String pattern, long ms) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(ms));
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}

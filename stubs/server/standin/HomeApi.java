/*
 * Backend stand-in (see Backend): home page, notices and messages, searches.
 *
 * Seed lists (stubs/data/seed-home.json): home_information (published articles: type 1 notice 通知公告, 3 health
 * education 健康宣教), home_tasks (task notices: the sender's createId/createName and its receivers, each with its
 * own readstat), home_warnMessages (warning messages of a user, by uid) and home_warnReports (warning reports of a
 * unit, by sourceId). A sent task is added to home_tasks; viewing a task, message or report marks it read, which
 * the lists and the message-centre counts then show. The home badges count the unread, uncleared warnings of the
 * warning lists (warn_*) of the schools the unit supervises.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

final class HomeApi {

    private static final String INFORMATION = "home_information";
    private static final String TASKS = "home_tasks";
    private static final String MESSAGES = "home_warnMessages";
    private static final String REPORTS = "home_warnReports";
    /** A warning whose warnStat is this has been cleared (eliminated). */
    private static final int CLEARED = 4;

    private HomeApi() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // ---- home page
        b.route("GET", "index/mainPage", true, req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("healthEduInformationList", page(information(store, "3", null), 1, 10));
            return ok(data);
        });
        b.route("POST", "v2/logisticsWarn/logisticsWarnHandleCount/{sourceId}", true, req -> {
            JsonObject unit = unit(store, req.param("sourceId"), req.user);
            List<String> schools = schoolIds(store, unit);
            String viewer = text(unit, "sourceId");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("logistiWarnCount", unreadWarnings(store, "warn_deliveries", schools, viewer));
            data.put("licWarnCount", unreadWarnings(store, "warn_licences", schools, viewer));
            data.put("materialCount", unreadWarnings(store, "warn_materials", schools, viewer));
            data.put("checkMaterialCount", unreadWarnings(store, "warn_checks", schools, viewer));
            return ok(data);
        });

        // ---- notices and health education (information)
        b.route("GET", "information/getInformationList", true, req ->
                ok(page(information(store, req.param("type"), null), number(req.param("currPage"), 1), 10)));
        b.route("GET", "information/findAllInformationList", true, req -> {
            int size = number(req.param("pageSize"), 4);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tzgg", page(information(store, "1", req.param("title")), 1, size));
            data.put("jkxj", page(information(store, "3", req.param("title")), 1, size));
            return ok(data);
        });
        b.route("GET", "information/findInformationList", true, req ->
                ok(page(information(store, req.param("type"), req.param("title")), number(req.param("currPage"), 1),
                        number(req.param("pageSize"), 10))));

        // ---- task notices
        b.route("POST", "task/getTaskListById", true, req ->
                ok(page(taskRows(store, req.param("sourceId"), null), number(req.param("currPage"), 1), 10)));
        b.route("POST", "task/findTask", true, req ->
                ok(page(taskRows(store, req.param("sourceId"), req.param("title")), number(req.param("currPage"), 1), 10)));
        b.route("POST", "task/findTaskByPara", true, req -> {
            JsonObject task = store.find(TASKS, "id", req.param("id"));
            if (task == null) {
                return fail(500, "通知不存在");
            }
            JsonObject receiver = receiver(task, text(req.user, "sourceId"));
            if (receiver == null && !text(task, "createId").equals(text(req.user, "sourceId"))) {
                return fail(500, "无权查看该通知");
            }
            if (receiver != null) {
                receiver.addProperty("readstat", "1");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", text(task, "id"));
            data.put("title", text(task, "title"));
            data.put("content", text(task, "content"));
            data.put("createName", text(task, "createName"));
            data.put("createDate", text(task, "createDate"));
            return ok(data);
        });
        b.route("GET", "task/chooseReceive", true, req -> {
            JsonObject unit = unit(store, req.param("sourceId"), req.user);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject u : objects(store.list("users"))) {
                if (u.get("sourceType").getAsInt() == 2 && text(u, "cityId").equals(text(unit, "cityId"))) {
                    rows.add(receiverRow(text(u, "sourceId"), text(u, "name"), 2));
                }
            }
            for (JsonObject s : objects(store.list("schools"))) {
                if (text(s, "committeeId").equals(text(unit, "sourceId"))) {
                    rows.add(receiverRow(text(s, "id"), text(s, "schoolName"), 1));
                }
            }
            return ok(rows);
        });
        b.route("GET", "task/chooseSchool", true, req -> {
            JsonObject unit = unit(store, req.param("sourceId"), req.user);
            Map<String, Map<String, Object>> levels = new TreeMap<>();
            for (JsonObject s : objects(store.list("schools"))) {
                if (!supervises(store, unit, s)) {
                    continue;
                }
                Map<String, Object> level = levels.computeIfAbsent(text(s, "level"), k -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("level", Integer.parseInt(k));
                    row.put("levelName", text(s, "levelName"));
                    row.put("infoList", new ArrayList<Map<String, Object>>());
                    return row;
                });
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> info = (List<Map<String, Object>>) level.get("infoList");
                info.add(receiverRow(text(s, "id"), text(s, "schoolName"), Integer.parseInt(text(s, "level"))));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("schoolList", new ArrayList<>(levels.values()));
            data.put("hospitalList", new ArrayList<>());
            data.put("civilList", new ArrayList<>());
            return ok(data);
        });
        b.route("POST", "task/sendTask", true, req -> {
            String title = req.param("title");
            String content = req.param("content");
            String receivers = req.param("receiveIdsNames");
            if (blank(title) || blank(content)) {
                return fail(500, "标题和内容不能为空");
            }
            if (blank(receivers)) {
                return fail(500, "请选择接收对象");
            }
            String[] sender = (req.param("sendIdsNames") == null ? "" : req.param("sendIdsNames")).split(",", 2);
            if (!sender[0].equals(text(req.user, "sourceId"))) {
                return fail(500, "发送单位有误");
            }
            JsonObject task = new JsonObject();
            task.addProperty("id", "T" + (9001 + store.list(TASKS).size()));
            task.addProperty("title", title);
            task.addProperty("content", content);
            task.addProperty("createId", sender[0]);
            task.addProperty("createName", sender.length > 1 && !blank(sender[1]) ? sender[1] : text(req.user, "name"));
            task.addProperty("createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            JsonArray list = new JsonArray();
            for (String pair : receivers.split(";")) {
                String[] idName = pair.split(",", 2);
                if (blank(idName[0])) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.addProperty("id", idName[0]);
                r.addProperty("name", idName.length > 1 ? idName[1] : "");
                r.addProperty("readstat", "0");
                list.add(r);
            }
            task.add("receivers", list);
            store.list(TASKS).add(task);
            return Backend.json(200, Backend.wrap(200, "发送成功", null));
        });

        // ---- message centre
        b.route("GET", "message/getMessageCount/{sourceId}/{userId}", true, req -> {
            String sourceId = req.param("sourceId");
            String uid = req.param("userId");
            int tasks = 0;
            for (JsonObject t : objects(store.list(TASKS))) {
                JsonObject r = receiver(t, sourceId);
                if (r != null && "0".equals(text(r, "readstat"))) {
                    tasks++;
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(countRow("上级通知", 0, tasks));
            rows.add(countRow("预警消息", 1, filter(objects(store.list(MESSAGES)),
                    m -> text(m, "uid").equals(uid) && m.get("readStat").getAsInt() == 0).size()));
            rows.add(countRow("预警上报", 2, filter(objects(store.list(REPORTS)),
                    r -> text(r, "sourceId").equals(sourceId) && r.get("readStat").getAsInt() == 0).size()));
            return ok(rows);
        });
        b.route("POST", "message/getwarnMessageList", true, req -> {
            String uid = req.param("uid");
            String title = req.param("title");
            List<JsonObject> found = filter(objects(store.list(MESSAGES)),
                    m -> text(m, "uid").equals(uid) && (blank(title) || text(m, "title").contains(title)));
            found.sort(Comparator.comparing((JsonObject m) -> text(m, "createTimeStr")).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject m : found) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(m, "id"));
                row.put("title", text(m, "title"));
                row.put("message", text(m, "message"));
                row.put("createTimeStr", text(m, "createTimeStr"));
                row.put("readStat", m.get("readStat").getAsInt());
                rows.add(row);
            }
            return ok(listPage(rows, number(req.param("currPage"), 1), number(req.param("pageSize"), 10)));
        });
        b.route("POST", "message/getwarnMessageView", true, req -> {
            JsonObject m = store.find(MESSAGES, "id", req.param("id"));
            if (m == null || !text(m, "uid").equals(text(req.user, "id"))) {
                return fail(500, "消息不存在");
            }
            m.addProperty("readStat", 1);
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("title", text(m, "title"));
            dto.put("messageType", m.get("messageType").getAsInt());
            dto.put("createTimeStr", text(m, "createTimeStr"));
            dto.put("message", text(m, "message"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("messageDto", dto);
            return ok(data);
        });
        b.route("POST", "message/getwarnReportList", true, req -> {
            String sourceId = req.param("sourceId");
            String name = req.param("name");
            String from = req.param("creatTime");
            String to = req.param("endTime");
            List<JsonObject> found = filter(objects(store.list(REPORTS)), r -> {
                String day = text(r, "createTimeStr").length() >= 10 ? text(r, "createTimeStr").substring(0, 10) : "";
                return text(r, "sourceId").equals(sourceId) && (blank(name) || text(r, "name").contains(name))
                        && (blank(from) || day.compareTo(from) >= 0) && (blank(to) || day.compareTo(to) <= 0);
            });
            found.sort(Comparator.comparing((JsonObject r) -> text(r, "createTimeStr")).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject r : found) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(r, "id"));
                row.put("name", text(r, "name"));
                row.put("createTimeStr", text(r, "createTimeStr"));
                row.put("readStat", r.get("readStat").getAsInt());
                rows.add(row);
            }
            return ok(listPage(rows, number(req.param("currPage"), 1), number(req.param("pageSize"), 10)));
        });
        b.route("POST", "message/getwarnReportView", true, req -> {
            JsonObject r = store.find(REPORTS, "id", req.param("id"));
            if (r == null || !text(r, "sourceId").equals(text(req.user, "sourceId"))) {
                return fail(500, "上报不存在");
            }
            r.addProperty("readStat", 1);
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("name", text(r, "name"));
            dto.put("createTimeStr", text(r, "createTimeStr"));
            dto.put("comment", text(r, "comment"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reportDto", dto);
            return ok(data);
        });
    }

    /** Published articles of a type (all types when blank) whose title holds the keyword, newest first. */
    private static List<JsonObject> information(Store store, String type, String title) {
        List<JsonObject> found = filter(objects(store.list(INFORMATION)),
                i -> (blank(type) || text(i, "type").equals(type)) && (blank(title) || text(i, "title").contains(title)));
        found.sort(Comparator.comparing((JsonObject i) -> text(i, "date")).reversed());
        return found;
    }

    /** {totalPage, results} of one page. */
    private static Map<String, Object> page(List<?> rows, int currPage, int pageSize) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPage", totalPage(rows.size(), pageSize));
        data.put("results", slice(rows, currPage, pageSize));
        return data;
    }

    /** {totalPage, dataList} of one page. */
    private static Map<String, Object> listPage(List<?> rows, int currPage, int pageSize) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalPage", totalPage(rows.size(), pageSize));
        data.put("dataList", slice(rows, currPage, pageSize));
        return data;
    }

    private static int totalPage(int count, int pageSize) {
        return (count + pageSize - 1) / pageSize;
    }

    private static List<?> slice(List<?> rows, int currPage, int pageSize) {
        int from = Math.max(0, (currPage - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    /**
     * The task notices of a unit, newest first: those it received (taskType 0, its own readstat) and those it sent
     * (taskType 1).
     */
    private static List<Map<String, Object>> taskRows(Store store, String sourceId, String title) {
        List<JsonObject> tasks = filter(objects(store.list(TASKS)),
                t -> (receiver(t, sourceId) != null || text(t, "createId").equals(sourceId))
                        && (blank(title) || text(t, "title").contains(title)));
        tasks.sort(Comparator.comparing((JsonObject t) -> text(t, "createDate")).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject t : tasks) {
            JsonObject r = receiver(t, sourceId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", text(t, "id"));
            row.put("title", text(t, "title"));
            row.put("createName", text(t, "createName"));
            row.put("createDate", text(t, "createDate"));
            row.put("taskType", r != null ? 0 : 1);
            row.put("readstat", r != null ? text(r, "readstat") : "1");
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject receiver(JsonObject task, String sourceId) {
        for (JsonElement e : task.getAsJsonArray("receivers")) {
            if (text(e.getAsJsonObject(), "id").equals(sourceId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, Object> receiverRow(String id, String name, int type) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("type", type);
        return row;
    }

    private static Map<String, Object> countRow(String name, int type, int count) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("messageName", name);
        row.put("messageCount", count);
        row.put("messageType", type);
        return row;
    }

    /** The unit (a user record) of a sourceId, or the requesting user when none has it. */
    private static JsonObject unit(Store store, String sourceId, JsonObject user) {
        JsonObject unit = store.find("users", "sourceId", sourceId);
        return unit == null ? user : unit;
    }

    /** Whether a unit supervises a school: its own, its district's, its city's, or one naming it as committee. */
    private static boolean supervises(Store store, JsonObject unit, JsonObject school) {
        int type = unit.get("sourceType").getAsInt();
        if (type == 1 || type == 3 || type == 8) {
            return text(school, "id").equals(text(unit, "sourceId"));
        }
        if (text(school, "committeeId").equals(text(unit, "sourceId"))) {
            return true;
        }
        if (type == 2) {
            return text(school, "districtId").equals(text(unit, "districtId"));
        }
        JsonObject area = store.find("areas", "id", text(school, "districtId"));
        return area != null && text(area, "parentId").equals(text(unit, "cityId"));
    }

    private static List<String> schoolIds(Store store, JsonObject unit) {
        List<String> ids = new ArrayList<>();
        for (JsonObject s : objects(store.list("schools"))) {
            if (supervises(store, unit, s)) {
                ids.add(text(s, "id"));
            }
        }
        return ids;
    }

    /** Warnings of a list at the schools, not cleared and not yet read by the viewing unit. */
    private static int unreadWarnings(Store store, String list, List<String> schools, String viewer) {
        int count = 0;
        for (JsonObject w : objects(store.list(list))) {
            if (!schools.contains(text(w, "schoolId")) || w.has("warnStat") && w.get("warnStat").getAsInt() == CLEARED) {
                continue;
            }
            boolean read = false;
            if (w.has("readers") && w.get("readers").isJsonArray()) {
                for (JsonElement e : w.getAsJsonArray("readers")) {
                    read |= e.getAsString().equals(viewer);
                }
            }
            if (!read) {
                count++;
            }
        }
        return count;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list) {
            if (test.test(o)) {
                found.add(o);
            }
        }
        return found;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

/*
 * Backend stand-in (see Backend): unit information, school calendar, the bound phone's change.
 * Unit details are the records of personal_units (by the unit's sourceId; a school's name, level and committee come
 * from the shared schools list). The school calendar is made of the terms of personal_terms: a month's marks are its
 * school days (weekdays within a term that are not holidays, and the term's make-up working days). Changing the bound
 * phone needs the old phone's SMS code (user/getVerifyCode, when a phone is bound) and the new phone's code from
 * user/chackPhoneNum; the user's bindingPhone then changes, so later logins and look-ups return the new number.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PersonalApi {

    private static final Pattern MONTH = Pattern.compile("(\\d{4})-(\\d{1,2})");
    private static final String[] UNIT_FIELDS = {"contacts", "mobileNo", "address", "email", "reviewed", "schoolLogo",
            "schoolPicList", "schoolNature", "cateringNewType", "creditCode", "legalPerson", "dinersNum", "canteenNum",
            "introduction"};

    private PersonalApi() {
    }

    static void register(Backend b) {
        Store store = b.store;
        SecureRandom random = new SecureRandom();
        Map<String, String> newPhoneCodes = new HashMap<>();

        b.route("GET", "user/getUserInfo/{userId}", true, req -> {
            JsonObject user = store.find("users", "id", req.param("userId"));
            if (user == null) {
                return fail(500, "用户不存在");
            }
            JsonObject school = store.find("schools", "id", text(user, "sourceId"));
            JsonObject unit = store.find("personal_units", "sourceId", text(user, "sourceId"));
            if (school == null || unit == null) {
                return fail(500, "学校信息不存在");
            }
            JsonObject data = unitData(unit);
            data.addProperty("schoolName", text(school, "schoolName"));
            data.addProperty("levelInfo", text(school, "levelName"));
            JsonObject committee = store.find("personal_units", "sourceId", text(school, "committeeId"));
            data.addProperty("committeeName", committee == null ? "" : text(committee, "committeeName"));
            return ok(data);
        });
        b.route("GET", "user/getEduUserInfo/{userId}", true, req -> {
            JsonObject user = store.find("users", "id", req.param("userId"));
            if (user == null) {
                return fail(500, "用户不存在");
            }
            JsonObject unit = store.find("personal_units", "sourceId", text(user, "sourceId"));
            if (unit == null || text(unit, "committeeName").isEmpty()) {
                return fail(500, "单位信息不存在");
            }
            JsonObject data = unitData(unit);
            data.addProperty("committeeName", text(unit, "committeeName"));
            return ok(data);
        });

        b.route("GET", "school/querySchoolterm", true, req -> {
            Matcher m = MONTH.matcher(req.param("theMon") == null ? "" : req.param("theMon"));
            int monthValue = m.matches() ? Integer.parseInt(m.group(2)) : 0;
            if (monthValue < 1 || monthValue > 12) {
                return fail(500, "月份有误");
            }
            YearMonth month = YearMonth.of(Integer.parseInt(m.group(1)), monthValue);
            List<String> days = new ArrayList<>();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                LocalDate day = month.atDay(d);
                if (isSchoolDay(store, req.param("schoolId"), day)) {
                    days.add(day.toString());
                }
            }
            return ok(days);
        });

        b.route("POST", "user/chackPhoneNum", true, req -> {
            String phone = req.param("phoneNum");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail(500, "手机号格式有误");
            }
            if (store.find("users", "bindingPhone", phone) != null) {
                return fail(500, "该手机号已绑定账号");
            }
            String code = String.format("%04d", random.nextInt(10000));
            synchronized (newPhoneCodes) {
                newPhoneCodes.put(phone, code);
            }
            return ok(code);
        });
        b.route("POST", "user/changeUserPhone/{userId}/{newPhone}", true, req -> {
            JsonObject user = store.find("users", "id", req.param("userId"));
            if (user == null || user != req.user) {
                return fail(500, "账号有误");
            }
            String bound = text(user, "bindingPhone");
            if (!bound.isEmpty() && (!bound.equals(req.param("oldPhone"))
                    || !store.checkVerifyCode(bound, req.param("oldPhoneCode")))) {
                return fail(500, "原手机号验证失败");
            }
            String newPhone = req.param("newPhone");
            synchronized (newPhoneCodes) {
                String code = newPhoneCodes.get(newPhone);
                if (code == null || !code.equals(req.param("newPhoneCode"))) {
                    return fail(500, "验证码错误");
                }
                newPhoneCodes.remove(newPhone);
            }
            user.addProperty("bindingPhone", newPhone);
            return Backend.json(200, Backend.wrap(200, "手机号修改成功", null));
        });
    }

    /** The detail fields of a unit record, as SchoolUnit reads them. */
    private static JsonObject unitData(JsonObject unit) {
        JsonObject data = new JsonObject();
        for (String name : UNIT_FIELDS) {
            if (unit.has(name)) {
                data.add(name, unit.get(name).deepCopy());
            }
        }
        return data;
    }

    /** A weekday within one of the unit's terms that is not one of its holidays, or one of its make-up days. */
    private static boolean isSchoolDay(Store store, String schoolId, LocalDate day) {
        String date = day.toString();
        for (JsonElement e : store.list("personal_terms")) {
            JsonObject term = e.getAsJsonObject();
            if (!text(term, "schoolId").equals(schoolId)
                    || day.isBefore(LocalDate.parse(text(term, "startDate")))
                    || day.isAfter(LocalDate.parse(text(term, "endDate")))) {
                continue;
            }
            if (contains(term, "workdays", date)) {
                return true;
            }
            boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
            return !weekend && !contains(term, "holidays", date);
        }
        return false;
    }

    private static boolean contains(JsonObject o, String list, String value) {
        if (!o.has(list) || !o.get(list).isJsonArray()) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(list)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

/*
 * Backend stand-in (see Backend): version check and APK download, login, push settings, forgotten password
 * (user look-up, SMS code, reset), password change and logout.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class AccountApi {

    /** The seed user's field the login reply leaves out. */
    private static final String PASSWORD = "password";

    private AccountApi() {
    }

    static void register(Backend b) {
        Store store = b.store;

        b.route("GET", "version/view/{type}", false, req -> {
            JsonObject v = store.find("versions", "type", req.param("type"));
            return v == null ? fail(404, "无版本信息") : ok(v);
        });
        b.route("GET", "download/sunshinelunch.apk", false, req ->
                Backend.bytes(Backend.read(System.getProperty("standin.apk", "target/sunshinelunch.ap_")),
                        "application/vnd.android.package-archive"));

        b.route("POST", "user/v2/login", false, req -> {
            JsonObject user = store.find("users", "account", req.param("account"));
            if (user == null || !user.get(PASSWORD).getAsString().equals(base64(req.param("password")))) {
                return fail(500, "用户名或密码错误");
            }
            JsonObject data = user.deepCopy();
            data.remove(PASSWORD);
            data.remove("account");
            data.addProperty("token", store.issueToken(user));
            data.addProperty("domain", Backend.ORIGIN);
            data.addProperty("place", "");
            return ok(data);
        });

        b.route("POST", "pushSetting/checkPushSetting", true, req -> ok(pushSetting(store, req.param("sourceId"))));
        b.route("POST", "pushSetting/updataPushSetting", true, req -> {
            String status = req.param("status");
            if (status == null || !status.matches("[01]{5}")) {
                return fail(500, "推送设置有误");
            }
            JsonObject setting = pushSetting(store, req.param("sourceId"));
            String[] names = {"announcement", "healthEdu", "notification", "warnInfo", "warnReport"};
            for (int i = 0; i < names.length; i++) {
                setting.addProperty(names[i], status.charAt(i) - '0');
            }
            return ok(setting);
        });

        b.route("GET", "user/checkUserName/{account}", false, req -> {
            JsonObject user = store.find("users", "account", req.param("account"));
            if (user == null) {
                return fail(500, "用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("account", user.get("account").getAsString());
            data.put("bindingPhone", text(user, "bindingPhone"));
            data.put("sourceType", user.get("sourceType").getAsInt());
            data.put("labelCn", text(user, "labelCn"));
            data.put("labelEn", text(user, "labelEn"));
            data.put("domain", Backend.ORIGIN);
            data.put("place", "");
            return ok(data);
        });
        b.route("GET", "user/getVerifyCode/{phone}", false, req -> {
            if (store.find("users", "bindingPhone", req.param("phone")) == null) {
                return fail(500, "该手机号未绑定账号");
            }
            return ok(store.newVerifyCode(req.param("phone")));
        });
        b.route("GET", "user/checkVerifyCode/{phone}/{code}", false, req -> {
            boolean valid = store.checkVerifyCode(req.param("phone"), req.param("code"));
            JsonObject user = store.find("users", "bindingPhone", req.param("phone"));
            if (valid && user != null) {
                user.addProperty("verified", true);
            }
            return ok(valid ? "1" : "0");
        });
        b.route("POST", "user/resetPassword", false, req -> {
            JsonObject user = store.find("users", "account", req.param("account"));
            if (user == null) {
                return fail(500, "用户不存在");
            }
            if (!user.has("verified") || !user.get("verified").getAsBoolean()) {
                return fail(500, "请先验证手机号");
            }
            user.remove("verified");
            user.addProperty(PASSWORD, base64(req.param("newbPassword")));
            store.endSessions(user);
            return ok(null);
        });

        b.route("POST", "user/modifyPwd", true, req -> {
            JsonObject user = store.find("users", "account", req.param("account"));
            if (user == null || user != req.user) {
                return fail(500, "账号有误");
            }
            if (!user.get(PASSWORD).getAsString().equals(req.param("oldPwd"))) {
                return fail(500, "原密码错误");
            }
            user.addProperty(PASSWORD, base64(req.param("newbPwd")));
            store.endSessions(user);
            return Backend.json(200, Backend.wrap(200, "密码修改成功，请重新登录", null));
        });
        b.route("GET", "user/eduLogout/{token}", false, req -> {
            store.endToken(req.param("token"));
            return ok(null);
        });
    }

    /** The push settings of a unit or user, made with everything on the first time it is asked for. */
    private static JsonObject pushSetting(Store store, String sourceId) {
        JsonObject setting = store.find("pushSettings", "sourceId", sourceId);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("id", String.valueOf(store.list("pushSettings").size() + 1));
            setting.addProperty("sourceId", sourceId);
            for (String name : new String[]{"announcement", "healthEdu", "notification", "warnInfo", "warnReport"}) {
                setting.addProperty(name, 1);
            }
            store.list("pushSettings").add(setting);
        }
        return setting;
    }

    private static String base64(String value) {
        if (value == null) {
            return "";
        }
        try {
            return new String(Base64.getDecoder().decode(value.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

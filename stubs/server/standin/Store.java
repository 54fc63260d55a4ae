/*
 * The backend stand-in's in-memory store (see Backend): seeded from a data file, changed by the app's writes,
 * read back by later requests.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Store {

    public final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(JsonObject data) {
        this.data = data;
    }

    /** The seed file, with the lists of each seed-*.json file beside it added. */
    public static Store load(Path seed) throws IOException {
        JsonObject data = Backend.parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        try (DirectoryStream<Path> more = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "seed-*.json")) {
            for (Path file : more) {
                JsonObject part = Backend.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        return new Store(data);
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first record of a list whose field has the value (compared as text), or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public synchronized String issueToken(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), user);
        return token.toString();
    }

    public synchronized JsonObject userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized boolean endToken(String token) {
        return tokens.remove(token) != null;
    }

    /** Ends every session of a user (after a password change). */
    public synchronized void endSessions(JsonObject user) {
        tokens.values().removeIf(u -> u == user);
    }

    public synchronized String newVerifyCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(phone, code);
        return code;
    }

    public synchronized boolean checkVerifyCode(String phone, String code) {
        return code != null && code.equals(verifyCodes.get(phone));
    }
}

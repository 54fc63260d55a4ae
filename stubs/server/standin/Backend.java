/*
 * Stand-in for the app's HTTP JSON backend (the real one can't be had). A small HTTPS server on 127.0.0.1:443 for
 * the *.example hosts the app names; the JVM's host mapping (-Djdk.net.hosts.file=stubs/hosts) and a trust store
 * made at build time point the app at it, its URLs unchanged. It keeps an in-memory store seeded from
 * stubs/data/backend-seed.json and the seed-*.json files beside it, and computes every reply from the request and
 * the store, in the app's wrapper {status, message, data}; an unknown or logged-out token gets a real HTTP 403. The endpoints are registered
 * by area (AccountApi, UploadApi, HomeApi, ...); only those the app calls exist.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend implements AutoCloseable {

    /** The stand-in's own https origin, handed to the app as its area `domain` at login. */
    public static final String ORIGIN = "https://www.school-meals.example";
    static final String APP_PREFIX = "/education-edu-app";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One request as the handlers see it. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public String body = "";
        public String token;
        public JsonObject user;

        public String param(String name) {
            String value = params.get(name);
            return value == null ? pathParams.get(name) : value;
        }
    }

    /** A reply: an HTTP status and a body. */
    public static class Reply {
        final int http;
        final byte[] body;
        final String type;

        Reply(int http, byte[] body, String type) {
            this.http = http;
            this.body = body;
            this.type = type;
        }
    }

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] parts;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private HttpsServer server;
    private final UploadApi uploads;

    public Backend(Store store) throws IOException {
        this.store = store;
        AccountApi.register(this);
        uploads = UploadApi.register(this);
        HomeApi.register(this);
        PersonalApi.register(this);
        TraceApi.register(this);
        InvestigationApi.register(this);
        CheckApi.register(this);
        DailyApi.register(this);
        WarnApi.register(this);
    }

    /**
     * Starts the stand-in with the seed data (-Dstandin.seed, default stubs/data/backend-seed.json, and the
     * seed-*.json files beside it).
     */
    public static Backend start() throws Exception {
        String seed = System.getProperty("standin.seed", "stubs/data/backend-seed.json");
        Backend backend = new Backend(Store.load(Paths.get(seed)));
        backend.listen();
        return backend;
    }

    /** Registers an endpoint; `pattern` is the path below education-edu-app/, `{name}` marks a path value. */
    public void route(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    /** Requests seen so far, "METHOD path", for checks that a call was made. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    void listen() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] pass = System.getProperty("standin.storepass", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(address(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        uploads.close();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            reply = json(500, wrap(500, "服务器错误: " + e, null));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.http, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        String raw = exchange.getRequestURI().getRawPath();
        String path = raw.replaceAll("/{2,}", "/");
        if (path.startsWith(APP_PREFIX + "/")) {
            path = path.substring(APP_PREFIX.length() + 1);
        } else if (path.startsWith("/")) {
            path = path.substring(1);
        }
        req.path = path;
        synchronized (this) {
            log.add(req.method + " " + path);
        }
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        try (InputStream in = exchange.getRequestBody()) {
            req.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(req.body, req.params);
        }
        req.token = exchange.getRequestHeaders().getFirst("edutk");
        if (req.token == null || req.token.isEmpty()) {
            req.token = req.params.get("edutk");
        }
        for (Route route : routes) {
            if (!route.method.equals(req.method) || !matches(route, path, req)) {
                continue;
            }
            if (route.auth) {
                req.user = store.userByToken(req.token);
                if (req.user == null) {
                    return json(403, wrap(403, "登录已过期", null));
                }
            }
            return route.handler.handle(req);
        }
        return json(404, wrap(404, "no such endpoint: " + req.method + " " + path, null));
    }

    private static boolean matches(Route route, String path, Req req) {
        String[] parts = path.split("/", -1);
        if (parts.length != route.parts.length) {
            return false;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String p = route.parts[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                values.put(p.substring(1, p.length() - 1), decode(parts[i]));
            } else if (!p.equals(parts[i])) {
                return false;
            }
        }
        req.pathParams.clear();
        req.pathParams.putAll(values);
        return true;
    }

    /** Form or query text; a literal '+' stays a '+' (the app sends Base64 values unencoded). */
    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name), decode(value));
        }
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** The app's wrapper. */
    public static Map<String, Object> wrap(int status, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", message);
        body.put("data", data);
        return body;
    }

    public static Reply ok(Object data) {
        return json(200, wrap(200, "成功", data));
    }

    /** A refusal the app shows: HTTP 200 with the status and message of the wrapper. */
    public static Reply fail(int status, String message) {
        return json(200, wrap(status, message, null));
    }

    public static Reply json(int http, Object body) {
        return new Reply(http, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    public static Reply bytes(byte[] body, String type) {
        return new Reply(200, body, type);
    }

    /** The loopback address the stand-in listens on (-Dstandin.ip, default 127.0.0.1; stubs/hosts names it). */
    static InetAddress address() throws IOException {
        return InetAddress.getByName(System.getProperty("standin.ip", "127.0.0.1"));
    }

    static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    static byte[] read(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }
}

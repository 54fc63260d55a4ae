/*
 * Backend stand-in (see Backend), photo uploads. The app keeps the served Qiniu client (com.qiniu:qiniu-android-sdk);
 * its cloud can't be had, so the host mapping sends the client's zone look-up (uc.qbox.me) here, the answer names
 * this stand-in's plain-HTTP upload listener (its address, -Dstandin.upload.port, default 10080) as the upload host,
 * and that listener stores the bytes in the store under their key. Upload tokens come from the app's own backend
 * call stockbatch/getQiniuToken; an upload with a token this stand-in did not issue (or one past its deadline) fails.
 * Both of the client's ways are served: the form upload and the block upload (mkblk/bput/mkfile).
 */
package standin;

import static standin.Backend.ok;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class UploadApi implements AutoCloseable {

    static final String BUCKET = "sunshinelunch";
    /** Where the stored files are read back (the app shows uploaded photos from keys). */
    static final String FILES = Backend.ORIGIN + "/files/";

    private final Store store;
    private final HttpServer server;
    private final Map<String, byte[]> blocks = new HashMap<>();

    private UploadApi(Store store, HttpServer server) {
        this.store = store;
        this.server = server;
    }

    static UploadApi register(Backend b) throws IOException {
        int port = Integer.getInteger("standin.upload.port", 10080);
        HttpServer server = HttpServer.create(new InetSocketAddress(Backend.address(), port), 0);
        UploadApi api = new UploadApi(b.store, server);
        server.createContext("/", api::serve);
        server.start();

        b.route("POST", "stockbatch/getQiniuToken", true, req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", api.issueToken());
            return ok(data);
        });
        // the Qiniu client's zone look-up: every upload host is this stand-in's listener
        b.route("GET", "v2/query", false, req -> {
            Map<String, Object> hosts = new LinkedHashMap<>();
            hosts.put("main", new String[]{Backend.address().getHostAddress() + ":" + port});
            hosts.put("backup", new String[]{Backend.address().getHostAddress() + ":" + port});
            Map<String, Object> up = new LinkedHashMap<>();
            for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) {
                up.put(kind, hosts);
            }
            Map<String, Object> zone = new LinkedHashMap<>();
            zone.put("ttl", 86400);
            zone.put("up", up);
            return Backend.json(200, zone);
        });
        b.route("GET", "files/{key}", false, req -> {
            byte[] file = api.file(req.param("key"));
            return file == null ? Backend.json(404, Backend.wrap(404, "文件不存在", null)) : Backend.bytes(file, "image/jpeg");
        });
        return api;
    }

    /** An upload token in the client's format: accessKey:signature:urlsafe-base64({scope, deadline}). */
    synchronized String issueToken() {
        String policy = "{\"scope\":\"" + BUCKET + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":" + encoded;
        JsonObject record = new JsonObject();
        record.addProperty("token", token);
        store.list("uploadTokens").add(record);
        return token;
    }

    private boolean validToken(String token) {
        if (token == null || store.find("uploadTokens", "token", token) == null) {
            return false;
        }
        String policy = new String(Base64.getUrlDecoder().decode(token.split(":")[2]), StandardCharsets.UTF_8);
        long deadline = Backend.parse(policy).get("deadline").getAsLong();
        return deadline > System.currentTimeMillis() / 1000;
    }

    synchronized byte[] file(String key) {
        JsonObject record = store.find("uploads", "key", key);
        return record == null ? null : Base64.getDecoder().decode(record.get("bytes").getAsString());
    }

    private synchronized String keep(String key, byte[] bytes) throws Exception {
        // The hash in the reply is the hex SHA-1 of the bytes, and it also serves as the key when
        // none is given. Qiniu instead uses its own etag digest in URL-safe Base64 for both.
        String hash = hex(MessageDigest.getInstance("SHA-1").digest(bytes));
        if (key == null || key.isEmpty()) {
            key = hash;
        }
        JsonObject record = store.find("uploads", "key", key);
        if (record == null) {
            record = new JsonObject();
            store.list("uploads").add(record);
        }
        record.addProperty("key", key);
        record.addProperty("hash", hash);
        record.addProperty("url", FILES + key);
        record.addProperty("bytes", Base64.getEncoder().encodeToString(bytes));
        return key;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = exchange.getRequestURI().getRawPath();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String headerToken = auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : null;
            if (path.startsWith("/mkblk/")) {
                status = block(headerToken, UUID.randomUUID().toString(), body, reply);
            } else if (path.startsWith("/bput/")) {
                // Only the ctx segment of the bput path is read here. The offset segment after it
                // is ignored.
                String[] parts = path.split("/");
                status = block(headerToken, parts[2], body, reply);
            } else if (path.startsWith("/mkfile/")) {
                status = makeFile(headerToken, path, new String(body, StandardCharsets.UTF_8), reply);
            } else {
                status = formUpload(exchange.getRequestHeaders().getFirst("Content-Type"), body, reply);
            }
        } catch (Exception e) {
            status = 500;
            reply.put("error", e.toString());
        }
        byte[] out = Backend.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private int formUpload(String contentType, byte[] body, Map<String, Object> reply) throws Exception {
        Map<String, byte[]> parts = multipart(contentType, body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        if (!validToken(token)) {
            reply.put("error", "bad token");
            return 401;
        }
        if (!parts.containsKey("file")) {
            reply.put("error", "file is missing");
            return 400;
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        key = keep(key, parts.get("file"));
        reply.put("key", key);
        reply.put("hash", store.find("uploads", "key", key).get("hash").getAsString());
        return 200;
    }

    /** mkblk starts a block (ctx is new), bput appends to the block named by its ctx. */
    private synchronized int block(String token, String ctx, byte[] chunk, Map<String, Object> reply) {
        if (!validToken(token)) {
            reply.put("error", "bad token");
            return 401;
        }
        byte[] before = blocks.getOrDefault(ctx, new byte[0]);
        byte[] joined = Arrays.copyOf(before, before.length + chunk.length);
        System.arraycopy(chunk, 0, joined, before.length, chunk.length);
        blocks.put(ctx, joined);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(chunk);
        // The same ctx is returned after every chunk, so later bputs keep naming it, whereas Qiniu
        // hands back a new ctx after each chunk.
        reply.put("ctx", ctx);
        reply.put("checksum", "");
        reply.put("crc32", crc.getValue());
        reply.put("offset", joined.length);
        reply.put("host", "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort());
        return 200;
    }

    /** mkfile/{size}[/key/{urlsafe-base64 key}]...: the blocks named in the body, in order, make the file. */
    private synchronized int makeFile(String token, String path, String ctxs, Map<String, Object> reply) throws Exception {
        if (!validToken(token)) {
            reply.put("error", "bad token");
            return 401;
        }
        String[] parts = path.split("/");
        String key = null;
        // Only the key segment of the mkfile path is read. Segments such as mimeType or x: user
        // variables, which Qiniu applies to the stored file, are ignored here.
        for (int i = 0; i + 1 < parts.length; i++) {
            if ("key".equals(parts[i])) {
                key = new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8);
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (String ctx : ctxs.split(",")) {
            byte[] block = blocks.remove(ctx.trim());
            if (block == null) {
                reply.put("error", "unknown block " + ctx);
                return 400;
            }
            file.write(block);
        }
        if (file.size() != Long.parseLong(parts[2])) {
            reply.put("error", "size mismatch");
            return 400;
        }
        key = keep(key, file.toByteArray());
        reply.put("key", key);
        reply.put("hash", store.find("uploads", "key", key).get("hash").getAsString());
        return 200;
    }

    /** The named parts of a multipart/form-data body. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

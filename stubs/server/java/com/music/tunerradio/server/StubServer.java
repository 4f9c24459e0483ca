/*
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on this machine that
 * answers every path the app calls, computing each answer from the data folder (stubs/server/data)
 * and the request's fields. Start it alone with: mvn -B -q test-compile exec:exec@server
 */
package com.music.tunerradio.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    /** One path's answer: a String is sent as it is (as HTML when it starts with '<'), anything else as JSON. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    /** The request's fields (query string and form body together). */
    public static final class Request {
        public final Map<String, String> form;

        Request(Map<String, String> form) {
            this.form = form;
        }

        public String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long num(String key, long def) {
            try {
                return Long.parseLong(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static final Gson GSON = new Gson();
    public final File dataDir;
    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> cache = new ConcurrentHashMap<>();

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
    }

    /** Starts a server on port (0 picks a free one) serving the data in dataDir. */
    public static StubServer start(int port, File dataDir) throws IOException {
        StubServer server = new StubServer(port, dataDir);
        Routes.register(server);
        server.http.start();
        return server;
    }

    /** Starts the server with the settings tunerradio.port and tunerradio.data. */
    public static StubServer startFromSettings(int defaultPort) throws IOException {
        return start(Integer.getInteger("tunerradio.port", defaultPort), dataDirFromSettings());
    }

    /** The data folder that the setting tunerradio.data names. */
    public static File dataDirFromSettings() {
        return new File(System.getProperty("tunerradio.data", "stubs/server/data"));
    }

    public static void main(String[] args) throws IOException {
        System.out.println("server stand-in at " + startFromSettings(8686).url());
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers path (given with its slashes, as "/ad_strategy/"). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A server path ("/files/...") as a full URL; another text as it is. */
    public String link(String path) {
        return path.startsWith("/") ? url() + path : path;
    }

    /** A copy of e whose strings that start with '/' (paths on this server) are full URLs. */
    private JsonElement local(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return new JsonPrimitive(link(e.getAsString()));
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(local(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), local(x.getValue()));
            return o;
        }
        return e;
    }

    /** A data file's JSON, read once: data/<name>.json, its server paths as full URLs. */
    public JsonElement data(String name) {
        return cache.computeIfAbsent(name, n -> {
            try {
                return local(JsonParser.parseString(new String(Files.readAllBytes(
                        new File(dataDir, n + ".json").toPath()), StandardCharsets.UTF_8)));
            } catch (IOException e) {
                throw new IllegalStateException("no data file " + n, e);
            }
        });
    }

    public JsonArray array(String name) {
        return data(name).getAsJsonArray();
    }

    /** The page'th slice (from 1) of size items; an empty array past the end. */
    public static JsonArray page(JsonArray all, int page, int size) {
        return page(all, page, size, 0);
    }

    /** The page'th slice (from 1) of size items of all less its first skip items. */
    public static JsonArray page(JsonArray all, int page, int size, int skip) {
        JsonArray out = new JsonArray();
        int from = skip + (Math.max(page, 1) - 1) * Math.max(size, 1);
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    /** The first object in all whose key equals value, or null. */
    public static JsonObject find(JsonArray all, String key, String value) {
        for (JsonElement e : all) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The objects whose fields hold keyword, ignoring case; all of them for an empty keyword. */
    public static JsonArray search(JsonArray all, String keyword, String... fields) {
        JsonArray out = new JsonArray();
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : all) {
            for (String f : fields) {
                JsonElement v = e.getAsJsonObject().get(f);
                if (v != null && !v.isJsonNull() && v.getAsString().toLowerCase(Locale.ROOT).contains(k)) {
                    out.add(e);
                    break;
                }
            }
        }
        return out;
    }

    /** {"status":200,"data":data}: the answer shape that most of the app's beans read. */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), form);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            File file = staticFile(path);
            Route route = routes.get(path);
            if (file != null) {
                body = Files.readAllBytes(file.toPath());
                type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            } else if (route == null) {
                code = 404;
                body = "{\"status\":404,\"msg\":\"no such path\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer = route.answer(new Request(form));
                if (answer instanceof String) {
                    type = ((String) answer).startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
                }
                body = (answer instanceof String ? (String) answer : GSON.toJson(answer))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            body = ("{\"status\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Files under data/files and data/web are served as they are. */
    private File staticFile(String path) {
        if (!(path.startsWith("/files/") || path.startsWith("/web/")) || path.contains("..")) return null;
        File f = new File(dataDir, path.substring(1));
        return f.isFile() ? f : null;
    }

    private static void parse(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1
 * (the JDK's built-in server) with its state in memory, seeded from data.json beside it.
 *
 * Wire format (the same in com.zalvatix.common.http.RequestExecutor):
 *   request:  POST <host><path>, a JSON object body: the parameter object's public fields by
 *             their names, plus device_id, timestamp (seconds) and token (when logged in).
 *   answer:   {"success": bool, "code": "0" or an error code, "message": "...", "data": {...}}.
 * Every path but the open ones (time, device id) checks the device id (code 1001) and the
 * timestamp against the server's clock (code 1002); paths routed for a user check the token (1003).
 * GET /xp/... serves a plain page (the web pages the app opens).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    public static final String OK = "0";
    public static final String DEVICE_UNBOUND = "1001";
    public static final String TIMESTAMP_EXPIRED = "1002";
    public static final String NOT_LOGGED_IN = "1003";
    public static final String BAD_REQUEST = "1004";
    public static final long MAX_SKEW_SECONDS = 300;

    /** One endpoint: reads the call, returns the answer's data or throws Failure. */
    public interface Endpoint {
        JsonElement handle(Call call);
    }

    /** A failed answer: success false with this code and message. */
    public static class Failure extends RuntimeException {
        public final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its body and the user its token names (null when logged out). */
    public static class Call {
        public final JsonObject body;
        public final JsonObject user;

        Call(JsonObject body, JsonObject user) {
            this.body = body;
            this.user = user;
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int integer(String name, int orElse) {
            String s = str(name);
            return s == null || s.isEmpty() ? orElse : (int) Double.parseDouble(s);
        }

        /** A field that must be there and not empty. */
        public String required(String name) {
            String s = str(name);
            if (s == null || s.isEmpty()) {
                throw new Failure(BAD_REQUEST, "缺少参数 " + name);
            }
            return s;
        }
    }

    /** The seed data, changed in place as the endpoints work. */
    public final JsonObject data;
    /** token -> the user's record in data.users. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    public final Set<String> devices = ConcurrentHashMap.newKeySet();
    /** Added to the server's clock, so a test can make the app's timestamp stale. */
    public volatile long clockOffsetSeconds;

    final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final Set<String> open = ConcurrentHashMap.newKeySet();
    private final Set<String> userOnly = ConcurrentHashMap.newKeySet();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        CoreEndpoints.register(this);
        AccountEndpoints.register(this);
        MessageEndpoints.register(this);
        RecordEndpoints.register(this);
        MainEndpoints.register(this);
        BridgeEndpoints.register(this);
        RepayEndpoints.register(this);
        ContactEndpoints.register(this);
    }

    public StubServer start() {
        http.start();
        log("stub backend on " + url());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's hosts point at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public long now() {
        return System.currentTimeMillis() / 1000 + clockOffsetSeconds;
    }

    /** An endpoint that checks the device id and the timestamp. */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** An endpoint that needs no device id or timestamp. */
    public void routeOpen(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
        open.add(path);
    }

    /** Its own handler for every path under this prefix: raw HTTP, not the JSON wire format. */
    public void context(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** An endpoint that needs a logged-in user as well. */
    public void routeUser(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
        userOnly.add(path);
    }

    /** The server's log: where the stand-in for SMS writes the codes it sends. */
    public static void log(String line) {
        System.out.println("[stub] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/xp/")) {
                reply(exchange, 200, "text/html; charset=utf-8",
                        "<html><head><title>" + path + "</title></head><body>" + path + "</body></html>");
                return;
            }
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                reply(exchange, 404, "text/plain", "no such path " + path);
                return;
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            JsonObject answer = new JsonObject();
            try {
                JsonElement result = endpoint.handle(check(path, body));
                answer.addProperty("success", true);
                answer.addProperty("code", OK);
                answer.addProperty("message", "");
                answer.add("data", result == null ? new JsonObject() : result);
            } catch (Failure f) {
                answer.addProperty("success", false);
                answer.addProperty("code", f.code);
                answer.addProperty("message", f.getMessage());
            }
            log(path + " " + text + " -> " + answer);
            reply(exchange, 200, "application/json; charset=utf-8", answer.toString());
        } catch (RuntimeException e) {
            log(path + " failed: " + e);
            reply(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private Call check(String path, JsonObject body) {
        Call call = new Call(body, null);
        if (!open.contains(path)) {
            String device = call.str("device_id");
            if (device == null || !devices.contains(device)) {
                throw new Failure(DEVICE_UNBOUND, "设备未绑定");
            }
            String stamp = call.str("timestamp");
            if (stamp == null || Math.abs(now() - Long.parseLong(stamp)) > MAX_SKEW_SECONDS) {
                throw new Failure(TIMESTAMP_EXPIRED, "时间戳过期");
            }
        }
        String token = call.str("token");
        JsonObject user = token == null ? null : sessions.get(token);
        if (userOnly.contains(path) && user == null) {
            throw new Failure(NOT_LOGGED_IN, "请先登录");
        }
        return new Call(body, user);
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stub backend until the process ends: java server.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
    }
}

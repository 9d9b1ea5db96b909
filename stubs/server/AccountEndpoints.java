/*
 * Stand-in backend (see StubServer): accounts. State under data.json "users" (uid, mobile,
 * password as typed, icon, identityAuthStatus, basicStatus), "sms_codes" (the last code sent to
 * each mobile: type "1" register or "2" reset, vcode the SMS text, ccode the check code the app
 * gets back) and "uploads" (upload key -> the stored file). The SMS itself is a line in the log.
 * The login compares Encryptor's way (MD5 hex of the password) with what the app sends.
 * Uploads stand in for the Qiniu form upload (/upload/: multipart token, key, file -> {"key",
 * "hash"}); the upload token has Qiniu's shape (access key, sign, URL-safe Base64 of the policy).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountEndpoints {

    private static final Random RANDOM = new Random();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    static void register(StubServer s) {
        s.route("/FenQi/SmsCode/v1", call -> {
            String mobile = call.required("mobile");
            String type = call.required("type");
            JsonObject user = user(s, mobile);
            if ("1".equals(type) && user != null) {
                throw new StubServer.Failure("2003", "该手机号已注册");
            }
            if ("2".equals(type) && user == null) {
                throw new StubServer.Failure("2004", "该手机号未注册");
            }
            JsonObject code = new JsonObject();
            code.addProperty("type", type);
            code.addProperty("vcode", String.format("%06d", RANDOM.nextInt(1000000)));
            code.addProperty("ccode", UUID.randomUUID().toString());
            s.data.getAsJsonObject("sms_codes").add(mobile, code);
            StubServer.log("SMS to " + mobile + ": 验证码 " + code.get("vcode").getAsString());
            JsonObject data = new JsonObject();
            data.add("ccode", code.get("ccode"));
            return data;
        });

        s.route("/FenQi/Login/v1", call -> {
            JsonObject user = user(s, call.required("mobile"));
            if (user == null || !md5(user.get("password").getAsString()).equals(call.required("passwd"))) {
                throw new StubServer.Failure("2001", "手机号或密码错误");
            }
            return session(s, user);
        });

        s.routeUser("/FenQi/UserAccountInfo/v1", call -> {
            JsonObject status = new JsonObject();
            status.add("identityAuthStatus", call.user.get("identityAuthStatus"));
            status.add("basicStatus", call.user.get("basicStatus"));
            JsonObject user = new JsonObject();
            user.add("icon", call.user.get("icon"));
            user.addProperty("mobile", masked(call.user));
            JsonObject data = new JsonObject();
            data.add("userStatus", status);
            data.add("user", user);
            return data;
        });

        s.routeUser("/FenQi/Logout/v1", call -> {
            s.sessions.remove(call.str("token"));
            return null;
        });

        s.route("/FenQi/Reg/v1", call -> {
            String mobile = call.required("mobile");
            checkCode(s, call, "1");
            if (user(s, mobile) != null) {
                throw new StubServer.Failure("2003", "该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("uid", String.valueOf(10001 + s.data.getAsJsonArray("users").size()));
            user.addProperty("mobile", mobile);
            user.addProperty("password", call.required("passwd"));
            user.addProperty("icon", "");
            user.addProperty("identityAuthStatus", 0);
            user.addProperty("basicStatus", 0);
            s.data.getAsJsonArray("users").add(user);
            s.data.getAsJsonObject("sms_codes").remove(mobile);
            return session(s, user);
        });

        s.route("/FenQi/Reset/v1", call -> {
            String mobile = call.required("mobile");
            checkCode(s, call, "2");
            JsonObject user = user(s, mobile);
            if (user == null) {
                throw new StubServer.Failure("2004", "该手机号未注册");
            }
            user.addProperty("password", call.required("passwd"));
            // Open sessions stay; only a new login checks the new password.
            s.data.getAsJsonObject("sms_codes").remove(mobile);
            JsonObject data = new JsonObject();
            data.add("uid", user.get("uid"));
            data.addProperty("mobile", masked(user));
            return data;
        });

        s.routeUser("/FenQi/UserPhoto/v1", call -> {
            String photo = call.required("user_photo");
            int at = photo.indexOf("/upload/");
            if (at < 0 || !s.data.getAsJsonObject("uploads").has(photo.substring(at + "/upload/".length()))) {
                throw new StubServer.Failure(StubServer.BAD_REQUEST, "图片不存在");
            }
            call.user.addProperty("icon", photo);
            return null;
        });

        s.routeUser("/FenQi/UploadToken/v1", call -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "xinpiao");
            policy.addProperty("deadline", s.now() + 3600);
            String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject data = new JsonObject();
            // Qiniu signs the encoded policy with HMAC-SHA1 under the account's secret key and
            // puts that digest in URL-safe Base64. Here the sign is the first 27 hex digits of the
            // encoded policy's MD5, which upload() recomputes from the token alone to accept it.
            data.addProperty("token", "stub:" + md5(encoded).substring(0, 27) + ":" + encoded);
            data.addProperty("expires", 3600);
            return data;
        });

        s.context("/upload/", exchange -> {
            try {
                if ("GET".equals(exchange.getRequestMethod())) {
                    download(s, exchange);
                } else {
                    upload(s, exchange);
                }
            } catch (RuntimeException e) {
                StubServer.log("/upload/ failed: " + e);
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** The Qiniu form upload: stores the file under its key when the upload token is one of ours and unexpired. */
    private static void upload(StubServer s, HttpExchange exchange) throws IOException {
        Matcher boundary = BOUNDARY.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        if (!boundary.find()) {
            reply(exchange, 400, "application/json", "{\"error\":\"not a multipart form\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, byte[]> form = multipart(exchange.getRequestBody().readAllBytes(), boundary.group(1));
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
        String[] parts = token.split(":");
        long deadline = 0;
        if (parts.length == 3 && md5(parts[2]).substring(0, 27).equals(parts[1])) {
            String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
            deadline = com.google.gson.JsonParser.parseString(policy).getAsJsonObject().get("deadline").getAsLong();
        }
        if (deadline < s.now() || !form.containsKey("file")) {
            StubServer.log("/upload/ refused: token " + token);
            reply(exchange, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file = form.get("file");
        // Qiniu reports its own SHA-1-based etag of the file as hash, and it stores a form sent
        // without a key under that etag. This stub uses the MD5 hex of the file for both, so the
        // hash the app gets differs from the one Qiniu would report.
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : md5(file);
        Path stored = Files.createTempFile("stub-upload-", ".bin");
        Files.write(stored, file);
        s.data.getAsJsonObject("uploads").addProperty(key, stored.toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", md5(file));
        StubServer.log("/upload/ " + key + " (" + file.length + " bytes) -> " + answer);
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** An uploaded file, at the URL the app builds from the upload host and the key. */
    private static void download(StubServer s, HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/upload/".length());
        JsonElement stored = s.data.getAsJsonObject("uploads").get(key);
        if (stored == null) {
            reply(exchange, 404, "text/plain", ("no upload " + key).getBytes(StandardCharsets.UTF_8));
        } else {
            reply(exchange, 200, "image/jpeg", Files.readAllBytes(Path.of(stored.getAsString())));
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> form = new HashMap<>();
        // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(start < 0 ? "" : part.substring(0, start));
            if (name.find() && part.endsWith("\r\n")) {
                form.put(name.group(1), part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return form;
    }

    /** The vcode and ccode sent for this mobile and type, else a failure. */
    private static void checkCode(StubServer s, StubServer.Call call, String type) {
        JsonObject code = s.data.getAsJsonObject("sms_codes").getAsJsonObject(call.required("mobile"));
        if (code == null || !type.equals(code.get("type").getAsString())
                || !code.get("vcode").getAsString().equals(call.str("vcode"))
                || !code.get("ccode").getAsString().equals(call.str("ccode"))) {
            throw new StubServer.Failure("2005", "验证码错误");
        }
        if (!call.required("passwd").equals(call.str("confirm_passwd"))) {
            throw new StubServer.Failure("2006", "两次密码输入不一致");
        }
    }

    /** A new session for the user: the user as the app keeps it, with the session's token. */
    private static JsonObject session(StubServer s, JsonObject user) {
        String token = UUID.randomUUID().toString();
        s.sessions.put(token, user);
        JsonObject data = new JsonObject();
        data.add("uid", user.get("uid"));
        data.addProperty("mobile", masked(user));
        data.add("icon", user.get("icon"));
        data.addProperty("token", token);
        return data;
    }

    private static JsonObject user(StubServer s, String mobile) {
        for (Iterator<JsonElement> it = s.data.getAsJsonArray("users").iterator(); it.hasNext(); ) {
            JsonObject user = it.next().getAsJsonObject();
            if (mobile.equals(user.get("mobile").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static String masked(JsonObject user) {
        String mobile = user.get("mobile").getAsString();
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

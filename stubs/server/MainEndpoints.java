/*
 * Stand-in backend (see StubServer): the home screen, its operating ticker and the version check.
 * State under data.json "main" (the title, the business cards and the banners; pages and images as
 * paths on this server), "operating" (the ticker lines) and "version" (the newest Android build).
 * A card, a banner or a ticker line opens its page through a xinpiao://jump/web deep link.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class MainEndpoints {

    static void register(StubServer s) {
        s.route("/FenQi/Main/v1", call -> {
            JsonObject main = s.data.getAsJsonObject("main");
            if (main == null) {
                throw new StubServer.Failure("2001", "首页数据暂不可用");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : main.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.addProperty("title", item.get("title").getAsString());
                out.addProperty("desc", item.get("desc").getAsString());
                out.addProperty("bg", s.url() + item.get("bg").getAsString());
                out.addProperty("bg_click", s.url() + item.get("bg").getAsString());
                out.addProperty("action", link(s, item));
                items.add(out);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("title", main.get("title").getAsString());
            entry.add("items", items);
            JsonArray banners = new JsonArray();
            for (JsonElement e : main.getAsJsonArray("banner")) {
                JsonObject banner = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.addProperty("banner_id", banner.get("banner_id").getAsString());
                out.addProperty("image", s.url() + banner.get("image").getAsString());
                out.addProperty("action", link(s, banner));
                banners.add(out);
            }
            JsonObject data = new JsonObject();
            data.add("entry", entry);
            data.add("banner", banners);
            return data;
        });

        s.route("/FenQi/Message/v1/type/operating", call -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("operating")) {
                JsonObject line = new JsonObject();
                line.addProperty("title", e.getAsJsonObject().get("title").getAsString());
                line.addProperty("action", link(s, e.getAsJsonObject()));
                items.add(line);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return data;
        });

        // Answers version_info only when the newest build is newer than the client's versionCode.
        s.route("/FenQi/Version/v1", call -> {
            JsonObject version = s.data.getAsJsonObject("version");
            JsonObject data = new JsonObject();
            if (version.get("version_code").getAsInt() > call.integer("versionCode", 0)) {
                JsonObject info = version.deepCopy();
                info.remove("path");
                info.addProperty("url", s.url() + version.get("path").getAsString());
                data.add("version_info", info);
            }
            return data;
        });
    }

    /** The deep link that opens an entry's page (title, path on this server) in the browser screen. */
    private static String link(StubServer s, JsonObject entry) {
        JsonObject params = new JsonObject();
        params.addProperty("title", entry.get("title").getAsString());
        params.addProperty("url", s.url() + entry.get("page").getAsString());
        return "xinpiao://jump/web?params="
                + Base64.getUrlEncoder().encodeToString(params.toString().getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Stand-in backend (see StubServer): the user's messages (paged list, link, unread count) and the
 * device's push token.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MessageEndpoints {

    static void register(StubServer s) {
        JsonObject messages = s.data.getAsJsonObject("messages");
        JsonObject pushTokens = s.data.getAsJsonObject("push_tokens");
        s.routeUser("/FenQi/Message/v1/type/listview", call -> {
            JsonObject answer = new JsonObject();
            answer.add("data", page(list(messages, call), call.integer("pageNum", 1), call.integer("pageSize", 10)));
            return answer;
        });
        // The message's link; opening it reads the message.
        s.routeUser("/FenQi/Message/v1/type/url", call -> {
            String id = call.required("msgId");
            for (JsonElement e : list(messages, call)) {
                JsonObject message = e.getAsJsonObject();
                if (id.equals(message.get("mid").getAsString())) {
                    message.addProperty("isread", 1);
                    JsonObject answer = new JsonObject();
                    answer.add("url", message.get("action"));
                    return answer;
                }
            }
            throw new StubServer.Failure(StubServer.BAD_REQUEST, "消息不存在");
        });
        s.routeUser("/FenQi/Message/v1/type/count", call -> {
            JsonArray list = list(messages, call);
            int unread = 0;
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("isread").getAsInt() == 0) {
                    unread++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("unread", unread);
            answer.addProperty("total", list.size());
            return answer;
        });
        s.route("/FenQi/ClientInfo/v1/type/set_push_token", call -> {
            pushTokens.addProperty(call.required("device_id"), call.required("push_token"));
            return null;
        });
    }

    private static JsonArray list(JsonObject byUser, StubServer.Call call) {
        JsonArray list = byUser.getAsJsonArray(call.user.get("uid").getAsString());
        return list == null ? new JsonArray() : list;
    }

    /** Page pageNo (from 1) of size rows. */
    static JsonArray page(JsonArray all, int pageNo, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(pageNo - 1, 0) * size; i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        return page;
    }
}

/*
 * Stand-in backend (see StubServer): the CA signing calls of the web bridge. State under "ca" in
 * data.json: "requests" maps each loan request id to "signed" or "unsigned", "sign_page" is the
 * xp page where a request is signed by hand, "auto_queue" the requests queued for signing.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class BridgeEndpoints {

    static void register(StubServer s) {
        s.route("/FenQi/CaAuth/v1", call -> {
            String reqId = call.required("req_id");
            JsonObject ca = s.data.getAsJsonObject("ca");
            String state = state(ca, reqId);
            JsonObject data = new JsonObject();
            data.addProperty("url", "signed".equals(state) ? ""
                    : s.url() + ca.get("sign_page").getAsString() + "?req_id=" + reqId);
            return data;
        });
        s.route("/FenQi/AddAutoSignQueue/v1", call -> {
            String reqId = call.required("req_id");
            JsonObject ca = s.data.getAsJsonObject("ca");
            state(ca, reqId);
            JsonArray queue = ca.getAsJsonArray("auto_queue");
            synchronized (queue) {
                if (!queue.contains(new JsonPrimitive(reqId))) {
                    queue.add(reqId);
                }
                JsonObject data = new JsonObject();
                data.addProperty("queue_size", queue.size());
                return data;
            }
        });
    }

    private static String state(JsonObject ca, String reqId) {
        JsonObject requests = ca.getAsJsonObject("requests");
        if (!requests.has(reqId)) {
            throw new StubServer.Failure(StubServer.BAD_REQUEST, "申请不存在");
        }
        return requests.get(reqId).getAsString();
    }
}

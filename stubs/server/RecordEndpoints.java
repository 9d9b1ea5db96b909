/*
 * Stand-in backend (see StubServer): the user's transaction records (account, borrow, repay
 * history) and orders, in pages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class RecordEndpoints {

    static void register(StubServer s) {
        JsonObject records = s.data.getAsJsonObject("records");
        JsonObject orders = s.data.getAsJsonObject("orders");
        s.routeUser("/FenQi/AccountDetails/v1", call -> paged(records, "account", "accout_log", call));
        s.routeUser("/FenQi/LoanList/v1", call -> paged(records, "borrow", "loan_list", call));
        s.routeUser("/FenQi/RepayHistory/v1", call -> paged(records, "repay", "repay_history", call));
        s.routeUser("/FenQi/GetApplyRecords/v1", call -> {
            JsonArray list = orders.getAsJsonArray(uid(call));
            JsonObject answer = new JsonObject();
            answer.add("data", page(list, call));
            return answer;
        });
    }

    private static JsonObject paged(JsonObject records, String kind, String key, StubServer.Call call) {
        JsonObject mine = records.getAsJsonObject(uid(call));
        JsonObject answer = new JsonObject();
        answer.add(key, page(mine == null ? null : mine.getAsJsonArray(kind), call));
        return answer;
    }

    private static JsonArray page(JsonArray list, StubServer.Call call) {
        return MessageEndpoints.page(list == null ? new JsonArray() : list,
                call.integer("page_no", 1), call.integer("page_size", 10));
    }

    private static String uid(StubServer.Call call) {
        return call.user.get("uid").getAsString();
    }
}

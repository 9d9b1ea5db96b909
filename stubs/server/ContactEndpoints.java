/*
 * Stand-in backend (see StubServer): the user's emergency contacts and the uploaded phone book.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ContactEndpoints {

    static void register(StubServer s) {
        JsonObject contacts = s.data.getAsJsonObject("contacts");
        s.routeUser("/FenQi/GetContact/v1", call -> {
            JsonObject answer = new JsonObject();
            JsonObject saved = contacts.getAsJsonObject("saved").getAsJsonObject(mobile(call));
            if (saved != null) {
                answer.add("contacter_family", saved.get("family"));
                answer.add("contacter_other", saved.get("other"));
            }
            answer.add("familyOptions", contacts.get("family_options"));
            answer.add("otherOptions", contacts.get("other_options"));
            return answer;
        });
        s.routeUser("/FenQi/SaveContact/v1", call -> {
            JsonObject saved = new JsonObject();
            saved.add("family", contacter(call, "family"));
            saved.add("other", contacter(call, "other"));
            contacts.getAsJsonObject("saved").add(mobile(call), saved);
            return null;
        });
        s.routeUser("/FenQi/UploadContact/v1", call -> {
            JsonArray book = JsonParser.parseString(call.required("contacts")).getAsJsonArray();
            contacts.getAsJsonObject("uploaded").add(mobile(call), book);
            return null;
        });
    }

    private static String mobile(StubServer.Call call) {
        return call.user.get("mobile").getAsString();
    }

    private static JsonObject contacter(StubServer.Call call, String who) {
        String mobile = call.required(who + "_mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.Failure(StubServer.BAD_REQUEST, "手机号格式有误");
        }
        JsonObject contacter = new JsonObject();
        contacter.addProperty("name", call.required(who + "_name"));
        contacter.addProperty("mobile", mobile);
        contacter.addProperty("relation_ship", call.required(who + "_relation"));
        return contacter;
    }
}

/*
 * Stand-in backend (see StubServer): the time, device and client-info endpoints.
 */
package server;

import com.google.gson.JsonObject;

class CoreEndpoints {

    static void register(StubServer s) {
        s.routeOpen("/FenQi/Time/v1", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("time", String.valueOf(s.now()));
            return data;
        });
    }
}

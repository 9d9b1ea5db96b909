/*
 * Stand-in backend (see StubServer): the time, device and client-info endpoints.
 */
package server;

import com.google.gson.JsonObject;

import java.util.UUID;

class CoreEndpoints {

    static void register(StubServer s) {
        s.routeOpen("/FenQi/Time/v1", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("time", String.valueOf(s.now()));
            return data;
        });
        // A new device id, bound from now on, with the server's time.
        s.routeOpen("/FenQi/Device/v1", call -> {
            String id = UUID.randomUUID().toString();
            s.devices.add(id);
            JsonObject data = new JsonObject();
            data.addProperty("time", String.valueOf(s.now()));
            data.addProperty("device_id", id);
            return data;
        });
        // Kept in data.startup_logs, one entry per app start.
        s.route("/FenQi/ClientInfo/v1/type/set_startup_log", call -> {
            s.data.getAsJsonArray("startup_logs").add(call.body);
            return null;
        });
    }
}

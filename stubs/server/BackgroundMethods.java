/*
 * Part of the backend stand-in (see StandInServer): the methods of the app's background work. The
 * API usage log batch (insertMobileApiLog) is kept, each entry of a known user, in the order sent.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class BackgroundMethods {

    private BackgroundMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("insertMobileApiLog", BackgroundMethods::insertApiLog);
    }

    private static JsonObject insertApiLog(Request r) {
        JsonElement list = r.fields.get("list");
        if (list == null || !list.isJsonArray()) return fail("No log list sent");
        if (!r.fleet.data.has("api_logs")) r.fleet.data.add("api_logs", new JsonArray());
        JsonArray kept = r.fleet.data.getAsJsonArray("api_logs");
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject log = element.getAsJsonObject();
            if (!log.has("user_id") || r.fleet.find("users", "userid", log.get("user_id").getAsInt()) == null) return fail("Unknown user in the log list");
        }
        list.getAsJsonArray().forEach(kept::add);
        return ok(new JsonObject(), kept.size() + " logs kept");
    }
}

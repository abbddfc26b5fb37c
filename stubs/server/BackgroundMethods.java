/*
 * Part of the backend stand-in (see StandInServer): the methods of the app's background work and of
 * the dashboard's table form. The API usage log batch (insertMobileApiLog) is kept, each entry of a
 * known user, in the order sent. The idle table's time cells open a remark form (saveIdleRemark);
 * a saved remark shows in that table's next load.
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
        methods.put("saveIdleRemark", BackgroundMethods::saveIdleRemark);
    }

    /** A row of the idle table: the object, its idle time (whose cell opens the object's remark form) and its latest remark. */
    static JsonArray idleRow(Request r, JsonObject vehicle, String idle) {
        String remark = "";
        for (JsonElement saved : remarks(r)) {
            if (saved.getAsJsonObject().get("vehicle_id").getAsString().equals(vehicle.get("id").getAsString())) remark = saved.getAsJsonObject().get("remark").getAsString();
        }
        JsonObject form = new JsonObject();
        form.addProperty("main_header", "Idle remark");
        form.addProperty("method_name", "saveIdleRemark");
        form.addProperty("default_save_request_param", "");
        JsonArray elements = new JsonArray();
        elements.add(element(-1, "vehicle_id", "", vehicle.get("id").getAsString()));
        elements.add(element(5, "remark_date", "Date", ""));
        elements.add(element(0, "remark", "Remark", remark));
        form.add("elements", elements);
        JsonObject table = new JsonObject();
        table.add("column_header", new JsonArray());
        table.add("main_header", vehicle.get("name"));
        JsonObject time = cell(idle);
        time.addProperty("is_clickable", true);
        time.addProperty("is_from", true);
        time.add("table", table);
        time.add("form_data", form);
        JsonArray row = new JsonArray();
        row.add(cell(vehicle.get("name").getAsString()));
        row.add(time);
        row.add(cell(remark));
        return row;
    }

    private static JsonObject cell(String value) {
        JsonObject cell = new JsonObject();
        cell.addProperty("value", value);
        return cell;
    }

    private static JsonObject element(int type, String key, String label, String value) {
        JsonObject element = new JsonObject();
        element.addProperty("element_type", type);
        element.addProperty("request_key", key);
        element.addProperty("label", label);
        element.addProperty("default_value", value);
        JsonArray validation = new JsonArray();
        if (type >= 0) validation.add(0);
        element.add("validation", validation);
        return element;
    }

    private static JsonArray remarks(Request r) {
        if (!r.fleet.data.has("idle_remarks")) r.fleet.data.add("idle_remarks", new JsonArray());
        return r.fleet.array("idle_remarks");
    }

    /** A remark on one of the user's objects, kept with its date. */
    private static JsonObject saveIdleRemark(Request r) {
        if (r.user() == null || r.text("vehicle_id").isEmpty() || r.vehicles().size() != 1) return fail("No such object");
        if (r.text("remark").isBlank()) return fail("Write a remark");
        JsonObject remark = new JsonObject();
        remark.addProperty("vehicle_id", r.text("vehicle_id"));
        remark.addProperty("remark_date", r.text("remark_date"));
        remark.addProperty("remark", r.text("remark"));
        remarks(r).add(remark);
        return ok(new JsonObject(), "Remark saved");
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

/*
 * Part of the backend stand-in (see StandInServer): the e-mail schedules of the reports, listed
 * for a screen and its user and kept as the schedule form adds, edits or deletes them, and the
 * vehicles that form offers for the chosen companies and branches.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ProfileMethods {

    private ProfileMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getScheduleReport", ProfileMethods::schedules);
        methods.put("saveSchedule", ProfileMethods::saveSchedule);
        methods.put("getVehicleData", ProfileMethods::vehicles);
    }

    /** The user's schedules of one report screen. */
    private static JsonObject schedules(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray data = new JsonArray();
        for (JsonElement element : r.fleet.array("report_schedules")) {
            JsonObject schedule = element.getAsJsonObject();
            if (schedule.get("user_id").getAsInt() == r.number(Request.USER) && schedule.get("screen_id").getAsInt() == r.number(Request.SCREEN)) {
                data.add(schedule);
            }
        }
        return ok(data);
    }

    /** Mode insert, update or delete of the form's schedule (one JSON text in the field data). */
    private static JsonObject saveSchedule(Request r) {
        JsonObject data = JsonParser.parseString(r.text("data")).getAsJsonObject();
        JsonArray schedules = r.fleet.array("report_schedules");
        String mode = data.get("mode").getAsString();
        JsonObject record = r.fleet.find("report_schedules", "schedule_id", data.get("schedule_id").getAsInt());
        if (!mode.equals("insert") && record == null) return fail("Unknown schedule");
        if (mode.equals("delete")) {
            schedules.remove(record);
            return ok(new JsonArray(), "Schedule deleted");
        }
        if (data.get("report_name").getAsString().isBlank() || data.get("vehicle").getAsString().isEmpty()) {
            return fail("Report name and object are required");
        }
        if (mode.equals("insert")) {
            int id = 0;
            for (JsonElement element : schedules) id = Math.max(id, element.getAsJsonObject().get("schedule_id").getAsInt());
            record = new JsonObject();
            record.addProperty("schedule_id", id + 1);
            record.addProperty("personal_report_id", id + 1);
            schedules.add(record);
        }
        for (Map.Entry<String, JsonElement> field : data.entrySet()) {
            if (!field.getKey().equals("mode") && !field.getKey().equals("schedule_id") && !field.getKey().equals("personal_report_id")) {
                record.add(field.getKey(), field.getValue());
            }
        }
        return ok(new JsonArray(), mode.equals("insert") ? "Schedule added" : "Schedule updated");
    }

    /** The user's vehicles of the requested companies and branches. */
    private static JsonObject vehicles(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray data = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            JsonObject item = new JsonObject();
            item.add("vehicle_id", vehicle.get("id"));
            item.add("vehicle_no", vehicle.get("name"));
            data.add(item);
        }
        return ok(data);
    }
}

/*
 * Part of the backend stand-in (see StandInServer): the settings drawer B and vehicle-command
 * methods. The announcement inbox pages the fleet's announcements, newest first; a vehicle's TPMS
 * tab and engine parameters come from its "tpms" and "obd" records, the wheel flags and the
 * health-issue count following from the readings.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class SettingsBMethods {

    private SettingsBMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getAnnouncementData", SettingsBMethods::announcementInbox);
        methods.put("getTpmsTabData", SettingsBMethods::tpms);
        methods.put("getEngineParameter", SettingsBMethods::engineParameters);
    }

    /** One page (page, per_page) of the announcements, newest first. */
    private static JsonObject announcementInbox(Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : r.fleet.array("announcements")) all.add(element.getAsJsonObject());
        all.sort((a, b) -> Long.compare(time(b), time(a)));
        int perPage = Math.max(1, r.number("per_page"));
        int from = (Math.max(1, r.number("page")) - 1) * perPage;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + perPage); i++) {
            JsonObject record = all.get(i);
            String[] moment = Fleet.format(time(record)).split(" ", 2);
            JsonObject item = new JsonObject();
            item.addProperty("millis", time(record));
            item.addProperty("priority", record.has("priority") ? record.get("priority").getAsInt() : 3);
            item.addProperty("date", moment[0]);
            item.addProperty("time", moment.length > 1 ? moment[1] : "");
            item.add("message", record.get("message"));
            item.addProperty("image_url", record.has("image_url") ? record.get("image_url").getAsString() : "");
            item.addProperty("is_read", false);
            page.add(item);
        }
        return ok(page);
    }

    private static long time(JsonObject announcement) {
        return Fleet.at(announcement.get("day").getAsInt(), announcement.has("time") ? announcement.get("time").getAsString() : "09:00");
    }

    /** The requested vehicle of the user's, or null. */
    private static JsonObject vehicle(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        return r.list(Request.VEHICLE).isEmpty() || vehicles.isEmpty() ? null : vehicles.get(0);
    }

    /** Each axle's wheels with their readings, flagged against the pressure, heat and battery limits. */
    private static JsonObject tpms(Request r) {
        JsonObject vehicle = vehicle(r);
        if (vehicle == null) return fail("No such vehicle");
        JsonObject answer = new JsonObject();
        JsonArray axles = new JsonArray();
        JsonObject tpms = vehicle.has("tpms") ? vehicle.getAsJsonObject("tpms") : null;
        if (tpms != null) {
            for (JsonElement element : tpms.getAsJsonArray("axles")) {
                JsonObject axle = element.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("axles_number", axle.get("number"));
                out.addProperty("support_tires", axle.getAsJsonArray("wheels").size());
                out.addProperty("is_spare_wheel", axle.has("spare") && axle.get("spare").getAsBoolean());
                JsonArray wheels = new JsonArray();
                for (JsonElement w : axle.getAsJsonArray("wheels")) {
                    JsonArray reading = w.getAsJsonArray();
                    double pressure = reading.get(1).getAsDouble();
                    double temperature = reading.get(2).getAsDouble();
                    double battery = reading.get(3).getAsDouble();
                    JsonObject wheel = new JsonObject();
                    wheel.addProperty("wheel_tire_id", axle.get("number").getAsString() + "-" + reading.get(0).getAsInt());
                    wheel.addProperty("wheel_position_in_axle", reading.get(0).getAsInt());
                    wheel.addProperty("pressure", String.valueOf(pressure));
                    wheel.addProperty("pressure_unit", "bar");
                    wheel.addProperty("temperature", String.valueOf(temperature));
                    wheel.addProperty("temperature_unit", "°C");
                    wheel.addProperty("battery", String.valueOf(battery));
                    wheel.addProperty("battery_unit", "V");
                    wheel.addProperty("is_low_pressure", pressure < tpms.get("min_pressure").getAsDouble());
                    wheel.addProperty("is_high_pressure", pressure > tpms.get("max_pressure").getAsDouble());
                    wheel.addProperty("is_high_temperature", temperature > tpms.get("max_temperature").getAsDouble());
                    wheel.addProperty("is_low_battery", battery < tpms.get("min_battery").getAsDouble());
                    wheels.add(wheel);
                }
                out.add("wheels", wheels);
                axles.add(out);
            }
        }
        answer.addProperty("vehicle_support_tpms_device", tpms != null);
        answer.add("tpms_wheels", axles);
        answer.addProperty("live_data_available", tpms != null);
        return ok(answer);
    }

    /** The vehicle's OBD readings, status icons and fault codes; the issue count is the codes'. */
    private static JsonObject engineParameters(Request r) {
        JsonObject vehicle = vehicle(r);
        if (vehicle == null) return fail("No such vehicle");
        JsonObject obd = vehicle.has("obd") ? vehicle.getAsJsonObject("obd") : new JsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("is_obd_vehicle", vehicle.has("obd"));
        JsonArray errors = obd.has("errors") ? obd.getAsJsonArray("errors") : new JsonArray();
        JsonObject issue = new JsonObject();
        issue.add("errors", errors);
        issue.addProperty("status", errors.isEmpty() ? "good" : "critical");
        issue.addProperty("total", errors.size());
        answer.add("health_issue", issue);
        answer.add("obd_data", obd.has("data") ? obd.get("data") : new JsonArray());
        answer.add("obd_parameters_icon", obd.has("icons") ? obd.get("icons") : new JsonArray());
        return ok(answer);
    }
}

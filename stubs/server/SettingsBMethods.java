/*
 * Part of the backend stand-in (see StandInServer): the settings drawer B and vehicle-command
 * methods. The announcement inbox pages the fleet's announcements, newest first; a vehicle's TPMS
 * tab and engine parameters come from its "tpms" and "obd" records, the wheel flags and the
 * health-issue count following from the readings. Commands sent (immobilize I, security S, boot B,
 * door D) are kept; the device acknowledges a command at the second status poll after it was
 * sent, and the vehicle's state then follows it. Parking mode is kept per vehicle ("parking"); the
 * announcements admin lists and sends to the fleet's drivers or users, and what it sends shows in
 * the inbox too.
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
        methods.put("sendCommand", SettingsBMethods::sendCommand);
        methods.put("getCommandStatus", SettingsBMethods::commandStatus);
        methods.put("getDoorCommandStatus", SettingsBMethods::commandStatus);
        methods.put("getImmobilizeAndSecurityHistory", SettingsBMethods::commandHistory);
        methods.put("getParkingMapObjectData", SettingsBMethods::parkingVehicles);
        methods.put("setParking", SettingsBMethods::setParking);
        methods.put("setAnnouncementData", SettingsBMethods::announcements);
        methods.put("getAnnouncementFor", SettingsBMethods::announcementLevels);
        methods.put("getAnnouncementDropdownData", SettingsBMethods::announcementReceivers);
    }

    private static final String[] PRIORITY = {"High", "Medium", "Low"};
    private static final String[] LEVELS = {"Driver", "User"};

    /** The user's vehicles where they are now, each with whether its parking mode is on. */
    private static JsonObject parkingVehicles(Request r) {
        JsonArray parked = r.fleet.array("parking");
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            TrackingMethods.Live live = new TrackingMethods.Live(r, vehicle);
            JsonObject row = new JsonObject();
            row.add("object_id", vehicle.get("id"));
            row.add("object_number", vehicle.get("name"));
            row.add("object_type", vehicle.get("type"));
            row.addProperty("object_status", live.status);
            row.addProperty("is_parking", parked.contains(vehicle.get("id")));
            row.add("lat", live.position.get("lat"));
            row.add("lon", live.position.get("lng"));
            row.addProperty("location", r.fleet.address(live.position));
            row.add("imei_no", vehicle.get("imei"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** Turns parking mode on (parking_mode 1) or off for each vehicle of vehicle_data; all must be the user's. */
    private static JsonObject setParking(Request r) {
        JsonElement data = r.fields.get("vehicle_data");
        if (data == null || !data.isJsonArray()) return fail("No vehicle data");
        List<JsonElement> own = new ArrayList<>();
        for (JsonObject vehicle : r.vehicles()) own.add(vehicle.get("id"));
        for (JsonElement element : data.getAsJsonArray()) {
            if (!own.contains(element.getAsJsonObject().get("vehicle_id"))) return fail("No such vehicle");
        }
        JsonArray parked = r.fleet.array("parking");
        for (JsonElement element : data.getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            parked.remove(entry.get("vehicle_id"));
            if (entry.get("parking_mode").getAsInt() == 1) parked.add(entry.get("vehicle_id"));
        }
        return ok(new JsonObject(), "Parking updated");
    }

    /**
     * The announcements admin (a JSON "data" part): mode 3 lists the announcements sent, newest
     * first, with their receivers' names; mode 2 changes the announcement_id's, any other mode
     * sends a new one, now, to the receivers of receiver_data.
     */
    private static JsonObject announcements(Request r) {
        JsonObject sent = com.google.gson.JsonParser.parseString(r.text("data")).getAsJsonObject();
        JsonArray all = r.fleet.array("announcements");
        int mode = sent.get("mode").getAsInt();
        if (mode == 3) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : all) list.add(element.getAsJsonObject());
            list.sort((a, b) -> Long.compare(time(b), time(a)));
            JsonArray rows = new JsonArray();
            for (JsonObject record : list) {
                JsonObject row = new JsonObject();
                row.add("announcement_id", record.get("id"));
                row.addProperty("announcement_time", Fleet.format(time(record)));
                row.add("message", record.get("message"));
                row.add("announcement_via", record.get("via"));
                row.addProperty("priority", PRIORITY[record.get("priority").getAsInt() - 1]);
                row.add("receiver_user_level", record.get("receiver"));
                JsonArray names = new JsonArray();
                for (JsonElement id : record.getAsJsonArray("receivers")) {
                    JsonObject receiver = receiver(r, record.get("receiver").getAsString(), id.getAsInt());
                    if (receiver != null) names.add(receiver.get("name"));
                }
                row.add("receiver_names", names);
                row.add("schedule_type", record.get("schedule_type"));
                rows.add(row);
            }
            return ok(rows);
        }
        JsonObject record = mode == 2 ? r.fleet.find("announcements", sent.get("announcement_id").getAsInt()) : new JsonObject();
        if (record == null) return fail("No such announcement");
        if (mode != 2) {
            record.addProperty("id", r.fleet.nextId("announcements"));
            record.addProperty("day", 0);
            record.addProperty("time", Fleet.format(r.fleet.now).substring(11, 16));
            record.addProperty("schedule_type", 0);
            all.add(record);
        }
        record.add("message", sent.get("message"));
        record.add("via", sent.get("announcement_via"));
        int priority = java.util.Arrays.asList(PRIORITY).indexOf(sent.get("priority").getAsString());
        record.addProperty("priority", priority < 0 ? 3 : priority + 1);
        JsonArray receivers = new JsonArray();
        for (JsonElement element : sent.getAsJsonArray("receiver_data")) {
            JsonObject group = element.getAsJsonObject();
            record.add("receiver", group.get("receiver"));
            for (String id : group.get("ids").getAsString().split(",")) {
                if (!id.isEmpty()) receivers.add(Integer.parseInt(id));
            }
        }
        record.add("receivers", receivers);
        return ok(new JsonObject(), "Announcement sent");
    }

    /** The kinds of receivers an announcement can go to. */
    private static JsonObject announcementLevels(Request r) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < LEVELS.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", i + 1);
            row.addProperty("name", LEVELS[i]);
            rows.add(row);
        }
        return ok(rows);
    }

    /** Who the user may announce to: the drivers of the user's vehicles, and the users below its level. */
    private static JsonObject announcementReceivers(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            if (!vehicle.has("driver_id")) continue;
            JsonObject driver = receiver(r, "Driver", vehicle.get("driver_id").getAsInt());
            if (driver != null) rows.add(driver);
        }
        for (JsonElement element : r.fleet.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("user_level").getAsInt() > r.number("user_level_id")) rows.add(receiver(r, "User", user.get("userid").getAsInt()));
        }
        return ok(rows);
    }

    /** A receiver of the level (a driver or a user) as {id, name, receiver}, or null. */
    private static JsonObject receiver(Request r, String level, int id) {
        JsonObject record = level.equals("User") ? r.fleet.find("users", "userid", id) : r.fleet.find("drivers", id);
        if (record == null) return null;
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.add("name", record.get(level.equals("User") ? "username" : "name"));
        row.addProperty("receiver", level);
        return row;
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

    /** The command types and the status keys they answer under. */
    private static final String[][] COMMANDS = {{"I", "immobilize"}, {"S", "security"}, {"B", "boot"}, {"D", "door_lock"}};

    private static JsonObject sendCommand(Request r) {
        JsonObject vehicle = vehicle(r);
        String type = r.text("type");
        String status = r.text("status");
        if (vehicle == null || type.isEmpty() || !(status.equalsIgnoreCase("on") || status.equalsIgnoreCase("off"))) {
            return fail("Command not sent");
        }
        JsonObject command = new JsonObject();
        command.add("vehicle_id", vehicle.get("id"));
        command.addProperty("type", type.toUpperCase());
        command.addProperty("status", status.toLowerCase());
        command.addProperty("user", r.user().get("username").getAsString());
        command.addProperty("time", System.currentTimeMillis());
        command.addProperty("polls", 0);
        JsonArray sent = r.fleet.array("commands");
        synchronized (sent) {
            sent.add(command);
        }
        return ok(new JsonObject(), "Command sent");
    }

    /** The vehicle's commands of one type, newest first. */
    static List<JsonObject> sent(Request r, int vehicleId, String type) {
        List<JsonObject> commands = new ArrayList<>();
        JsonArray sent = r.fleet.array("commands");
        synchronized (sent) {
            for (JsonElement element : sent) {
                JsonObject command = element.getAsJsonObject();
                if (command.get("vehicle_id").getAsInt() == vehicleId && command.get("type").getAsString().equals(type)) commands.add(0, command);
            }
        }
        return commands;
    }

    static boolean done(JsonObject command) {
        return command.get("polls").getAsInt() >= 2;
    }

    /**
     * Each command type's state: before any command "ok" for immobilize and security (their screen shows
     * the command alone) and "--" for boot and door lock (theirs shows the button alone); "send" until
     * acknowledged, then "success".
     */
    private static JsonObject commandStatus(Request r) {
        JsonObject vehicle = vehicle(r);
        if (vehicle == null) return fail("No such vehicle");
        JsonObject answer = new JsonObject();
        for (String[] type : COMMANDS) {
            List<JsonObject> commands = sent(r, vehicle.get("id").getAsInt(), type[0]);
            if (!commands.isEmpty()) {
                JsonObject last = commands.get(0);
                synchronized (r.fleet.array("commands")) {
                    last.addProperty("polls", last.get("polls").getAsInt() + 1);
                }
            }
            String current = "off";
            for (JsonObject command : commands) {
                if (done(command)) {
                    current = command.get("status").getAsString();
                    break;
                }
            }
            JsonObject status = new JsonObject();
            if (commands.isEmpty()) {
                status.addProperty("status", type[0].equals("I") || type[0].equals("S") ? "ok" : "--");
                status.addProperty("message", "No command sent yet");
                status.addProperty("last_action", "");
            } else {
                JsonObject last = commands.get(0);
                status.addProperty("status", done(last) ? "success" : "send");
                status.addProperty("message", done(last) ? "Command executed" : "Command sent to the device");
                status.addProperty("last_action", last.get("status").getAsString());
            }
            status.addProperty("current_status", current);
            answer.add(type[1], status);
        }
        return ok(answer);
    }

    /** The vehicle's commands of the requested type ("For"), newest first. */
    private static JsonObject commandHistory(Request r) {
        JsonObject vehicle = vehicle(r);
        if (vehicle == null) return fail("No such vehicle");
        JsonArray rows = new JsonArray();
        for (JsonObject command : sent(r, vehicle.get("id").getAsInt(), r.text("For", "type").toUpperCase())) {
            JsonObject row = new JsonObject();
            row.add("command", command.get("status"));
            row.addProperty("time", Fleet.format(command.get("time").getAsLong()));
            row.add("user_name", command.get("user"));
            row.addProperty("status", done(command) ? "SUCCESS" : "SEND");
            row.addProperty("remark", "M");
            rows.add(row);
        }
        return ok(rows);
    }
}

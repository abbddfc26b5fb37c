/*
 * Part of the backend stand-in (see StandInServer): the settings drawer's scheduled device
 * commands: the list, the choices of the form (device types, their vehicles and
 * commands, schedule types, hours, week days, conditions and geofences), and the save, edit and
 * delete calls kept in the fleet so that the next list shows them. No command reaches a device.
 * The objects' KYC: the proof types, a vehicle's proofs, and their update (attached files are not
 * kept).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ObjectsMethods {

    private ObjectsMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getOverviewData", ObjectsMethods::scheduleList);
        methods.put("getDeviceType", ObjectsMethods::deviceTypes);
        methods.put("getDeviceBasedVehicle", ObjectsMethods::deviceVehicles);
        methods.put("getDeviceCommand", ObjectsMethods::deviceCommands);
        methods.put("getRawData", ObjectsMethods::scheduleChoices);
        methods.put("getAlertGeofenceData", ObjectsMethods::geofences);
        methods.put("getData", ObjectsMethods::scheduleRecord);
        methods.put("saveCommandSchedule", ObjectsMethods::saveSchedule);
        methods.put("getProofCategoryDropdownData", r -> ok(r.fleet.data.get("kyc_proof_categories")));
        methods.put("getVehicleKycData", ObjectsMethods::kyc);
        methods.put("updateVehicleKycData", ObjectsMethods::saveKyc);
    }

    /** The device types of the requested companies' vehicles that the user sees. */
    private static JsonObject deviceTypes(Request r) {
        JsonArray rows = new JsonArray();
        List<String> companies = r.list(Request.COMPANY);
        for (JsonElement element : r.fleet.array("device_types")) {
            JsonObject type = element.getAsJsonObject();
            for (JsonObject vehicle : r.fleet.vehiclesOf(r.user())) {
                if (vehicle.get("model").equals(type.get("name"))
                        && (companies.isEmpty() || companies.contains(vehicle.get("company_id").getAsString()))) {
                    rows.add(nameValue(type.get("name").getAsString(), type.get("id").getAsInt()));
                    break;
                }
            }
        }
        return ok(rows);
    }

    /** The user's vehicles of the company whose devices are of the requested type. */
    private static JsonObject deviceVehicles(Request r) {
        JsonObject type = r.fleet.find("device_types", r.number("device_type_id"));
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            if (type != null && vehicle.get("model").equals(type.get("name"))) {
                rows.add(nameValue(vehicle.get("name").getAsString(), vehicle.get("id").getAsInt()));
            }
        }
        return ok(rows);
    }

    private static JsonObject deviceCommands(Request r) {
        JsonObject type = r.fleet.find("device_types", r.number("device_type_id"));
        if (type == null) return fail("Unknown device type");
        JsonObject commands = new JsonObject();
        commands.add("sms", type.get("sms"));
        commands.add("gprs", type.get("gprs"));
        return ok(commands);
    }

    /** The schedule types, week days and conditions, and the hours: 96 quarter hours valued 0 to 95. */
    private static JsonObject scheduleChoices(Request r) {
        JsonObject choices = r.fleet.data.getAsJsonObject("schedule_choices").deepCopy();
        JsonArray hours = new JsonArray();
        for (int i = 0; i < 96; i++) {
            JsonObject hour = new JsonObject();
            hour.addProperty("value", String.valueOf(i));
            hour.addProperty("name", String.format("%02d:%02d", i / 4, i % 4 * 15));
            hours.add(hour);
        }
        choices.add("hours", hours);
        return ok(choices);
    }

    /** The geofences of the requested company. */
    private static JsonObject geofences(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("geofences")) {
            JsonObject geofence = element.getAsJsonObject();
            if (!r.list(Request.COMPANY).contains(geofence.get("company_id").getAsString())) continue;
            JsonObject row = new JsonObject();
            row.add("geofence_data_id", geofence.get("id"));
            row.add("name", geofence.get("name"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The scheduled commands of the user's companies, narrowed to the requested companies and device types. */
    private static JsonObject scheduleList(Request r) {
        List<String> companies = r.list(Request.COMPANY);
        List<String> types = r.list("device_type_id");
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("schedule_commands")) {
            JsonObject command = element.getAsJsonObject();
            String company = command.get("company_id").getAsString();
            if (!companyIds(r).contains(company) || !companies.isEmpty() && !companies.contains(company)
                    || !types.isEmpty() && !types.contains(command.get("device_id").getAsString())) continue;
            JsonObject type = r.fleet.find("device_types", command.get("device_id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("schedule_id", command.get("id"));
            row.add("company", r.fleet.find("companies", command.get("company_id").getAsInt()).get("name"));
            row.addProperty("type", command.get("type").getAsString().toUpperCase());
            row.add("device_type", type.get("name"));
            row.addProperty("command", commandName(type, command));
            row.addProperty("schedule_for", choiceName("schedule_for", command.get("schedule_for").getAsString(), r));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The record of one scheduled command, as the form edits it. */
    private static JsonObject scheduleRecord(Request r) {
        JsonObject command = r.fleet.find("schedule_commands", r.number("schedule_command_id"));
        if (command == null) return fail("Unknown scheduled command");
        JsonObject record = command.deepCopy();
        record.remove("sent");
        return ok(record);
    }

    /** Action Insert, Update or Delete of the form's data; the conditions are kept by condition id. */
    private static JsonObject saveSchedule(Request r) {
        JsonObject data = JsonParser.parseString(r.text("data")).getAsJsonObject();
        JsonArray commands = r.fleet.array("schedule_commands");
        String action = r.text("Action");
        JsonObject record = r.fleet.find("schedule_commands", data.get("schedule_command_id").getAsInt());
        if (!action.equals("Insert") && record == null) return fail("Unknown scheduled command");
        if (action.equals("Delete")) {
            commands.remove(record);
            return ok(new JsonArray(), "Scheduled command deleted");
        }
        if (data.get("company_id").getAsString().isEmpty() || data.get("vehicle_id").getAsString().isEmpty()) {
            return fail("Company and object are required");
        }
        if (action.equals("Insert")) {
            record = new JsonObject();
            record.addProperty("id", r.fleet.nextId("schedule_commands"));
            record.add("sent", new JsonArray());
            commands.add(record);
        }
        for (String key : new String[]{"company_id", "vehicle_id", "type", "command_id", "message", "schedule_for", "validity",
                "execution_date", "execution_hour", "execution_time", "execution_week", "execution_day"}) {
            record.add(key, data.get(key));
        }
        record.add("device_id", data.get("device_id"));
        JsonArray conditions = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("condition_info")) {
            JsonObject condition = new JsonObject();
            condition.add("condition_id", element.getAsJsonObject().get("condition_for"));
            condition.add("geofence_id", element.getAsJsonObject().get("geofence_id"));
            conditions.add(condition);
        }
        record.add("condition_info", conditions);
        return ok(new JsonArray(), action.equals("Insert") ? "Scheduled command added" : "Scheduled command updated");
    }

    /** The KYC of one of the user's vehicles (kyc_data null when it has none). */
    private static JsonObject kyc(Request r) {
        JsonObject data = new JsonObject();
        data.add("kyc_data", kycRecord(r));
        return ok(data);
    }

    private static JsonObject kycRecord(Request r) {
        for (JsonObject vehicle : r.vehicles()) {
            JsonObject record = r.fleet.find("kyc", "vehicle_id", vehicle.get("id").getAsInt());
            if (record != null) return record;
        }
        return null;
    }

    /** The three proof types and numbers are required; a vehicle without KYC gets a record. */
    private static JsonObject saveKyc(Request r) {
        if (r.vehicles().size() != 1) return fail("Unknown object");
        String[] proofs = {"address_proof", "identity_proof", "vehicle_proof"};
        for (String proof : proofs) {
            if (r.number(proof + "_type") <= 0 || r.text(proof + "_proof_no").isEmpty()) return fail("Every proof needs its type and number");
        }
        JsonObject record = kycRecord(r);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("vehicle_id", r.number(Request.VEHICLE));
            record.addProperty("remark", "");
            r.fleet.array("kyc").add(record);
        }
        for (String proof : proofs) {
            record.addProperty(proof + "_type", r.number(proof + "_type"));
            record.addProperty(proof + "_proof_no", r.text(proof + "_proof_no"));
            if (!record.has(proof + "_attachment")) record.addProperty(proof + "_attachment", "");
        }
        return ok(new JsonArray(), "KYC data updated");
    }

    private static List<String> companyIds(Request r) {
        List<String> ids = new java.util.ArrayList<>();
        for (JsonObject vehicle : r.fleet.vehiclesOf(r.user())) ids.add(vehicle.get("company_id").getAsString());
        return ids;
    }

    /** The command's name among its device type's SMS or GPRS commands; 0 is a custom message. */
    private static String commandName(JsonObject type, JsonObject command) {
        for (JsonElement element : type.getAsJsonArray(command.get("type").getAsString().toLowerCase())) {
            if (element.getAsJsonObject().get("value").getAsString().equals(command.get("command_id").getAsString())) {
                return element.getAsJsonObject().get("name").getAsString();
            }
        }
        return "Custom";
    }

    private static String choiceName(String list, String value, Request r) {
        for (JsonElement element : r.fleet.data.getAsJsonObject("schedule_choices").getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("value").getAsString().equals(value)) {
                return element.getAsJsonObject().get("name").getAsString();
            }
        }
        return value;
    }

    private static JsonObject nameValue(String name, int value) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("value", value);
        return row;
    }
}

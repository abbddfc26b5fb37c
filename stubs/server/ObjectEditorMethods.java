/*
 * Part of the backend stand-in (see StandInServer): the objects list and the object editor. An
 * object is a vehicle of the fleet, or one that the editor added (kept in "objects": it has no
 * device data yet). What the editor saves is kept as the object's record and is what the list and
 * the editor show next; an edit of a fleet vehicle also renames it and moves its device. The
 * editor's choices (device models with their ports, sub accounts, units, time zones, document
 * types, a free IMEI) come from fleet.json. An object's documents, uploaded one by one
 * (uploadMiniImage), show in its detail.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ObjectEditorMethods {

    private ObjectEditorMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getObjectOverview", ObjectEditorMethods::overview);
        methods.put("getObjectDetail", ObjectEditorMethods::detail);
        methods.put("addEditObjectDetail", ObjectEditorMethods::save);
        methods.put("getGPSDeviceModel", ObjectEditorMethods::deviceModels);
        methods.put("getPortSpecification", ObjectEditorMethods::ports);
        methods.put("getStatusOfGPSModelCommand", ObjectEditorMethods::commandStatus);
        methods.put("getSubReseller", ObjectEditorMethods::subResellers);
        methods.put("getSubResellerIMEIDevice", ObjectEditorMethods::subResellerDevices);
        methods.put("getSubUser", ObjectEditorMethods::subUsers);
        methods.put("getMobiGpsImeiNo", ObjectEditorMethods::freeImei);
        methods.put("getTimeZoneData", r -> ok(timeZones()));
        methods.put("getUnitData", r -> ok(r.fleet.data.get("object_units")));
        methods.put("getDocumentType", r -> ok(r.fleet.array("document_types")));
        methods.put("uploadMiniImage", ObjectEditorMethods::uploadDocument);
    }

    private static JsonArray documents(Request r) {
        if (!r.fleet.data.has("object_documents")) r.fleet.data.add("object_documents", new JsonArray());
        return r.fleet.array("object_documents");
    }

    /** A document of one of the user's objects (the file itself is not kept), listed in the object's detail from then on. */
    private static JsonObject uploadDocument(Request r) {
        if (r.user() == null || object(r, r.number(Request.VEHICLE)) == null) return fail("No such object");
        JsonObject document = new JsonObject();
        document.addProperty("vehicle_id", r.number(Request.VEHICLE));
        document.addProperty("attachment_id", documents(r).size() + 1);
        for (String key : new String[]{"document_type_id", "document_name", "path", "issue_date", "expiry_date"}) document.addProperty(key, r.text(key));
        documents(r).add(document);
        return ok(new JsonObject(), "Document uploaded");
    }

    /** The user's objects, narrowed to the requested companies, branches and device models. */
    private static JsonObject overview(Request r) {
        if (r.user() == null) return fail("Unknown user");
        List<String> companies = r.list(Request.COMPANY), branches = r.list(Request.BRANCH), models = r.list("DeviceTypeId");
        JsonArray rows = new JsonArray();
        for (JsonObject object : objects(r)) {
            if (!companies.isEmpty() && !companies.contains(object.get("company_id").getAsString())
                    || !branches.isEmpty() && !branches.contains(object.get("branch_id").getAsString())
                    || !models.isEmpty() && !models.contains(object.get("device_model_id").getAsString())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("vehicle_id", object.get("vehicle_id").getAsString());
            row.add("vehicle_number", object.get("name"));
            row.add("plate_number", object.get("plate_number"));
            row.addProperty("imei_no", object.get("imei_no").getAsString());
            row.add("sim_number", object.get("sim_number"));
            row.add("device_type", object.get("device_model"));
            row.add("time_zone", object.get("timezone_name"));
            row.add("installation_date", object.get("installation_date"));
            int sensors = 0;
            for (JsonElement port : object.getAsJsonArray("port_specification")) {
                if (port.getAsJsonObject().get("is_checked").getAsBoolean()) sensors++;
            }
            row.addProperty("sensor", sensors);
            row.addProperty("kyc_status", r.fleet.find("kyc", "vehicle_id", object.get("vehicle_id").getAsInt()) != null ? 1 : 0);
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject detail(Request r) {
        JsonObject object = object(r, r.number(Request.VEHICLE));
        if (object == null) return fail("4");
        JsonObject item = object.deepCopy();
        JsonObject model = r.fleet.find("device_types", item.get("device_model_id").getAsInt());
        item.addProperty("port_number", model != null ? model.get("port").getAsString() : "0");
        JsonArray documents = new JsonArray();
        for (JsonElement document : documents(r)) {
            if (document.getAsJsonObject().get("vehicle_id").getAsInt() == item.get("vehicle_id").getAsInt()) documents.add(document);
        }
        item.add("documents", documents);
        return ok(item);
    }

    /**
     * Data holds the editor's object; vehicle_id 0 adds one. MSG carries the editor's error codes:
     * 2 IMEI, 3 SIM, 5 secondary SIM, 6 name, 7 plate number taken by another object; 4 no such
     * object.
     */
    private static JsonObject save(Request r) {
        if (r.user() == null) return fail("1");
        JsonObject data = JsonParser.parseString(r.text("Data")).getAsJsonObject();
        int id = data.get("vehicle_id").getAsInt();
        JsonObject saved = id == 0 ? null : object(r, id);
        if (id != 0 && saved == null) return fail("4");
        for (JsonObject other : objects(r)) {
            if (other.get("vehicle_id").getAsInt() == id) continue;
            if (same(other, data, "imei_no")) return fail("2");
            if (same(other, data, "sim_number")) return fail("3");
            if (same(other, data, "secondary_sim_number")) return fail("5");
            if (same(other, data, "name")) return fail("6");
            if (same(other, data, "plate_number")) return fail("7");
        }
        data.remove("deleted_document_ids");
        data.remove("update_document_date");
        if (id == 0) {
            id = 1;
            for (JsonElement vehicle : r.fleet.array("vehicles")) id = Math.max(id, vehicle.getAsJsonObject().get("id").getAsInt() + 1);
            for (JsonElement object : r.fleet.array("objects")) id = Math.max(id, object.getAsJsonObject().get("vehicle_id").getAsInt() + 1);
            data.addProperty("vehicle_id", id);
            r.fleet.array("objects").add(data);
        } else {
            if (!data.has("sub_user")) data.add("sub_user", saved.get("sub_user"));
            JsonObject kept = r.fleet.find("objects", "vehicle_id", id);
            if (kept != null) r.fleet.array("objects").remove(kept);
            r.fleet.array("objects").add(data);
            JsonObject vehicle = r.fleet.find("vehicles", id);
            if (vehicle != null) {
                vehicle.add("name", data.get("name"));
                vehicle.addProperty("imei", data.get("imei_no").getAsString());
                vehicle.add("model", data.get("device_model"));
                vehicle.add("company_id", data.get("company_id"));
                vehicle.add("branch_id", data.get("branch_id"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("vehicle_id", id);
        return ok(answer, saved == null ? "Object added" : "Object updated");
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        String value = b.has(key) ? b.get(key).getAsString().trim() : "";
        return !value.isEmpty() && !value.equals("0") && a.has(key) && a.get(key).getAsString().trim().equalsIgnoreCase(value);
    }

    /** The objects of the user's companies: each fleet vehicle as last saved, then the added ones. */
    private static List<JsonObject> objects(Request r) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonObject vehicle : r.fleet.vehiclesOf(r.user())) {
            JsonObject saved = r.fleet.find("objects", "vehicle_id", vehicle.get("id").getAsInt());
            objects.add(saved != null ? saved : record(r, vehicle));
        }
        for (JsonElement element : r.fleet.array("objects")) {
            JsonObject object = element.getAsJsonObject();
            if (r.fleet.find("vehicles", object.get("vehicle_id").getAsInt()) == null
                    && object.get("company_id").getAsInt() == r.user().get("company_id").getAsInt()) objects.add(object);
        }
        return objects;
    }

    private static JsonObject object(Request r, int id) {
        for (JsonObject object : objects(r)) {
            if (object.get("vehicle_id").getAsInt() == id) return object;
        }
        return null;
    }

    /** A fleet vehicle as the editor's record: its company, branch, reseller and admin, device and defaults. */
    private static JsonObject record(Request r, JsonObject vehicle) {
        JsonObject company = r.fleet.find("companies", vehicle.get("company_id").getAsInt());
        JsonObject reseller = r.fleet.find("resellers", company.get("reseller_id").getAsInt());
        JsonObject item = new JsonObject();
        item.add("vehicle_id", vehicle.get("id"));
        for (JsonElement element : r.fleet.data.getAsJsonObject("payment").getAsJsonArray("admins")) {
            JsonObject admin = element.getAsJsonObject();
            if (admin.getAsJsonArray("reseller_ids").contains(reseller.get("id"))) {
                item.add("admin_id", admin.get("id"));
                item.add("admin_name", admin.get("name"));
            }
        }
        item.add("reseller_id", reseller.get("id"));
        item.add("reseller_name", reseller.get("name"));
        item.add("company_id", company.get("id"));
        item.add("company_name", company.get("name"));
        item.add("branch_id", vehicle.get("branch_id"));
        for (JsonElement branch : company.getAsJsonArray("branches")) {
            if (branch.getAsJsonObject().get("id").equals(vehicle.get("branch_id"))) item.add("branch_name", branch.getAsJsonObject().get("name"));
        }
        item.add("name", vehicle.get("name"));
        JsonObject model = null;
        for (JsonElement type : r.fleet.array("device_types")) {
            if (type.getAsJsonObject().get("name").equals(vehicle.get("model"))) model = type.getAsJsonObject();
        }
        item.addProperty("device_model_id", model != null ? model.get("id").getAsInt() : 0);
        item.add("device_model", vehicle.get("model"));
        item.addProperty("imei_no", Long.parseLong(vehicle.get("imei").getAsString()));
        item.addProperty("sim_number", "");
        item.addProperty("secondary_sim_number", "");
        item.addProperty("timezone_name", "UTC+00:00");
        item.addProperty("timezone_value", "0");
        JsonObject units = r.fleet.data.getAsJsonObject("object_units");
        for (String unit : new String[]{"distance_counter", "unit_of_distance", "speed_detection"}) {
            JsonObject first = units.getAsJsonArray(unit).get(0).getAsJsonObject();
            item.add(unit + "_name", first.get("name"));
            item.add(unit + "_value", first.get("value"));
        }
        item.addProperty("gps_odometer", 10000 + vehicle.get("id").getAsInt());
        item.addProperty("relative_odometer", 10000 + vehicle.get("id").getAsInt());
        item.addProperty("lbs_detection_radius", 0);
        item.add("plate_number", vehicle.get("name"));
        item.add("object_type", vehicle.get("type"));
        item.addProperty("installation_date", "");
        item.add("port_specification", new JsonArray());
        return item;
    }

    /** The device models (the fleet's device types) with the port their devices report to. */
    private static JsonObject deviceModels(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("device_types")) {
            JsonObject type = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("DEVICEMODELID", type.get("id"));
            row.add("DEVICEMODEL", type.get("name"));
            row.add("port_number", type.get("port"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The ports of the requested device model, each with the inputs a sensor can be allocated to. */
    private static JsonObject ports(Request r) {
        JsonObject type = r.fleet.find("device_types", r.number("device_model_id"));
        if (type == null) return fail("Unknown device model");
        JsonArray rows = new JsonArray();
        for (JsonElement element : type.getAsJsonArray("ports")) {
            JsonObject port = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("MODELPORTSPECIFICATIONID", port.get("id").getAsString());
            row.add("PROPERTYNAME", port.get("name"));
            row.add("PROPERTYCATEGORY", port.get("category"));
            JsonArray allocations = new JsonArray();
            for (JsonElement input : port.getAsJsonArray("inputs")) {
                JsonObject allocation = new JsonObject();
                allocation.addProperty("PORTALLOCATIONID", input.getAsJsonArray().get(0).getAsString());
                allocation.add("PORTNAME", input.getAsJsonArray().get(1));
                allocations.add(allocation);
            }
            row.add("PORTALLOCATIONDATA", allocations);
            rows.add(row);
        }
        return ok(rows);
    }

    /** Commands can be sent to a device model that takes any SMS or GPRS command. */
    private static JsonObject commandStatus(Request r) {
        JsonObject type = r.fleet.find("device_types", r.number("gps_device_model_id"));
        JsonObject status = new JsonObject();
        status.addProperty("is_command_available", type != null && (type.getAsJsonArray("sms").size() > 0 || type.getAsJsonArray("gprs").size() > 0));
        return ok(status);
    }

    /** The sub resellers of the requested reseller. */
    private static JsonObject subResellers(Request r) {
        JsonObject reseller = r.fleet.find("resellers", r.number("ResellerId"));
        JsonArray rows = new JsonArray();
        if (reseller != null && reseller.has("sub_resellers")) {
            for (JsonElement element : reseller.getAsJsonArray("sub_resellers")) {
                JsonObject row = new JsonObject();
                row.addProperty("sub_reseller_id", element.getAsJsonObject().get("id").getAsString());
                row.add("sub_reseller_name", element.getAsJsonObject().get("name"));
                rows.add(row);
            }
        }
        return ok(rows);
    }

    /** The stock devices of the requested sub reseller that no object uses yet. */
    private static JsonObject subResellerDevices(Request r) {
        JsonArray devices = new JsonArray();
        for (JsonElement element : r.fleet.array("inventory")) {
            JsonObject device = element.getAsJsonObject();
            if (!device.has("sub_reseller_id") || device.get("sub_reseller_id").getAsInt() != r.number("subreseller_id")) continue;
            JsonObject type = r.fleet.find("device_types", device.get("gps_device_model_id").getAsInt());
            if (type == null) continue;
            JsonObject row = new JsonObject();
            row.add("imei_no", device.get("imei"));
            row.addProperty("sim_number", device.get("sim_card").getAsString());
            row.add("device_model_id", device.get("gps_device_model_id"));
            row.add("device_model_name", type.get("name"));
            row.add("port_number", type.get("port"));
            devices.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("imei_number", devices);
        return ok(data);
    }

    /** The users of the requested company, whom an added object can be given to. */
    private static JsonObject subUsers(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!user.get("company_id").getAsString().equals(r.text("company_id"))) continue;
            JsonObject row = new JsonObject();
            row.add("value", user.get("userid"));
            row.add("name", user.get("username"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The next IMEI after every one that a vehicle, an object or a stock device holds. */
    private static JsonObject freeImei(Request r) {
        long imei = 0;
        for (String list : new String[]{"vehicles", "inventory"}) {
            for (JsonElement element : r.fleet.array(list)) imei = Math.max(imei, element.getAsJsonObject().get("imei").getAsLong());
        }
        for (JsonElement element : r.fleet.array("objects")) imei = Math.max(imei, element.getAsJsonObject().get("imei_no").getAsLong());
        JsonObject data = new JsonObject();
        data.addProperty("imei_no", imei + 1);
        return ok(data);
    }

    /** The UTC offsets from -12:00 to +14:00 by half hours, each valued by its minutes. */
    private static JsonArray timeZones() {
        JsonArray zones = new JsonArray();
        for (int minutes = -720; minutes <= 840; minutes += 30) {
            JsonObject zone = new JsonObject();
            zone.addProperty("timezone_value", String.valueOf(minutes));
            zone.addProperty("timezone_name", String.format("UTC%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60));
            zones.add(zone);
        }
        return zones;
    }
}

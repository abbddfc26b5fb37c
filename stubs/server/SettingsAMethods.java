/*
 * Part of the backend stand-in (see StandInServer): the settings drawer's own records (expenses,
 * geofences, POIs ...): lists filtered by the request's user, vehicles and dates, and the add, edit and delete
 * calls kept in the fleet so that the next list shows them.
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

final class SettingsAMethods {

    private SettingsAMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("expense", SettingsAMethods::expense);
        methods.put("expenseType", SettingsAMethods::expenseTypes);
        methods.put("getBranchData", SettingsAMethods::branches);
        methods.put("getScheduleHistoryData", SettingsAMethods::scheduleHistory);
        methods.put("sendSMSCommandToDevice", SettingsAMethods::activationSms);
        methods.put("getCompanyRights", SettingsAMethods::companies);
        methods.put("getGeofenceSummaryData", SettingsAMethods::geofences);
        methods.put("getGeofenceCategories", SettingsAMethods::geofenceCategories);
        methods.put("getGeofenceRecord", SettingsAMethods::geofence);
        methods.put("addNewGeofenceData", SettingsAMethods::saveGeofence);
        methods.put("getSyroNix", SettingsAMethods::pois);
        methods.put("getPOIData", SettingsAMethods::poi);
        methods.put("addPOIData", SettingsAMethods::savePoi);
    }

    /** Geofence types by id: 1 circle, 2 square, 3 polygon. */
    private static final List<String> GEOFENCE_TYPES = List.of("Circle", "Square", "Polygon");

    /** The user's company (every company for a user without one). */
    private static JsonObject companies(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("companies")) {
            JsonObject company = element.getAsJsonObject();
            if (user.has("company_id") && !company.get("id").equals(user.get("company_id"))) continue;
            JsonObject row = new JsonObject();
            row.add("company_id", company.get("id"));
            row.add("company_name", company.get("name"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The branches of the requested company that hold vehicles of the user. */
    private static JsonObject branches(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonObject company = r.fleet.find("companies", r.number(Request.COMPANY));
        JsonArray rows = new JsonArray();
        for (JsonElement element : company == null ? new JsonArray() : company.getAsJsonArray("branches")) {
            JsonObject branch = element.getAsJsonObject(), row = new JsonObject();
            if (r.vehicles().stream().noneMatch(v -> v.get("branch_id").equals(branch.get("id")))) continue;
            row.add("branch_id", branch.get("id"));
            row.add("branch_name", branch.get("name"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The records of a list that belong to the user's company, narrowed to the requested companies. */
    private static List<JsonObject> ofCompany(Request r, String list) {
        JsonObject user = r.user();
        List<String> companies = r.list(Request.COMPANY);
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : r.fleet.array(list)) {
            JsonObject record = element.getAsJsonObject();
            String company = record.has("company_id") ? record.get("company_id").getAsString() : user.get("company_id").getAsString();
            if (company.equals(user.get("company_id").getAsString()) && (companies.isEmpty() || companies.contains(company))) records.add(record);
        }
        return records;
    }

    private static JsonObject geofences(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        for (JsonObject geofence : ofCompany(r, "geofences")) {
            JsonObject category = r.fleet.find("geofence_categories", geofence.has("category_id") ? geofence.get("category_id").getAsInt() : 1);
            JsonObject row = new JsonObject();
            row.add("geofence_id", geofence.get("id"));
            row.add("name", geofence.get("name"));
            row.addProperty("geofence_type_id", GEOFENCE_TYPES.indexOf(geofence.get("type").getAsString()) + 1);
            row.addProperty("description", geofence.has("description") ? geofence.get("description").getAsString() : "");
            row.add("geofence_category", category.get("name"));
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject geofenceCategories(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("geofence_categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("value", category.get("id"));
            row.add("name", category.get("name"));
            row.add("fill_color", category.get("fill_color"));
            row.add("stroke_color", category.get("stroke_color"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** One geofence to edit; a circle's radius (region) in km. */
    private static JsonObject geofence(Request r) {
        JsonObject geofence = r.fleet.find("geofences", r.number("GeofenceId"));
        if (geofence == null) return fail("Unknown geofence");
        JsonObject data = new JsonObject();
        data.addProperty("company_id", geofence.get("company_id").getAsString());
        data.add("geofence_name", geofence.get("name"));
        data.addProperty("description", geofence.has("description") ? geofence.get("description").getAsString() : "");
        data.addProperty("geofence_type", GEOFENCE_TYPES.indexOf(geofence.get("type").getAsString()) + 1);
        data.addProperty("geofence_category_id", geofence.has("category_id") ? geofence.get("category_id").getAsInt() : 1);
        data.addProperty("tolerance", geofence.has("tolerance") ? geofence.get("tolerance").getAsString() : "0");
        data.addProperty("region", String.valueOf(geofence.has("radius") ? geofence.get("radius").getAsDouble() / 1000 : 0));
        data.add("fill_color", geofence.get("fillColor"));
        data.add("stroke_color", geofence.get("strokeColor"));
        JsonArray points = new JsonArray();
        for (JsonElement seed : geofence.getAsJsonArray("points")) {
            JsonObject point = new JsonObject();
            point.add("lat", seed.getAsJsonArray().get(0));
            point.add("lon", seed.getAsJsonArray().get(1));
            points.add(point);
        }
        data.add("geofence_point", points);
        return ok(data);
    }

    /** Mode insert, update or delete; the points come as "(lat,lng)@(lat,lng)", a circle's Region in km. */
    private static JsonObject saveGeofence(Request r) {
        String mode = r.text("Mode").toLowerCase();
        JsonObject geofence = r.fleet.find("geofences", r.number("GeofenceID"));
        if (!mode.equals("insert") && geofence == null) return fail("Unknown geofence");
        if (mode.equals("delete")) {
            r.fleet.array("geofences").remove(geofence);
            return ok(new JsonArray(), "Geofence deleted");
        }
        int type = r.number("GeofenceType");
        if (r.text("GeofenceName").trim().isEmpty() || type < 1 || type > 3 || r.text("GeofencePoint").isEmpty()) {
            return fail("Name, type and points are required");
        }
        if (mode.equals("insert")) {
            geofence = new JsonObject();
            geofence.addProperty("id", r.fleet.nextId("geofences"));
            geofence.addProperty("company_id", r.number(Request.COMPANY));
            r.fleet.array("geofences").add(geofence);
        }
        geofence.addProperty("name", r.text("GeofenceName").trim());
        geofence.addProperty("description", r.text("Description"));
        geofence.addProperty("type", GEOFENCE_TYPES.get(type - 1));
        geofence.addProperty("tolerance", r.text("Tolerance"));
        geofence.addProperty("category_id", r.number("geofence_category_id"));
        JsonObject category = r.fleet.find("geofence_categories", r.number("geofence_category_id"));
        String stroke = r.text("geofence_color_code");
        geofence.addProperty("strokeColor", stroke.isEmpty() && category != null ? category.get("stroke_color").getAsString() : stroke);
        geofence.addProperty("fillColor", category != null ? category.get("fill_color").getAsString() : "#803388ff");
        JsonArray points = new JsonArray();
        for (String pair : r.text("GeofencePoint").split("@")) {
            String[] latLng = pair.replaceAll("[()\\s]", "").split(",");
            JsonArray point = new JsonArray();
            point.add(Double.parseDouble(latLng[0]));
            point.add(Double.parseDouble(latLng[1]));
            points.add(point);
        }
        geofence.add("points", points);
        geofence.remove("radius");
        if (type == 1) geofence.addProperty("radius", Double.parseDouble(r.text("Region")) * 1000);
        return ok(new JsonArray(), mode.equals("insert") ? "Geofence added" : "Geofence updated");
    }

    /** The company's POIs, narrowed to the requested POI types. */
    private static JsonObject pois(Request r) {
        if (r.user() == null) return fail("Unknown user");
        List<String> types = r.list("PoiType");
        JsonArray rows = new JsonArray();
        for (JsonObject poi : ofCompany(r, "pois")) {
            if (!types.isEmpty() && !types.contains(poi.get("category_id").getAsString())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("poi_id", poi.get("id").getAsString());
            row.add("place_name", poi.get("name"));
            row.add("poi_type", r.fleet.find("poi_categories", poi.get("category_id").getAsInt()).get("name"));
            row.addProperty("poi_type_id", poi.get("category_id").getAsString());
            row.addProperty("lat", poi.get("lat").getAsString());
            row.addProperty("lng", poi.get("lng").getAsString());
            row.addProperty("image", "");
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject poi(Request r) {
        JsonObject poi = r.fleet.find("pois", r.number("PoiId"));
        if (poi == null) return fail("Unknown POI");
        JsonObject data = new JsonObject();
        data.addProperty("poi_type_id", poi.get("category_id").getAsString());
        data.addProperty("company_id", poi.has("company_id") ? poi.get("company_id").getAsString() : r.user().get("company_id").getAsString());
        data.add("place_name", poi.get("name"));
        data.addProperty("description", poi.has("description") ? poi.get("description").getAsString() : "");
        data.addProperty("latitude", poi.get("lat").getAsString());
        data.addProperty("longitude", poi.get("lng").getAsString());
        return ok(data);
    }

    /** Mode insert, update or delete of the PoiId; Tolerance is the POI's radius in metres. */
    private static JsonObject savePoi(Request r) {
        String mode = r.text("Mode").toLowerCase();
        JsonObject poi = r.fleet.find("pois", r.number("PoiId"));
        if (!mode.equals("insert") && poi == null) return fail("Unknown POI");
        if (mode.equals("delete")) {
            r.fleet.array("pois").remove(poi);
            return ok(new JsonArray(), "POI deleted");
        }
        if (r.text("PlaceName").trim().isEmpty() || r.number("PoiTypeId") == 0 || r.text("Latitude").isEmpty()) {
            return fail("Name, type and position are required");
        }
        if (mode.equals("insert")) {
            poi = new JsonObject();
            poi.addProperty("id", r.fleet.nextId("pois"));
            r.fleet.array("pois").add(poi);
        }
        if (r.number(Request.COMPANY) != 0) poi.addProperty("company_id", r.number(Request.COMPANY));
        poi.addProperty("name", r.text("PlaceName").trim());
        poi.addProperty("description", r.text("Description"));
        poi.addProperty("category_id", r.number("PoiTypeId"));
        poi.addProperty("lat", Double.parseDouble(r.text("Latitude")));
        poi.addProperty("lng", Double.parseDouble(r.text("Longitude")));
        poi.addProperty("radius", r.number("Tolerance"));
        return ok(new JsonArray(), mode.equals("insert") ? "POI added" : "POI updated");
    }

    /** The expense form's two categories, 4470 (one date) and 4471 (fixed: a date range), each with its types and their sub types. */
    private static JsonObject expenseTypes(Request r) {
        JsonArray categories = new JsonArray();
        for (int category : new int[] {4470, 4471}) {
            JsonArray types = new JsonArray();
            for (JsonElement element : r.fleet.array("expense_types")) {
                JsonObject type = element.getAsJsonObject(), item = new JsonObject();
                if (type.has("fixed") != (category == 4471)) continue;
                JsonArray subTypes = new JsonArray();
                for (JsonElement sub : r.fleet.array("expense_sub_types")) if (sub.getAsJsonObject().get("type_id").equals(type.get("id"))) subTypes.add(sub);
                item.add("id", type.get("id"));
                item.add("name", type.get("name"));
                item.addProperty("show_sub_type", subTypes.size() > 0);
                item.add("sub_type", subTypes);
                types.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", category);
            item.addProperty("name", category == 4470 ? "Variable" : "Fixed");
            item.add("sub_type", types);
            categories.add(item);
        }
        return ok(categories);
    }

    /** mode 0 adds, 1 edits, 2 deletes the expense_id; 3 lists the user's expenses in the range. */
    private static JsonObject expense(Request r) {
        JsonArray expenses = r.fleet.array("expenses");
        int mode = r.number("mode");
        JsonObject record = r.fleet.find("expenses", r.number("expense_id"));
        if (mode == 3) return ok(expenseList(r));
        if (mode != 0 && record == null) return fail("Unknown expense");
        if (mode == 2) {
            expenses.remove(record);
            return ok(new JsonObject(), "Expense deleted");
        }
        if (r.text(Request.VEHICLE).isEmpty() || r.number("type_id") == 0) return fail("Vehicle and type are required");
        if (mode == 0) {
            record = new JsonObject();
            record.addProperty("id", r.fleet.nextId("expenses"));
            expenses.add(record);
        }
        record.addProperty("vehicle_id", r.number(Request.VEHICLE));
        record.addProperty("type_id", r.number("type_id"));
        record.addProperty("amount", Double.parseDouble(r.text("amount")));
        record.addProperty("note", r.text("description"));
        record.addProperty("reference_no", r.text("reference_no"));
        record.addProperty("from", Long.parseLong(r.text(Request.FROM)));
        record.addProperty("to", Long.parseLong(r.text(Request.TO)));
        if (!r.text("path").isEmpty()) record.addProperty("attachment", r.text("path"));
        return ok(new JsonObject(), mode == 0 ? "Expense added" : "Expense updated");
    }

    /** DATA: the rows of the selected vehicles whose dates meet the range, and the date format. */
    private static JsonObject expenseList(Request r) {
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            for (JsonElement element : r.fleet.array("expenses")) {
                JsonObject expense = element.getAsJsonObject();
                if (expense.get("vehicle_id").getAsInt() != vehicle.get("id").getAsInt()) continue;
                long from = expense.has("from") ? expense.get("from").getAsLong() : Fleet.at(expense.get("day").getAsInt(), "00:00");
                long to = expense.has("to") && expense.get("to").getAsLong() > 0 ? expense.get("to").getAsLong() : from;
                if (from > range[1] || to < range[0]) continue;
                JsonObject type = r.fleet.find("expense_types", expense.get("type_id").getAsInt());
                JsonObject row = new JsonObject();
                row.add("expense_id", expense.get("id"));
                row.add("vehicle_id", vehicle.get("id"));
                row.add("vehicle_name", vehicle.get("name"));
                row.add("company_id", vehicle.get("company_id"));
                row.add("branch_id", vehicle.get("branch_id"));
                row.add("type_id", expense.get("type_id"));
                row.addProperty("category_id", type.has("fixed") ? 4471 : 4470);
                row.add("category", type.get("name"));
                row.add("type", type.get("name"));
                row.add("amount", expense.get("amount"));
                row.add("description", expense.get("note"));
                if (expense.has("reference_no")) row.add("reference_no", expense.get("reference_no"));
                if (expense.has("attachment")) row.add("attachment", expense.get("attachment"));
                row.addProperty("expense_from", from);
                row.addProperty("expense_to", to);
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("expense", rows);
        data.addProperty("date_format", "dd-MM-yyyy HH:mm");
        return data;
    }

    /** The sends of one scheduled command within the requested dates, to the user's vehicles. */
    private static JsonObject scheduleHistory(Request r) {
        JsonObject command = r.fleet.find("schedule_commands", r.number("schedule_command_id"));
        if (command == null) return fail("Unknown scheduled command");
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonElement element : command.getAsJsonArray("sent")) {
            JsonObject sent = element.getAsJsonObject();
            long time = Fleet.at(sent.get("day").getAsInt(), sent.get("time").getAsString());
            JsonObject vehicle = r.fleet.find("vehicles", sent.get("vehicle_id").getAsInt());
            if (time < range[0] || time > range[1] || !r.fleet.vehiclesOf(r.user()).contains(vehicle)) continue;
            JsonObject row = new JsonObject();
            row.add("object_name", vehicle.get("name"));
            row.addProperty("sent_time", Fleet.format(time));
            row.add("mail_status", sent.get("status"));
            row.add("reason", sent.get("reason"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The device's SMS is not sent (no devices here): the request is checked and acknowledged. */
    private static JsonObject activationSms(Request r) {
        if (r.text("sim_number").isEmpty() || r.text("apn").isEmpty()) return fail("SIM number and APN are required");
        return ok(new JsonArray(), "Activation SMS sent to " + r.text("sim_number") + " with APN " + r.text("apn"));
    }
}

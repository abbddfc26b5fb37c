/*
 * Part of the backend stand-in (see StandInServer): the trip path that the trip and fuel trip maps
 * draw, from the fleet's positions of the one requested vehicle within the requested times; the
 * report filter's branches of the requested companies and its vehicle models (the vehicles' types).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.ReportMethods.detail;
import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ReportsAMethods {

    private ReportsAMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getTripPath", ReportsAMethods::tripPath);
        methods.put("getBranch", ReportsAMethods::branches);
        methods.put("getVehicleModel", ReportsAMethods::vehicleModels);
    }

    /** The branches of the requested companies that the user may see, all checked. */
    private static JsonObject branches(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        List<String> companies = r.list(Request.COMPANY);
        JsonArray data = new JsonArray();
        for (JsonElement element : r.fleet.array("companies")) {
            JsonObject company = element.getAsJsonObject();
            if (!company.get("id").equals(user.get("company_id")) && !user.get("vehicles").isJsonArray()) continue;
            if (!companies.isEmpty() && !companies.contains(company.get("id").getAsString())) continue;
            for (JsonElement branch : company.getAsJsonArray("branches")) {
                JsonObject item = new JsonObject();
                item.addProperty("branch_id", branch.getAsJsonObject().get("id").getAsString());
                item.add("branch_name", branch.getAsJsonObject().get("name"));
                item.addProperty("branch", true);
                data.add(item);
            }
        }
        return ok(data);
    }

    /** DATA holds vehicle_model_data: the distinct types of the fleet's vehicles, numbered in order of first use. */
    private static JsonObject vehicleModels(Request r) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonElement vehicle : r.fleet.array("vehicles")) types.add(vehicle.getAsJsonObject().get("type").getAsString());
        JsonArray models = new JsonArray();
        int id = 0;
        for (String type : types) {
            JsonObject model = new JsonObject();
            model.addProperty("vehicle_model_id", ++id);
            model.addProperty("vehicle_model_name", type);
            models.add(model);
        }
        JsonObject data = new JsonObject();
        data.add("vehicle_model_data", models);
        return ok(data);
    }

    /** DATA holds one object whose PATH lists the positions (lat, lon) in time order. */
    private static JsonObject tripPath(Request r) {
        ReportMethods.Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        JsonArray path = new JsonArray();
        for (JsonObject position : day.positions) {
            JsonObject point = new JsonObject();
            point.add("lat", position.get("lat"));
            point.add("lon", position.get("lng"));
            path.add(point);
        }
        JsonObject trip = new JsonObject();
        trip.add("PATH", path);
        JsonArray data = new JsonArray();
        data.add(trip);
        return ok(data);
    }
}

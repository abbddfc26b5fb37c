/*
 * Part of the backend stand-in (see StandInServer): the trip path that the trip and fuel trip maps
 * draw, from the fleet's positions of the one requested vehicle within the requested times.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.ReportMethods.detail;
import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ReportsAMethods {

    private ReportsAMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getTripPath", ReportsAMethods::tripPath);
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

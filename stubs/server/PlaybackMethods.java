/*
 * Part of the backend stand-in (see StandInServer): the playback methods. getReplay gives one
 * vehicle's trips within the requested period (each with its positions, alerts and the idling at
 * its end), its stoppages, its inactive spells (stops of more than a day) and the tolls its trips
 * pass; the user's customizations (the playback settings) are read from the user's record, else
 * from the fleet's defaults, and saveUserCustomization keeps what it is sent there.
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

final class PlaybackMethods {

    /** How near (km) a trip's position must come to a toll to cross it. */
    private static final double TOLL_KM = 2;

    private PlaybackMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getReplay", PlaybackMethods::replay);
        methods.put("getUserCustomization", PlaybackMethods::customization);
        methods.put("saveUserCustomization", PlaybackMethods::saveCustomization);
    }

    private static JsonObject replay(Request r) {
        if (r.user() == null) return fail("Unknown user");
        List<JsonObject> vehicles = r.vehicles();
        if (vehicles.size() != 1) return fail("Unknown vehicle");
        JsonObject vehicle = vehicles.get(0);
        long[] range = {Request.millis(r.text("from_date_time"), false), Request.millis(r.text("to_date_time"), true)};
        ReportMethods.Day day = new ReportMethods.Day(r, vehicle, range);
        JsonObject replay = new JsonObject();
        JsonArray trips = new JsonArray(), stoppages = new JsonArray(), inactive = new JsonArray(), tolls = new JsonArray();
        for (JsonObject trip : day.trips) {
            long[] span = {trip.get("time").getAsLong(), trip.get("end").getAsLong()};
            JsonArray path = new JsonArray(), alerts = new JsonArray(), idles = new JsonArray();
            for (JsonObject position : day.positions) {
                if (!ReportMethods.within(position, span)) continue;
                JsonObject point = new JsonObject();
                point.add("lat", position.get("lat"));
                point.add("lon", position.get("lng"));
                point.addProperty("speed", String.valueOf(position.get("speed").getAsInt()));
                point.add("time", position.get("time"));
                path.add(point);
            }
            for (JsonObject alert : day.alerts) {
                if (ReportMethods.within(alert, span)) alerts.add(alert(alert));
            }
            for (JsonObject stop : day.stops) {
                long idle = ReportMethods.idleMillis(stop);
                if (stop.get("time").getAsLong() == span[1] && idle > 0) idles.add(idle(r, day, vehicle, stop, idle));
            }
            JsonObject row = new JsonObject();
            row.addProperty("start_millis", span[0]);
            row.addProperty("start_time", Fleet.format(span[0]));
            row.addProperty("end_time", Fleet.format(span[1]));
            row.add("start_location", trip.get("start_address"));
            row.add("end_location", trip.get("end_address"));
            row.addProperty("total_duration", ReportMethods.hm(span[1] - span[0]));
            row.addProperty("total_distance", trip.get("distance").getAsString());
            row.addProperty("avg_speed", trip.get("avg_speed").getAsString());
            row.addProperty("no_of_alert", alerts.size());
            row.addProperty("driver_info", ReportMethods.driver(r, vehicle));
            row.add("path", path);
            row.add("alert", alerts);
            row.add("idle", idles);
            trips.add(row);
            tolls.addAll(tolls(r, path));
        }
        for (JsonObject stop : day.stops) {
            long arrival = stop.get("time").getAsLong(), departure = stop.get("end").getAsLong();
            JsonObject row = new JsonObject();
            row.add("lat", stop.get("lat"));
            row.add("lon", stop.get("lng"));
            row.add("location", stop.get("address"));
            if (ReportMethods.length(stop) > ReportMethods.DAY) {
                row.addProperty("inactive_date_time", arrival);
                row.addProperty("duration", ReportMethods.hm(departure - arrival));
                inactive.add(row);
            } else {
                row.addProperty("arrival_millis", arrival);
                row.addProperty("departure_millis", departure);
                row.addProperty("arrival_time", Fleet.format(arrival));
                row.addProperty("departure_time", Fleet.format(departure));
                row.addProperty("halt", ReportMethods.hm(departure - arrival));
                stoppages.add(row);
            }
        }
        replay.add("trip", trips);
        replay.add("inactive", inactive);
        replay.add("stoppage", stoppages);
        replay.add("toll_info", tolls);
        return ok(replay);
    }

    private static JsonObject alert(JsonObject alert) {
        JsonObject row = new JsonObject();
        row.add("alert_date", alert.get("time"));
        row.add("alert_name", alert.get("type"));
        row.add("lat", alert.get("lat"));
        row.add("lon", alert.get("lng"));
        return row;
    }

    /** The first minutes of a stop, while the engine still ran, with the alerts raised meanwhile. */
    private static JsonObject idle(Request r, ReportMethods.Day day, JsonObject vehicle, JsonObject stop, long idle) {
        long start = stop.get("time").getAsLong();
        int alerts = 0;
        for (JsonObject alert : day.alerts) if (ReportMethods.within(alert, new long[]{start, start + idle})) alerts++;
        JsonObject row = new JsonObject();
        row.addProperty("start_date_time", start);
        row.addProperty("end_date_time", start + idle);
        row.addProperty("start_time", Fleet.format(start));
        row.addProperty("end_time", Fleet.format(start + idle));
        row.addProperty("duration", ReportMethods.hm(idle));
        row.add("location", stop.get("address"));
        row.addProperty("total_alerts", alerts);
        row.addProperty("driver_info", ReportMethods.driver(r, vehicle));
        row.add("lat", stop.get("lat"));
        row.add("lon", stop.get("lng"));
        return row;
    }

    /** The tolls that a trip's path passes, each at the time of its nearest position. */
    private static JsonArray tolls(Request r, JsonArray path) {
        JsonArray crossed = new JsonArray();
        for (JsonElement element : r.fleet.array("tolls")) {
            JsonObject toll = element.getAsJsonObject();
            JsonObject nearest = null;
            double best = TOLL_KM;
            for (JsonElement point : path) {
                JsonObject p = point.getAsJsonObject();
                double km = Fleet.km(p.get("lat").getAsDouble(), p.get("lon").getAsDouble(),
                        toll.get("lat").getAsDouble(), toll.get("lng").getAsDouble());
                if (km <= best) {
                    best = km;
                    nearest = p;
                }
            }
            if (nearest == null) continue;
            JsonObject row = new JsonObject();
            row.add("arrival_millis", nearest.get("time"));
            row.add("toll_name", toll.get("name"));
            row.add("amount", toll.get("amount"));
            row.add("lat", toll.get("lat"));
            row.add("lon", toll.get("lng"));
            crossed.add(row);
        }
        return crossed;
    }

    /** The user's saved customization of that name, else the fleet's default one. */
    private static JsonObject customization(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        String name = r.text("customization_for");
        JsonObject saved = user.has("customizations") ? user.getAsJsonObject("customizations") : new JsonObject();
        JsonObject found = saved.has(name) ? saved.getAsJsonObject(name)
                : r.fleet.data.getAsJsonObject("customization_defaults").getAsJsonObject(name);
        return found == null ? fail("No customization for " + name) : ok(found.deepCopy());
    }

    private static JsonObject saveCustomization(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        String name = r.text("customization_for");
        JsonElement details = JsonParser.parseString(r.text("customization_details"));
        if (name.isEmpty() || !details.isJsonObject()) return fail("Customization could not be read");
        if (!user.has("customizations")) user.add("customizations", new JsonObject());
        user.getAsJsonObject("customizations").add(name, details);
        return ok(new JsonObject(), "Customization saved");
    }
}

/*
 * Part of the backend stand-in (see StandInServer): the fleet of fleet.json in memory. The file's
 * records are kept as they are (add/edit/delete methods change them in place); the histories that
 * the reports select from (trips, stops, positions with sensor readings, alerts, device logs) are
 * computed once at load from each vehicle's route and trip seeds, relative to today.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Fleet {

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    /** Minutes between two recorded positions while a vehicle drives. */
    private static final int SAMPLE_MINUTES = 2;

    final JsonObject data;
    final long now = System.currentTimeMillis();
    final List<JsonObject> trips = new ArrayList<>();
    final List<JsonObject> stops = new ArrayList<>();
    final List<JsonObject> positions = new ArrayList<>();
    final List<JsonObject> alerts = new ArrayList<>();
    final List<JsonObject> logs = new ArrayList<>();

    private Fleet(JsonObject data) {
        this.data = data;
        for (JsonElement vehicle : array("vehicles")) drive(vehicle.getAsJsonObject());
        for (JsonElement seed : array("alerts")) alerts.add(event(seed.getAsJsonArray(), "alert"));
        for (JsonElement seed : array("system_logs")) logs.add(event(seed.getAsJsonArray(), "log"));
        alerts.removeIf(alert -> alert.get("time").getAsLong() > now);
        logs.removeIf(log -> log.get("time").getAsLong() > now);
    }

    static Fleet load() throws IOException {
        try (InputStream in = Fleet.class.getResourceAsStream("fleet.json")) {
            if (in == null) throw new IOException("fleet.json is not on the class path");
            return new Fleet(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The record of the named list whose key field holds id, or null. */
    JsonObject find(String list, String key, int id) {
        for (JsonElement element : array(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(key) && record.get(key).getAsInt() == id) return record;
        }
        return null;
    }

    JsonObject find(String list, int id) {
        return find(list, "id", id);
    }

    int nextId(String list) {
        int max = 0;
        for (JsonElement element : array(list)) max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** The vehicles a user may see: the company's, or those the user record lists. */
    List<JsonObject> vehiclesOf(JsonObject user) {
        List<JsonObject> visible = new ArrayList<>();
        if (user == null) return visible;
        JsonElement allowed = user.get("vehicles");
        for (JsonElement element : array("vehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            boolean listed = allowed.isJsonArray() ? allowed.getAsJsonArray().contains(vehicle.get("id"))
                    : vehicle.get("company_id").equals(user.get("company_id"));
            if (listed) visible.add(vehicle);
        }
        return visible;
    }

    /** Milliseconds of a time of day on the day at that offset from today. */
    static long at(int day, String time) {
        LocalDateTime moment = LocalDate.now(ZONE).plusDays(day).atTime(LocalTime.parse(time));
        return moment.atZone(ZONE).toInstant().toEpochMilli();
    }

    static String format(long millis) {
        return FORMAT.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }

    /** The last position of a vehicle at or before the given time (its first route point if none). */
    JsonObject positionAt(int vehicleId, long time) {
        JsonObject last = null;
        for (JsonObject position : positions) {
            if (position.get("vehicle_id").getAsInt() != vehicleId) continue;
            if (position.get("time").getAsLong() > time) break;
            last = position;
        }
        if (last != null) return last;
        JsonArray first = find("vehicles", vehicleId).getAsJsonArray("route").get(0).getAsJsonArray();
        JsonObject parked = new JsonObject();
        parked.addProperty("vehicle_id", vehicleId);
        parked.addProperty("time", time);
        parked.addProperty("lat", first.get(0).getAsDouble());
        parked.addProperty("lng", first.get(1).getAsDouble());
        parked.addProperty("address", first.get(2).getAsString());
        parked.addProperty("speed", 0);
        parked.addProperty("ignition", false);
        return parked;
    }

    /** The record's address, or the vehicle's nearest route point within half a kilometre, or its coordinates. */
    String address(JsonObject record) {
        if (record.has("address")) return record.get("address").getAsString();
        double lat = record.get("lat").getAsDouble(), lng = record.get("lng").getAsDouble();
        for (JsonElement element : find("vehicles", record.get("vehicle_id").getAsInt()).getAsJsonArray("route")) {
            JsonArray point = element.getAsJsonArray();
            if (km(lat, lng, point.get(0).getAsDouble(), point.get(1).getAsDouble()) < 0.5) return point.get(2).getAsString();
        }
        return round(lat, 5) + ", " + round(lng, 5);
    }

    /** Trips of the vehicle's seeds on each of its days that have ended by now, with their positions and stops. */
    private void drive(JsonObject vehicle) {
        int id = vehicle.get("id").getAsInt();
        JsonArray route = vehicle.getAsJsonArray("route");
        List<Integer> days = new ArrayList<>();
        int historyDays = data.get("history_days").getAsInt();
        for (int day = 1 - historyDays; day <= 0; day++) {
            if (!vehicle.has("days") || vehicle.getAsJsonArray("days").contains(new JsonPrimitive(day))) days.add(day);
        }
        double odometer = 10000 + id;
        List<JsonObject> own = new ArrayList<>();
        for (int day : days) {
            double fuel = 0.9 * vehicle.get("fuel_tank").getAsDouble();
            for (JsonElement element : vehicle.getAsJsonArray("trips")) {
                JsonArray seed = element.getAsJsonArray();
                long start = at(day, seed.get(0).getAsString());
                long end = start + seed.get(1).getAsLong() * 60000;
                if (end > now) continue;
                int from = seed.get(2).getAsInt(), to = seed.get(3).getAsInt();
                List<double[]> path = new ArrayList<>();
                for (int i = from; ; i += Integer.signum(to - from)) {
                    JsonArray point = route.get(i).getAsJsonArray();
                    path.add(new double[]{point.get(0).getAsDouble(), point.get(1).getAsDouble()});
                    if (i == to) break;
                }
                double distance = 0;
                for (int i = 1; i < path.size(); i++) {
                    distance += km(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
                }
                double avgSpeed = distance / ((end - start) / 3600000.0);
                double litres = distance * vehicle.get("fuel_per_100km").getAsDouble() / 100;
                double maxSpeed = 0;
                int samples = (int) ((end - start) / 60000 / SAMPLE_MINUTES);
                for (int s = 0; s <= samples; s++) {
                    double f = (double) s / samples;
                    double[] point = along(path, f * distance);
                    double speed = s == 0 || s == samples ? 0 : round(avgSpeed * (1 + 0.3 * Math.sin(f * 6 * Math.PI)), 0);
                    maxSpeed = Math.max(maxSpeed, speed);
                    long time = start + s * SAMPLE_MINUTES * 60000L;
                    JsonObject position = sample(vehicle, time, point, speed, true);
                    position.addProperty("fuel", round(fuel - litres * f, 1));
                    position.addProperty("odometer", round(odometer + distance * f, 1));
                    positions.add(position);
                }
                odometer += distance;
                fuel -= litres;
                JsonObject trip = new JsonObject();
                trip.addProperty("vehicle_id", id);
                trip.addProperty("time", start);
                trip.addProperty("end", end);
                place(trip, "start_", route.get(from).getAsJsonArray());
                place(trip, "end_", route.get(to).getAsJsonArray());
                trip.addProperty("distance", round(distance, 1));
                trip.addProperty("max_speed", maxSpeed);
                trip.addProperty("avg_speed", round(avgSpeed, 1));
                trip.addProperty("fuel", round(litres, 1));
                trip.addProperty("odometer", round(odometer, 1));
                trip.addProperty("fuel_level", round(fuel, 1));
                own.add(trip);
            }
        }
        trips.addAll(own);
        // A stop lasts from the end of one trip to the start of the next (the last one until now);
        // the vehicle idles with its ignition on for the first idle_minutes of it.
        for (int i = 0; i < own.size(); i++) {
            JsonObject trip = own.get(i);
            long start = trip.get("end").getAsLong();
            long end = i + 1 < own.size() ? own.get(i + 1).get("time").getAsLong() : now;
            JsonObject stop = new JsonObject();
            stop.addProperty("vehicle_id", id);
            stop.addProperty("time", start);
            stop.addProperty("end", end);
            stop.addProperty("lat", trip.get("end_lat").getAsDouble());
            stop.addProperty("lng", trip.get("end_lng").getAsDouble());
            stop.addProperty("address", trip.get("end_address").getAsString());
            stop.addProperty("idle", Math.min(vehicle.get("idle_minutes").getAsLong(), (end - start) / 60000));
            stops.add(stop);
            JsonObject parked = sample(vehicle, start + 60000, new double[]{stop.get("lat").getAsDouble(), stop.get("lng").getAsDouble()}, 0, false);
            parked.add("fuel", trip.get("fuel_level"));
            parked.add("odometer", trip.get("odometer"));
            positions.add(parked);
        }
        positions.sort(Comparator.comparingLong((JsonObject p) -> p.get("vehicle_id").getAsInt()).thenComparingLong(p -> p.get("time").getAsLong()));
    }

    /** A position record with the sensor readings that the vehicle's seeds imply at that time. */
    private static JsonObject sample(JsonObject vehicle, long time, double[] point, double speed, boolean ignition) {
        JsonObject position = new JsonObject();
        position.addProperty("vehicle_id", vehicle.get("id").getAsInt());
        position.addProperty("time", time);
        position.addProperty("lat", round(point[0], 6));
        position.addProperty("lng", round(point[1], 6));
        position.addProperty("speed", speed);
        position.addProperty("ignition", ignition);
        position.addProperty("rpm", ignition ? 700 + (int) (speed * 22) : 0);
        if (vehicle.has("temperature")) {
            JsonArray range = vehicle.getAsJsonArray("temperature");
            double low = range.get(0).getAsDouble(), high = range.get(1).getAsDouble();
            position.addProperty("temperature", round(low + (high - low) * (0.5 + 0.5 * Math.sin(Instant.ofEpochMilli(time).atZone(ZONE).toLocalTime().toSecondOfDay() / 60 / 37.0)), 1));
        }
        return position;
    }

    /** The point at that distance (km) along the path. */
    private static double[] along(List<double[]> path, double distance) {
        for (int i = 1; i < path.size(); i++) {
            double[] a = path.get(i - 1), b = path.get(i);
            double leg = km(a[0], a[1], b[0], b[1]);
            if (distance <= leg || i == path.size() - 1) {
                double f = leg == 0 ? 0 : Math.min(1, distance / leg);
                return new double[]{a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f};
            }
            distance -= leg;
        }
        return path.get(0);
    }

    private static void place(JsonObject record, String prefix, JsonArray point) {
        record.addProperty(prefix + "lat", point.get(0).getAsDouble());
        record.addProperty(prefix + "lng", point.get(1).getAsDouble());
        record.addProperty(prefix + "address", point.get(2).getAsString());
    }

    /** An alert or device log from its seed [vehicle, day, time, ...], placed where the vehicle was. */
    private JsonObject event(JsonArray seed, String kind) {
        JsonObject event = new JsonObject();
        int vehicleId = seed.get(0).getAsInt();
        long time = at(seed.get(1).getAsInt(), seed.get(2).getAsString());
        event.addProperty("id", (kind.equals("alert") ? alerts.size() : logs.size()) + 1);
        event.addProperty("vehicle_id", vehicleId);
        event.addProperty("time", time);
        if (kind.equals("alert")) {
            int type = seed.get(3).getAsInt();
            event.addProperty("type_id", type);
            event.addProperty("type", find("alert_types", type).get("name").getAsString());
            event.addProperty("value", seed.get(4).getAsString());
        } else {
            event.addProperty("message", seed.get(3).getAsString());
        }
        JsonObject position = positionAt(vehicleId, time);
        event.add("lat", position.get("lat"));
        event.add("lng", position.get("lng"));
        return event;
    }
}

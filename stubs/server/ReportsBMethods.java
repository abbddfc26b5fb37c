/*
 * Part of the backend stand-in (see StandInServer): the report methods of POI and geofence visits,
 * speed bands, RFID swipes, driver scores, fuel status and usage, credit and debit, tires,
 * ignition, AC, AC misuse and analog ports. Each selects the fleet's histories of the requested
 * vehicles within the requested date range (ReportMethods.Day) and shapes them as the report's
 * rows. The ignition is on while a vehicle drives and idles; the AC of a vehicle that has one
 * runs at the same times, and its running while the vehicle idles counts as misuse.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Fleet.round;
import static server.ReportMethods.DAY;
import static server.ReportMethods.clock;
import static server.ReportMethods.date;
import static server.ReportMethods.detail;
import static server.ReportMethods.driver;
import static server.ReportMethods.hm;
import static server.ReportMethods.idleMillis;
import static server.ReportMethods.overlap;
import static server.ReportMethods.perVehicle;
import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ReportsBMethods {

    /** Upper bounds (km/h) of the speed bands of the speed vs distance report. */
    private static final int[] BANDS = {20, 40, 60, 80, 100, 120, 140, 160, 180, 200};

    private ReportsBMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getSyroNixFilterData", ReportsBMethods::poiTypes);
        methods.put("getJalsavoSyroNixData", ReportsBMethods::poiVisits);
        methods.put("getJalsavoPOIDetailSummaryData", ReportsBMethods::poiVisitDetail);
        methods.put("getJalsavoGeofenceSummaryData", ReportsBMethods::geofenceVisits);
        methods.put("getJalsavoGeofenceDetailSummaryData", ReportsBMethods::geofenceVisitDetail);
        methods.put("getJalsavoGeofenceDetailMapData", ReportsBMethods::geofenceVisitMap);
        methods.put("getSpeedvsDistanceReport", r -> perVehicle(r, ReportsBMethods::speedBands));
        methods.put("getRfidDataReport", ReportsBMethods::rfidSwipes);
        methods.put("getBelroTecReport", ReportsBMethods::driverScores);
        methods.put("getIxneTixReport", r -> perVehicle(r, ReportsBMethods::fuelStatus));
        methods.put("getFuelUsageSummaryReport", r -> perVehicle(r, ReportsBMethods::fuelUsage));
        methods.put("getFuelUsageDetailReport", ReportsBMethods::fuelUsageDetail);
        methods.put("getPathData", ReportsBMethods::path);
        methods.put("getCreditReport", ReportsBMethods::credits);
        methods.put("getZalvaDex", ReportsBMethods::debits);
        methods.put("getDebitDetailReport", ReportsBMethods::debitDetail);
        methods.put("getVelraTroSummary", ReportsBMethods::tireEvents);
        methods.put("getVelraTroDetail", ReportsBMethods::tireEventDetail);
        methods.put("getTireStatusData", ReportsBMethods::tireStatus);
        methods.put("getIgnitionPelreVikReport", r -> perVehicle(r, (q, day) -> onOffSummary(q, day, false)));
        methods.put("getIgnitionDigitalPortDetailReport", r -> onOffDetail(r, false));
        methods.put("getAcDigitalInputSummaryReport", r -> perVehicle(r, (q, day) -> onOffSummary(q, day, true)));
        methods.put("getACDigitalInputDetailReport", r -> onOffDetail(r, true));
        methods.put("getAcMisusedSummaryReport", r -> perVehicle(r, ReportsBMethods::acMisuse));
        methods.put("getAcMisusedDetailReport", ReportsBMethods::acMisuseDetail);
        methods.put("getAnalogDataSummaryReport", ReportsBMethods::analogPorts);
        methods.put("getAnalogDataDetailReport", ReportsBMethods::analogReadings);
    }

    // ------------------------------------------------------------------ POI and geofence visits

    private static JsonObject poiTypes(Request r) {
        JsonArray types = new JsonArray();
        for (JsonElement element : r.fleet.array("poi_categories")) {
            JsonObject type = new JsonObject();
            type.add("poi_type_id", element.getAsJsonObject().get("id"));
            type.add("poi_type", element.getAsJsonObject().get("name"));
            types.add(type);
        }
        return ok(types);
    }

    /** Whether a stop lies within the POI's radius. */
    private static boolean atPoi(JsonObject stop, JsonObject poi) {
        double metres = 1000 * Fleet.km(stop.get("lat").getAsDouble(), stop.get("lng").getAsDouble(),
                poi.get("lat").getAsDouble(), poi.get("lng").getAsDouble());
        return metres <= poi.get("radius").getAsDouble();
    }

    /** Whether a point lies in the geofence: within a circle's radius, or inside a polygon. */
    static boolean inGeofence(double lat, double lng, JsonObject geofence) {
        JsonArray points = geofence.getAsJsonArray("points");
        if (geofence.has("radius")) {
            JsonArray centre = points.get(0).getAsJsonArray();
            return 1000 * Fleet.km(lat, lng, centre.get(0).getAsDouble(), centre.get(1).getAsDouble()) <= geofence.get("radius").getAsDouble();
        }
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            double latI = points.get(i).getAsJsonArray().get(0).getAsDouble(), lngI = points.get(i).getAsJsonArray().get(1).getAsDouble();
            double latJ = points.get(j).getAsJsonArray().get(0).getAsDouble(), lngJ = points.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((lngI > lng) != (lngJ > lng) && lat < (latJ - latI) * (lng - lngI) / (lngJ - lngI) + latI) inside = !inside;
        }
        return inside;
    }

    private static boolean inGeofence(JsonObject stop, JsonObject geofence) {
        return inGeofence(stop.get("lat").getAsDouble(), stop.get("lng").getAsDouble(), geofence);
    }

    /** The records of a list (POIs, geofences, tires...) of the user's company (all when no user is named). */
    private static List<JsonObject> companyRecords(Request r, String list) {
        List<JsonObject> records = new ArrayList<>();
        JsonObject user = r.user();
        for (JsonElement element : r.fleet.array(list)) {
            JsonObject record = element.getAsJsonObject();
            if (user == null || !record.has("company_id") || record.get("company_id").equals(user.get("company_id"))) records.add(record);
        }
        return records;
    }

    /** One row per vehicle and POI (of the requested type) that the vehicle stopped at. */
    private static JsonObject poiVisits(Request r) {
        if (r.user() == null) return fail("Unknown user");
        int type = r.number("PoiTypeId");
        JsonArray rows = new JsonArray();
        long[] range = r.range();
        for (JsonObject vehicle : r.vehicles()) {
            ReportMethods.Day day = new ReportMethods.Day(r, vehicle, range);
            for (JsonObject poi : companyRecords(r, "pois")) {
                if (type > 0 && poi.get("category_id").getAsInt() != type) continue;
                int visits = 0;
                for (JsonObject stop : day.stops) if (atPoi(stop, poi)) visits++;
                if (visits == 0) continue;
                JsonObject row = new JsonObject();
                row.add("vehicle_id", vehicle.get("id"));
                row.add("vehicle_number", vehicle.get("name"));
                row.addProperty("visited", String.valueOf(visits));
                row.add("poi_id", poi.get("id"));
                row.add("poi_name", poi.get("name"));
                row.add("poi_type", r.fleet.find("poi_categories", poi.get("category_id").getAsInt()).get("name"));
                row.add("poi_type_id", poi.get("category_id"));
                row.addProperty("image", "");
                row.addProperty("driver_name", driver(r, vehicle));
                rows.add(row);
            }
        }
        return ok(rows);
    }

    /** Each stop of one vehicle at one POI. */
    private static JsonObject poiVisitDetail(Request r) {
        ReportMethods.Day day = detail(r);
        JsonObject poi = r.fleet.find("pois", r.number("PoiId"));
        if (day == null || poi == null) return fail("Unknown vehicle or POI");
        JsonArray rows = new JsonArray();
        for (JsonObject stop : day.stops) {
            if (!atPoi(stop, poi)) continue;
            long arrival = stop.get("time").getAsLong(), departure = stop.get("end").getAsLong();
            JsonObject row = new JsonObject();
            row.addProperty("driver_name", driver(r, day.vehicle));
            row.add("LAT", stop.get("lat"));
            row.add("LON", stop.get("lng"));
            row.add("location", stop.get("address"));
            row.addProperty("start_date", date(arrival));
            row.addProperty("end_date", date(departure));
            row.addProperty("arrival_time", clock(arrival));
            row.addProperty("arrival_time_millies", arrival);
            row.addProperty("departure_time", clock(departure));
            row.addProperty("departure_time_millies", departure);
            row.addProperty("duration", hm(departure - arrival));
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject geofenceVisits(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        long[] range = r.range();
        List<JsonObject> geofences = companyRecords(r, "geofences");
        for (JsonObject vehicle : r.vehicles()) {
            ReportMethods.Day day = new ReportMethods.Day(r, vehicle, range);
            for (JsonObject geofence : geofences) {
                int visits = 0;
                for (JsonObject stop : day.stops) if (inGeofence(stop, geofence)) visits++;
                if (visits == 0) continue;
                JsonObject row = new JsonObject();
                row.add("geofence_id", geofence.get("id"));
                row.add("geofence_name", geofence.get("name"));
                row.add("geofence_type", geofence.get("type"));
                row.addProperty("geofence_type_id", geofenceTypeId(geofence));
                row.add("vehicle_no", vehicle.get("name"));
                row.add("vehicle_id", vehicle.get("id"));
                row.addProperty("driver_name", driver(r, vehicle));
                row.addProperty("no_of_geofence", geofences.size());
                row.addProperty("total_visit", visits);
                rows.add(row);
            }
        }
        return ok(rows);
    }

    private static int geofenceTypeId(JsonObject geofence) {
        String type = geofence.get("type").getAsString();
        return type.equals("Circle") ? 1 : type.equals("Polygon") ? 2 : 3;
    }

    /** Each stay of one vehicle in one geofence: its entry and exit. */
    private static JsonObject geofenceVisitDetail(Request r) {
        ReportMethods.Day day = detail(r);
        JsonObject geofence = r.fleet.find("geofences", r.number("GeofenceId"));
        if (day == null || geofence == null) return fail("Unknown vehicle or geofence");
        JsonArray rows = new JsonArray();
        for (JsonObject stop : day.stops) {
            if (!inGeofence(stop, geofence)) continue;
            long arrival = stop.get("time").getAsLong(), departure = stop.get("end").getAsLong();
            JsonObject row = new JsonObject();
            row.addProperty("arrival_time_millies", arrival);
            row.addProperty("departure_time_millies", departure);
            row.addProperty("arrival_time", Fleet.format(arrival));
            row.addProperty("departure_time", Fleet.format(departure));
            row.add("arrival_location", stop.get("address"));
            row.add("depart_location", stop.get("address"));
            row.addProperty("duration", hm(departure - arrival));
            row.addProperty("travelled_dist", 0.0);
            row.add("start_lat", stop.get("lat"));
            row.add("start_lng", stop.get("lng"));
            row.add("end_lat", stop.get("lat"));
            row.add("end_lng", stop.get("lng"));
            row.addProperty("distance_unit", "km");
            row.addProperty("driver_name", driver(r, day.vehicle));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The geofence's shape and the vehicle's positions between the visit's entry and exit. */
    private static JsonObject geofenceVisitMap(Request r) {
        JsonObject geofence = r.fleet.find("geofences", r.number("GeofenceId"));
        JsonObject user = r.user();
        int vehicleId = r.number(Request.VEHICLE);
        if (user == null || geofence == null || r.vehicles().size() != 1) return fail("Unknown vehicle or geofence");
        long from = Long.parseLong(r.text("ArrivalTime")), to = Long.parseLong(r.text("DepartureTIme"));
        JsonObject data = new JsonObject();
        data.addProperty("geofence_type_id", geofenceTypeId(geofence));
        data.addProperty("region", geofence.has("radius") ? geofence.get("radius").getAsString() : "0");
        data.add("fill_color", geofence.get("fillColor"));
        data.add("stroke_color", geofence.get("strokeColor"));
        JsonArray points = new JsonArray();
        for (JsonElement seed : geofence.getAsJsonArray("points")) {
            JsonObject point = new JsonObject();
            point.add("latitude", seed.getAsJsonArray().get(0));
            point.add("longitude", seed.getAsJsonArray().get(1));
            points.add(point);
        }
        data.add("geofence_point", points);
        JsonArray path = new JsonArray();
        for (JsonObject position : r.fleet.positions) {
            long time = position.get("time").getAsLong();
            if (position.get("vehicle_id").getAsInt() != vehicleId || time < from || time > to) continue;
            JsonObject point = new JsonObject();
            point.add("lat", position.get("lat"));
            point.add("lon", position.get("lng"));
            path.add(point);
        }
        data.add("path", path);
        JsonObject item = new JsonObject();
        item.add("geofence_data", data);
        return ok(item);
    }

    // ------------------------------------------------------------------ driving

    /** The kilometres driven in each speed band, from the distance between consecutive positions. */
    private static JsonObject speedBands(Request r, ReportMethods.Day day) {
        double[] km = new double[BANDS.length];
        double total = 0;
        for (int i = 1; i < day.positions.size(); i++) {
            JsonObject a = day.positions.get(i - 1), b = day.positions.get(i);
            if (!b.get("ignition").getAsBoolean()) continue;
            double leg = Fleet.km(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
            if (leg > 50) continue;
            double speed = (a.get("speed").getAsDouble() + b.get("speed").getAsDouble()) / 2;
            int band = 0;
            while (band < BANDS.length - 1 && speed > BANDS[band]) band++;
            km[band] += leg;
            total += leg;
        }
        JsonObject row = new JsonObject();
        row.addProperty("vehicle_id", day.vehicle.get("id").getAsString());
        row.add("vehicle_number", day.vehicle.get("name"));
        row.addProperty("driver_name", driver(r, day.vehicle));
        row.addProperty("total_distance", round(total, 1));
        String[] keys = {"speed_0_20", "speed_21_40", "speed_41_60", "speed_61_80", "speed_81_100", "speed_101_120",
                "speed_121_140", "speed_141_160", "speed_161_180", "speed_181_200"};
        for (int i = 0; i < keys.length; i++) row.addProperty(keys[i], round(km[i], 1));
        return row;
    }

    /** The driver's tag read when a trip starts (in) and when it ends (out). */
    private static JsonObject rfidSwipes(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        long[] range = r.range();
        for (JsonObject vehicle : r.vehicles()) {
            JsonObject driver = vehicle.has("driver_id") ? r.fleet.find("drivers", vehicle.get("driver_id").getAsInt()) : null;
            if (driver == null) continue;
            for (JsonObject trip : new ReportMethods.Day(r, vehicle, range).trips) {
                for (String side : new String[]{"start_", "end_"}) {
                    long time = trip.get(side.equals("start_") ? "time" : "end").getAsLong();
                    JsonObject row = new JsonObject();
                    row.add("lat", trip.get(side + "lat"));
                    row.add("lng", trip.get(side + "lng"));
                    row.addProperty("millis", time);
                    row.addProperty("step_in_out", side.equals("start_") ? "In" : "Out");
                    row.add("location", trip.get(side + "address"));
                    row.addProperty("time", Fleet.format(time));
                    row.add("allocated_to", driver.get("name"));
                    row.add("rfid_tag", driver.get("rfid"));
                    row.add("vehicle_number", vehicle.get("name"));
                    row.addProperty("vehicle_id", vehicle.get("id").getAsString());
                    row.add("driver", driver.get("name"));
                    rows.add(row);
                }
            }
        }
        return ok(rows);
    }

    /**
     * A score per driver out of 100: points off for harsh braking (5 each), overspeed alerts (5
     * each) and the share of driving time above the vehicle's speed limit.
     */
    private static JsonObject driverScores(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        long[] range = r.range();
        for (JsonObject vehicle : r.vehicles()) {
            if (!vehicle.has("driver_id")) continue;
            ReportMethods.Day day = new ReportMethods.Day(r, vehicle, range);
            int braking = 0, overspeedAlerts = 0;
            for (JsonObject alert : day.alerts) {
                if (alert.get("type_id").getAsInt() == 2) braking++;
                if (alert.get("type_id").getAsInt() == 1) overspeedAlerts++;
            }
            long above = 0, driving = 0;
            double limit = vehicle.get("speed_limit").getAsDouble();
            for (int i = 1; i < day.positions.size(); i++) {
                JsonObject a = day.positions.get(i - 1), b = day.positions.get(i);
                if (!b.get("ignition").getAsBoolean()) continue;
                long step = b.get("time").getAsLong() - a.get("time").getAsLong();
                if (step > 3600000) continue;
                driving += step;
                if (b.get("speed").getAsDouble() > limit) above += step;
            }
            double overspeedShare = driving == 0 ? 0 : round(100.0 * above / driving, 1);
            double brakingScore = 5.0 * braking, overspeedScore = 5.0 * overspeedAlerts + overspeedShare / 10;
            JsonObject row = new JsonObject();
            row.addProperty("value", String.valueOf(vehicle.get("driver_id").getAsInt()));
            row.addProperty("driver_name", driver(r, vehicle));
            row.add("vehicle_number", vehicle.get("name"));
            row.addProperty("vehicle_id", vehicle.get("id").getAsString());
            row.addProperty("total_score", round(Math.max(0, 100 - brakingScore - overspeedScore), 1));
            row.addProperty("driving_time", hm(day.running()));
            row.addProperty("distance", day.distance());
            row.addProperty("harsh_accel_vs", 0.0);
            row.addProperty("harsh_accel_o", 0);
            row.addProperty("harsh_break_o", braking);
            row.addProperty("deceleration_vs", brakingScore);
            row.addProperty("harsh_cornering_o", 0);
            row.addProperty("harsh_cornering_vs", 0.0);
            row.addProperty("highest_speed", (int) day.maxSpeed());
            row.addProperty("over_speeding_time", hm(above));
            row.addProperty("overspeed", overspeedShare);
            row.addProperty("over_speeding_vs", round(overspeedScore, 1));
            rows.add(row);
        }
        return ok(rows);
    }

    // ------------------------------------------------------------------ fuel

    /** The vehicle's last fuel reading up to the end of the range. */
    private static JsonObject fuelStatus(Request r, ReportMethods.Day day) {
        int id = day.vehicle.get("id").getAsInt();
        JsonObject position = r.fleet.positionAt(id, Math.min(day.range[1], r.fleet.now));
        double tank = day.vehicle.get("fuel_tank").getAsDouble();
        double litres = position.has("fuel") ? position.get("fuel").getAsDouble() : 0;
        JsonObject row = new JsonObject();
        row.addProperty("last_data_time", Fleet.format(position.get("time").getAsLong()));
        row.add("last_data_time_milli", position.get("time"));
        row.addProperty("fuel_level", round(100 * litres / tank, 1));
        row.addProperty("approx_fuel", litres);
        row.addProperty("tank_number", 1);
        row.addProperty("tank_capacity", (int) tank);
        row.addProperty("port", "Fuel");
        row.addProperty("status", position.get("ignition").getAsBoolean() ? "Running" : "Stopped");
        row.addProperty("location", r.fleet.address(position));
        row.add("lat", position.get("lat"));
        row.add("lng", position.get("lng"));
        row.add("vehicle_number", day.vehicle.get("name"));
        row.addProperty("vehicle_id", String.valueOf(id));
        row.add("vehicle_type", day.vehicle.get("type"));
        return row;
    }

    private static double fuelUsed(List<JsonObject> trips) {
        double litres = 0;
        for (JsonObject trip : trips) litres += trip.get("fuel").getAsDouble();
        return round(litres, 1);
    }

    private static JsonObject fuelUsage(Request r, ReportMethods.Day day) {
        if (day.trips.isEmpty()) return null;
        JsonObject first = day.trips.get(0), last = day.trips.get(day.trips.size() - 1);
        double used = fuelUsed(day.trips), hours = day.running() / 3600000.0;
        JsonObject row = new JsonObject();
        row.addProperty("vehicle_id", day.vehicle.get("id").getAsString());
        row.add("vehicle_number", day.vehicle.get("name"));
        row.addProperty("start_fuel", round(first.get("fuel_level").getAsDouble() + first.get("fuel").getAsDouble(), 1));
        row.add("ending_fuel", last.get("fuel_level"));
        row.addProperty("fuel_used", used);
        row.addProperty("distance", day.distance());
        row.addProperty("idle", hm(day.standing()[0]));
        row.addProperty("fuel_mileage", used == 0 ? 0 : round(day.distance() / used, 2));
        row.addProperty("fuel_hour", hours == 0 ? 0 : round(used / hours, 2));
        return row;
    }

    /** Each trip of one vehicle with the fuel it used. */
    private static JsonObject fuelUsageDetail(Request r) {
        ReportMethods.Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        for (JsonObject trip : day.trips) {
            long start = trip.get("time").getAsLong(), end = trip.get("end").getAsLong();
            double fuel = trip.get("fuel").getAsDouble(), distance = trip.get("distance").getAsDouble();
            long idle = 0;
            for (JsonObject stop : day.stops) if (stop.get("time").getAsLong() == end) idle = idleMillis(stop);
            JsonObject row = new JsonObject();
            row.addProperty("start_time", Fleet.format(start));
            row.addProperty("start_millis", start);
            row.add("start_location", trip.get("start_address"));
            row.add("start_lat", trip.get("start_lat"));
            row.add("start_lng", trip.get("start_lng"));
            row.add("end_lat", trip.get("end_lat"));
            row.add("end_lng", trip.get("end_lng"));
            row.addProperty("start_fuel", String.valueOf(round(trip.get("fuel_level").getAsDouble() + fuel, 1)));
            row.addProperty("reach_time", Fleet.format(end));
            row.addProperty("reach_millis", end);
            row.add("reach_location", trip.get("end_address"));
            row.addProperty("ending_fuel", trip.get("fuel_level").getAsString());
            row.addProperty("distance", distance);
            row.addProperty("idle", hm(idle));
            row.addProperty("fuel_used", String.valueOf(fuel));
            row.addProperty("fuel_mileage", String.valueOf(fuel == 0 ? 0 : round(distance / fuel, 2)));
            row.addProperty("fuel_hour", String.valueOf(round(fuel / ((end - start) / 3600000.0), 2)));
            row.addProperty("show_path", true);
            rows.add(row);
        }
        return ok(rows);
    }

    /** The vehicle's positions within the range as an encoded polyline, with where it started and ended. */
    private static JsonObject path(Request r) {
        ReportMethods.Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        if (day.positions.isEmpty()) return fail("No data in this period");
        JsonObject first = day.positions.get(0), last = day.positions.get(day.positions.size() - 1);
        JsonObject item = new JsonObject();
        item.add("start_info", pathEnd(r, first));
        item.add("end_info", pathEnd(r, last));
        item.addProperty("path_data", encode(day.positions));
        return ok(item);
    }

    private static JsonObject pathEnd(Request r, JsonObject position) {
        JsonObject info = new JsonObject();
        info.addProperty("location", r.fleet.address(position));
        info.addProperty("depart_time", Fleet.format(position.get("time").getAsLong()));
        info.addProperty("reached_time", Fleet.format(position.get("time").getAsLong()));
        return info;
    }

    /** The encoded polyline form (five-bit chunks of the coordinate deltas at 1e-5 degrees). */
    static String encode(List<JsonObject> positions) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (JsonObject position : positions) {
            long lat = Math.round(position.get("lat").getAsDouble() * 1e5), lng = Math.round(position.get("lng").getAsDouble() * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    out.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                out.append((char) (value + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    // ------------------------------------------------------------------ wallet

    /** Days (offsets from today) from the first day of history to today. */
    private static List<Integer> days(Request r) {
        List<Integer> days = new ArrayList<>();
        for (int day = 1 - r.fleet.data.get("history_days").getAsInt(); day <= 0; day++) days.add(day);
        return days;
    }

    private static JsonObject credits(Request r) {
        if (r.user() == null) return fail("Unknown user");
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("credits")) {
            JsonObject credit = element.getAsJsonObject();
            long time = Fleet.at(credit.get("day").getAsInt(), credit.get("time").getAsString());
            if (time < range[0] || time > range[1]) continue;
            long extended = time + credit.get("extended_days").getAsLong() * DAY;
            JsonObject row = new JsonObject();
            row.addProperty("credit_date", Fleet.format(time));
            row.addProperty("credit_millis", time);
            for (String key : new String[]{"name", "email", "phone_number", "payment_mode", "transaction", "payment_gateway", "payment_type"}) {
                row.add(key, credit.get(key));
            }
            row.addProperty("extended_date", date(extended));
            row.addProperty("extended_millis", extended);
            double amount = credit.get("amount").getAsDouble(), tax = credit.get("tax").getAsDouble();
            row.addProperty("tax_deducted", tax);
            row.addProperty("wallet_amount", amount);
            row.addProperty("credited_amount", round(amount - tax, 2));
            rows.add(row);
        }
        return ok(rows);
    }

    /**
     * The wallet's debits: each application charges each day for its active entities (the
     * vehicles that drove that day, or the alerts sent that day). Credits are added on their day,
     * before that day's debits.
     */
    private static List<JsonObject> ledger(Request r) {
        List<JsonObject> entries = new ArrayList<>();
        JsonObject wallet = r.fleet.data.getAsJsonObject("wallet");
        double balance = wallet.get("opening_balance").getAsDouble();
        for (int day : days(r)) {
            long start = Fleet.at(day, "00:00"), end = start + DAY - 1;
            for (JsonElement element : r.fleet.array("credits")) {
                JsonObject credit = element.getAsJsonObject();
                if (credit.get("day").getAsInt() == day) balance += credit.get("amount").getAsDouble() - credit.get("tax").getAsDouble();
            }
            for (JsonElement element : wallet.getAsJsonArray("applications")) {
                JsonObject application = element.getAsJsonObject();
                int count = 0;
                if (application.get("entity").getAsString().equals("Alert")) {
                    for (JsonObject alert : r.fleet.alerts) if (alert.get("time").getAsLong() >= start && alert.get("time").getAsLong() <= end) count++;
                } else {
                    for (JsonElement vehicle : r.fleet.array("vehicles")) {
                        int id = vehicle.getAsJsonObject().get("id").getAsInt();
                        for (JsonObject trip : r.fleet.trips) {
                            if (trip.get("vehicle_id").getAsInt() == id && trip.get("time").getAsLong() >= start && trip.get("time").getAsLong() <= end) {
                                count++;
                                break;
                            }
                        }
                    }
                }
                double cost = application.get("cost").getAsDouble(), amount = round(count * cost, 2);
                JsonObject entry = new JsonObject();
                entry.addProperty("application_id", application.get("id").getAsString());
                entry.add("application_name", application.get("name"));
                entry.add("entity_type", application.get("entity"));
                entry.addProperty("active_entity_count", count);
                entry.addProperty("cost", cost);
                entry.addProperty("time", start);
                entry.addProperty("opening_balance", round(balance, 2));
                entry.addProperty("debit_amount", amount);
                balance -= amount;
                entry.addProperty("closing_balance", round(balance, 2));
                entries.add(entry);
            }
        }
        return entries;
    }

    private static JsonObject debits(Request r) {
        if (r.user() == null) return fail("Unknown user");
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonObject entry : ledger(r)) {
            long time = entry.get("time").getAsLong();
            if (time + DAY - 1 < range[0] || time > range[1]) continue;
            JsonObject row = new JsonObject();
            row.add("application_id", entry.get("application_id"));
            row.add("applications_name", entry.get("application_name"));
            row.addProperty("debit_millis", String.valueOf(time));
            row.addProperty("debit_date", date(time));
            row.add("opening_balance", entry.get("opening_balance"));
            row.add("debit_amount", entry.get("debit_amount"));
            row.add("closing_balance", entry.get("closing_balance"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** Per application over the range: the most entities active on a day, the balance before and after. */
    private static JsonObject debitDetail(Request r) {
        if (r.user() == null) return fail("Unknown user");
        long[] range = r.range();
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject entry : ledger(r)) {
            long time = entry.get("time").getAsLong();
            if (time + DAY - 1 < range[0] || time > range[1]) continue;
            JsonObject row = rows.get(entry.get("application_id").getAsString());
            if (row == null) {
                row = new JsonObject();
                row.add("application_name", entry.get("application_name"));
                row.add("entity_type", entry.get("entity_type"));
                row.addProperty("active_entity_count", 0);
                row.add("cost", entry.get("cost"));
                row.add("opening_balance", entry.get("opening_balance"));
                row.addProperty("debit_amount", 0.0);
                rows.put(entry.get("application_id").getAsString(), row);
            }
            row.addProperty("active_entity_count", Math.max(row.get("active_entity_count").getAsInt(), entry.get("active_entity_count").getAsInt()));
            row.addProperty("debit_amount", round(row.get("debit_amount").getAsDouble() + entry.get("debit_amount").getAsDouble(), 2));
            row.add("closing_balance", entry.get("closing_balance"));
        }
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows.values()) answer.add(row);
        return ok(answer);
    }

    // ------------------------------------------------------------------ tires

    /** The user's company's tires, narrowed by company, branch and brand (0: all). */
    private static List<JsonObject> tires(Request r) {
        List<JsonObject> tires = new ArrayList<>();
        List<String> companies = r.list(Request.COMPANY), branches = r.list(Request.BRANCH);
        int brand = r.number("TireBrand");
        for (JsonObject tire : companyRecords(r, "tires")) {
            if ((companies.isEmpty() || companies.contains(tire.get("company_id").getAsString()))
                    && (branches.isEmpty() || branches.contains(tire.get("branch_id").getAsString()))
                    && (brand == 0 || tire.get("brand_id").getAsInt() == brand)) tires.add(tire);
        }
        return tires;
    }

    private static String brand(Request r, JsonObject tire) {
        return r.fleet.find("tire_brands", tire.get("brand_id").getAsInt()).get("name").getAsString();
    }

    private static JsonObject tireEvents(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject tire : tires(r)) {
            JsonArray events = tire.getAsJsonArray("events");
            JsonObject row = new JsonObject();
            row.add("tire_id", tire.get("id"));
            row.add("serial_no", tire.get("serial_no"));
            row.addProperty("tire_brand", brand(r, tire));
            row.addProperty("total_events", events.size());
            row.addProperty("last_event_date", events.isEmpty() ? "" : date(Fleet.at(events.get(events.size() - 1).getAsJsonArray().get(0).getAsInt(), "09:00")));
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject tireEventDetail(Request r) {
        JsonObject tire = r.fleet.find("tires", r.number("TireId"));
        if (tire == null) return fail("Unknown tire");
        JsonObject vehicle = r.fleet.find("vehicles", tire.get("vehicle_id").getAsInt());
        JsonArray rows = new JsonArray();
        for (JsonElement element : tire.getAsJsonArray("events")) {
            JsonArray event = element.getAsJsonArray();
            JsonObject row = new JsonObject();
            row.add("event", event.get(1));
            row.addProperty("event_date", date(Fleet.at(event.get(0).getAsInt(), "09:00")));
            row.add("event_by", event.get(2));
            row.add("vehicle_no", vehicle.get("name"));
            row.addProperty("mileage", event.get(3).getAsString());
            row.addProperty("mileage_unit", "km");
            row.add("description", event.get(4));
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject tireStatus(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject tire : tires(r)) {
            JsonObject row = new JsonObject();
            row.addProperty("tire_brand", brand(r, tire));
            row.add("tire_type", tire.get("type"));
            row.add("serial_no", tire.get("serial_no"));
            row.add("status", tire.get("status"));
            row.add("tire_size", tire.get("size"));
            rows.add(row);
        }
        return ok(rows);
    }

    // ------------------------------------------------------------------ ignition and AC

    /** The on periods of a vehicle within the range: each trip with the idling after it. */
    private static List<long[]> onPeriods(ReportMethods.Day day) {
        List<long[]> periods = new ArrayList<>();
        for (JsonObject trip : day.trips) {
            long start = trip.get("time").getAsLong(), end = trip.get("end").getAsLong(), idle = 0;
            for (JsonObject stop : day.stops) if (stop.get("time").getAsLong() == end) idle = idleMillis(stop);
            periods.add(new long[]{start, end, end + idle});
        }
        return periods;
    }

    static boolean hasAc(JsonObject vehicle) {
        return vehicle.has("ac") && vehicle.get("ac").getAsBoolean();
    }

    /** Ignition (or AC) on and off time and counts of one vehicle. */
    private static JsonObject onOffSummary(Request r, ReportMethods.Day day, boolean ac) {
        if (ac && !hasAc(day.vehicle)) return null;
        List<long[]> periods = onPeriods(day);
        long on = 0, running = 0;
        for (long[] period : periods) {
            on += Math.min(period[2], day.range[1]) - period[0];
            running += period[1] - period[0];
        }
        long total = Math.min(day.range[1], r.fleet.now) - day.range[0];
        JsonObject last = r.fleet.positionAt(day.vehicle.get("id").getAsInt(), Math.min(day.range[1], r.fleet.now));
        JsonObject row = new JsonObject();
        row.add("vehicle_id", day.vehicle.get("id"));
        row.add("object", day.vehicle.get("name"));
        row.add("imei_no", day.vehicle.get("imei"));
        row.addProperty("on_duration", hm(on));
        row.addProperty("off_duration", hm(Math.max(0, total - on)));
        row.addProperty("on_times", periods.size());
        row.addProperty("off_times", periods.size());
        row.addProperty("running", hm(running));
        row.addProperty("idle", hm(on - running));
        row.addProperty("driver", driver(r, day.vehicle));
        row.addProperty("current_status", last.get("ignition").getAsBoolean() ? "ON" : "OFF");
        if (ac) {
            row.addProperty("duration", hm(on));
            row.addProperty("on_distance", String.valueOf(day.distance()));
            row.addProperty("off_distance", "0.0");
            row.addProperty("distance_unit", "km");
        }
        return row;
    }

    /** The on and off periods of one vehicle's ignition (or AC), in time order. */
    private static JsonObject onOffDetail(Request r, boolean ac) {
        ReportMethods.Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        if (ac && !hasAc(day.vehicle)) return fail("No AC on this vehicle");
        JsonArray rows = new JsonArray();
        List<long[]> periods = onPeriods(day);
        for (int i = 0; i < periods.size(); i++) {
            long[] period = periods.get(i);
            JsonObject trip = day.trips.get(i);
            long nextOn = i + 1 < periods.size() ? periods.get(i + 1)[0] : Math.min(r.fleet.now, day.range[1]);
            rows.add(period(r, day, "ON", period[0], period[2], trip, "start_", "end_", ac, period[1] - period[0]));
            if (nextOn > period[2]) rows.add(period(r, day, "OFF", period[2], nextOn, trip, "end_", "end_", ac, 0));
        }
        return ok(rows);
    }

    private static JsonObject period(Request r, ReportMethods.Day day, String status, long start, long end, JsonObject trip,
                                     String from, String to, boolean ac, long running) {
        JsonObject row = new JsonObject();
        row.addProperty("status", status);
        row.addProperty("start_time", Fleet.format(start));
        row.addProperty("start_millis", start);
        row.add("start_location", trip.get(from + "address"));
        row.add("start_lat", trip.get(from + "lat"));
        row.add("start_lng", trip.get(from + "lng"));
        row.addProperty("end_time", Fleet.format(end));
        row.addProperty("end_millis", end);
        row.add("end_location", trip.get(to + "address"));
        row.add("end_lat", trip.get(to + "lat"));
        row.add("end_lng", trip.get(to + "lng"));
        row.addProperty("on_duration", status.equals("ON") ? hm(end - start) : "00:00");
        row.addProperty("off_duration", status.equals("OFF") ? hm(end - start) : "00:00");
        if (!ac) {
            row.addProperty("running", hm(running));
            row.addProperty("idle", status.equals("ON") ? hm(end - start - running) : "00:00");
        }
        row.addProperty("show_path", status.equals("ON"));
        return row;
    }

    /** The AC running while the vehicle idles (after each trip). */
    private static List<long[]> misuse(ReportMethods.Day day) {
        List<long[]> periods = new ArrayList<>();
        if (!hasAc(day.vehicle)) return periods;
        for (long[] period : onPeriods(day)) if (period[2] > period[1]) periods.add(new long[]{period[1], period[2]});
        return periods;
    }

    private static JsonObject acMisuse(Request r, ReportMethods.Day day) {
        if (!hasAc(day.vehicle)) return null;
        List<long[]> periods = misuse(day);
        long total = 0, longest = 0;
        for (long[] period : periods) {
            total += period[1] - period[0];
            longest = Math.max(longest, period[1] - period[0]);
        }
        JsonObject row = new JsonObject();
        row.add("imei_no", day.vehicle.get("imei"));
        row.add("vehicle_id", day.vehicle.get("id"));
        row.add("object", day.vehicle.get("name"));
        row.addProperty("total_duration", hm(total));
        row.addProperty("no_of_times", String.valueOf(periods.size()));
        row.addProperty("lng_duration", hm(longest));
        row.addProperty("avg_duration", hm(periods.isEmpty() ? 0 : total / periods.size()));
        row.addProperty("driver", driver(r, day.vehicle));
        return row;
    }

    private static JsonObject acMisuseDetail(Request r) {
        ReportMethods.Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        int number = 0;
        for (long[] period : misuse(day)) {
            JsonObject stop = null;
            for (JsonObject candidate : day.stops) if (candidate.get("time").getAsLong() == period[0]) stop = candidate;
            JsonObject row = new JsonObject();
            row.addProperty("no", ++number);
            row.addProperty("from_time", Fleet.format(period[0]));
            row.addProperty("to_time", Fleet.format(period[1]));
            row.addProperty("duration", hm(period[1] - period[0]));
            row.add("lat", stop.get("lat"));
            row.add("lng", stop.get("lng"));
            row.add("location", stop.get("address"));
            row.addProperty("map", "");
            rows.add(row);
        }
        return ok(rows);
    }

    // ------------------------------------------------------------------ analog ports

    /** The analog inputs of a vehicle: {port id, reading key, name, unit, icon code}. */
    private static List<String[]> ports(JsonObject vehicle) {
        List<String[]> ports = new ArrayList<>();
        ports.add(new String[]{"1", "fuel", "Fuel", "L", "3"});
        if (vehicle.has("temperature")) ports.add(new String[]{"2", "temperature", "Temperature", "°C", "5"});
        ports.add(new String[]{"3", "rpm", "RPM", "rpm", "107"});
        return ports;
    }

    private static JsonObject analogPorts(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        long[] range = r.range();
        for (JsonObject vehicle : r.vehicles()) {
            ReportMethods.Day day = new ReportMethods.Day(r, vehicle, range);
            for (String[] port : ports(vehicle)) {
                double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
                JsonObject last = null;
                for (JsonObject position : day.positions) {
                    if (!position.has(port[1])) continue;
                    double value = position.get(port[1]).getAsDouble();
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                    last = position;
                }
                if (last == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("image", Integer.parseInt(port[4]));
                row.add("vehicle_id", vehicle.get("id"));
                row.add("object", vehicle.get("name"));
                row.add("imei_no", vehicle.get("imei"));
                row.add("device_type", vehicle.get("model"));
                row.addProperty("ai_port_id", Integer.parseInt(port[0]));
                row.addProperty("ai_port_no", port[2]);
                row.addProperty("max_val", max + " " + port[3]);
                row.addProperty("min_val", min + " " + port[3]);
                row.addProperty("current_val", last.get(port[1]).getAsString() + " " + port[3]);
                row.addProperty("last_data_time", Fleet.format(last.get("time").getAsLong()));
                rows.add(row);
            }
        }
        return ok(rows);
    }

    private static JsonObject analogReadings(Request r) {
        ReportMethods.Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        String[] port = null;
        for (String[] candidate : ports(day.vehicle)) if (candidate[0].equals(r.text("ai_port_id"))) port = candidate;
        if (port == null) return fail("No such port on this vehicle");
        JsonArray rows = new JsonArray();
        JsonObject previous = null;
        double distance = 0;
        for (JsonObject position : day.positions) {
            if (previous != null) {
                distance += Fleet.km(previous.get("lat").getAsDouble(), previous.get("lng").getAsDouble(),
                        position.get("lat").getAsDouble(), position.get("lng").getAsDouble());
            }
            previous = position;
            if (!position.has(port[1])) continue;
            JsonObject row = new JsonObject();
            row.addProperty("ap_port_no", port[2]);
            row.addProperty("current_val", position.get(port[1]).getAsString() + " " + port[3]);
            row.addProperty("data_time", Fleet.format(position.get("time").getAsLong()));
            row.addProperty("speed", position.get("speed").getAsInt());
            row.addProperty("distance", round(distance, 1));
            row.addProperty("distance_unit", "km");
            row.addProperty("SPEEDUNIT", "km/h");
            row.addProperty("ign", position.get("ignition").getAsBoolean() ? "On" : "Off");
            rows.add(row);
        }
        return ok(rows);
    }
}

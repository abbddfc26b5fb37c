/*
 * Part of the backend stand-in (see StandInServer): the methods of the driver alert, SMS/e-mail
 * log, fuel consumption and fuel fill/drain reports. Each selects the fleet's records of the
 * requested vehicles (or driver) within the requested date range. An alert sends an e-mail, and an
 * SMS when its type says so; a trip burns the vehicle's fuel_per_100km, and the fuel_events add
 * fills and drains to the tank. An engine reading follows from a position with the ignition on: its
 * load from speed and rpm, its temperature from the load, its alternator voltage from the rpm; the
 * ideal bands are 75-95 °C and 12-14 V.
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
import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ReportCMethods {

    private ReportCMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getSmsMailSummaryReport", ReportCMethods::smsEmailSummary);
        methods.put("getSmsEmailDetailReport", ReportCMethods::smsEmailDetail);
        methods.put("getDriverAlertReport", ReportCMethods::driverAlertSummary);
        methods.put("getDriverAlertDetailReport", ReportCMethods::driverAlertDetail);
        methods.put("getFuelConsumption", ReportCMethods::fuelConsumption);
        methods.put("getFillDrain", ReportCMethods::fillDrainSummary);
        methods.put("getEngineTemperatureSummaryReport", ReportCMethods::obdSummary);
        methods.put("getFuelEventSummaryReport", ReportCMethods::fuelEventSummary);
        methods.put("getFuelEventDetailReport", ReportCMethods::fuelEventDetail);
        methods.put("getEventWiseFuelUsageSummaryReport", r -> r.text("report_type").equals("detail") ? eventWiseDetail(r) : eventWiseSummary(r));
        methods.put("getEngineTemperatureDetailReport", ReportCMethods::obdDetail);
    }

    private static boolean sendsSms(Request r, JsonObject alert) {
        JsonObject type = r.fleet.find("alert_types", alert.get("type_id").getAsInt());
        return type.has("sms") && type.get("sms").getAsBoolean();
    }

    private static List<JsonObject> ofVehicle(List<JsonObject> records, JsonObject vehicle) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject record : records) if (record.get("vehicle_id").getAsInt() == vehicle.get("id").getAsInt()) own.add(record);
        return own;
    }

    /** Per vehicle: the SMS and e-mails its alerts sent within the range. */
    private static JsonObject smsEmailSummary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        List<JsonObject> alerts = r.select(r.fleet.alerts);
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            int sms = 0, email = 0;
            for (JsonObject alert : ofVehicle(alerts, vehicle)) {
                email++;
                if (sendsSms(r, alert)) sms++;
            }
            JsonObject row = new JsonObject();
            row.add("vehicle_id", vehicle.get("id"));
            row.add("object", vehicle.get("name"));
            row.addProperty("sent_sms", sms);
            row.addProperty("sent_email", email);
            row.add("object_brand", vehicle.get("type"));
            row.add("object_model", vehicle.get("model"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** Each alert of one vehicle within the range, with the messages it sent. */
    private static JsonObject smsEmailDetail(Request r) {
        if (r.user() == null || r.vehicles().size() != 1) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        for (JsonObject alert : r.select(r.fleet.alerts)) {
            boolean sms = sendsSms(r, alert);
            JsonObject row = new JsonObject();
            row.add("alert_type", alert.get("type"));
            row.addProperty("alert_time", Fleet.format(alert.get("time").getAsLong()));
            row.addProperty("sms", sms);
            row.addProperty("sms_send", sms ? "1" : "0");
            row.addProperty("email", true);
            rows.add(row);
        }
        return ok(rows);
    }

    /** The driver of the vehicle at the time of a record (the vehicle's driver), or null. */
    private static JsonObject driverOf(Request r, JsonObject record) {
        JsonObject vehicle = r.fleet.find("vehicles", record.get("vehicle_id").getAsInt());
        return vehicle.has("driver_id") ? r.fleet.find("drivers", vehicle.get("driver_id").getAsInt()) : null;
    }

    /** One row per driver and alert type, counting the alerts of the selected vehicles within the range. */
    private static JsonObject driverAlertSummary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject alert : r.select(r.fleet.alerts)) {
            JsonObject driver = driverOf(r, alert);
            if (driver != null) groups.computeIfAbsent(driver.get("id") + "/" + alert.get("type_id"), key -> new ArrayList<>()).add(alert);
        }
        JsonArray rows = new JsonArray();
        for (List<JsonObject> group : groups.values()) {
            JsonObject first = group.get(0);
            JsonObject driver = driverOf(r, first);
            JsonObject row = new JsonObject();
            row.add("alarm_category_id", first.get("type_id"));
            row.add("company_id", r.fleet.find("vehicles", first.get("vehicle_id").getAsInt()).get("company_id"));
            row.add("driver_id", driver.get("id"));
            row.add("driver", driver.get("name"));
            row.addProperty("no_of_alerts", group.size());
            row.add("alert_type", first.get("type"));
            row.addProperty("alert_name", "");
            row.addProperty("alert_duration", "00:00");
            rows.add(row);
        }
        return ok(rows);
    }

    /** The alerts of one driver and type within the range. */
    private static JsonObject driverAlertDetail(Request r) {
        if (r.user() == null) return fail("Unknown user");
        int driverId = r.number("driver_id"), typeId = r.number("alarm_category_id");
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonObject alert : r.fleet.alerts) {
            long time = alert.get("time").getAsLong();
            JsonObject driver = driverOf(r, alert);
            if (time < range[0] || time > range[1] || driver == null || driver.get("id").getAsInt() != driverId
                    || alert.get("type_id").getAsInt() != typeId) continue;
            boolean sms = sendsSms(r, alert);
            JsonObject row = new JsonObject();
            row.addProperty("alert_time", Fleet.format(time));
            row.addProperty("location", r.fleet.address(alert));
            row.add("lat", alert.get("lat"));
            row.add("lng", alert.get("lng"));
            row.add("object", r.fleet.find("vehicles", alert.get("vehicle_id").getAsInt()).get("name"));
            row.add("alert_info", alert.get("value"));
            row.addProperty("duration", "00:00");
            row.addProperty("sms", sms);
            row.addProperty("email", true);
            rows.add(row);
        }
        return ok(rows);
    }

    /** Per vehicle within the range: {distance km, running ms, idle ms, litres burnt, litres filled, litres drained}. */
    private static double[] fuel(Request r, JsonObject vehicle, long[] range) {
        double[] sums = new double[6];
        int id = vehicle.get("id").getAsInt();
        for (JsonObject trip : r.fleet.trips) {
            long time = trip.get("time").getAsLong();
            if (trip.get("vehicle_id").getAsInt() != id || time < range[0] || time > range[1]) continue;
            sums[0] += trip.get("distance").getAsDouble();
            sums[1] += trip.get("end").getAsLong() - time;
        }
        for (JsonObject stop : r.fleet.stops) {
            long time = stop.get("time").getAsLong();
            if (stop.get("vehicle_id").getAsInt() == id && time >= range[0] && time <= range[1]) {
                sums[2] += Math.min(stop.get("idle").getAsLong() * 60000, stop.get("end").getAsLong() - time);
            }
        }
        sums[3] = sums[0] * vehicle.get("fuel_per_100km").getAsDouble() / 100;
        for (JsonObject event : fuelEvents(r, vehicle, range)) {
            sums[event.get("event_type").getAsString().equals("Fill") ? 4 : 5] += event.get("litres").getAsDouble();
        }
        return sums;
    }

    /** The fuel_events of a vehicle within the range: [vehicle, day, time, "Fill" or "Drain", litres]. */
    static List<JsonObject> fuelEvents(Request r, JsonObject vehicle, long[] range) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement element : r.fleet.array("fuel_events")) {
            JsonArray seed = element.getAsJsonArray();
            long time = Fleet.at(seed.get(1).getAsInt(), seed.get(2).getAsString());
            if (seed.get(0).getAsInt() != vehicle.get("id").getAsInt() || time < range[0] || time > range[1]) continue;
            JsonObject event = new JsonObject();
            event.addProperty("time", time);
            event.addProperty("event_type", seed.get(3).getAsString());
            event.addProperty("litres", seed.get(4).getAsDouble());
            events.add(event);
        }
        return events;
    }

    private static JsonObject fuelConsumption(Request r) {
        if (r.user() == null) return fail("Unknown user");
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            double[] fuel = fuel(r, vehicle, range);
            double hours = fuel[1] / 3600000.0;
            JsonObject row = new JsonObject();
            row.add("vehicle_id", vehicle.get("id"));
            row.add("vehicle_number", vehicle.get("name"));
            row.addProperty("distance", round(fuel[0], 1));
            row.addProperty("working_duration", ReportMethods.hm((long) fuel[1]));
            row.addProperty("sensor", round(fuel[3], 1));
            row.addProperty("fuel_distance", fuel[3] == 0 ? 0 : round(fuel[0] / fuel[3], 2));
            row.addProperty("duration_based_milage", hours == 0 ? 0 : round(fuel[3] / hours, 2));
            row.addProperty("mileage_sensor", fuel[3] == 0 ? 0 : round(fuel[0] / fuel[3], 2));
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject fillDrainSummary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            double[] fuel = fuel(r, vehicle, range);
            double tank = vehicle.get("fuel_tank").getAsDouble();
            JsonObject row = new JsonObject();
            row.add("vehicle_id", vehicle.get("id"));
            row.add("vehicle_number", vehicle.get("name"));
            row.addProperty("running", ReportMethods.hm((long) fuel[1]));
            row.addProperty("idle", ReportMethods.hm((long) fuel[2]));
            row.addProperty("fill", round(fuel[4], 1));
            row.addProperty("drain", round(fuel[5], 1));
            row.addProperty("last_fuel_level", round(Math.max(0, Math.min(tank, tank * 0.75 - fuel[3] + fuel[4] - fuel[5])), 1));
            row.addProperty("distance", round(fuel[0], 1));
            row.addProperty("fuel_consumed", round(fuel[3], 1));
            rows.add(row);
        }
        return ok(rows);
    }

    private static final int[] TEMPERATURE_BAND = {75, 95};
    private static final int[] VOLTAGE_BAND = {12, 14};

    private static boolean battery(Request r) {
        return r.text("call_from").equals("battery");
    }

    private static int load(JsonObject position) {
        return (int) Math.min(100, position.get("speed").getAsDouble() * 0.6 + position.get("rpm").getAsInt() / 60.0);
    }

    private static double temperature(JsonObject position) {
        return round(60 + load(position) * 0.4, 1);
    }

    private static int voltage(JsonObject position) {
        int rpm = position.get("rpm").getAsInt();
        return rpm > 2400 ? 15 : rpm > 0 ? 14 : 12;
    }

    /** The vehicle's positions with the ignition on within the range. */
    private static List<JsonObject> readings(Request r, JsonObject vehicle, long[] range) {
        List<JsonObject> readings = new ArrayList<>();
        for (JsonObject position : r.fleet.positions) {
            long time = position.get("time").getAsLong();
            if (position.get("vehicle_id").getAsInt() == vehicle.get("id").getAsInt() && time >= range[0] && time <= range[1]
                    && position.get("ignition").getAsBoolean()) readings.add(position);
        }
        return readings;
    }

    /** Per vehicle: the lowest and highest engine temperature (or alternator voltage) and how often it left the ideal band. */
    private static JsonObject obdSummary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        boolean battery = battery(r);
        int[] band = battery ? VOLTAGE_BAND : TEMPERATURE_BAND;
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
            int below = 0, above = 0;
            List<JsonObject> readings = readings(r, vehicle, range);
            for (JsonObject position : readings) {
                double value = battery ? voltage(position) : temperature(position);
                min = Math.min(min, value);
                max = Math.max(max, value);
                if (value < band[0]) below++;
                if (value > band[1]) above++;
            }
            double[] fuel = fuel(r, vehicle, range);
            JsonObject row = new JsonObject();
            row.add("vehicle_id", vehicle.get("id"));
            row.add("object", vehicle.get("name"));
            row.addProperty("distance", round(fuel[0], 1));
            row.addProperty("running", ReportMethods.hm((long) fuel[1]));
            row.addProperty("idle", ReportMethods.hm((long) fuel[2]));
            row.addProperty(battery ? "min_voltage" : "min_temperature", readings.isEmpty() ? 0 : min);
            row.addProperty(battery ? "max_voltage" : "max_temperature", readings.isEmpty() ? 0 : max);
            row.addProperty("no_below_ideal", below);
            row.addProperty("no_above_ideal", above);
            row.addProperty("redirect_screen_id", battery ? "2681" : "2679");
            rows.add(row);
        }
        return ok(rows);
    }

    /** One vehicle's readings within the range, with the ideal band as min and max. */
    private static JsonObject obdDetail(Request r) {
        if (r.user() == null || r.vehicles().size() != 1) return fail("Unknown vehicle");
        boolean battery = battery(r);
        int[] band = battery ? VOLTAGE_BAND : TEMPERATURE_BAND;
        JsonArray points = new JsonArray();
        for (JsonObject position : readings(r, r.vehicles().get(0), r.range())) {
            long time = position.get("time").getAsLong();
            JsonObject point = new JsonObject();
            point.addProperty("time_milli", time);
            point.addProperty("time", Fleet.format(time));
            point.addProperty("rdate", ReportMethods.date(time));
            if (battery) {
                point.addProperty("voltage", voltage(position));
                point.add("rpm", position.get("rpm"));
            } else {
                point.addProperty("engine_load", load(position));
                point.addProperty("engine_temperature", temperature(position));
            }
            points.add(point);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("min", band[0]);
        detail.addProperty("max", band[1]);
        detail.add("report_graph_data", points);
        return ok(detail);
    }

    /** The tank starts the range three quarters full. */
    private static double startLevel(JsonObject vehicle) {
        return vehicle.get("fuel_tank").getAsDouble() * 0.75;
    }

    /** Per vehicle: the tank's level at the start and end of the range, with the fills, drains and mileage between. */
    private static JsonObject fuelEventSummary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            double[] fuel = fuel(r, vehicle, range);
            double tank = vehicle.get("fuel_tank").getAsDouble();
            double start = startLevel(vehicle);
            JsonObject row = new JsonObject();
            row.add("vehicle_id", vehicle.get("id"));
            row.add("object", vehicle.get("name"));
            row.addProperty("tank_no", 1);
            row.addProperty("tank_capacity", String.valueOf(tank));
            row.addProperty("distance", round(fuel[0], 1));
            row.addProperty("starting_fuel", round(start, 1));
            row.addProperty("ending_fuel", round(Math.max(0, Math.min(tank, start - fuel[3] + fuel[4] - fuel[5])), 1));
            row.addProperty("refill", String.valueOf(round(fuel[4], 1)));
            row.addProperty("pilfrage", String.valueOf(round(fuel[5], 1)));
            row.addProperty("fuel_mileage", fuel[3] == 0 ? 0 : round(fuel[0] / fuel[3], 2));
            row.addProperty("running", ReportMethods.hm((long) fuel[1]));
            row.addProperty("idle", ReportMethods.hm((long) fuel[2]));
            rows.add(row);
        }
        return ok(rows);
    }

    /** One vehicle's fills and drains within the range, with the tank's level before and after each. */
    private static JsonObject fuelEventDetail(Request r) {
        if (r.user() == null || r.vehicles().size() != 1) return fail("Unknown vehicle");
        JsonObject vehicle = r.vehicles().get(0);
        long[] range = r.range();
        double tank = vehicle.get("fuel_tank").getAsDouble(), events = 0;
        JsonArray rows = new JsonArray();
        for (JsonObject event : fuelEvents(r, vehicle, range)) {
            long time = event.get("time").getAsLong();
            double before = Math.max(0, startLevel(vehicle) - fuel(r, vehicle, new long[]{range[0], time})[3] + events);
            double litres = event.get("litres").getAsDouble();
            boolean fill = event.get("event_type").getAsString().equals("Fill");
            double after = Math.max(0, Math.min(tank, before + (fill ? litres : -litres)));
            events += after - before;
            JsonObject position = r.fleet.positionAt(vehicle.get("id").getAsInt(), time);
            JsonObject row = new JsonObject();
            row.add("action", event.get("event_type"));
            row.addProperty("date_time", Fleet.format(time));
            row.add("lat", position.get("lat"));
            row.add("lng", position.get("lng"));
            row.addProperty("location", r.fleet.address(position));
            row.addProperty("start_val", round(before, 1));
            row.addProperty("end_val", round(after, 1));
            row.addProperty("difference", round(Math.abs(after - before), 1));
            row.addProperty("start_percentage", (int) Math.round(before * 100 / tank));
            row.addProperty("end_percentage", (int) Math.round(after * 100 / tank));
            row.addProperty("diff_percentage", (int) Math.round(Math.abs(after - before) * 100 / tank));
            rows.add(row);
        }
        return ok(rows);
    }

    /** Per vehicle: the tank from the start of the range to its end, with the fills, drains, fuel used and distance between. */
    private static JsonObject eventWiseSummary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            double[] fuel = fuel(r, vehicle, range);
            double tank = vehicle.get("fuel_tank").getAsDouble(), start = startLevel(vehicle);
            JsonObject row = new JsonObject();
            row.add("vehicle_id", vehicle.get("id"));
            row.add("object_number", vehicle.get("name"));
            row.addProperty("start_fuel", round(start, 1));
            row.addProperty("refill_volume", round(fuel[4], 1));
            row.addProperty("pilferage_volume", round(fuel[5], 1));
            row.addProperty("ending_volume", round(Math.max(0, Math.min(tank, start - fuel[3] + fuel[4] - fuel[5])), 1));
            row.addProperty("fuel_usage", round(fuel[3], 1));
            row.addProperty("distance_covered", round(fuel[0], 1));
            row.addProperty("fuel_mileage", fuel[3] == 0 ? 0 : round(fuel[0] / fuel[3], 2));
            rows.add(row);
        }
        return ok(rows);
    }

    /** One vehicle's fuel events within the range, each with the fuel used and distance covered since the one before. */
    private static JsonObject eventWiseDetail(Request r) {
        if (r.user() == null || r.vehicles().size() != 1) return fail("Unknown vehicle");
        JsonObject vehicle = r.vehicles().get(0);
        long[] range = r.range();
        double tank = vehicle.get("fuel_tank").getAsDouble(), level = startLevel(vehicle);
        long since = range[0];
        JsonArray rows = new JsonArray();
        for (JsonObject event : fuelEvents(r, vehicle, range)) {
            long time = event.get("time").getAsLong();
            double[] between = fuel(r, vehicle, new long[]{since, time});
            double before = Math.max(0, level - between[3]);
            boolean fill = event.get("event_type").getAsString().equals("Fill");
            double litres = event.get("litres").getAsDouble();
            double after = Math.max(0, Math.min(tank, before + (fill ? litres : -litres)));
            JsonObject position = r.fleet.positionAt(vehicle.get("id").getAsInt(), time);
            JsonObject row = new JsonObject();
            row.add("event", event.get("event_type"));
            row.addProperty("event_time", Fleet.format(time));
            row.addProperty("location", r.fleet.address(position));
            row.add("lat", position.get("lat"));
            row.add("lng", position.get("lng"));
            row.addProperty("start_fuel", round(level, 1));
            row.addProperty("fuel_usage", round(between[3], 1));
            row.addProperty("distance_covered", round(between[0], 1));
            row.addProperty("refill_volume", fill ? round(after - before, 1) : 0);
            row.addProperty("pilfrage_volume", fill ? 0 : round(before - after, 1));
            row.addProperty("ending_fuel", round(after, 1));
            rows.add(row);
            level = after;
            since = time;
        }
        return ok(rows);
    }
}

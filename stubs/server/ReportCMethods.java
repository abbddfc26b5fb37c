/*
 * Part of the backend stand-in (see StandInServer): the methods of the driver alert, SMS/e-mail
 * log, fuel consumption and fuel fill/drain reports. Each selects the fleet's records of the
 * requested vehicles (or driver) within the requested date range. An alert sends an e-mail, and an
 * SMS when its type says so; a trip burns the vehicle's fuel_per_100km, and the fuel_events add
 * fills and drains to the tank. An engine reading follows from a position with the ignition on: its
 * load from speed and rpm, its temperature from the load, its alternator voltage from the rpm; the
 * ideal bands are 75-95 °C and 12-14 V. A tire sits where its last "Mounted" event's note says
 * (front: axle 1, rear: axle 2; left: the first place, right: the last), while it is mounted. A
 * driver's eco-driving violations are the alerts of their vehicle: overspeed (3 penalty points),
 * harsh braking (2) and idling (1); the rating is 5 less a star for each 3 points, at least 1.
 * ADAS events are [vehicle, day, time, type, minutes]; the stand-in keeps no snapshots or clips of
 * them (their paths are empty). An expense type has its category id, its summary column and whether
 * it is avoidable; an expense falls at noon of its day.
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
        methods.put("getDriverData", ReportCMethods::drivers);
        methods.put("getEcoDrivingSummary", ReportCMethods::ecoDrivingSummary);
        methods.put("getEcoDrivingDetail", ReportCMethods::ecoDrivingDetail);
        methods.put("getADASEventFilterData", ReportCMethods::adasEventTypes);
        methods.put("getADASEventSummary", ReportCMethods::adasSummary);
        methods.put("getADASEventDetail", ReportCMethods::adasDetail);
        methods.put("getObjectTireReport", ReportCMethods::tireAllocation);
        methods.put("getObjectVelraTroSummaryReport", ReportCMethods::vehicleTires);
        methods.put("getObjectVelraTroReport", ReportCMethods::tireEvents);
        methods.put("getEventWiseFuelUsageSummaryReport", r -> r.text("report_type").equals("detail") ? eventWiseDetail(r) : eventWiseSummary(r));
        methods.put("getEngineTemperatureDetailReport", ReportCMethods::obdDetail);
        methods.put("getFillDrainDetail", ReportCMethods::fillDrainDetail);
        methods.put("getFuelLevelChartData", ReportCMethods::fuelLevelChart);
        methods.put("expenseReport", ReportCMethods::expenseSummary);
        methods.put("getNewExpenseDetailReport", ReportCMethods::expenseDetail);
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

    /** A vehicle's fills and drains (as the fuel event detail finds them) with the tank level after each, for the graph. */
    private static JsonObject fillDrainDetail(Request r) {
        JsonObject events = fuelEventDetail(r);
        if (!events.has("DATA")) return events;
        JsonArray rows = new JsonArray(), graph = new JsonArray();
        for (JsonElement e : events.getAsJsonArray("DATA")) {
            JsonObject event = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("fuel_port_name", "Fuel");
            row.add("event_type", event.get("action"));
            // The detail's times run on a 12-hour clock (dd-MM-yyyy hh:mm:ss a), as its cards read them.
            row.addProperty("date_time", java.time.LocalDateTime.parse(event.get("date_time").getAsString(), java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))
                    .format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm:ss a", java.util.Locale.ENGLISH)));
            row.add("location", event.get("location"));
            row.add("before_event_fuel_level", event.get("start_val"));
            row.add("after_event_fuel_level", event.get("end_val"));
            row.add("diff", event.get("difference"));
            rows.add(row);
            JsonObject point = new JsonObject();
            point.add("fuel_ltr", event.get("end_val"));
            point.add("date", event.get("date_time"));
            point.add("event_type", event.get("action"));
            graph.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("report_data", rows);
        data.add("graph_data", graph);
        return ok(data);
    }

    private static void markEvent(JsonObject sample, JsonObject event) {
        sample.add("event", event.get("event_type"));
        sample.addProperty("event_value", event.get("litres").getAsString());
    }

    /** A vehicle's tank level, speed and ignition at each of its positions within the range, a fill or drain marked where it fell. */
    private static JsonObject fuelLevelChart(Request r) {
        if (r.user() == null || r.vehicles().size() != 1) return fail("Unknown vehicle");
        JsonObject vehicle = r.vehicles().get(0);
        String from = r.text("from_date_time"), to = r.text("to_date_time");
        long[] range = from.isEmpty() || to.isEmpty() ? r.range() : new long[]{Request.millis(from, false), Request.millis(to, true)};
        double tank = vehicle.get("fuel_tank").getAsDouble(), maxSpeed = 0;
        List<JsonObject> events = fuelEvents(r, vehicle, range);
        JsonArray samples = new JsonArray();
        long previous = range[0] - 1;
        for (JsonObject position : r.fleet.positions) {
            long time = position.get("time").getAsLong();
            if (!position.get("vehicle_id").equals(vehicle.get("id")) || time < range[0] || time > range[1]) continue;
            double[] fuel = fuel(r, vehicle, new long[]{range[0], time});
            String level = String.valueOf(round(Math.max(0, Math.min(tank, startLevel(vehicle) - fuel[3] + fuel[4] - fuel[5])), 1));
            double speed = position.get("speed").getAsDouble();
            maxSpeed = Math.max(maxSpeed, speed);
            JsonObject sample = new JsonObject();
            sample.addProperty("index", samples.size());
            sample.addProperty("militime", time);
            sample.addProperty("datetime", Fleet.format(time));
            sample.addProperty("userdatetime", Fleet.format(time));
            sample.addProperty("algorithm", level);
            sample.addProperty("rawdata", level);
            sample.addProperty("speed", speed);
            sample.addProperty("unit", "km/h");
            sample.addProperty("ignition", position.get("ignition").getAsBoolean() ? "On" : "Off");
            for (JsonObject event : events) {
                long at = event.get("time").getAsLong();
                if (at > previous && at <= time) markEvent(sample, event);
            }
            previous = time;
            samples.add(sample);
        }
        // A fill or drain after the vehicle's last position in the range (parked overnight) marks the last one.
        if (samples.size() > 0) {
            JsonObject last = samples.get(samples.size() - 1).getAsJsonObject();
            for (JsonObject event : events) if (event.get("time").getAsLong() > previous) markEvent(last, event);
        }
        for (JsonElement sample : samples) sample.getAsJsonObject().addProperty("maxspeed", (int) Math.round(maxSpeed));
        JsonObject port = new JsonObject();
        port.addProperty("port_id", 1);
        port.addProperty("port_name", "Fuel");
        port.add("fuel_data", samples);
        JsonArray ports = new JsonArray();
        ports.add(port);
        JsonObject data = new JsonObject();
        data.add("fuel_info", ports);
        data.addProperty("fuel_unit", "L");
        data.addProperty("maxspeed", maxSpeed);
        data.addProperty("speed_unit", "km/h");
        data.add("vehicle_no", vehicle.get("name"));
        return ok(data);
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

    /** Two axles: two tires in front, and four behind on a truck, two on anything else. */
    private static int tiresOnAxle(JsonObject vehicle, int axle) {
        return axle == 2 && vehicle.get("type").getAsString().equals("Truck") ? 4 : 2;
    }

    /** The tires mounted on the vehicle, each with its axle and place from its last "Mounted" note. */
    private static List<JsonObject> mountedTires(Request r, JsonObject vehicle) {
        List<JsonObject> mounted = new ArrayList<>();
        for (JsonElement element : r.fleet.array("tires")) {
            JsonObject tire = element.getAsJsonObject();
            if (tire.get("vehicle_id").getAsInt() != vehicle.get("id").getAsInt() || !tire.get("status").getAsString().equals("Mounted")) continue;
            String note = "";
            for (JsonElement event : tire.getAsJsonArray("events")) {
                if (event.getAsJsonArray().get(1).getAsString().equals("Mounted")) note = event.getAsJsonArray().get(4).getAsString();
            }
            int axle = note.startsWith("Rear") ? 2 : 1;
            JsonObject placed = tire.deepCopy();
            placed.addProperty("axle", axle);
            placed.addProperty("position", note.endsWith("right") ? tiresOnAxle(vehicle, axle) : 1);
            mounted.add(placed);
        }
        return mounted;
    }

    /** Per vehicle: its axles and tires, with the places where tires are mounted. */
    private static JsonObject tireAllocation(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            List<JsonObject> mounted = mountedTires(r, vehicle);
            JsonArray axles = new JsonArray();
            for (int axle = 1; axle <= 2; axle++) {
                JsonArray wheels = new JsonArray();
                for (JsonObject tire : mounted) {
                    if (tire.get("axle").getAsInt() != axle) continue;
                    JsonObject wheel = new JsonObject();
                    wheel.add("wheel_position_in_axel", tire.get("position"));
                    wheels.add(wheel);
                }
                JsonObject allocated = new JsonObject();
                allocated.addProperty("axles_number", axle);
                allocated.addProperty("support_tiers", tiresOnAxle(vehicle, axle));
                allocated.add("wheels", wheels);
                axles.add(allocated);
            }
            JsonObject row = new JsonObject();
            row.add("vehicle_id", vehicle.get("id"));
            row.add("vehicle", vehicle.get("name"));
            row.addProperty("total_axles", 2);
            row.addProperty("total_tires", tiresOnAxle(vehicle, 1) + tiresOnAxle(vehicle, 2));
            row.add("allocated_wheels", axles);
            rows.add(row);
        }
        return ok(rows);
    }

    /** The tires mounted on one vehicle, with their last event as their condition and the distance run since mounting. */
    private static JsonObject vehicleTires(Request r) {
        if (r.user() == null || r.vehicles().size() != 1) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        for (JsonObject tire : mountedTires(r, r.vehicles().get(0))) {
            JsonArray events = tire.getAsJsonArray("events");
            JsonArray last = events.get(events.size() - 1).getAsJsonArray();
            int mountedAt = 0;
            for (JsonElement event : events) {
                if (event.getAsJsonArray().get(1).getAsString().equals("Mounted")) mountedAt = event.getAsJsonArray().get(3).getAsInt();
            }
            JsonObject row = new JsonObject();
            row.add("tire_id", tire.get("id"));
            row.add("axle_number", tire.get("axle"));
            row.add("tire_position", tire.get("position"));
            row.add("tire_brand", r.fleet.find("tire_brands", tire.get("brand_id").getAsInt()).get("name"));
            row.add("tire_serial_no", tire.get("serial_no"));
            row.addProperty("mileage", last.get(3).getAsInt() - mountedAt);
            row.add("tire_condition", last.get(1));
            row.add("description", last.get(4));
            row.addProperty("total_tire_event", events.size());
            row.addProperty("event_iframe_id", "");
            rows.add(row);
        }
        return ok(rows);
    }

    /** The events of one tire: [day, event, by, odometer, note]. */
    private static JsonObject tireEvents(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonObject tire = r.fleet.find("tires", r.number("tire_id"));
        if (tire == null) return fail("Unknown tire");
        JsonArray rows = new JsonArray();
        for (JsonElement element : tire.getAsJsonArray("events")) {
            JsonArray event = element.getAsJsonArray();
            JsonObject row = new JsonObject();
            row.add("event", event.get(1));
            row.addProperty("event_date", ReportMethods.date(Fleet.at(event.get(0).getAsInt(), "09:00")));
            row.add("event_by", event.get(2));
            row.add("description", event.get(4));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The drivers of the user's vehicles, narrowed by company and branch. */
    private static List<JsonObject> driversOf(Request r) {
        List<JsonObject> drivers = new ArrayList<>();
        for (JsonObject vehicle : r.vehicles()) {
            if (!vehicle.has("driver_id")) continue;
            JsonObject driver = r.fleet.find("drivers", vehicle.get("driver_id").getAsInt());
            if (driver != null) drivers.add(driver);
        }
        return drivers;
    }

    private static JsonObject drivers(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray list = new JsonArray();
        for (JsonObject driver : driversOf(r)) {
            JsonObject vehicle = r.fleet.find("vehicles", driver.get("vehicle_id").getAsInt());
            JsonObject item = new JsonObject();
            item.add("driver_id", driver.get("id"));
            item.add("driver_name", driver.get("name"));
            item.add("company_id", vehicle.get("company_id"));
            item.add("branch_id", vehicle.get("branch_id"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("driver_data", list);
        return ok(data);
    }

    private static final String[] VIOLATIONS = {"Speeding", "Harsh driving", "Idling"};
    private static final int[] VIOLATION_ALERTS = {1, 2, 6};
    private static final int[] PENALTIES = {3, 2, 1};

    private static int violationOf(JsonObject alert) {
        for (int i = 0; i < VIOLATION_ALERTS.length; i++) if (alert.get("type_id").getAsInt() == VIOLATION_ALERTS[i]) return i;
        return -1;
    }

    /** The violations (alerts of the kinds counted) of a driver's vehicle within the range. */
    private static List<JsonObject> violations(Request r, JsonObject driver, long[] range) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject alert : r.fleet.alerts) {
            long time = alert.get("time").getAsLong();
            if (alert.get("vehicle_id").getAsInt() == driver.get("vehicle_id").getAsInt() && time >= range[0] && time <= range[1]
                    && violationOf(alert) >= 0) found.add(alert);
        }
        return found;
    }

    private static long[] ecoRange(Request r) {
        String from = r.text("from_date_time"), to = r.text("to_date_time");
        return from.isEmpty() || to.isEmpty() ? r.range() : new long[]{Request.millis(from, false), Request.millis(to, true)};
    }

    /** Per driver: the violations of each kind, the penalty, the rating, and the distance and time driven. */
    private static JsonObject ecoDrivingSummary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        long[] range = ecoRange(r);
        List<String> driverIds = r.list("driver_id");
        String rating = r.text("rating");
        JsonArray rows = new JsonArray();
        for (JsonObject driver : driversOf(r)) {
            if (!driverIds.isEmpty() && !driverIds.contains(driver.get("id").getAsString())) continue;
            int[] counts = new int[VIOLATIONS.length];
            for (JsonObject alert : violations(r, driver, range)) counts[violationOf(alert)]++;
            int penalty = 0, total = 0;
            JsonArray kinds = new JsonArray();
            for (int i = 0; i < VIOLATIONS.length; i++) {
                penalty += counts[i] * PENALTIES[i];
                total += counts[i];
                JsonObject kind = new JsonObject();
                kind.addProperty("violation_name", VIOLATIONS[i]);
                kind.addProperty("total_violation", counts[i]);
                kind.addProperty("total_penalty_point", counts[i] * PENALTIES[i]);
                kind.addProperty("average_penalty_point", counts[i] == 0 ? 0 : PENALTIES[i]);
                kinds.add(kind);
            }
            int stars = Math.max(1, 5 - penalty / 3);
            if (!rating.isEmpty() && !rating.equals("0") && !rating.equalsIgnoreCase("All") && !rating.equals(String.valueOf(stars))) continue;
            double[] fuel = fuel(r, r.fleet.find("vehicles", driver.get("vehicle_id").getAsInt()), range);
            JsonObject row = new JsonObject();
            row.addProperty("pid", driver.get("id").getAsInt() + "-" + range[0] + "-" + range[1]);
            row.add("driver", driver.get("name"));
            row.addProperty("rating", stars);
            row.addProperty("no_of_speeding", counts[0]);
            row.addProperty("no_of_harsh_driving", counts[1]);
            row.addProperty("no_of_idling", counts[2]);
            row.addProperty("total_violation", total);
            row.addProperty("distance", round(fuel[0], 1));
            row.addProperty("running", ReportMethods.hm((long) fuel[1]));
            row.addProperty("running_time_millis", (long) fuel[1]);
            row.addProperty("distance_unit", "km");
            row.add("popup_data", kinds);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("eco_driving_summary", rows);
        return ok(data);
    }

    /** The violations of the driver and range that a summary row's pid names ("driver-from-to"). */
    private static JsonObject ecoDrivingDetail(Request r) {
        String[] pid = r.text("pid").split("-");
        if (pid.length != 3) return fail("Unknown driver");
        JsonObject driver = r.fleet.find("drivers", Integer.parseInt(pid[0]));
        if (driver == null) return fail("Unknown driver");
        JsonArray rows = new JsonArray();
        for (JsonObject alert : violations(r, driver, new long[]{Long.parseLong(pid[1]), Long.parseLong(pid[2])})) {
            int kind = violationOf(alert);
            JsonObject row = new JsonObject();
            row.addProperty("date_time", Fleet.format(alert.get("time").getAsLong()));
            row.addProperty("violation_timemillis", alert.get("time").getAsLong());
            row.addProperty("location", r.fleet.address(alert));
            row.add("lat", alert.get("lat"));
            row.add("lng", alert.get("lng"));
            row.addProperty("violation", VIOLATIONS[kind]);
            row.add("type", alert.get("value"));
            row.addProperty("duration", "00:00");
            row.addProperty("penalty_point", PENALTIES[kind]);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("eco_driving_detail", rows);
        return ok(data);
    }

    private static JsonObject adasEventTypes(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray types = new JsonArray();
        for (JsonElement element : r.fleet.array("adas_event_types")) {
            JsonObject type = new JsonObject();
            type.add("adas_event_id", element.getAsJsonObject().get("id"));
            type.add("adas_event", element.getAsJsonObject().get("name"));
            types.add(type);
        }
        return ok(types);
    }

    /** The ADAS events of a driver's vehicle within the range, of the given types (empty: all). */
    private static List<JsonArray> adasEvents(Request r, JsonObject driver, long[] range, List<String> types) {
        List<JsonArray> found = new ArrayList<>();
        for (JsonElement element : r.fleet.array("adas_events")) {
            JsonArray event = element.getAsJsonArray();
            long time = Fleet.at(event.get(1).getAsInt(), event.get(2).getAsString());
            if (event.get(0).getAsInt() == driver.get("vehicle_id").getAsInt() && time >= range[0] && time <= range[1]
                    && (types.isEmpty() || types.contains(event.get(3).getAsString()))) found.add(event);
        }
        return found;
    }

    /** One row per driver and event type: how often and how long, keyed "driver-type-from-to" for the detail. */
    private static JsonObject adasSummary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        long[] range = r.range();
        List<String> driverIds = r.list("driver_id"), types = r.list("adas_event_id");
        JsonArray rows = new JsonArray();
        for (JsonObject driver : driversOf(r)) {
            if (!driverIds.isEmpty() && !driverIds.contains(driver.get("id").getAsString())) continue;
            JsonObject vehicle = r.fleet.find("vehicles", driver.get("vehicle_id").getAsInt());
            JsonObject company = r.fleet.find("companies", vehicle.get("company_id").getAsInt());
            for (JsonElement element : r.fleet.array("adas_event_types")) {
                JsonObject type = element.getAsJsonObject();
                List<JsonArray> events = adasEvents(r, driver, range, List.of(type.get("id").getAsString()));
                if (events.isEmpty() || (!types.isEmpty() && !types.contains(type.get("id").getAsString()))) continue;
                int minutes = 0;
                for (JsonArray event : events) minutes += event.get(4).getAsInt();
                String branch = "";
                for (JsonElement b : company.getAsJsonArray("branches")) {
                    if (b.getAsJsonObject().get("id").getAsInt() == vehicle.get("branch_id").getAsInt()) branch = b.getAsJsonObject().get("name").getAsString();
                }
                JsonObject row = new JsonObject();
                row.addProperty("p_id", driver.get("id").getAsInt() + "-" + type.get("id").getAsInt() + "-" + range[0] + "-" + range[1]);
                row.add("company", company.get("name"));
                row.addProperty("branch", branch);
                row.add("driver_name", driver.get("name"));
                row.add("adas_event", type.get("name"));
                row.addProperty("event_duration", ReportMethods.hm(minutes * 60000L));
                row.addProperty("total_count", events.size());
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("adas_event_summary", rows);
        return ok(data);
    }

    /** The events a summary row's pid names, each with where it happened and its snapshot and clip (addresses at the stand-in). */
    private static JsonObject adasDetail(Request r) {
        String[] pid = r.text("pid").split("-");
        if (pid.length != 4) return fail("Unknown event");
        JsonObject driver = r.fleet.find("drivers", Integer.parseInt(pid[0]));
        if (driver == null) return fail("Unknown driver");
        JsonObject vehicle = r.fleet.find("vehicles", driver.get("vehicle_id").getAsInt());
        JsonObject type = r.fleet.find("adas_event_types", Integer.parseInt(pid[1]));
        JsonArray rows = new JsonArray();
        for (JsonArray event : adasEvents(r, driver, new long[]{Long.parseLong(pid[2]), Long.parseLong(pid[3])}, List.of(pid[1]))) {
            long start = Fleet.at(event.get(1).getAsInt(), event.get(2).getAsString()), end = start + event.get(4).getAsInt() * 60000L;
            JsonObject position = r.fleet.positionAt(vehicle.get("id").getAsInt(), start);
            JsonObject row = new JsonObject();
            row.add("vehicle_number", vehicle.get("name"));
            row.add("adas_event", type.get("name"));
            row.addProperty("event_start_time", Fleet.format(start));
            row.addProperty("event_end_time", Fleet.format(end));
            row.addProperty("event_start_millis", start);
            row.addProperty("event_end_millis", end);
            row.addProperty("event_duration", ReportMethods.hm(end - start));
            row.addProperty("location", r.fleet.address(position));
            row.add("lat", position.get("lat"));
            row.add("lng", position.get("lng"));
            row.addProperty("image_path", r.baseUrl + "adas/" + driver.get("id").getAsInt() + "_" + start + ".jpg");
            row.addProperty("video_path", r.baseUrl + "adas/" + driver.get("id").getAsInt() + "_" + start + ".mp4");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("adas_event_detail", rows);
        return ok(data);
    }

    /** The expenses of the requested vehicles within the range (an expense falls at noon of its day). */
    private static List<JsonObject> expenses(Request r, JsonObject vehicle) {
        long[] range = r.range();
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement e : r.fleet.array("expenses")) {
            JsonObject expense = e.getAsJsonObject();
            long time = Fleet.at(expense.get("day").getAsInt(), "12:00");
            if (expense.get("vehicle_id").getAsInt() == vehicle.get("id").getAsInt() && time >= range[0] && time <= range[1]) own.add(expense);
        }
        return own;
    }

    /**
     * Per vehicle with expenses in the range: the amount of each expense type under its column, the
     * total, and the split into unavoidable and avoidable costs by category (every type listed).
     */
    private static JsonObject expenseSummary(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        String currency = r.fleet.find("companies", user.get("company_id").getAsInt()).get("currency").getAsString();
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            List<JsonObject> own = expenses(r, vehicle);
            if (own.isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.add("vehicle_id", vehicle.get("id"));
            row.add("vehicle_info", vehicle.get("name"));
            JsonArray unavoidable = new JsonArray(), avoidable = new JsonArray();
            double total = 0, avoidableTotal = 0;
            for (JsonElement t : r.fleet.array("expense_types")) {
                JsonObject type = t.getAsJsonObject();
                double sum = 0;
                for (JsonObject expense : own) if (expense.get("type_id").getAsInt() == type.get("id").getAsInt()) sum += expense.get("amount").getAsDouble();
                row.addProperty(type.get("column").getAsString(), round(sum, 2));
                JsonObject cost = new JsonObject();
                cost.add("expense_category", type.get("category"));
                cost.addProperty("value", Math.round(sum));
                cost.add("name", type.get("name"));
                (type.get("avoidable").getAsBoolean() ? avoidable : unavoidable).add(cost);
                total += sum;
                if (type.get("avoidable").getAsBoolean()) avoidableTotal += sum;
            }
            row.addProperty("total_expense", round(total, 2));
            row.addProperty("unavoidable_cost", round(total - avoidableTotal, 2));
            row.addProperty("avoidable_cost", round(avoidableTotal, 2));
            row.addProperty("currency_unit", currency);
            row.add("unavoidable_costs", unavoidable);
            row.add("avoidable_costs", avoidable);
            rows.add(row);
        }
        return ok(rows);
    }

    /** One vehicle's expenses of one category (expense_category_id) within the range. */
    private static JsonObject expenseDetail(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        List<JsonObject> vehicles = r.vehicles();
        if (vehicles.size() != 1) return fail("Unknown vehicle");
        int category = r.number("expense_category_id");
        JsonArray rows = new JsonArray();
        for (JsonObject expense : expenses(r, vehicles.get(0))) {
            JsonObject type = r.fleet.find("expense_types", expense.get("type_id").getAsInt());
            if (type.get("category").getAsInt() != category) continue;
            JsonObject row = new JsonObject();
            row.add("expense_category", type.get("name"));
            row.addProperty("expense_by", user.get("username").getAsString());
            row.addProperty("reference_no", "EXP-" + expense.get("id").getAsInt());
            row.addProperty("expense_date", ReportMethods.date(Fleet.at(expense.get("day").getAsInt(), "12:00")));
            row.add("amount", expense.get("amount"));
            row.add("currency_unit", r.fleet.find("companies", user.get("company_id").getAsInt()).get("currency"));
            row.addProperty("bill_attachment", "");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("expense_detail", rows);
        return ok(data);
    }
}

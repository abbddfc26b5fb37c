/*
 * Part of the backend stand-in (see StandInServer): the report methods (alerts, travel (and its days), trips,
 * fuel trips, stoppages, temperature, idle, efficiency, inactive, digital port (ignition), system
 * log, RPM). Each selects the fleet's
 * history records of the requested vehicles within the requested date range and shapes them as
 * the report's rows. A stop of more than a day counts as inactive; the first idle_minutes of a
 * shorter stop as idle.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import static server.Fleet.round;
import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ReportMethods {

    static final long DAY = 86400000L;

    private ReportMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getAlertFilterData", ReportMethods::alertTypes);
        methods.put("getCardViewAlertData", ReportMethods::alertSummary);
        methods.put("getJalsavoAlertDataSecondLevel", ReportMethods::alertDetail);
        methods.put("getTravelSummary", r -> perVehicle(r, ReportMethods::travel));
        methods.put("getTravelDetailSummary", ReportMethods::travelDetail);
        methods.put("getStopPageSummary", r -> perVehicle(r, ReportMethods::travel));
        methods.put("getStopPageDetailSummary", ReportMethods::stopDetail);
        methods.put("getTripSummary", r -> perVehicle(r, ReportMethods::tripSummary));
        methods.put("getTripDetail", ReportMethods::tripDetail);
        methods.put("getBrileVel", r -> perVehicle(r, ReportMethods::fuelTripSummary));
        methods.put("getFuelTripDetail", ReportMethods::tripDetail);
        methods.put("getPelreVik", r -> perVehicle(r, ReportMethods::portSummary));
        methods.put("getDigitalPortDetail", ReportMethods::portDetail);
        methods.put("getTalmeRel", r -> perVehicle(r, ReportMethods::idleSummary));
        methods.put("getIdleDetailSummary", ReportMethods::idleDetail);
        methods.put("getMobileTemperatureSummary", r -> perVehicle(r, ReportMethods::temperature));
        methods.put("getMobileTemperatureDetail", ReportMethods::temperatureByDay);
        methods.put("getMobileTemperatureDetailSummary", ReportMethods::temperatureReadings);
        methods.put("getEfficiencySummary", r -> perVehicle(r, ReportMethods::efficiency));
        methods.put("getEfficiencyDetailReport", ReportMethods::efficiencyByDay);
        methods.put("getInactiveSummary", r -> perVehicle(r, ReportMethods::inactiveSummary));
        methods.put("getInactiveDetailData", ReportMethods::inactiveDetail);
        methods.put("getSystemLogSummaryData", ReportMethods::systemLog);
        methods.put("getRPMSummaryReport", r -> perVehicle(r, ReportMethods::rpmSummary));
        methods.put("getRPMDetailSummaryReport", ReportMethods::rpmDetail);
        methods.put("getRPMStatusReport", ReportMethods::rpmStatus);
    }

    /** The selected vehicles' records within the range, grouped by vehicle. */
    static final class Day {
        final JsonObject vehicle;
        final List<JsonObject> trips = new ArrayList<>();
        final List<JsonObject> stops = new ArrayList<>();
        final List<JsonObject> positions = new ArrayList<>();
        final List<JsonObject> alerts = new ArrayList<>();
        final long[] range;

        Day(Request r, JsonObject vehicle, long[] range) {
            this.vehicle = vehicle;
            this.range = range;
            int id = vehicle.get("id").getAsInt();
            for (JsonObject trip : r.fleet.trips) if (of(trip, id) && within(trip, range)) trips.add(trip);
            for (JsonObject stop : r.fleet.stops) if (of(stop, id) && overlap(stop, range) > 0) stops.add(stop);
            for (JsonObject position : r.fleet.positions) if (of(position, id) && within(position, range)) positions.add(position);
            for (JsonObject alert : r.fleet.alerts) if (of(alert, id) && within(alert, range)) alerts.add(alert);
        }

        long running() {
            long sum = 0;
            for (JsonObject trip : trips) sum += trip.get("end").getAsLong() - trip.get("time").getAsLong();
            return sum;
        }

        double distance() {
            double sum = 0;
            for (JsonObject trip : trips) sum += trip.get("distance").getAsDouble();
            return round(sum, 1);
        }

        /** Milliseconds of the stops within the range: {idle, stopped, inactive}. */
        long[] standing() {
            long[] sums = new long[3];
            for (JsonObject stop : stops) {
                long inRange = overlap(stop, range);
                if (length(stop) > DAY) {
                    sums[2] += inRange;
                } else {
                    long idle = idleIn(stop, range);
                    sums[0] += idle;
                    sums[1] += inRange - idle;
                }
            }
            return sums;
        }

        double maxSpeed() {
            double max = 0;
            for (JsonObject trip : trips) max = Math.max(max, trip.get("max_speed").getAsDouble());
            return max;
        }
    }

    static boolean of(JsonObject record, int vehicleId) {
        return record.get("vehicle_id").getAsInt() == vehicleId;
    }

    static boolean within(JsonObject record, long[] range) {
        long time = record.get("time").getAsLong();
        return time >= range[0] && time <= range[1];
    }

    static long length(JsonObject record) {
        return record.get("end").getAsLong() - record.get("time").getAsLong();
    }

    static long overlap(JsonObject record, long[] range) {
        return Math.max(0, Math.min(record.get("end").getAsLong(), range[1]) - Math.max(record.get("time").getAsLong(), range[0]));
    }

    static long idleMillis(JsonObject stop) {
        return length(stop) > DAY ? 0 : stop.get("idle").getAsLong() * 60000;
    }

    /** The part of the stop's idling (its first minutes) within the range. */
    static long idleIn(JsonObject stop, long[] range) {
        long start = stop.get("time").getAsLong();
        return Math.max(0, Math.min(start + idleMillis(stop), range[1]) - Math.max(start, range[0]));
    }

    /** Hours and minutes, the form the app reads durations in (e.g. "26:05"). */
    static String hm(long millis) {
        long minutes = millis / 60000;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    static String date(long millis) {
        return Fleet.format(millis).substring(0, 10);
    }

    static String clock(long millis) {
        return Fleet.format(millis).substring(11);
    }

    /** One row per selected vehicle (that the report applies to), built from its records within the range. */
    static JsonObject perVehicle(Request r, BiFunction<Request, Day, JsonObject> row) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        long[] range = r.range();
        for (JsonObject vehicle : r.vehicles()) {
            JsonObject built = row.apply(r, new Day(r, vehicle, range));
            if (built != null) rows.add(built);
        }
        return ok(rows);
    }

    /** The one vehicle a detail report names (null when the user may not see it). */
    static Day detail(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        return r.user() == null || vehicles.size() != 1 ? null : new Day(r, vehicles.get(0), r.range());
    }

    /** The vehicle's driver as the trip maps read it: [{no1, no2}] with the driver's mobile number. */
    static JsonArray driverPhones(Request r, JsonObject vehicle) {
        JsonArray phones = new JsonArray();
        JsonObject driver = vehicle.has("driver_id") ? r.fleet.find("drivers", vehicle.get("driver_id").getAsInt()) : null;
        if (driver != null) {
            JsonObject phone = new JsonObject();
            phone.add("no1", driver.get("mobile"));
            phone.addProperty("no2", "");
            phones.add(phone);
        }
        return phones;
    }

    static String driver(Request r, JsonObject vehicle) {
        JsonObject driver = vehicle.has("driver_id") ? r.fleet.find("drivers", vehicle.get("driver_id").getAsInt()) : null;
        return driver == null ? "" : driver.get("name").getAsString();
    }

    private static void vehicleFields(JsonObject row, Day day, String idKey, String nameKey, String typeKey) {
        row.add(idKey, day.vehicle.get("id"));
        row.add(nameKey, day.vehicle.get("name"));
        row.add(typeKey, day.vehicle.get("type"));
    }

    private static JsonObject alertTypes(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray types = new JsonArray();
        for (var element : r.fleet.array("alert_types")) {
            JsonObject type = new JsonObject();
            type.add("alarm_category_id", element.getAsJsonObject().get("id"));
            type.add("alarm", element.getAsJsonObject().get("name"));
            types.add(type);
        }
        return ok(types);
    }

    /** One card per vehicle and alert type, with the count and the latest alert. */
    private static JsonObject alertSummary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject alert : r.select(r.fleet.alerts)) {
            groups.computeIfAbsent(alert.get("vehicle_id") + "/" + alert.get("type_id"), key -> new ArrayList<>()).add(alert);
        }
        JsonArray cards = new JsonArray();
        for (List<JsonObject> group : groups.values()) {
            JsonObject latest = group.get(group.size() - 1);
            JsonObject vehicle = r.fleet.find("vehicles", latest.get("vehicle_id").getAsInt());
            JsonObject card = new JsonObject();
            card.addProperty("total_alert", String.valueOf(group.size()));
            card.add("alert_type", latest.get("type"));
            card.add("alert_type_id", latest.get("type_id"));
            card.add("CATEGORY", latest.get("type"));
            card.add("ALERTID", latest.get("id"));
            card.addProperty("alert_duration", "00:00");
            card.add("vehicle_id", vehicle.get("id"));
            card.add("vehicle_name", vehicle.get("name"));
            card.addProperty("CONNECTEDENTITY", driver(r, vehicle));
            card.add("LAT", latest.get("lat"));
            card.add("LON", latest.get("lng"));
            card.add("ALERT", latest.get("value"));
            card.addProperty("ALERTDATE", Fleet.format(latest.get("time").getAsLong()));
            card.add("MILLISECOND", latest.get("time"));
            card.addProperty("LOCATION", r.fleet.address(latest));
            card.addProperty("image", "");
            cards.add(card);
        }
        return ok(cards);
    }

    /** The alerts of one vehicle and type within the range. */
    private static JsonObject alertDetail(Request r) {
        Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        for (JsonObject alert : day.alerts) {
            if (alert.get("type_id").getAsInt() != r.number("alert_id")) continue;
            long time = alert.get("time").getAsLong();
            JsonObject row = new JsonObject();
            row.addProperty("location", r.fleet.address(alert));
            row.addProperty("date", date(time));
            row.addProperty("time", clock(time));
            row.addProperty("duration", "00:00");
            row.add("comment", alert.get("value"));
            row.add("lat", alert.get("lat"));
            row.add("lon", alert.get("lng"));
            row.addProperty("driver", driver(r, day.vehicle));
            row.addProperty("sms", false);
            row.addProperty("email", true);
            rows.add(row);
        }
        return ok(rows);
    }

    /** Travel and stoppage summary row (both reports share its keys). */
    private static JsonObject travel(Request r, Day day) {
        JsonObject row = new JsonObject();
        vehicleFields(row, day, "VEHICLE_ID", "VEHICLE_NUMBER", "VEHICLE_TYPE");
        JsonObject company = r.fleet.find("companies", day.vehicle.get("company_id").getAsInt());
        row.add("COMPANY", company.get("name"));
        long[] standing = day.standing();
        long running = day.running();
        row.addProperty("RUNNINGDISTANCE", day.distance());
        row.addProperty("RUNNINGTIME", hm(running));
        row.addProperty("IDELTIME", hm(standing[0]));
        row.addProperty("STOPTIME", hm(standing[1]));
        row.addProperty("INACTIVETIME", hm(standing[2]));
        row.addProperty("TOTALSTOP", String.valueOf(day.stops.size()));
        row.addProperty("AVGSPEED", String.valueOf(running == 0 ? 0 : round(day.distance() / (running / 3600000.0), 1)));
        row.addProperty("MAXSPEED", String.valueOf(day.maxSpeed()));
        row.addProperty("ALERT", String.valueOf(day.alerts.size()));
        row.addProperty("DATE", date(day.range[0]) + " - " + date(day.range[1]));
        row.addProperty("SPEEDUNIT", "km/h");
        row.addProperty("distance_unit", "km");
        row.addProperty("DURATION_UNIT", "hh:mm");
        row.addProperty("driver", driver(r, day.vehicle));
        JsonObject longest = null;
        for (JsonObject stop : day.stops) if (longest == null || overlap(stop, day.range) > overlap(longest, day.range)) longest = stop;
        if (longest != null) {
            row.addProperty("max_stoppage", hm(overlap(longest, day.range)));
            row.addProperty("max_stop", hm(overlap(longest, day.range)));
            row.add("MAX_STOP_LOCATION", longest.get("address"));
            row.addProperty("MAX_STOP_START_TIME", Fleet.format(Math.max(longest.get("time").getAsLong(), day.range[0])));
            row.addProperty("MAX_STOP_END_TIME", Fleet.format(Math.min(longest.get("end").getAsLong(), day.range[1])));
        }
        return row;
    }

    /** Each stop of one vehicle within the range, numbered. */
    private static JsonObject stopDetail(Request r) {
        Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        int number = 0;
        for (JsonObject stop : day.stops) {
            long arrival = stop.get("time").getAsLong(), departure = stop.get("end").getAsLong();
            JsonObject row = new JsonObject();
            row.addProperty("STOPNO", String.valueOf(++number));
            row.addProperty("ARRIVALDATE", date(arrival));
            row.addProperty("ARRIVALTIME", clock(arrival));
            row.addProperty("ARRIVAL", Fleet.format(arrival));
            row.addProperty("DEPARTUREDATE", date(departure));
            row.addProperty("DEPARTURETIME", clock(departure));
            row.addProperty("DEPARTURE", Fleet.format(departure));
            row.addProperty("MILLISECOND", arrival);
            row.addProperty("DURATION", hm(departure - arrival));
            row.addProperty("duration_unit", "hh:mm");
            row.addProperty("PARKING", hm(departure - arrival - idleMillis(stop)));
            row.add("LAT", stop.get("lat"));
            row.add("LON", stop.get("lng"));
            row.add("LOCATION", stop.get("address"));
            double distance = 0, max = 0;
            for (JsonObject trip : day.trips) {
                if (trip.get("end").getAsLong() == arrival) {
                    distance = trip.get("distance").getAsDouble();
                    max = trip.get("max_speed").getAsDouble();
                }
            }
            row.addProperty("DISTANCE", distance);
            row.addProperty("MAXSPEED", String.valueOf(max));
            int alerts = 0;
            for (JsonObject alert : day.alerts) if (overlap(stop, new long[]{alert.get("time").getAsLong(), alert.get("time").getAsLong() + 1}) > 0) alerts++;
            row.addProperty("NOOFALERT", String.valueOf(alerts));
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject tripSummary(Request r, Day day) {
        JsonObject row = new JsonObject();
        vehicleFields(row, day, "vehicle_id", "vehicle_no", "vehicle_type");
        row.addProperty("driver", driver(r, day.vehicle));
        row.addProperty("total_trips", day.trips.size());
        row.addProperty("max", (int) day.maxSpeed());
        long running = day.running();
        row.addProperty("avg", running == 0 ? 0 : (int) Math.round(day.distance() / (running / 3600000.0)));
        int overspeed = 0;
        for (JsonObject trip : day.trips) if (trip.get("max_speed").getAsDouble() > day.vehicle.get("speed_limit").getAsDouble()) overspeed++;
        row.addProperty("overspeed", overspeed);
        row.addProperty("alerts", day.alerts.size());
        row.addProperty("running_time", hm(running));
        row.addProperty("duration", hm(running));
        row.addProperty("distance", day.distance());
        row.addProperty("distance_unit", "km");
        row.addProperty("sped_unit", "km/h");
        return row;
    }

    private static JsonObject fuelTripSummary(Request r, Day day) {
        JsonObject row = tripSummary(r, day);
        double litres = 0;
        for (JsonObject trip : day.trips) litres += trip.get("fuel").getAsDouble();
        double price = r.fleet.find("companies", day.vehicle.get("company_id").getAsInt()).get("fuel_price").getAsDouble();
        row.addProperty("fuel_usage", round(litres, 1));
        row.addProperty("fuel_cost", round(litres * price, 2));
        return row;
    }

    /** The trips of one vehicle (with their fuel), grouped by day. */
    private static JsonObject tripDetail(Request r) {
        Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        JsonArray days = new JsonArray();
        JsonObject current = null;
        for (JsonObject trip : day.trips) {
            long start = trip.get("time").getAsLong(), end = trip.get("end").getAsLong();
            if (current == null || !current.get("date").getAsString().equals(date(start))) {
                current = new JsonObject();
                current.addProperty("date", date(start));
                current.add("trip_data", new JsonArray());
                days.add(current);
            }
            long idle = 0;
            for (JsonObject stop : day.stops) if (stop.get("end").getAsLong() == start) idle = idleMillis(stop);
            int alerts = 0;
            for (JsonObject alert : day.alerts) if (within(alert, new long[]{start, end})) alerts++;
            JsonArray path = new JsonArray();
            for (JsonObject position : day.positions) {
                if (!of(position, trip.get("vehicle_id").getAsInt()) || !within(position, new long[]{start, end})) continue;
                JsonObject point = new JsonObject();
                point.add("lat", position.get("lat"));
                point.add("lon", position.get("lng"));
                path.add(point);
            }
            JsonObject row = new JsonObject();
            row.addProperty("start_date", date(start));
            row.addProperty("start_time", clock(start));
            row.addProperty("start_millis", start);
            row.addProperty("end_date", date(end));
            row.addProperty("end_time", clock(end));
            row.addProperty("end_millis", end);
            row.add("start_location", trip.get("start_address"));
            row.add("end_location", trip.get("end_address"));
            row.add("travel_distance", trip.get("distance"));
            row.addProperty("distance_unit", "km");
            row.addProperty("travel_duration", hm(end - start));
            row.addProperty("running_time", hm(end - start));
            row.addProperty("idle_time", hm(idle));
            row.add("avg_speed", trip.get("avg_speed"));
            row.add("max_speed", trip.get("max_speed"));
            row.addProperty("alerts", String.valueOf(alerts));
            row.addProperty("driver_name", driver(r, day.vehicle));
            row.add("driver_info", driverPhones(r, day.vehicle));
            row.add("path", path);
            current.getAsJsonArray("trip_data").add(row);
        }
        return ok(days);
    }

    /** The ignition port (port 1): on while driving, off while stopped. */
    private static JsonObject portSummary(Request r, Day day) {
        JsonObject row = new JsonObject();
        row.add("vehicle_id", day.vehicle.get("id"));
        row.add("vehicle_no", day.vehicle.get("name"));
        row.addProperty("driver", driver(r, day.vehicle));
        long[] standing = day.standing();
        JsonObject port = new JsonObject();
        port.addProperty("port_no", "1");
        port.addProperty("port", "Ignition");
        port.addProperty("open_duration", hm(day.running() + standing[0]));
        port.addProperty("no_of_open", day.trips.size());
        port.addProperty("close_duration", hm(standing[1] + standing[2]));
        port.addProperty("no_of_close", day.stops.size());
        JsonArray ports = new JsonArray();
        ports.add(port);
        row.add("ports", ports);
        return row;
    }

    /** Each ignition-on period of one vehicle (a trip), grouped by day. */
    private static JsonObject portDetail(Request r) {
        Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        if (!r.text("PropertyId").equals("1")) return fail("No such port on this vehicle");
        JsonArray days = new JsonArray();
        JsonObject current = null;
        for (int i = 0; i < day.trips.size(); i++) {
            JsonObject trip = day.trips.get(i);
            long on = trip.get("time").getAsLong(), off = trip.get("end").getAsLong();
            if (current == null || !current.get("date").getAsString().equals(date(on))) {
                current = new JsonObject();
                current.addProperty("date", date(on));
                current.add("events", new JsonArray());
                days.add(current);
            }
            long nextOn = i + 1 < day.trips.size() ? day.trips.get(i + 1).get("time").getAsLong() : Math.min(r.fleet.now, day.range[1]);
            JsonObject event = new JsonObject();
            event.addProperty("on_time", Fleet.format(on));
            event.addProperty("off_time", Fleet.format(off));
            event.addProperty("duration", hm(off - on));
            event.add("on_location", trip.get("start_address"));
            event.add("off_location", trip.get("end_address"));
            event.addProperty("inactive_time", hm(nextOn - off));
            event.addProperty("driver", driver(r, day.vehicle));
            current.getAsJsonArray("events").add(event);
        }
        return ok(days);
    }

    private static JsonObject idleSummary(Request r, Day day) {
        JsonObject row = new JsonObject();
        vehicleFields(row, day, "VEHICLE_ID", "VEHICLE_NO", "VEHICLE_TYPE");
        row.addProperty("distance", day.distance());
        long total = 0, longest = 0;
        int count = 0;
        JsonObject longestStop = null;
        for (JsonObject stop : day.stops) {
            long idle = idleIn(stop, day.range);
            if (idle <= 0) continue;
            count++;
            total += idle;
            if (idle > longest) {
                longest = idle;
                longestStop = stop;
            }
        }
        row.addProperty("TOTAL_IDLE_TIME", hm(total));
        row.addProperty("TOTAL_NO_OF_IDLE", String.valueOf(count));
        row.addProperty("MAX_IDLE_TIME", hm(longest));
        row.addProperty("duration_unit", "hh:mm");
        if (longestStop != null) {
            long start = longestStop.get("time").getAsLong();
            row.add("MAX_IDLE_LOCATION", longestStop.get("address"));
            row.addProperty("MAX_IDLE_START_TIME", Fleet.format(start));
            row.addProperty("MAX_IDLE_END_TIME", Fleet.format(start + longest));
        }
        return row;
    }

    private static JsonObject idleDetail(Request r) {
        Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        for (JsonObject stop : day.stops) {
            long idle = idleIn(stop, day.range);
            if (idle <= 0) continue;
            long start = Math.max(stop.get("time").getAsLong(), day.range[0]);
            JsonObject row = new JsonObject();
            row.addProperty("duration", hm(idle));
            row.addProperty("duration_unit", "hh:mm");
            row.addProperty("startdate", date(start));
            row.addProperty("starttime", clock(start));
            row.addProperty("mstarttime", start);
            row.addProperty("enddate", date(start + idle));
            row.addProperty("endtime", clock(start + idle));
            row.add("lat", stop.get("lat"));
            row.add("lon", stop.get("lng"));
            row.add("location", stop.get("address"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** Temperature row of the readings within the range (none for a vehicle without a sensor). */
    private static JsonObject temperatureRow(Fleet fleet, List<JsonObject> positions) {
        JsonObject row = new JsonObject();
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0;
        int count = 0;
        for (JsonObject position : positions) {
            if (!position.has("temperature")) continue;
            double value = position.get("temperature").getAsDouble();
            min = Math.min(min, value);
            max = Math.max(max, value);
            sum += value;
            count++;
        }
        row.addProperty("min_temp", count == 0 ? 0 : min);
        row.addProperty("max_temp", count == 0 ? 0 : max);
        row.addProperty("avg_temp", count == 0 ? 0 : round(sum / count, 1));
        row.addProperty("temperature_unit", "°C");
        row.addProperty("distance_unit", "km");
        row.addProperty("port_id", 1);
        row.addProperty("port_name", "Temperature 1");
        if (!positions.isEmpty()) {
            JsonObject first = positions.get(0), last = positions.get(positions.size() - 1);
            row.add("start_lat", first.get("lat"));
            row.add("start_lng", first.get("lng"));
            row.add("end_lat", last.get("lat"));
            row.add("end_lng", last.get("lng"));
            double odometer = last.has("odometer") && first.has("odometer") ? last.get("odometer").getAsDouble() - first.get("odometer").getAsDouble() : 0;
            row.addProperty("distance", round(odometer, 1));
            row.addProperty("start_location", fleet.address(first));
            row.addProperty("end_location", fleet.address(last));
        }
        return row;
    }

    private static JsonObject temperature(Request r, Day day) {
        if (!day.vehicle.has("temperature")) return null;
        JsonObject row = temperatureRow(r.fleet, day.positions);
        row.add("object_id", day.vehicle.get("id"));
        row.add("object_name", day.vehicle.get("name"));
        return row;
    }

    private static JsonObject temperatureByDay(Request r) {
        Day day = detail(r);
        if (day == null || !day.vehicle.has("temperature")) return fail("No temperature sensor on this vehicle");
        JsonArray rows = new JsonArray();
        for (long start = Request.millis(date(day.range[0]), false); start <= day.range[1]; start += DAY) {
            List<JsonObject> positions = new ArrayList<>();
            for (JsonObject position : day.positions) {
                if (date(position.get("time").getAsLong()).equals(date(start))) positions.add(position);
            }
            if (positions.isEmpty()) continue;
            JsonObject row = temperatureRow(r.fleet, positions);
            row.addProperty("date", date(start));
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject temperatureReadings(Request r) {
        Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        for (JsonObject position : day.positions) {
            if (!position.has("temperature")) continue;
            JsonObject row = new JsonObject();
            row.add("time", position.get("time"));
            row.add("temperature_value", position.get("temperature"));
            row.addProperty("temperature_unit", "°C");
            row.addProperty("ignition_status", position.get("ignition").getAsBoolean() ? "ON" : "OFF");
            row.addProperty("ac_status", "OFF");
            row.add("speed", position.get("speed"));
            row.add("lat", position.get("lat"));
            row.add("lng", position.get("lng"));
            row.addProperty("location", r.fleet.address(position));
            rows.add(row);
        }
        return ok(rows);
    }

    /** Working time (running and idling) against the vehicle's eight-hour working day. */
    private static JsonObject efficiencyRow(Day day) {
        JsonObject row = new JsonObject();
        vehicleFields(row, day, "vehicle_id", "vehicle_no", "vehicle_type");
        long[] standing = day.standing();
        long working = day.running() + standing[0];
        long days = Math.max(1, (day.range[1] - day.range[0] + DAY - 1) / DAY);
        row.addProperty("distance", day.distance());
        row.addProperty("travel_time", hm(day.running()));
        row.addProperty("running_duration", hm(day.running()));
        row.addProperty("idle_time", hm(standing[0]));
        row.addProperty("stop_time", hm(standing[1] + standing[2]));
        row.addProperty("stop_duration", hm(standing[1] + standing[2]));
        row.addProperty("working_time", hm(working));
        row.addProperty("avg_working_time", hm(working / days));
        row.addProperty("min_working_hrs", "08:00");
        row.addProperty("efficiency", String.valueOf(round(100.0 * working / (days * 8 * 3600000L), 1)));
        return row;
    }

    private static JsonObject efficiency(Request r, Day day) {
        JsonObject row = efficiencyRow(day);
        row.add("vehicle_name", day.vehicle.get("name"));
        row.add("imei_no", day.vehicle.get("imei"));
        row.add("vehicle_category", day.vehicle.get("type"));
        return row;
    }

    /** One vehicle's travel day by day (the summary's figures for each day), with each day's distance for the graph. */
    private static JsonObject travelDetail(Request r) {
        Day whole = detail(r);
        if (whole == null) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray(), graph = new JsonArray();
        for (long start = Request.millis(date(whole.range[0]), false); start <= whole.range[1]; start += DAY) {
            long[] range = {Math.max(start, whole.range[0]), Math.min(start + DAY - 1, whole.range[1])};
            Day day = new Day(r, whole.vehicle, range);
            JsonObject row = travel(r, day);
            row.addProperty("DATE", date(start));
            // The day's first ignition on (its first trip) and last off (its last trip and the idling after it).
            if (!day.trips.isEmpty()) {
                JsonObject last = day.trips.get(day.trips.size() - 1);
                long off = last.get("end").getAsLong();
                for (JsonObject stop : day.stops) if (stop.get("time").getAsLong() == off) off += idleMillis(stop);
                row.addProperty("ignition_on_time", Fleet.format(day.trips.get(0).get("time").getAsLong()));
                row.addProperty("ignition_off_time", Fleet.format(Math.min(off, range[1])));
            }
            row.add("IDLETIME", row.get("IDELTIME"));
            row.addProperty("MILLISECOND", start);
            rows.add(row);
            JsonObject point = new JsonObject();
            point.addProperty("date", date(start));
            point.add("distance", row.get("RUNNINGDISTANCE"));
            graph.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("graph_data", graph);
        data.add("report_data", rows);
        return ok(data);
    }

    private static JsonObject efficiencyByDay(Request r) {
        Day whole = detail(r);
        if (whole == null) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        for (long start = Request.millis(date(whole.range[0]), false); start <= whole.range[1]; start += DAY) {
            long[] range = {Math.max(start, whole.range[0]), Math.min(start + DAY - 1, whole.range[1])};
            JsonObject row = efficiencyRow(new Day(r, whole.vehicle, range));
            row.addProperty("date", date(start));
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject inactiveSummary(Request r, Day day) {
        JsonObject row = new JsonObject();
        vehicleFields(row, day, "VEHICLE_ID", "VEHICLE_NO", "VEHICLE_TYPE");
        row.addProperty("driver", driver(r, day.vehicle));
        long total = 0, longest = 0;
        int count = 0;
        for (JsonObject stop : day.stops) {
            if (length(stop) <= DAY) continue;
            count++;
            total += overlap(stop, day.range);
            longest = Math.max(longest, overlap(stop, day.range));
        }
        row.addProperty("TOTAL_NO_OF_INACTIVE", count);
        row.addProperty("TOTAL_INACTIVE_TIME", hm(total));
        row.addProperty("MAX_INACTIVE_TIME", hm(longest));
        return row;
    }

    private static JsonObject inactiveDetail(Request r) {
        Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        for (JsonObject stop : day.stops) {
            if (length(stop) <= DAY) continue;
            long start = stop.get("time").getAsLong(), end = stop.get("end").getAsLong();
            JsonObject row = new JsonObject();
            row.add("VEHICLE_ID", day.vehicle.get("id"));
            row.addProperty("START_DATE", date(start));
            row.addProperty("START_TIME", clock(start));
            row.addProperty("END_DATE", date(end));
            row.addProperty("END_TIME", clock(end));
            row.addProperty("INACTIVE_DURATION", hm(overlap(stop, day.range)));
            row.add("LOCATION", stop.get("address"));
            row.add("active_location", stop.get("address"));
            row.add("LAT", stop.get("lat"));
            row.add("LNG", stop.get("lng"));
            row.add("start_lat", stop.get("lat"));
            row.add("start_lng", stop.get("lng"));
            row.add("from_lat", stop.get("lat"));
            row.add("from_lon", stop.get("lng"));
            row.add("to_lat", stop.get("lat"));
            row.add("to_lon", stop.get("lng"));
            row.addProperty("gps", "OFF");
            row.addProperty("pwr", "ON");
            row.addProperty("driver", driver(r, day.vehicle));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The selected vehicles' device logs (the report has no date range). */
    private static JsonObject systemLog(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            JsonObject row = new JsonObject();
            row.add("VEHICLE_ID", vehicle.get("id"));
            row.add("VEHICLE_NO", vehicle.get("name"));
            row.add("VEHICLE_TYPE", vehicle.get("type"));
            JsonArray errors = new JsonArray();
            for (JsonObject log : r.fleet.logs) {
                if (!of(log, vehicle.get("id").getAsInt())) continue;
                long time = log.get("time").getAsLong();
                JsonObject error = new JsonObject();
                error.add("ERROR_ID", log.get("id"));
                error.add("ERROR_MSG", log.get("message"));
                error.addProperty("DATA_ACTUAL_DATE", date(time));
                error.addProperty("DATA_ACTUAL_TIME", clock(time));
                error.addProperty("DATA_RECEIVED_DATE", date(time + 5000));
                error.addProperty("DATA_RECEIVED_TIME", clock(time + 5000));
                error.addProperty("DATA_STRING", vehicle.get("imei").getAsString() + "," + Fleet.format(time) + "," + log.get("lat") + "," + log.get("lng"));
                errors.add(error);
            }
            if (errors.isEmpty()) continue;
            row.add("ERROR_STATUS", errors);
            // The row's data time is that of its latest log.
            JsonObject latest = errors.get(errors.size() - 1).getAsJsonObject();
            for (String field : new String[]{"DATA_ACTUAL_DATE", "DATA_ACTUAL_TIME", "DATA_RECEIVED_DATE", "DATA_RECEIVED_TIME", "DATA_STRING"}) row.add(field, latest.get(field));
            rows.add(row);
        }
        return ok(rows);
    }

    /** Engine working time (RPM above zero) per vehicle. */
    private static JsonObject rpmSummary(Request r, Day day) {
        JsonObject row = new JsonObject();
        row.add("vehicle_id", day.vehicle.get("id"));
        row.add("vehicle", day.vehicle.get("name"));
        row.addProperty("port", "RPM");
        row.addProperty("distance", day.distance());
        long[] standing = day.standing();
        row.addProperty("working_duration", hm(day.running() + standing[0]));
        row.addProperty("running", hm(day.running()));
        row.addProperty("stop", hm(standing[1] + standing[2]));
        return row;
    }

    /** Each engine working period (a trip with the idling before it) of one vehicle. */
    private static JsonObject rpmDetail(Request r) {
        Day day = detail(r);
        if (day == null) return fail("Unknown vehicle");
        JsonArray rows = new JsonArray();
        for (JsonObject trip : day.trips) {
            long start = trip.get("time").getAsLong(), end = trip.get("end").getAsLong();
            JsonObject row = new JsonObject();
            row.addProperty("from_working_date", Fleet.format(start));
            row.addProperty("to_working_date", Fleet.format(end));
            row.addProperty("duration", hm(end - start));
            row.addProperty("working_duration", hm(end - start));
            row.add("location", trip.get("start_address"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The latest RPM reading of each selected vehicle. */
    private static JsonObject rpmStatus(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            JsonObject position = r.fleet.positionAt(vehicle.get("id").getAsInt(), r.fleet.now);
            JsonObject row = new JsonObject();
            row.add("vehicle", vehicle.get("name"));
            row.add("vehicle_type", vehicle.get("type"));
            row.addProperty("port", "RPM");
            row.addProperty("rpm_calibration_id", "1");
            row.addProperty("rpm_value", String.valueOf(position.has("rpm") ? position.get("rpm").getAsInt() : 0));
            row.addProperty("vehicle_status", position.get("ignition").getAsBoolean() ? "Running" : "Stopped");
            row.addProperty("last_data_time", Fleet.format(position.get("time").getAsLong()));
            row.addProperty("location", r.fleet.address(position));
            rows.add(row);
        }
        return ok(rows);
    }
}

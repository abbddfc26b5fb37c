/*
 * Part of the backend stand-in (see StandInServer): the dashboard's methods. Each widget is
 * computed from the fleet's records of the requested vehicles (the dashboard's company, branch and
 * vehicle filter) within the requested range: the vehicles' state now, their trips, stops and
 * alerts, reminders and device types. A widget's date filter, the user's rating and a table
 * form's values are kept.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Fleet.round;
import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class DashboardMethods {

    private static final long DAY = 86400000L;
    /** The states of a vehicle now, in the order of the fleet status widget. */
    private static final String[] STATES = {"Running", "Idle", "Stopped", "Inactive", "No Data"};

    private DashboardMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getFleetStatusWidgetData", DashboardMethods::fleetStatus);
        methods.put("getFleetUsagesWidgetData", DashboardMethods::fleetUsage);
        methods.put("getIdleWidgetData", DashboardMethods::fleetIdle);
        methods.put("getJobWidgetData", DashboardMethods::jobs);
        methods.put("getFuelWidgetData", DashboardMethods::fleetFuel);
        methods.put("getDistanceClassificationWidgetData", DashboardMethods::distanceClassification);
        methods.put("getDriverWithMoreAlertsWidgetData", r -> moreAlerts(r, true));
        methods.put("getVehicleWithMoreAlertsWidgetData", r -> moreAlerts(r, false));
        methods.put("getObjectModeWidgetData", DashboardMethods::objectMode);
        methods.put("getObjectTypeWidgetData", r -> countBy(r, "type", "Object Type", "Type"));
        methods.put("getFaultyDeviceWidgetData", r -> logChart(r, "Faulty Device", true));
        methods.put("getSMSLogWidgetData", r -> logChart(r, "SMS Log", false));
        methods.put("getEmailLogWidgetData", r -> logChart(r, "Email Log", false));
        methods.put("getViolationLogWidgetData", DashboardMethods::violationLog);
        methods.put("getDataFrequencyWidgetData", DashboardMethods::dataFrequency);
        methods.put("saveUserDashboardDateFilter", DashboardMethods::saveDateFilter);
        methods.put("saveUserFeedBack", DashboardMethods::saveFeedback);
        methods.put("getDashBoardDTCJson", DashboardMethods::faultCodes);
        methods.put("getDashBoardReminderJson", DashboardMethods::remindersToday);
        methods.put("getDashBoardActivityJson", DashboardMethods::activityToday);
    }

    /** Running (a trip under way now), idle (stopped within its idle minutes), stopped, inactive (a day without data) or no data. */
    static int state(Request r, JsonObject vehicle) {
        long now = r.fleet.now;
        int id = vehicle.get("id").getAsInt();
        boolean drivesToday = !vehicle.has("days") || vehicle.getAsJsonArray("days").toString().matches(".*[\\[,]0[,\\]].*");
        if (drivesToday) {
            for (JsonElement seed : vehicle.getAsJsonArray("trips")) {
                long start = Fleet.at(0, seed.getAsJsonArray().get(0).getAsString());
                if (start <= now && now < start + seed.getAsJsonArray().get(1).getAsLong() * 60000) return 0;
            }
        }
        long last = -1;
        for (JsonObject trip : r.fleet.trips) {
            if (trip.get("vehicle_id").getAsInt() == id) last = Math.max(last, trip.get("end").getAsLong());
        }
        if (last < 0) return 4;
        if (now - last > DAY) return 3;
        return now - last < vehicle.get("idle_minutes").getAsLong() * 60000 ? 1 : 2;
    }

    private static JsonObject fleetStatus(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        int[] counts = new int[STATES.length];
        for (JsonObject vehicle : vehicles) counts[state(r, vehicle)]++;
        String[] keys = {"running", "idle", "stop", "inactive", "no_data"};
        JsonObject chart = new JsonObject();
        JsonArray percentages = new JsonArray();
        for (int i = 0; i < keys.length; i++) {
            double percentage = vehicles.isEmpty() ? 0 : round(100.0 * counts[i] / vehicles.size(), 2);
            chart.addProperty(keys[i] + "_vehicle_count", counts[i]);
            chart.addProperty(keys[i] + "_vehicle_percentage", percentage);
            chart.addProperty(keys[i] + "_label", STATES[i]);
            percentages.add(percentage);
        }
        chart.addProperty("total_vehicle", vehicles.size());
        chart.addProperty("total_label", "Total");
        chart.add("chart_data", percentages);
        JsonObject bean = new JsonObject();
        bean.addProperty("widget_header", "Fleet Status");
        bean.add("chart_data", chart);
        return ok(bean);
    }

    /** The trips of the selected vehicles within the range. */
    private static List<JsonObject> trips(Request r) {
        return r.select(r.fleet.trips);
    }

    private static JsonObject fleetUsage(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        Map<String, Double> perDay = new LinkedHashMap<>();
        double total = 0;
        long driving = 0;
        for (JsonObject trip : trips(r)) {
            double km = trip.get("distance").getAsDouble();
            perDay.merge(Fleet.format(trip.get("time").getAsLong()).substring(0, 10), km, Double::sum);
            total += km;
            driving += trip.get("end").getAsLong() - trip.get("time").getAsLong();
        }
        JsonArray values = new JsonArray();
        perDay.forEach((day, km) -> values.add(point(day, round(km, 1))));
        int count = Math.max(1, vehicles.size());
        JsonObject bean = new JsonObject();
        bean.addProperty("widget_header", "Fleet Usage");
        bean.add("total_distance", labelled(String.valueOf(round(total, 1)), "Total", "km"));
        bean.add("avg_distance", labelled(String.valueOf(round(total / count, 1)), "Average", "km"));
        bean.add("avg_driving_time", labelled(hoursMinutes(driving / count), "Average driving time", "h"));
        bean.add("chart_data", chart("Date", "Distance", "", "km", values));
        return ok(bean);
    }

    private static JsonObject fleetIdle(Request r) {
        long[] range = r.range();
        long idle = 0;
        double litres = 0;
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            long own = 0;
            for (JsonObject stop : r.fleet.stops) {
                if (stop.get("vehicle_id").getAsInt() != vehicle.get("id").getAsInt()) continue;
                long from = Math.max(stop.get("time").getAsLong(), range[0]);
                long to = Math.min(stop.get("time").getAsLong() + stop.get("idle").getAsLong() * 60000, range[1]);
                if (to > from) own += to - from;
            }
            idle += own;
            // An idling engine burns about two litres an hour.
            litres += own / 3600000.0 * 2;
            if (own > 0) rows.add(BackgroundMethods.idleRow(r, vehicle, hoursMinutes(own)));
        }
        JsonObject bean = widget(3, "Fleet Idle");
        JsonObject table = table("Fleet Idle", rows, "Object", "Idle", "Remark");
        bean.getAsJsonArray("widget_data").add(data(hoursMinutes(idle), "h", table, "Total", "Idle"));
        bean.getAsJsonArray("widget_data").add(data(String.valueOf(round(litres, 1)), "L", table, "Approx", "Fuel"));
        bean.addProperty("notes", "Fuel is estimated at two litres an hour of idling");
        return ok(bean);
    }

    /** The trips of the range as jobs: all, done, under way and still to come today. */
    private static JsonObject jobs(Request r) {
        List<JsonObject> done = trips(r);
        int running = 0, upcoming = 0;
        long now = r.fleet.now;
        for (JsonObject vehicle : r.vehicles()) {
            if (vehicle.has("days") && !vehicle.getAsJsonArray("days").toString().matches(".*[\\[,]0[,\\]].*")) continue;
            for (JsonElement seed : vehicle.getAsJsonArray("trips")) {
                long start = Fleet.at(0, seed.getAsJsonArray().get(0).getAsString());
                if (start > now) upcoming++;
                else if (now < start + seed.getAsJsonArray().get(1).getAsLong() * 60000) running++;
            }
        }
        JsonObject bean = widget(4, "Job Information");
        JsonArray data = bean.getAsJsonArray("widget_data");
        data.add(data(String.valueOf(done.size() + running + upcoming), "", null, "Total"));
        data.add(data(String.valueOf(done.size()), "", null, "Completed"));
        data.add(data(String.valueOf(running), "", null, "In Progress"));
        data.add(data(String.valueOf(upcoming), "", null, "Upcoming"));
        return ok(bean);
    }

    /** The tank is filled back each morning with what the day's trips used; nothing was drained. */
    private static JsonObject fleetFuel(Request r) {
        Map<String, Double> refills = new LinkedHashMap<>();
        for (JsonObject trip : trips(r)) {
            refills.merge(trip.get("vehicle_id").getAsString() + Fleet.format(trip.get("time").getAsLong()).substring(0, 10),
                    trip.get("fuel").getAsDouble(), Double::sum);
        }
        double litres = 0;
        for (double value : refills.values()) litres += value;
        JsonObject bean = widget(13, "Fleet Fuel");
        JsonObject refill = data(String.valueOf(round(litres, 1)), "L", null, "Total", "Refill");
        refill.getAsJsonArray("extra_value").add(String.valueOf(refills.size()));
        JsonObject drain = data("0", "L", null, "Total", "Drain");
        drain.getAsJsonArray("extra_value").add("0");
        bean.getAsJsonArray("widget_data").add(refill);
        bean.getAsJsonArray("widget_data").add(drain);
        return ok(bean);
    }

    /** Trips within working hours (07:00 to 19:00) count as business, the others as personal. */
    private static JsonObject distanceClassification(Request r) {
        double business = 0, personal = 0;
        Map<String, Double> perDay = new LinkedHashMap<>();
        for (JsonObject trip : trips(r)) {
            int hour = Integer.parseInt(Fleet.format(trip.get("time").getAsLong()).substring(11, 13));
            if (hour >= 7 && hour < 19) business += trip.get("distance").getAsDouble();
            else personal += trip.get("distance").getAsDouble();
            perDay.merge(Fleet.format(trip.get("time").getAsLong()).substring(0, 10), trip.get("distance").getAsDouble(), Double::sum);
        }
        JsonArray values = new JsonArray();
        perDay.forEach((day, km) -> values.add(point(day, round(km, 1))));
        JsonObject bean = widget(16, "Distance Classification");
        JsonArray data = bean.getAsJsonArray("widget_data");
        data.add(data(String.valueOf(round(business, 1)), "km", null, "Business"));
        data.add(data(String.valueOf(round(personal, 1)), "km", null, "Personal"));
        data.add(data("0", "km", null, "Unclassified"));
        data.add(data("0", "km", null, "Invalid"));
        // The widget reads the total as a whole number, and only beside a chart.
        bean.add("total_distance", labelled(String.valueOf(Math.round(business + personal)), "Total", "km"));
        bean.add("chart_data", chart("Date", "Distance", "", "km", values));
        return ok(bean);
    }

    /** The drivers (or vehicles) of the selection by their number of alerts in the range, most first. */
    private static JsonObject moreAlerts(Request r, boolean drivers) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject alert : r.select(r.fleet.alerts)) {
            JsonObject vehicle = r.fleet.find("vehicles", alert.get("vehicle_id").getAsInt());
            JsonObject driver = vehicle.has("driver_id") ? r.fleet.find("drivers", vehicle.get("driver_id").getAsInt()) : null;
            if (drivers && driver == null) continue;
            counts.merge((drivers ? driver : vehicle).get("name").getAsString(), 1, Integer::sum);
        }
        JsonArray rows = new JsonArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> rows.add(row(e.getKey(), String.valueOf(e.getValue()))));
        String header = drivers ? "Driver With More Alerts" : "Vehicle With More Alerts";
        JsonObject bean = widget(drivers ? 17 : 18, header);
        bean.add("table", table(header, rows, drivers ? "Driver" : "Object", "Alerts"));
        return ok(bean);
    }

    /** Vehicles under way or with trips today are on a job; the others wait to go. */
    private static JsonObject objectMode(Request r) {
        int onJob = 0, waiting = 0;
        long today = Fleet.at(0, "00:00");
        for (JsonObject vehicle : r.vehicles()) {
            boolean busy = state(r, vehicle) == 0;
            for (JsonObject trip : r.fleet.trips) {
                if (trip.get("vehicle_id").equals(vehicle.get("id")) && trip.get("time").getAsLong() >= today) busy = true;
            }
            if (busy) onJob++;
            else waiting++;
        }
        JsonArray values = new JsonArray();
        values.add(point("Go to go", waiting));
        values.add(point("On job", onJob));
        values.add(point("Accident", 0));
        values.add(point("Repair", 0));
        values.add(point("Breakdown", 0));
        return ok(objectModeBean(19, "Object Mode", chart("Mode", "Object", "", "", values)));
    }

    /** The selected vehicles counted by one of their fields (type, model). */
    private static JsonObject countBy(Request r, String field, String header, String label) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject vehicle : r.vehicles()) counts.merge(vehicle.get(field).getAsString(), 1, Integer::sum);
        JsonArray rows = new JsonArray();
        counts.forEach((name, count) -> rows.add(row(name, String.valueOf(count))));
        JsonObject bean = widget(29, header);
        bean.add("table", table(header, rows, label, "Object"));
        return ok(bean);
    }

    /** The device logs of the range per day: faulty devices (a log each), or messages sent (none here). */
    private static JsonObject logChart(Request r, String header, boolean devices) {
        Map<String, Integer> perDay = days(r);
        if (devices) {
            for (JsonObject log : r.select(r.fleet.logs)) perDay.merge(Fleet.format(log.get("time").getAsLong()).substring(0, 10), 1, Integer::sum);
        }
        JsonArray values = new JsonArray();
        perDay.forEach((day, count) -> values.add(point(day, count)));
        return ok(objectModeBean(devices ? 31 : 32, header, chart("Date", devices ? "Devices" : "Messages", "", "", values)));
    }

    /** The alerts of the range per day. */
    private static JsonObject violationLog(Request r) {
        Map<String, Integer> perDay = days(r);
        for (JsonObject alert : r.select(r.fleet.alerts)) perDay.merge(Fleet.format(alert.get("time").getAsLong()).substring(0, 10), 1, Integer::sum);
        JsonArray values = new JsonArray();
        perDay.forEach((day, count) -> values.add(point(day, count)));
        return ok(objectModeBean(34, "Violation Log", chart("Date", "Violations", "", "", values)));
    }

    /** The share of each selected vehicle's expected positions that it sent in the range, in percent. */
    private static JsonObject dataFrequency(Request r) {
        long[] range = r.range();
        JsonArray values = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            int id = vehicle.get("id").getAsInt();
            long driving = 0, sent = 0;
            for (JsonObject trip : r.fleet.trips) {
                if (trip.get("vehicle_id").getAsInt() != id) continue;
                long from = Math.max(trip.get("time").getAsLong(), range[0]), to = Math.min(trip.get("end").getAsLong(), range[1]);
                if (to > from) driving += to - from;
            }
            for (JsonObject position : r.fleet.positions) {
                long time = position.get("time").getAsLong();
                if (position.get("vehicle_id").getAsInt() == id && position.get("speed").getAsDouble() > 0
                        && time >= range[0] && time <= range[1]) sent++;
            }
            long expected = driving / 120000;
            values.add(point(vehicle.get("name").getAsString(), expected == 0 ? 0 : Math.min(100, round(100.0 * sent / expected, 1))));
        }
        return ok(objectModeBean(36, "Data Frequency", chart("Object", "Frequency", "", "%", values)));
    }

    /** Keeps the chosen date filter of a widget for the next widget rights answer. */
    private static JsonObject saveDateFilter(Request r) {
        if (r.user() == null) return fail("Unknown user");
        int widgetId = r.number("widget_id");
        for (JsonElement element : r.fleet.array("widget_date_filters")) {
            JsonObject filter = element.getAsJsonObject();
            if (filter.get("widget_id").getAsInt() != widgetId) continue;
            filter.addProperty("default_date_filter", r.number("default_date_filter"));
            filter.addProperty("start_date_time", Long.parseLong(r.text("start_date_time")));
            filter.addProperty("end_date_time", Long.parseLong(r.text("end_date_time")));
            return ok(new JsonObject(), "Date filter saved");
        }
        return fail("Widget " + widgetId + " has no date filter");
    }

    private static JsonObject saveFeedback(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        int rating = r.number("rating");
        if (rating < 1 || rating > 5) return fail("A rating from 1 to 5 is needed");
        JsonObject feedback = new JsonObject();
        feedback.addProperty("rating", rating);
        feedback.addProperty("screen_id", r.number("screen_id"));
        feedback.addProperty("message", r.text("message"));
        if (!user.has("feedback")) user.add("feedback", new JsonArray());
        user.getAsJsonArray("feedback").add(feedback);
        return ok(new JsonObject(), "Thank you for your feedback");
    }

    /** The fault codes that the selected vehicles' devices report, per vehicle (health_type: "" all). */
    private static JsonObject faultCodes(Request r) {
        JsonArray vehicles = new JsonArray();
        String healthType = r.text("health_type");
        for (JsonObject vehicle : r.vehicles()) {
            if (!vehicle.has("fault_codes")) continue;
            JsonArray codes = new JsonArray();
            for (JsonElement element : vehicle.getAsJsonArray("fault_codes")) {
                JsonObject code = element.getAsJsonObject();
                if (!healthType.isEmpty() && !healthType.equalsIgnoreCase(code.get("health").getAsString())) continue;
                JsonObject second = new JsonObject();
                second.add("port_id", code.get("code"));
                second.add("discription", code.get("description"));
                JsonObject third = new JsonObject();
                third.add("symptoms", code.get("symptoms"));
                third.add("causes", code.get("causes"));
                second.add("third_level", third);
                codes.add(second);
            }
            if (codes.isEmpty()) continue;
            JsonObject item = new JsonObject();
            item.add("object", vehicle.get("name"));
            item.addProperty("count", codes.size());
            item.add("second_level", codes);
            vehicles.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("dtc_data", vehicles);
        return ok(data);
    }

    /** The selected vehicles' reminders, overdue or due within 30 days, as service (maintenance) or renewal reminders. */
    private static JsonObject remindersToday(Request r) {
        JsonObject[][] groups = new JsonObject[2][2];
        for (JsonObject[] group : groups) {
            for (int i = 0; i < 2; i++) {
                group[i] = new JsonObject();
                group[i].add(i == 0 ? "over_due_data" : "due_soon_data", new JsonArray());
            }
        }
        for (JsonObject vehicle : r.vehicles()) {
            for (JsonElement element : r.fleet.array("reminders")) {
                JsonObject reminder = element.getAsJsonObject();
                if (!reminder.get("vehicle_id").equals(vehicle.get("id"))) continue;
                int due = reminder.get("due_days").getAsInt();
                if (due > 30) continue;
                boolean renewal = reminder.get("type").getAsString().contains("Renewal");
                JsonObject row = new JsonObject();
                row.add("object", vehicle.get("name"));
                row.add("reminder_name", reminder.get("type"));
                row.addProperty("next_mileage_reminder", "-");
                row.addProperty("next_days_reminder", String.valueOf(due));
                row.addProperty("remaining_work_hour", "-");
                row.addProperty("status", due < 0 ? "Overdue" : "Due soon");
                JsonObject group = groups[renewal ? 1 : 0][due < 0 ? 0 : 1];
                group.getAsJsonArray(due < 0 ? "over_due_data" : "due_soon_data").add(row);
            }
        }
        JsonObject data = new JsonObject();
        for (int kind = 0; kind < 2; kind++) {
            JsonObject reminders = new JsonObject();
            for (int i = 0; i < 2; i++) {
                groups[kind][i].addProperty("count", groups[kind][i].getAsJsonArray(i == 0 ? "over_due_data" : "due_soon_data").size());
                reminders.add(i == 0 ? "over_due" : "due_soon", groups[kind][i]);
            }
            data.add(kind == 0 ? "service_reminder" : "renewal_reminder", reminders);
        }
        return ok(data);
    }

    /** Each selected vehicle's time today running, idling, stopped and inactive, with its share of the day so far. */
    private static JsonObject activityToday(Request r) {
        long today = Fleet.at(0, "00:00"), now = r.fleet.now, day = Math.max(1, now - today);
        String[] keys = {"running", "idle", "stop", "inactive"};
        JsonObject data = new JsonObject();
        for (String key : keys) data.add(key, new JsonArray());
        for (JsonObject vehicle : r.vehicles()) {
            int id = vehicle.get("id").getAsInt();
            long[] times = new long[4];
            for (JsonObject trip : r.fleet.trips) {
                if (trip.get("vehicle_id").getAsInt() == id) times[0] += Math.max(0, trip.get("end").getAsLong() - Math.max(today, trip.get("time").getAsLong()));
            }
            for (JsonObject stop : r.fleet.stops) {
                if (stop.get("vehicle_id").getAsInt() != id) continue;
                long from = Math.max(today, stop.get("time").getAsLong()), to = Math.min(now, stop.get("end").getAsLong());
                if (to <= from) continue;
                long idle = Math.max(0, Math.min(to, stop.get("time").getAsLong() + stop.get("idle").getAsLong() * 60000) - from);
                if (stop.get("end").getAsLong() - stop.get("time").getAsLong() > DAY) times[3] += to - from;
                else {
                    times[1] += idle;
                    times[2] += to - from - idle;
                }
            }
            for (int i = 0; i < 4; i++) {
                if (times[i] == 0) continue;
                JsonObject duration = new JsonObject();
                duration.add("vehicle_name", vehicle.get("name"));
                duration.addProperty("duration", hoursMinutes(times[i]));
                duration.addProperty("millis", times[i]);
                duration.addProperty("percentage", round(100.0 * times[i] / day, 1));
                data.getAsJsonArray(keys[i]).add(duration);
            }
        }
        return ok(data);
    }

    /** The days of the range, each with a count of 0. */
    private static Map<String, Integer> days(Request r) {
        long[] range = r.range();
        Map<String, Integer> days = new LinkedHashMap<>();
        for (long t = range[0]; t <= range[1]; t += DAY) days.put(Fleet.format(t).substring(0, 10), 0);
        return days;
    }

    private static JsonObject widget(int id, String header) {
        JsonObject bean = new JsonObject();
        bean.addProperty("widget_id", id);
        bean.addProperty("widget_header", header);
        bean.add("widget_data", new JsonArray());
        return bean;
    }

    private static JsonObject objectModeBean(int id, String header, JsonObject chart) {
        JsonObject bean = new JsonObject();
        bean.addProperty("widget_id", id);
        bean.addProperty("widget_header", header);
        bean.addProperty("note", "");
        bean.add("chart_data", chart);
        return bean;
    }

    /** A widget's value with its unit, labels and the table that a tap on it opens (clickable when there is one). */
    private static JsonObject data(String value, String unit, JsonObject table, String... labels) {
        JsonObject data = new JsonObject();
        data.addProperty("value", value);
        data.addProperty("unit", unit);
        JsonArray names = new JsonArray();
        for (String label : labels) names.add(label);
        data.add("labels", names);
        data.add("extra_value", new JsonArray());
        data.addProperty("is_clickable", table != null);
        if (table != null) data.add("table", table);
        return data;
    }

    private static JsonObject labelled(String value, String label, String unit) {
        JsonObject item = new JsonObject();
        item.addProperty("value", value);
        item.addProperty("label", label);
        item.addProperty("unit", unit);
        return item;
    }

    private static JsonObject chart(String xLabel, String yLabel, String xUnit, String yUnit, JsonArray values) {
        JsonObject chart = new JsonObject();
        chart.addProperty("x_label", xLabel);
        chart.addProperty("y1_label", yLabel);
        chart.addProperty("x_unit", xUnit);
        chart.addProperty("y1_unit", yUnit);
        chart.add("chart_value", values);
        return chart;
    }

    private static JsonObject point(String x, double y) {
        JsonObject point = new JsonObject();
        point.addProperty("x", x);
        point.addProperty("y1", y);
        return point;
    }

    /** A table row of text cells. */
    private static JsonArray row(String... values) {
        JsonArray row = new JsonArray();
        for (String value : values) {
            JsonObject cell = new JsonObject();
            cell.addProperty("value", value);
            row.add(cell);
        }
        return row;
    }

    private static JsonObject table(String header, JsonArray rows, String... columns) {
        JsonObject table = new JsonObject();
        JsonArray headers = new JsonArray();
        for (String column : columns) headers.add(column);
        table.add("column_header", headers);
        table.addProperty("main_header", header);
        table.add("table_data", rows);
        return table;
    }

    private static String hoursMinutes(long millis) {
        long minutes = millis / 60000;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}

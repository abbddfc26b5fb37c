/*
 * Part of the backend stand-in (see StandInServer): the methods of the e-lock reports (status,
 * violations, lock/unlock), the reminder status reports with their acknowledgement, and the waste
 * collection job reports (today's jobs, job and object summaries, checkpoints, their filters).
 * E-lock events and jobs come from the "elocks" and "swm" records of fleet.json; whether a job's
 * checkpoint was visited, and when, follows from the vehicle's positions.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ReportsDMethods {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String[] VIOLATIONS = {"", "Tamper", "Wrong Password", "Unlock Attempt", "Unauthorized Password",
            "Back Cap Opened", "Steel Pipe Cut", "Motor Fault"};
    /** Days between two reminders of the same kind; an acknowledgement starts the next period. */
    private static final int REMINDER_DAYS = 90;
    /** A checkpoint counts as visited by a position within this distance (km). */
    private static final double VISIT_KM = 2.0;
    /** Minutes either side of the planned time that count as on time. */
    private static final int ON_TIME_MINUTES = 5;

    private ReportsDMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getEvvelinStatusSummary", ReportsDMethods::lockStatus);
        methods.put("getEvvelinNorreLio", ReportsDMethods::violationSummary);
        methods.put("getEvvelinViolationDetail", ReportsDMethods::violationDetail);
        methods.put("getEvvelinUnlockSummary", ReportsDMethods::lockSummary);
        methods.put("getEvvelinUnlockDetail", ReportsDMethods::lockDetail);
        methods.put("reminderReport", ReportsDMethods::reminderReport);
        methods.put("getReminderData", ReportsDMethods::reminderData);
        methods.put("acknowledgeReminder", ReportsDMethods::acknowledge);
        methods.put("getReminderStatusReport", ReportsDMethods::reminderStatus);
        methods.put("getSWMFilter", ReportsDMethods::jobFilter);
        methods.put("getSWMStatusFilter", r -> ok(r.fleet.data.getAsJsonObject("swm").getAsJsonArray("statuses").deepCopy()));
        methods.put("getSWMTodayJobSummary", ReportsDMethods::todaysJobs);
        methods.put("getSWMCheckpointStatus", ReportsDMethods::checkpoints);
        methods.put("getSWMJobSummary", ReportsDMethods::jobSummary);
        methods.put("getSWMJobDetailSummary", ReportsDMethods::jobRuns);
        methods.put("getSWMVehicleJobSummary", ReportsDMethods::objectSummary);
        methods.put("getSWMVehicleJobDetailSummary", ReportsDMethods::objectRuns);
        PaymentMethods.register(methods);
    }

    // ------------------------------------------------------------------ e-lock

    /** The e-lock events of the selected vehicles in the range ([vehicle, time, kind]), in time order. */
    private static List<JsonObject> elockEvents(Request r, String list) {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement element : r.fleet.array("elocks")) {
            JsonObject lock = element.getAsJsonObject();
            for (JsonElement seed : lock.getAsJsonArray(list)) {
                JsonArray s = seed.getAsJsonArray();
                JsonObject event = new JsonObject();
                event.add("vehicle_id", lock.get("vehicle_id"));
                event.addProperty("time", Fleet.at(s.get(0).getAsInt(), s.get(1).getAsString()));
                event.add("kind", s.get(2));
                if (event.get("time").getAsLong() <= r.fleet.now) events.add(event);
            }
        }
        return r.select(events);
    }

    private static void placeAt(Request r, JsonObject item, int vehicleId, long time) {
        JsonObject position = r.fleet.positionAt(vehicleId, time);
        item.add("lat", position.get("lat"));
        item.add("lon", position.get("lng"));
        item.addProperty("location", r.fleet.address(position));
    }

    private static String day(long millis) {
        return DAY.format(Instant.ofEpochMilli(millis).atZone(Fleet.ZONE));
    }

    private static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(Fleet.ZONE));
    }

    private static double hours(long millis) {
        return Fleet.round(millis / 3600000.0, 2);
    }

    /** Each e-lock's state at the end of the range: locked or not, battery, when and where. */
    private static JsonObject lockStatus(Request r) {
        String number = r.text("vehicle_no").trim();
        long end = Math.min(r.range()[1], r.fleet.now);
        JsonArray items = new JsonArray();
        for (JsonElement element : r.fleet.array("elocks")) {
            JsonObject lock = element.getAsJsonObject();
            JsonObject vehicle = r.fleet.find("vehicles", lock.get("vehicle_id").getAsInt());
            if (!r.fleet.vehiclesOf(r.user()).contains(vehicle)) continue;
            if (!number.isEmpty() && !vehicle.get("name").getAsString().equalsIgnoreCase(number)) continue;
            long last = 0;
            String kind = "lock";
            for (JsonElement seed : lock.getAsJsonArray("events")) {
                JsonArray s = seed.getAsJsonArray();
                long time = Fleet.at(s.get(0).getAsInt(), s.get(1).getAsString());
                if (time <= end && time >= last) {
                    last = time;
                    kind = s.get(2).getAsString();
                }
            }
            if (last == 0) continue;
            int battery = lock.get("battery").getAsInt();
            JsonObject item = new JsonObject();
            item.add("vehicle_name", vehicle.get("name"));
            item.addProperty("lock_status", kind.equals("lock") ? 0 : 1);
            item.addProperty("battery_status", battery >= 50 ? "full" : "empty");
            item.addProperty("battery_status_percentage", String.valueOf(battery));
            item.addProperty("date", day(last));
            item.addProperty("time", time(last));
            placeAt(r, item, vehicle.get("id").getAsInt(), last);
            items.add(item);
        }
        return ok(items);
    }

    /** Per vehicle, the count of each kind of violation in the range. */
    private static JsonObject violationSummary(Request r) {
        List<JsonObject> violations = elockEvents(r, "violations");
        JsonArray items = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            int[] counts = new int[VIOLATIONS.length];
            boolean any = false;
            for (JsonObject v : violations) {
                if (v.get("vehicle_id").equals(vehicle.get("id"))) {
                    counts[v.get("kind").getAsInt()]++;
                    any = true;
                }
            }
            if (!any) continue;
            JsonObject item = new JsonObject();
            item.addProperty("vehicle_id", vehicle.get("id").getAsString());
            item.add("vehicle_name", vehicle.get("name"));
            String[] keys = {"", "tamper_event", "wrong_password_attempts", "unlock_attempts", "unauthorized_password_attempts",
                    "open_back_cap_attempts", "steel_pipe_cut_attempts", "motor_fault"};
            for (int type = 1; type < keys.length; type++) item.addProperty(keys[type], String.valueOf(counts[type]));
            items.add(item);
        }
        return ok(items);
    }

    /** The violations of one vehicle in the range, with where they happened and what the vehicle did. */
    private static JsonObject violationDetail(Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject v : elockEvents(r, "violations")) {
            long time = v.get("time").getAsLong();
            int type = v.get("kind").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("event_type_id", type);
            item.addProperty("event_name", VIOLATIONS[type]);
            item.addProperty("date", day(time));
            item.addProperty("time", time(time));
            item.addProperty("duration", Fleet.round(0.05 * type, 2));
            placeAt(r, item, v.get("vehicle_id").getAsInt(), time);
            JsonObject position = r.fleet.positionAt(v.get("vehicle_id").getAsInt(), time);
            boolean ignition = position.get("ignition").getAsBoolean();
            item.addProperty("object_status", position.get("speed").getAsDouble() > 0 ? "running" : ignition ? "idle" : "stop");
            items.add(item);
        }
        return ok(items);
    }

    /** Hours each lock or unlock lasted: until the next event, or until the end of the range. */
    private static List<JsonObject> lockPeriods(Request r) {
        List<JsonObject> events = elockEvents(r, "events");
        long end = Math.min(r.range()[1], r.fleet.now);
        for (int i = 0; i < events.size(); i++) {
            JsonObject event = events.get(i);
            long until = end;
            for (int j = i + 1; j < events.size(); j++) {
                if (events.get(j).get("vehicle_id").equals(event.get("vehicle_id"))) {
                    until = events.get(j).get("time").getAsLong();
                    break;
                }
            }
            event.addProperty("hours", hours(until - event.get("time").getAsLong()));
        }
        return events;
    }

    private static JsonObject lockSummary(Request r) {
        List<JsonObject> periods = lockPeriods(r);
        JsonArray items = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            int locks = 0, unlocks = 0;
            double lockHours = 0, unlockHours = 0;
            for (JsonObject p : periods) {
                if (!p.get("vehicle_id").equals(vehicle.get("id"))) continue;
                if (p.get("kind").getAsString().equals("lock")) {
                    locks++;
                    lockHours += p.get("hours").getAsDouble();
                } else {
                    unlocks++;
                    unlockHours += p.get("hours").getAsDouble();
                }
            }
            if (locks + unlocks == 0) continue;
            JsonObject item = new JsonObject();
            item.add("vehicle_name", vehicle.get("name"));
            item.addProperty("vehicle_id", vehicle.get("id").getAsString());
            item.addProperty("lock", locks);
            item.addProperty("unlock", unlocks);
            item.addProperty("lock_duration", Fleet.round(lockHours, 2));
            item.addProperty("unlock_duration", Fleet.round(unlockHours, 2));
            items.add(item);
        }
        return ok(items);
    }

    private static JsonObject lockDetail(Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject p : lockPeriods(r)) {
            long time = p.get("time").getAsLong();
            JsonObject item = new JsonObject();
            item.addProperty("evvelin_status", p.get("kind").getAsString().equals("lock") ? 0 : 1);
            item.addProperty("date_time", Fleet.format(time));
            item.addProperty("duration", p.get("hours").getAsString());
            placeAt(r, item, p.get("vehicle_id").getAsInt(), time);
            items.add(item);
        }
        return ok(items);
    }

    // ------------------------------------------------------------------ reminders

    /** The day the reminder's current period started: its acknowledgement, or one period before it is due. */
    private static LocalDate reminderStart(JsonObject reminder) {
        if (reminder.has("ack_date")) return LocalDate.parse(reminder.get("ack_date").getAsString(), DAY);
        return LocalDate.now(Fleet.ZONE).plusDays(reminder.get("due_days").getAsInt() - REMINDER_DAYS);
    }

    private static long daysLeft(JsonObject reminder) {
        return LocalDate.now(Fleet.ZONE).until(reminderStart(reminder).plusDays(REMINDER_DAYS), java.time.temporal.ChronoUnit.DAYS);
    }

    /** Overdue past its day, Due within 30 days of it, Upcoming before. */
    private static String reminderStatus(long daysLeft) {
        return daysLeft < 0 ? "Overdue" : daysLeft <= 30 ? "Due" : "Upcoming";
    }

    private static int maintenanceId(Request r, String type) {
        for (JsonElement element : r.fleet.array("maintenance_types")) {
            if (element.getAsJsonObject().get("name").getAsString().equals(type)) return element.getAsJsonObject().get("id").getAsInt();
        }
        return 0;
    }

    /** The reminders of the selected vehicles, narrowed by maintenance type and status ("All": every one). */
    private static List<JsonObject> reminders(Request r, String statusKey, String... maintenanceKeys) {
        List<String> types = r.list(maintenanceKeys);
        String status = r.text(statusKey).trim();
        List<JsonObject> selected = new ArrayList<>();
        List<JsonObject> vehicles = r.vehicles();
        for (JsonElement element : r.fleet.array("reminders")) {
            JsonObject reminder = element.getAsJsonObject();
            boolean ownVehicle = false;
            for (JsonObject vehicle : vehicles) ownVehicle |= vehicle.get("id").equals(reminder.get("vehicle_id"));
            String state = reminderStatus(daysLeft(reminder));
            if (ownVehicle && (types.isEmpty() || types.contains(String.valueOf(maintenanceId(r, reminder.get("type").getAsString()))))
                    && (status.isEmpty() || status.equalsIgnoreCase("All") || status.equals("0") || status.equalsIgnoreCase(state))) {
                selected.add(reminder);
            }
        }
        return selected;
    }

    /** The vehicle's odometer (km) at the end of the given day. */
    private static double odometer(Request r, int vehicleId, LocalDate day) {
        long end = day.plusDays(1).atStartOfDay(Fleet.ZONE).toInstant().toEpochMilli() - 1;
        JsonObject position = r.fleet.positionAt(vehicleId, Math.min(end, r.fleet.now));
        return position.has("odometer") ? position.get("odometer").getAsDouble() : 10000 + vehicleId;
    }

    private static JsonObject reminderReport(Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject reminder : reminders(r, "status_id", "maintenance_id")) {
            int vehicleId = reminder.get("vehicle_id").getAsInt();
            long left = daysLeft(reminder);
            String status = reminderStatus(left);
            LocalDate start = reminderStart(reminder);
            JsonObject item = new JsonObject();
            item.add("reminder_id", reminder.get("id"));
            item.addProperty("vehicle_id", vehicleId);
            item.add("object", r.fleet.find("vehicles", vehicleId).get("name"));
            item.add("reminder_type", reminder.get("type"));
            item.addProperty("description", reminder.get("type").getAsString() + " every " + REMINDER_DAYS + " days");
            item.addProperty("days_remaining", String.valueOf(left));
            item.addProperty("distance_remaining", "--");
            item.addProperty("engine_hour_remaining", "--");
            item.addProperty("rm_status", status);
            item.addProperty("notify_date", start.plusDays(REMINDER_DAYS - 30).format(DAY));
            item.addProperty("remainder_start_date", start.format(DAY));
            item.addProperty("notified", status.equals("Upcoming") ? "No" : "Yes");
            item.addProperty("ack_reminder", status.equals("Upcoming") ? "--" : "Acknowledge");
            item.addProperty("consider_lat_long", false);
            item.addProperty("is_hour", false);
            item.addProperty("is_distance", false);
            item.addProperty("is_date", true);
            items.add(item);
        }
        return ok(items);
    }

    /** The odometer, engine hours and days since the period started, as of the acknowledgement date. */
    private static JsonObject reminderData(Request r) {
        JsonObject reminder = r.fleet.find("reminders", r.number("reminder_id"));
        if (reminder == null) return fail("Unknown reminder");
        LocalDate date = LocalDate.parse(r.text("ack_date").trim(), DAY);
        int vehicleId = reminder.get("vehicle_id").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("odometer", (int) odometer(r, vehicleId, date));
        data.addProperty("engin_hour", (int) (odometer(r, vehicleId, date) / 40));
        data.addProperty("days", reminderStart(reminder).until(date, java.time.temporal.ChronoUnit.DAYS));
        return ok(data);
    }

    /** Keeps the acknowledgement: the reminder's next period starts on the acknowledged day. */
    private static JsonObject acknowledge(Request r) {
        JsonObject reminder = r.fleet.find("reminders", r.number("reminder_id"));
        if (reminder == null || reminder.get("vehicle_id").getAsInt() != r.number(Request.VEHICLE)) return fail("Unknown reminder");
        LocalDate date = LocalDate.parse(r.text("user_date").trim(), DAY);
        reminder.addProperty("ack_date", date.format(DAY));
        reminder.addProperty("ack_distance", r.text("distance"));
        reminder.addProperty("ack_work_hour", r.text("work_hour"));
        return ok(new JsonObject(), "Reminder acknowledged");
    }

    /** The older status report: the last maintenance of each reminder and what remains until the next. */
    private static JsonObject reminderStatus(Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject reminder : reminders(r, "StatusId", "MaintenanceId")) {
            int vehicleId = reminder.get("vehicle_id").getAsInt();
            long left = daysLeft(reminder);
            LocalDate start = reminderStart(reminder);
            String type = reminder.get("type").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("vehicle_id", String.valueOf(vehicleId));
            item.add("vehicle_number", r.fleet.find("vehicles", vehicleId).get("name"));
            item.addProperty("mnt_id", String.valueOf(maintenanceId(r, type)));
            item.addProperty("mnt_type", type);
            item.addProperty("description", type + " every " + REMINDER_DAYS + " days");
            item.addProperty("last_mnt_date", start.format(DAY));
            item.addProperty("last_mnt_date_milli", start.atStartOfDay(Fleet.ZONE).toInstant().toEpochMilli());
            item.addProperty("last_mnt_mileage", Fleet.round(odometer(r, vehicleId, start), 1));
            item.addProperty("last_mnt_work_hour", "--");
            item.addProperty("rmn_mileage", "--");
            item.addProperty("rmn_days", String.valueOf(left));
            item.addProperty("rmn_work_hour", "--");
            item.addProperty("notification", reminderStatus(left).equals("Upcoming") ? "No" : "Yes");
            item.addProperty("status_name", reminderStatus(left));
            item.addProperty("status_id", reminderStatus(left));
            items.add(item);
        }
        return ok(items);
    }

    // ------------------------------------------------------------------ jobs

    private static JsonObject swm(Request r) {
        return r.fleet.data.getAsJsonObject("swm");
    }

    /** The town, zone and ward of a ward id: {town, zone, ward} records. */
    private static JsonObject[] place(Request r, int wardId) {
        for (JsonElement t : swm(r).getAsJsonArray("towns")) {
            for (JsonElement z : t.getAsJsonObject().getAsJsonArray("zones")) {
                for (JsonElement w : z.getAsJsonObject().getAsJsonArray("wards")) {
                    if (w.getAsJsonObject().get("id").getAsInt() == wardId) {
                        return new JsonObject[]{t.getAsJsonObject(), z.getAsJsonObject(), w.getAsJsonObject()};
                    }
                }
            }
        }
        throw new IllegalStateException("ward " + wardId);
    }

    /** The jobs of the user's vehicles in the requested towns, zones, wards and jobs (none or "0": all). */
    private static List<JsonObject> jobs(Request r) {
        List<String> towns = r.list("town_id"), zones = r.list("zone_id"), wards = r.list("ward_id"), ids = r.list("job_id");
        List<JsonObject> vehicles = r.fleet.vehiclesOf(r.user());
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement element : swm(r).getAsJsonArray("jobs")) {
            JsonObject job = element.getAsJsonObject();
            JsonObject[] at = place(r, job.get("ward_id").getAsInt());
            if (vehicles.contains(r.fleet.find("vehicles", job.get("vehicle_id").getAsInt()))
                    && (towns.isEmpty() || towns.contains(at[0].get("id").getAsString()))
                    && (zones.isEmpty() || zones.contains(at[1].get("id").getAsString()))
                    && (wards.isEmpty() || wards.contains(at[2].get("id").getAsString()))
                    && (ids.isEmpty() || ids.contains(job.get("id").getAsString()))) {
                selected.add(job);
            }
        }
        return selected;
    }

    /**
     * One day's run of a job: each checkpoint visited or missed, the run's status and counts. A
     * checkpoint is visited at the job-window position of the vehicle nearest to it, if within
     * VISIT_KM; it is early, on time or delayed against its planned time.
     */
    private static JsonObject run(Request r, JsonObject job, int day) {
        int vehicleId = job.get("vehicle_id").getAsInt();
        long start = Fleet.at(day, job.get("start").getAsString()), end = Fleet.at(day, job.get("end").getAsString());
        List<JsonObject> window = new ArrayList<>();
        for (JsonObject p : r.fleet.positions) {
            long t = p.get("time").getAsLong();
            if (p.get("vehicle_id").getAsInt() == vehicleId && t >= start && t <= end) window.add(p);
        }
        JsonArray checkpoints = new JsonArray();
        int early = 0, onTime = 0, delayed = 0, missed = 0, pending = 0;
        for (JsonElement element : job.getAsJsonArray("checkpoints")) {
            JsonObject point = element.getAsJsonObject();
            long planned = Fleet.at(day, point.get("at").getAsString());
            JsonObject nearest = null;
            double best = VISIT_KM;
            for (JsonObject p : window) {
                double km = Fleet.km(p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), point.get("lat").getAsDouble(), point.get("lon").getAsDouble());
                if (km <= best) {
                    best = km;
                    nearest = p;
                }
            }
            JsonObject visit = point.deepCopy();
            visit.addProperty("planned", planned);
            String status;
            if (nearest != null) {
                long arrival = nearest.get("time").getAsLong();
                long minutes = (arrival - planned) / 60000;
                status = minutes < -ON_TIME_MINUTES ? "Early Visited" : minutes > ON_TIME_MINUTES ? "Delay Visited" : "On Time Visited";
                if (minutes < -ON_TIME_MINUTES) early++;
                else if (minutes > ON_TIME_MINUTES) delayed++;
                else onTime++;
                visit.addProperty("arrival", arrival);
            } else if (end > r.fleet.now) {
                status = "Pending";
                pending++;
            } else {
                status = "Missed";
                missed++;
            }
            visit.addProperty("status", status);
            checkpoints.add(visit);
        }
        int total = checkpoints.size(), visited = early + onTime + delayed;
        JsonObject run = new JsonObject();
        run.add("job", job);
        run.addProperty("day", day);
        run.addProperty("start", start);
        run.addProperty("end", end);
        run.add("checkpoints", checkpoints);
        run.addProperty("early", early);
        run.addProperty("on_time", onTime);
        run.addProperty("delayed", delayed);
        run.addProperty("visited", visited);
        run.addProperty("missed", missed);
        run.addProperty("total", total);
        run.addProperty("percent", total == 0 ? 0 : visited * 100 / total);
        run.addProperty("status", pending > 0 ? "Pending" : missed == 0 ? "Completed" : visited > 0 ? "Completed with error" : "Failed");
        double planned = 0;
        for (int i = 1; i < total; i++) {
            JsonObject a = checkpoints.get(i - 1).getAsJsonObject(), b = checkpoints.get(i).getAsJsonObject();
            planned += Fleet.km(a.get("lat").getAsDouble(), a.get("lon").getAsDouble(), b.get("lat").getAsDouble(), b.get("lon").getAsDouble());
        }
        double driven = 0;
        for (int i = 1; i < window.size(); i++) {
            JsonObject a = window.get(i - 1), b = window.get(i);
            driven += Fleet.km(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
        }
        run.addProperty("planned_km", Fleet.round(planned, 1));
        run.addProperty("driven_km", Fleet.round(driven, 1));
        run.addProperty("actual_start", window.isEmpty() ? "--" : time(window.get(0).get("time").getAsLong()));
        run.addProperty("actual_end", window.isEmpty() ? "--" : time(window.get(window.size() - 1).get("time").getAsLong()));
        return run;
    }

    /** The days (offsets from today) in the request's range that the fleet holds. */
    private static List<Integer> days(Request r, boolean todayOnly) {
        List<Integer> days = new ArrayList<>();
        long[] range = r.range();
        int history = r.fleet.data.get("history_days").getAsInt();
        for (int day = 1 - history; day <= 0; day++) {
            long start = Fleet.at(day, "00:00"), end = Fleet.at(day, "23:59");
            if (todayOnly ? day == 0 : end >= range[0] && start <= range[1]) days.add(day);
        }
        return days;
    }

    /** The fields that the run and checkpoint models share, under their keys. */
    private static void runFields(JsonObject item, JsonObject run) {
        JsonObject job = run.getAsJsonObject("job");
        item.addProperty("entity_id", job.get("id").getAsString() + ":" + run.get("day").getAsInt());
        item.add("job_name", job.get("name"));
        item.add("status", run.get("status"));
        item.addProperty("planned_start_time", time(run.get("start").getAsLong()));
        item.addProperty("planned_end_time", time(run.get("end").getAsLong()));
        item.add("actual_start_time", run.get("actual_start"));
        item.add("actual_end_time", run.get("actual_end"));
        item.add("total_checkpoints", run.get("total"));
        item.add("visited_checkpoints", run.get("visited"));
        item.add("missed_checkpoints", run.get("missed"));
        item.add("early_visited_checkpoints", run.get("early"));
        item.add("delayed_visited_checkpoints", run.get("delayed"));
        item.add("ontime_visited_checkpoints", run.get("on_time"));
        item.addProperty("checkpoints_complete_status", run.get("percent").getAsString());
        item.add("distance", run.get("planned_km"));
        double planned = run.get("planned_km").getAsDouble();
        item.addProperty("distance_completed", String.valueOf(planned == 0 ? 0 : (int) Math.min(100, run.get("driven_km").getAsDouble() * 100 / planned)));
        item.addProperty("alerts", 0);
    }

    private static JsonObject jobFilter(Request r) {
        JsonArray towns = new JsonArray();
        for (JsonElement t : swm(r).getAsJsonArray("towns")) {
            JsonObject town = new JsonObject();
            town.add("id", t.getAsJsonObject().get("id"));
            town.add("name", t.getAsJsonObject().get("name"));
            JsonArray zones = new JsonArray();
            for (JsonElement z : t.getAsJsonObject().getAsJsonArray("zones")) {
                JsonObject zone = new JsonObject();
                zone.add("id", z.getAsJsonObject().get("id"));
                zone.add("name", z.getAsJsonObject().get("name"));
                JsonArray wards = new JsonArray();
                for (JsonElement w : z.getAsJsonObject().getAsJsonArray("wards")) {
                    JsonObject ward = new JsonObject();
                    ward.add("id", w.getAsJsonObject().get("id"));
                    ward.add("name", w.getAsJsonObject().get("name"));
                    JsonArray jobs = new JsonArray();
                    for (JsonObject job : jobs(r)) {
                        if (job.get("ward_id").equals(ward.get("id"))) {
                            JsonObject j = new JsonObject();
                            j.add("id", job.get("id"));
                            j.add("name", job.get("name"));
                            jobs.add(j);
                        }
                    }
                    ward.add("job", jobs);
                    wards.add(ward);
                }
                zone.add("ward", wards);
                zones.add(zone);
            }
            town.add("zone", zones);
            towns.add(town);
        }
        JsonObject model = new JsonObject();
        model.add("town", towns);
        JsonArray data = new JsonArray();
        data.add(model);
        return ok(data);
    }

    /** Today's run of each selected job, narrowed by status ("0": all). */
    private static JsonObject todaysJobs(Request r) {
        List<String> statuses = r.list("status_id");
        JsonArray items = new JsonArray();
        for (JsonObject job : jobs(r)) {
            JsonObject run = run(r, job, 0);
            String statusId = "0";
            for (JsonElement s : swm(r).getAsJsonArray("statuses")) {
                if (s.getAsJsonObject().get("name").getAsString().equals(run.get("status").getAsString())) statusId = s.getAsJsonObject().get("id").getAsString();
            }
            if (!statuses.isEmpty() && !statuses.contains(statusId)) continue;
            JsonObject item = new JsonObject();
            runFields(item, run);
            JsonObject[] at = place(r, job.get("ward_id").getAsInt());
            item.addProperty("vehicle_id", job.get("vehicle_id").getAsInt());
            item.add("object", r.fleet.find("vehicles", job.get("vehicle_id").getAsInt()).get("name"));
            item.add("planned_checkpoints", run.get("total"));
            item.add("town_name", at[0].get("name"));
            item.add("zone_name", at[1].get("name"));
            item.add("ward_name", at[2].get("name"));
            items.add(item);
        }
        return ok(items);
    }

    /** The checkpoints of one run (entity_id "job:day"), in their planned order. */
    private static JsonObject checkpoints(Request r) {
        String[] entity = r.text("entity_id").split(":");
        JsonObject job = null;
        for (JsonElement element : swm(r).getAsJsonArray("jobs")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(entity[0])) job = element.getAsJsonObject();
        }
        if (job == null || entity.length < 2) return fail("Unknown job run");
        JsonObject run = run(r, job, Integer.parseInt(entity[1]));
        String vehicle = r.fleet.find("vehicles", job.get("vehicle_id").getAsInt()).get("name").getAsString();
        JsonArray items = new JsonArray();
        for (JsonElement element : run.getAsJsonArray("checkpoints")) {
            JsonObject visit = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("checkpoint", visit.get("name"));
            item.add("point_type", visit.get("type"));
            item.add("status", visit.get("status"));
            item.add("lat", visit.get("lat"));
            item.add("lon", visit.get("lon"));
            item.add("location", visit.get("name"));
            item.add("permisable_halt", visit.get("halt"));
            item.addProperty("vehicle_no", vehicle);
            item.addProperty("estimated_arrival", time(visit.get("planned").getAsLong()));
            boolean visited = visit.has("arrival");
            item.addProperty("actual_arrival", visited ? time(visit.get("arrival").getAsLong()) : "--");
            item.addProperty("actual_departure", visited ? time(visit.get("arrival").getAsLong() + visit.get("halt").getAsLong() * 60000) : "--");
            item.addProperty("actual_halt", visited ? visit.get("halt").getAsString() : "--");
            JsonArray points = new JsonArray();
            if (visit.has("points")) {
                for (JsonElement p : visit.getAsJsonArray("points")) {
                    JsonObject point = new JsonObject();
                    point.add("lat", p.getAsJsonArray().get(0));
                    point.add("lon", p.getAsJsonArray().get(1));
                    points.add(point);
                }
            }
            item.add("geofence_point", points);
            items.add(item);
        }
        return ok(items);
    }

    /** Per selected job, its runs in the range by outcome; the entity names the job and the range. */
    private static JsonObject jobSummary(Request r) {
        long[] range = r.range();
        JsonArray items = new JsonArray();
        for (JsonObject job : jobs(r)) {
            int completed = 0, withError = 0, failed = 0, total = 0;
            for (int day : days(r, false)) {
                String status = run(r, job, day).get("status").getAsString();
                if (status.equals("Pending")) continue;
                total++;
                if (status.equals("Completed")) completed++;
                else if (status.equals("Failed")) failed++;
                else withError++;
            }
            JsonObject[] at = place(r, job.get("ward_id").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("entity_id", job.get("id").getAsString() + ":" + range[0] + ":" + range[1]);
            item.add("job_name", job.get("name"));
            item.add("town_name", at[0].get("name"));
            item.add("zone_name", at[1].get("name"));
            item.add("ward_name", at[2].get("name"));
            item.addProperty("total_jobs", String.valueOf(total));
            item.addProperty("completed_without_error", completed);
            item.addProperty("completed_with_error", withError);
            item.addProperty("failed", failed);
            item.addProperty("total_alerts", 0);
            items.add(item);
        }
        return ok(items);
    }

    /** The runs of one job (entity_id "job:from:to") on each day of that range. */
    private static JsonObject jobRuns(Request r) {
        String[] entity = r.text("entity_id").split(":");
        if (entity.length < 3) return fail("Unknown job");
        r.fields.addProperty("from_date", entity[1]);
        r.fields.addProperty("to_date", entity[2]);
        r.fields.addProperty("job_id", entity[0]);
        JsonArray items = new JsonArray();
        for (JsonObject job : jobs(r)) {
            for (int day : days(r, false)) {
                JsonObject run = run(r, job, day);
                JsonObject item = new JsonObject();
                runFields(item, run);
                item.add("vehicle", r.fleet.find("vehicles", job.get("vehicle_id").getAsInt()).get("name"));
                item.addProperty("job_date", day(run.get("start").getAsLong()));
                item.add("planned_checkp oints", run.get("total"));
                items.add(item);
            }
        }
        return ok(items);
    }

    /** Per selected vehicle, today's runs of its jobs by outcome; the entity names the vehicle. */
    private static JsonObject objectSummary(Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            int completed = 0, withError = 0, failed = 0, total = 0, visited = 0, checkpoints = 0, early = 0, onTime = 0, delayed = 0;
            double distance = 0;
            JsonObject[] at = null;
            for (JsonObject job : jobs(r)) {
                if (!job.get("vehicle_id").equals(vehicle.get("id"))) continue;
                JsonObject run = run(r, job, 0);
                at = place(r, job.get("ward_id").getAsInt());
                total++;
                String status = run.get("status").getAsString();
                if (status.equals("Completed")) completed++;
                else if (status.equals("Failed")) failed++;
                else if (!status.equals("Pending")) withError++;
                visited += run.get("visited").getAsInt();
                checkpoints += run.get("total").getAsInt();
                early += run.get("early").getAsInt();
                onTime += run.get("on_time").getAsInt();
                delayed += run.get("delayed").getAsInt();
                distance += run.get("driven_km").getAsDouble();
            }
            if (total == 0) continue;
            JsonObject item = new JsonObject();
            item.addProperty("entity_id", "vehicle:" + vehicle.get("id").getAsString());
            item.add("object", vehicle.get("name"));
            item.add("town_name", at[0].get("name"));
            item.add("zone_name", at[1].get("name"));
            item.add("ward_name", at[2].get("name"));
            item.addProperty("total_jobs", total);
            item.addProperty("distance", Fleet.round(distance, 1));
            item.addProperty("total_checkpoints", checkpoints);
            item.addProperty("visited_checkpoints", visited);
            item.addProperty("early_visited_checkpoints", early);
            item.addProperty("ontime_visited_checkpoints", onTime);
            item.addProperty("delayed_visited_checkpoints", delayed);
            item.addProperty("checkpoints_complete_status", String.valueOf(checkpoints == 0 ? 0 : visited * 100 / checkpoints));
            item.addProperty("distance_completed", "100");
            item.addProperty("completed_without_error", completed);
            item.addProperty("completed_with_error", withError);
            item.addProperty("failed", String.valueOf(failed));
            item.addProperty("total_alerts", 0);
            items.add(item);
        }
        return ok(items);
    }

    /** Today's runs of one vehicle's jobs (entity_id "vehicle:id"), with what playback needs. */
    private static JsonObject objectRuns(Request r) {
        String[] entity = r.text("entity_id").split(":");
        if (entity.length < 2) return fail("Unknown object");
        JsonObject vehicle = r.fleet.find("vehicles", Integer.parseInt(entity[1]));
        if (vehicle == null) return fail("Unknown object");
        JsonArray items = new JsonArray();
        for (JsonObject job : jobs(r)) {
            if (!job.get("vehicle_id").equals(vehicle.get("id"))) continue;
            JsonObject run = run(r, job, 0);
            JsonObject[] at = place(r, job.get("ward_id").getAsInt());
            JsonObject item = new JsonObject();
            runFields(item, run);
            item.addProperty("entity_id", job.get("id").getAsString() + ":0");
            item.add("vehicle_id", vehicle.get("id"));
            item.add("imei_no", vehicle.get("imei"));
            item.add("vehicle_type", vehicle.get("type"));
            item.addProperty("speed_unit", "km/h");
            item.addProperty("job_date", day(run.get("start").getAsLong()));
            item.add("zone_name", at[1].get("name"));
            item.add("ward_name", at[2].get("name"));
            item.addProperty("driver", vehicle.has("driver_id") ? r.fleet.find("drivers", vehicle.get("driver_id").getAsInt()).get("name").getAsString() : "--");
            item.addProperty("duration", hours(run.get("end").getAsLong() - run.get("start").getAsLong()) + " hrs");
            item.add("total_distance", run.get("driven_km"));
            item.addProperty("unauthorized_distance", 0);
            item.addProperty("playback_start_millis", run.get("start").getAsLong());
            item.addProperty("playback_end_millis", run.get("end").getAsLong());
            item.addProperty("job_authenticity", run.get("missed").getAsInt() == 0 ? "Authorized" : "UnAuthorized");
            items.add(item);
        }
        return ok(items);
    }
}

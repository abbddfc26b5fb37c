/*
 * Part of the backend stand-in (see StandInServer): the maintenance records and the reminder rules
 * of the settings drawer. A maintenance (mode 0) puts a vehicle in maintenance until a recovery
 * (mode 1) closes its open record; mode 2 edits a record and mode 3 deletes it. Reminder rules are
 * added (mode 0), edited (mode 1) and deleted (mode 2) with their allocated vehicles, and what is
 * saved shows in the next list. Alert rules (an alert type watched on some vehicles of a company)
 * are listed, loaded for editing and saved (Mode Add or Edit) the same way.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ReminderMethods {

    private ReminderMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getMaintenanceData", ReminderMethods::maintenances);
        methods.put("getMaintenanceMode", r -> idNames(r, "maintenance_types", "mode_id", "mode_name"));
        methods.put("getVehicleByMaintenance", ReminderMethods::vehiclesByMaintenance);
        methods.put("isVehicleInMaintenance", ReminderMethods::maintenanceStatus);
        methods.put("getVehicleMaintenanceDate", ReminderMethods::maintenanceStatus);
        methods.put("addEditMaintenance", ReminderMethods::saveMaintenance);
        methods.put("getMiniReminder", ReminderMethods::reminderRules);
        methods.put("getMiniReminderType", r -> idNames(r, "reminder_types", "id", "name"));
        methods.put("getReminderConsiderationType", r -> idNames(r, "reminder_considerations", "id", "name"));
        methods.put("addMiniReminder", ReminderMethods::saveReminderRule);
        methods.put("getAddAlertDataOverview", ReminderMethods::alertRules);
        methods.put("getAlertTypeData", r -> idNames(r, "alert_types", "alarm_category_id", "alarm"));
        methods.put("getEditAlertData", ReminderMethods::alertRule);
        methods.put("getAddAlertData", ReminderMethods::saveAlertRule);
    }

    private static JsonObject idNames(Request r, String list, String idKey, String nameKey) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray items = new JsonArray();
        for (JsonElement element : r.fleet.array(list)) {
            JsonObject item = new JsonObject();
            item.add(idKey, element.getAsJsonObject().get("id"));
            item.add(nameKey, element.getAsJsonObject().get("name"));
            items.add(item);
        }
        return ok(items);
    }

    /** A date of a record in milliseconds: as saved, or the seed's day offset from today (0: none). */
    private static long date(JsonObject record, String key) {
        if (record.has(key)) return record.get(key).getAsLong();
        String day = key.replace("_date", "_day");
        return record.has(day) ? Fleet.at(record.get(day).getAsInt(), "09:00") : 0;
    }

    /** The open maintenance record of a vehicle, or null. */
    private static JsonObject open(Request r, int vehicleId) {
        for (JsonElement element : r.fleet.array("maintenances")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("vehicle_id").getAsInt() == vehicleId && date(record, "recovery_date") == 0) return record;
        }
        return null;
    }

    /** The maintenance records of the user's vehicles ("0": all of them), as table rows. */
    private static JsonObject maintenances(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            JsonObject company = r.fleet.find("companies", vehicle.get("company_id").getAsInt());
            for (JsonElement element : r.fleet.array("maintenances")) {
                JsonObject record = element.getAsJsonObject();
                if (!record.get("vehicle_id").equals(vehicle.get("id"))) continue;
                long start = date(record, "maintenance_date"), estimate = date(record, "estimated_recovery_date");
                long recovery = date(record, "recovery_date");
                JsonObject type = r.fleet.find("maintenance_types", record.get("maintenance_for").getAsInt());
                JsonObject row = new JsonObject();
                row.add("maintenance_id", record.get("id"));
                row.add("maintenance_type_id", record.get("maintenance_for"));
                row.addProperty("company_id", vehicle.get("company_id").getAsString());
                row.addProperty("branch_id", vehicle.get("branch_id").getAsString());
                row.add("vehicle_id", vehicle.get("id"));
                row.add("vehicle", vehicle.get("name"));
                row.add("company", company.get("name"));
                for (JsonElement branch : company.getAsJsonArray("branches")) {
                    if (branch.getAsJsonObject().get("id").equals(vehicle.get("branch_id"))) row.add("branch", branch.getAsJsonObject().get("name"));
                }
                row.addProperty("is_vehicle_in_maintenance", recovery == 0);
                row.addProperty("maintenance_type", type == null ? "" : type.get("name").getAsString());
                row.addProperty("maintenance_date", start == 0 ? "" : Fleet.format(start));
                row.addProperty("maintenance_date_millies", start);
                row.addProperty("estimate_recovery_date", estimate == 0 ? "" : Fleet.format(estimate));
                row.addProperty("estimate_recovery_millies", estimate);
                row.addProperty("recovery_date", recovery == 0 ? "" : Fleet.format(recovery));
                row.addProperty("recovery_date_millies", recovery);
                long hours = ((recovery == 0 ? r.fleet.now : recovery) - start) / 3_600_000L;
                row.addProperty("time_taken", hours / 24 + "d " + hours % 24 + "h");
                row.add("remark", record.get("remark"));
                rows.add(row);
            }
        }
        return ok(rows);
    }

    /** The company's and branch's vehicles that are in maintenance (true) or out of it (false). */
    private static JsonObject vehiclesByMaintenance(Request r) {
        if (r.user() == null) return fail("Unknown user");
        boolean inMaintenance = r.flag("is_vehicle_in_maintenance");
        JsonArray items = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            if ((open(r, vehicle.get("id").getAsInt()) != null) != inMaintenance) continue;
            JsonObject item = new JsonObject();
            item.addProperty("vehicle_id", vehicle.get("id").getAsString());
            item.addProperty("vehicle_no", vehicle.get("name").getAsString());
            items.add(item);
        }
        return ok(items);
    }

    /** Whether the (first) requested vehicle is in maintenance, and since when. */
    private static JsonObject maintenanceStatus(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonObject record = null;
        for (String id : r.list(Request.VEHICLE)) {
            if (record == null) record = open(r, Integer.parseInt(id));
        }
        JsonObject data = new JsonObject();
        data.addProperty("in_maintenance", record != null);
        data.addProperty("maintenance_date_millis", record == null ? 0 : date(record, "maintenance_date"));
        return ok(data);
    }

    /** Adds (0) a record per vehicle, records a recovery (1), edits (2) or deletes (3) a record. */
    private static JsonObject saveMaintenance(Request r) {
        if (r.user() == null) return fail("Unknown user");
        int mode = r.number("mode");
        JsonArray records = r.fleet.array("maintenances");
        if (mode == 0 || mode == 1) {
            int saved = 0;
            for (String id : r.list(Request.VEHICLE)) {
                JsonObject record = open(r, Integer.parseInt(id));
                if (mode == 1) {
                    if (record == null) continue;
                    record.addProperty("recovery_date", Long.parseLong(r.text("recovery_date")));
                } else {
                    if (record != null) return fail("Vehicle is already in maintenance");
                    record = new JsonObject();
                    record.addProperty("id", r.fleet.nextId("maintenances"));
                    record.addProperty("vehicle_id", Integer.parseInt(id));
                    record.addProperty("recovery_date", 0L);
                    copy(r, record);
                    records.add(record);
                }
                saved++;
            }
            return saved == 0 ? fail("No vehicle selected") : ok(new JsonObject(), mode == 0 ? "Maintenance added" : "Recovery saved");
        }
        JsonObject record = r.fleet.find("maintenances", r.number("maintenance_id"));
        if (record == null) return fail("No such maintenance");
        if (mode == 3) {
            records.remove(record);
            return ok(new JsonObject(), "Maintenance deleted");
        }
        copy(r, record);
        record.addProperty("recovery_date", Long.parseLong(r.text("recovery_date")));
        return ok(new JsonObject(), "Maintenance updated");
    }

    private static void copy(Request r, JsonObject record) {
        record.addProperty("maintenance_for", r.number("maintenance_for"));
        record.addProperty("maintenance_date", Long.parseLong(r.text("maintenance_date")));
        record.addProperty("estimated_recovery_date", Long.parseLong(r.text("estimated_recovery_date")));
        record.addProperty("remark", r.text("remark"));
    }

    /** The reminder rules of the user's companies, each with its vehicles. */
    private static JsonObject reminderRules(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("reminder_rules")) {
            JsonObject rule = element.getAsJsonObject().deepCopy();
            if (!rule.get("company_id").equals(user.get("company_id")) && !user.get("vehicles").isJsonArray()) continue;
            JsonObject type = r.fleet.find("reminder_types", rule.get("reminder_type_id").getAsInt());
            rule.addProperty("reminder_type", type == null ? "" : type.get("name").getAsString());
            JsonArray vehicles = rule.getAsJsonArray("allocated_vehicle");
            for (JsonElement allocated : vehicles) {
                JsonObject vehicle = r.fleet.find("vehicles", allocated.getAsJsonObject().get("vehicle_id").getAsInt());
                allocated.getAsJsonObject().add("vehicle_no", vehicle.get("name"));
                allocated.getAsJsonObject().add("vehicle_type", vehicle.get("type"));
            }
            rule.addProperty("total_vehicle", vehicles.size());
            rule.addProperty("repeat_every_distance_unit", "Km");
            rows.add(rule);
        }
        return ok(rows);
    }

    private static final String[] RULE_FIELDS = {"admin_id", "reseller_id", "company_id", "location_id", "reminder_type_id",
            "repeat_every_month", "notify_before_days", "repeat_every_distance", "notify_before_distance", "repeat_every_hour",
            "notify_before_engine_hour"};

    /**
     * Adds (0), edits (1) or deletes (2) a reminder rule. The rule keeps the vehicles of vehicle_list:
     * those sent in allocated_vehicle (added or changed) with their dates, the others as they were.
     */
    private static JsonObject saveReminderRule(Request r) {
        if (r.user() == null) return fail("Unknown user");
        int mode = r.number("mode");
        JsonArray rules = r.fleet.array("reminder_rules");
        JsonObject rule = mode == 0 ? new JsonObject() : r.fleet.find("reminder_rules", "reminder_id", r.number("reminder_id"));
        if (rule == null) return fail("No such reminder");
        if (mode == 2) {
            rules.remove(rule);
            return ok(new JsonObject(), "Reminder deleted");
        }
        if (mode == 0) {
            int next = 1;
            for (JsonElement element : rules) next = Math.max(next, element.getAsJsonObject().get("reminder_id").getAsInt() + 1);
            rule.addProperty("reminder_id", next);
            rules.add(rule);
        }
        for (String field : RULE_FIELDS) rule.addProperty(field, r.number(field));
        rule.addProperty("based_on", r.text("based_on"));
        JsonArray old = rule.has("allocated_vehicle") ? rule.getAsJsonArray("allocated_vehicle") : new JsonArray();
        JsonArray vehicles = new JsonArray();
        for (String id : r.list("vehicle_list")) {
            JsonObject kept = null;
            for (JsonElement element : old) if (element.getAsJsonObject().get("vehicle_id").getAsString().equals(id)) kept = element.getAsJsonObject();
            for (JsonElement element : r.fields.getAsJsonArray("allocated_vehicle")) {
                JsonObject sent = element.getAsJsonObject();
                if (!sent.get("vehicle_id").getAsString().equals(id)) continue;
                kept = new JsonObject();
                kept.add("vehicle_id", sent.get("vehicle_id"));
                kept.add("last_reminder_date", sent.get("last_reminder_date"));
                kept.add("distance_cover_after_last_reminder", sent.get("distance_cover_after_last_reminder"));
            }
            if (kept != null) vehicles.add(kept);
        }
        rule.add("allocated_vehicle", vehicles);
        return ok(new JsonObject(), mode == 0 ? "Reminder added" : "Reminder updated");
    }

    /** The alert rules of the requested companies, branches and alert types ("0" or none: all). */
    private static JsonObject alertRules(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        java.util.List<String> companies = r.list(Request.COMPANY), branches = r.list(Request.BRANCH), types = r.list("AlertId");
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("alert_rules")) {
            JsonObject rule = element.getAsJsonObject();
            if (!rule.get("company_id").equals(user.get("company_id")) && !user.get("vehicles").isJsonArray()) continue;
            if (!companies.isEmpty() && !companies.contains(rule.get("company_id").getAsString())) continue;
            if (!branches.isEmpty() && !branches.contains(rule.get("branch_id").getAsString())) continue;
            if (!types.isEmpty() && !types.contains(rule.get("alarm_category_id").getAsString())) continue;
            JsonObject type = r.fleet.find("alert_types", rule.get("alarm_category_id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("alert_id", rule.get("id"));
            row.add("alert_name", rule.get("name"));
            row.addProperty("alert_type", type == null ? "" : type.get("name").getAsString());
            row.add("sms", rule.get("sms"));
            row.add("email", rule.get("email"));
            row.add("notification", rule.get("notification"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** One alert rule, as the editor loads it. */
    private static JsonObject alertRule(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonObject rule = r.fleet.find("alert_rules", r.number("AlarmSpecificationId"));
        if (rule == null) return fail("No such alert");
        JsonObject data = new JsonObject();
        data.addProperty("CompanyId", rule.get("company_id").getAsString());
        data.addProperty("BranchId", rule.get("branch_id").getAsString());
        data.add("VehicleId", rule.get("vehicle_ids"));
        data.addProperty("AlarmCategoryId", rule.get("alarm_category_id").getAsString());
        data.add("SpecificationName", rule.get("name"));
        data.add("AlarmContent", rule.get("content"));
        data.add("AlertAction", rule.get("action"));
        return ok(data);
    }

    /** Adds (Mode Add) or edits (Mode Edit) an alert rule from the editor's fields. */
    private static JsonObject saveAlertRule(Request r) {
        if (r.user() == null) return fail("Unknown user");
        boolean add = r.text("Mode").equals("Add");
        JsonObject rule = add ? new JsonObject() : r.fleet.find("alert_rules", r.number("AlarmSpecificationId"));
        if (rule == null) return fail("No such alert");
        if (r.list(Request.VEHICLE).isEmpty()) return fail("No vehicle selected");
        if (add) {
            rule.addProperty("id", r.fleet.nextId("alert_rules"));
            rule.addProperty("sms", "");
            rule.addProperty("email", "");
            rule.addProperty("notification", "Yes");
            r.fleet.array("alert_rules").add(rule);
        }
        rule.addProperty("company_id", r.number("CompanyId"));
        rule.addProperty("branch_id", r.number("BranchId"));
        rule.addProperty("vehicle_ids", String.join(",", r.list(Request.VEHICLE)));
        rule.addProperty("alarm_category_id", r.number("AlarmCategoryId"));
        rule.addProperty("name", r.text("SpecificationName"));
        rule.addProperty("content", r.text("AlarmContent"));
        rule.addProperty("action", r.text("AlertAction"));
        return ok(new JsonObject(), add ? "Alert added" : "Alert updated");
    }
}

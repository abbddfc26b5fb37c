/*
 * Part of the backend stand-in (see StandInServer): the trip path that the trip and fuel trip maps
 * draw, from the fleet's positions of the one requested vehicle within the requested times; the
 * report filter's branches of the requested companies and its vehicle models (the vehicles' types);
 * the vehicle cost report (expenses per km, day and hour driven in the last three months or weeks)
 * and the category-wise expense summary by sub-type, with its expenses.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.ReportMethods.detail;
import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class ReportsAMethods {

    private ReportsAMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getTripPath", ReportsAMethods::tripPath);
        methods.put("getBranch", ReportsAMethods::branches);
        methods.put("getVehicleModel", ReportsAMethods::vehicleModels);
        methods.put("vehicleCostReport", ReportsAMethods::vehicleCost);
        methods.put("getExpenseSubTypeSummary", ReportsAMethods::subTypeSummary);
        methods.put("getExpenseSubTypeDetail", ReportsAMethods::subTypeDetail);
    }

    private static long start(LocalDate day) {
        return day.atStartOfDay(Fleet.ZONE).toInstant().toEpochMilli();
    }

    /** An expense falls at noon of its day. */
    private static long time(JsonObject expense) {
        return Fleet.at(expense.get("day").getAsInt(), "12:00");
    }

    /**
     * Per requested vehicle: its expenses divided by the km and the hours of its trips and by the
     * days of the period, for the period (month, or week with duration_type "Weekly") that holds
     * to_date (1), the one before (2) and the one before that (3).
     */
    private static JsonObject vehicleCost(Request r) {
        if (r.user() == null) return fail("Unknown user");
        boolean weekly = r.text("duration_type").equalsIgnoreCase("Weekly");
        LocalDate to = Instant.ofEpochMilli(r.range()[1]).atZone(Fleet.ZONE).toLocalDate();
        LocalDate first = weekly ? to.with(DayOfWeek.MONDAY) : to.withDayOfMonth(1);
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            int id = vehicle.get("id").getAsInt();
            JsonObject row = new JsonObject();
            row.add("vehicle_info", vehicle.get("name"));
            for (int period = 1; period <= 3; period++) {
                LocalDate from = weekly ? first.minusWeeks(period - 1) : first.minusMonths(period - 1);
                LocalDate until = weekly ? from.plusWeeks(1) : from.plusMonths(1);
                long a = start(from), b = start(until);
                double cost = 0, km = 0, hours = 0;
                for (JsonElement e : r.fleet.array("expenses")) {
                    JsonObject expense = e.getAsJsonObject();
                    if (expense.get("vehicle_id").getAsInt() == id && time(expense) >= a && time(expense) < b) cost += expense.get("amount").getAsDouble();
                }
                for (JsonObject trip : r.fleet.trips) {
                    long t = trip.get("time").getAsLong();
                    if (trip.get("vehicle_id").getAsInt() != id || t < a || t >= b) continue;
                    km += trip.get("distance").getAsDouble();
                    hours += (trip.get("end").getAsLong() - t) / 3600000.0;
                }
                row.addProperty("cost_per_dist_" + period, km > 0 ? Fleet.round(cost / km, 2) : 0);
                row.addProperty("cost_per_day_" + period, Fleet.round(cost / ChronoUnit.DAYS.between(from, until), 2));
                row.addProperty("cost_per_hour_" + period, hours > 0 ? Fleet.round(cost / hours, 2) : 0);
            }
            rows.add(row);
        }
        return ok(rows);
    }

    /** An expense type's category: 4471 fixed (a date range), 4470 variable (one date), as the expense form's. */
    private static int category(JsonObject type) {
        return type.has("fixed") ? 4471 : 4470;
    }

    /**
     * The expenses of the requested vehicles (of the branch location_id, if given) between from_date_time and
     * to_date_time, of the requested category, type and sub-type (0: all).
     */
    private static List<JsonObject> subTypeExpenses(Request r) {
        long from = Request.millis(r.text("from_date_time"), false), to = Request.millis(r.text("to_date_time"), true);
        int category = r.number("expense_category_id"), typeId = r.number("expense_type_id"), subType = r.number("sub_type_id");
        List<String> branches = r.list("location_id");
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject vehicle : r.vehicles()) {
            if (!branches.isEmpty() && !branches.contains(vehicle.get("branch_id").getAsString())) continue;
            for (JsonElement e : r.fleet.array("expenses")) {
                JsonObject expense = e.getAsJsonObject();
                JsonObject type = r.fleet.find("expense_types", expense.get("type_id").getAsInt());
                if (expense.get("vehicle_id").getAsInt() != vehicle.get("id").getAsInt() || time(expense) < from || time(expense) > to) continue;
                if ((category != 0 && category(type) != category) || (typeId != 0 && type.get("id").getAsInt() != typeId)
                        || (subType != 0 && expense.get("sub_type_id").getAsInt() != subType)) continue;
                found.add(expense);
            }
        }
        return found;
    }

    /** One row per branch, category, type and sub-type of the expenses found, with their total. */
    private static JsonObject subTypeSummary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject expense : subTypeExpenses(r)) {
            JsonObject type = r.fleet.find("expense_types", expense.get("type_id").getAsInt());
            JsonObject subType = r.fleet.find("expense_sub_types", expense.get("sub_type_id").getAsInt());
            JsonObject vehicle = r.fleet.find("vehicles", expense.get("vehicle_id").getAsInt());
            JsonObject company = r.fleet.find("companies", vehicle.get("company_id").getAsInt());
            String key = vehicle.get("branch_id") + "/" + subType.get("id");
            JsonObject row = rows.get(key);
            if (row == null) {
                row = new JsonObject();
                row.add("company_id", company.get("id"));
                row.add("company", company.get("name"));
                row.add("location_id", vehicle.get("branch_id"));
                for (JsonElement branch : company.getAsJsonArray("branches")) {
                    if (branch.getAsJsonObject().get("id").equals(vehicle.get("branch_id"))) row.add("branch", branch.getAsJsonObject().get("name"));
                }
                row.addProperty("expense_category_id", category(type));
                row.addProperty("expense_category", category(type) == 4471 ? "Fixed" : "Variable");
                row.add("expense_type_id", type.get("id"));
                row.add("expense_type", type.get("name"));
                row.add("sub_type_id", subType.get("id"));
                row.add("sub_type", subType.get("name"));
                row.addProperty("total_expense", 0.0);
                rows.put(key, row);
            }
            row.addProperty("total_expense", Fleet.round(row.get("total_expense").getAsDouble() + expense.get("amount").getAsDouble(), 2));
        }
        JsonArray data = new JsonArray();
        rows.values().forEach(data::add);
        return ok(data);
    }

    /** The expenses of one summary row (its category, type and sub-type). */
    private static JsonObject subTypeDetail(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray data = new JsonArray();
        for (JsonObject expense : subTypeExpenses(r)) {
            JsonObject vehicle = r.fleet.find("vehicles", expense.get("vehicle_id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("vehicle_id", vehicle.get("id"));
            row.add("vehicle", vehicle.get("name"));
            row.addProperty("expense_by", r.user().get("username").getAsString());
            row.add("amount", expense.get("amount"));
            row.addProperty("expense_date", ReportMethods.date(time(expense)));
            row.addProperty("reference_number", "EXP-" + expense.get("id").getAsInt());
            data.add(row);
        }
        return ok(data);
    }

    /** The branches of the requested companies that the user may see, all checked. */
    private static JsonObject branches(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        List<String> companies = r.list(Request.COMPANY);
        JsonArray data = new JsonArray();
        for (JsonElement element : r.fleet.array("companies")) {
            JsonObject company = element.getAsJsonObject();
            if (!company.get("id").equals(user.get("company_id")) && !user.get("vehicles").isJsonArray()) continue;
            if (!companies.isEmpty() && !companies.contains(company.get("id").getAsString())) continue;
            for (JsonElement branch : company.getAsJsonArray("branches")) {
                JsonObject item = new JsonObject();
                item.addProperty("branch_id", branch.getAsJsonObject().get("id").getAsString());
                item.add("branch_name", branch.getAsJsonObject().get("name"));
                item.addProperty("branch", true);
                data.add(item);
            }
        }
        return ok(data);
    }

    /** DATA holds vehicle_model_data: the distinct types of the fleet's vehicles, numbered in order of first use. */
    private static JsonObject vehicleModels(Request r) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonElement vehicle : r.fleet.array("vehicles")) types.add(vehicle.getAsJsonObject().get("type").getAsString());
        JsonArray models = new JsonArray();
        int id = 0;
        for (String type : types) {
            JsonObject model = new JsonObject();
            model.addProperty("vehicle_model_id", ++id);
            model.addProperty("vehicle_model_name", type);
            models.add(model);
        }
        JsonObject data = new JsonObject();
        data.add("vehicle_model_data", models);
        return ok(data);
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

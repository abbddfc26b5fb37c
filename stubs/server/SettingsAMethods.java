/*
 * Part of the backend stand-in (see StandInServer): the settings drawer's own records (expenses,
 * ...): lists filtered by the request's user, vehicles and dates, and the add, edit and delete
 * calls kept in the fleet so that the next list shows them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class SettingsAMethods {

    private SettingsAMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("expense", SettingsAMethods::expense);
        methods.put("expenseType", SettingsAMethods::expenseTypes);
        methods.put("getScheduleHistoryData", SettingsAMethods::scheduleHistory);
        methods.put("sendSMSCommandToDevice", SettingsAMethods::activationSms);
    }

    private static JsonObject expenseTypes(Request r) {
        return ok(r.fleet.array("expense_types"));
    }

    /** mode 0 adds, 1 edits, 2 deletes the expense_id; 3 lists the user's expenses in the range. */
    private static JsonObject expense(Request r) {
        JsonArray expenses = r.fleet.array("expenses");
        int mode = r.number("mode");
        JsonObject record = r.fleet.find("expenses", r.number("expense_id"));
        if (mode == 3) return ok(expenseList(r));
        if (mode != 0 && record == null) return fail("Unknown expense");
        if (mode == 2) {
            expenses.remove(record);
            return ok(new JsonArray(), "Expense deleted");
        }
        if (r.text(Request.VEHICLE).isEmpty() || r.number("type_id") == 0) return fail("Vehicle and type are required");
        if (mode == 0) {
            record = new JsonObject();
            record.addProperty("id", r.fleet.nextId("expenses"));
            expenses.add(record);
        }
        record.addProperty("vehicle_id", r.number(Request.VEHICLE));
        record.addProperty("type_id", r.number("type_id"));
        record.addProperty("amount", Double.parseDouble(r.text("amount")));
        record.addProperty("note", r.text("description"));
        record.addProperty("reference_no", r.text("reference_no"));
        record.addProperty("from", Long.parseLong(r.text(Request.FROM)));
        record.addProperty("to", Long.parseLong(r.text(Request.TO)));
        return ok(new JsonArray(), mode == 0 ? "Expense added" : "Expense updated");
    }

    /** DATA: the rows of the selected vehicles whose dates meet the range, and the date format. */
    private static JsonObject expenseList(Request r) {
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            for (JsonElement element : r.fleet.array("expenses")) {
                JsonObject expense = element.getAsJsonObject();
                if (expense.get("vehicle_id").getAsInt() != vehicle.get("id").getAsInt()) continue;
                long from = expense.has("from") ? expense.get("from").getAsLong() : Fleet.at(expense.get("day").getAsInt(), "00:00");
                long to = expense.has("to") ? expense.get("to").getAsLong() : from;
                if (from > range[1] || to < range[0]) continue;
                JsonObject type = r.fleet.find("expense_types", expense.get("type_id").getAsInt());
                JsonObject row = new JsonObject();
                row.add("expense_id", expense.get("id"));
                row.add("vehicle_id", vehicle.get("id"));
                row.add("vehicle_name", vehicle.get("name"));
                row.add("company_id", vehicle.get("company_id"));
                row.add("branch_id", vehicle.get("branch_id"));
                row.add("type_id", expense.get("type_id"));
                row.add("category", type.get("name"));
                row.add("type", type.get("name"));
                row.add("amount", expense.get("amount"));
                row.add("description", expense.get("note"));
                if (expense.has("reference_no")) row.add("reference_no", expense.get("reference_no"));
                row.addProperty("expense_from", from);
                row.addProperty("expense_to", to);
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("expense", rows);
        data.addProperty("date_format", "dd-MM-yyyy HH:mm");
        return data;
    }

    /** The sends of one scheduled command within the requested dates, to the user's vehicles. */
    private static JsonObject scheduleHistory(Request r) {
        JsonObject command = r.fleet.find("schedule_commands", r.number("schedule_command_id"));
        if (command == null) return fail("Unknown scheduled command");
        long[] range = r.range();
        JsonArray rows = new JsonArray();
        for (JsonElement element : command.getAsJsonArray("sent")) {
            JsonObject sent = element.getAsJsonObject();
            long time = Fleet.at(sent.get("day").getAsInt(), sent.get("time").getAsString());
            JsonObject vehicle = r.fleet.find("vehicles", sent.get("vehicle_id").getAsInt());
            if (time < range[0] || time > range[1] || !r.fleet.vehiclesOf(r.user()).contains(vehicle)) continue;
            JsonObject row = new JsonObject();
            row.add("object_name", vehicle.get("name"));
            row.addProperty("sent_time", Fleet.format(time));
            row.add("mail_status", sent.get("status"));
            row.add("reason", sent.get("reason"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The device's SMS is not sent (no devices here): the request is checked and acknowledged. */
    private static JsonObject activationSms(Request r) {
        if (r.text("sim_number").isEmpty() || r.text("apn").isEmpty()) return fail("SIM number and APN are required");
        return ok(new JsonArray(), "Activation SMS sent to " + r.text("sim_number") + " with APN " + r.text("apn"));
    }
}

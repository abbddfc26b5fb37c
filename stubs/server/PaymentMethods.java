/*
 * Part of the backend stand-in (see StandInServer): the payment methods. Admins, resellers and
 * companies come from fleet.json; the objects to pay for are grouped by how long they stay valid;
 * a bill is the monthly rate times the months and the objects, plus tax; a recharge that the app
 * sends is kept, shows in the payment history and, when paid, extends its objects' validity.
 * Whether a card was charged is not decided here: the app confirms the charge with the billing
 * stand-in first and then sends its outcome.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class PaymentMethods {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static int intents;

    private PaymentMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getAdmin", PaymentMethods::admins);
        methods.put("getResellers", PaymentMethods::resellers);
        methods.put("getCompany", PaymentMethods::companies);
        methods.put("getPaymentInfo", PaymentMethods::paymentInfo);
        methods.put("getPaymentVehicle", PaymentMethods::paymentVehicles);
        methods.put("getBillingAmount", PaymentMethods::billingAmount);
        methods.put("getPaymentSecret", r -> ok(secret()));
        methods.put("saveRechargeData", PaymentMethods::saveRecharge);
        methods.put("getPaymentDetailReport", PaymentMethods::history);
    }

    private static JsonObject payment(Request r) {
        return r.fleet.data.getAsJsonObject("payment");
    }

    private static JsonObject admins(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray items = new JsonArray();
        for (JsonElement element : payment(r).getAsJsonArray("admins")) {
            JsonObject item = new JsonObject();
            item.add("admin_id", element.getAsJsonObject().get("id"));
            item.add("admin_name", element.getAsJsonObject().get("name"));
            items.add(item);
        }
        return ok(items);
    }

    /** The resellers of the requested admin. */
    private static JsonObject resellers(Request r) {
        JsonObject admin = null;
        for (JsonElement element : payment(r).getAsJsonArray("admins")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(r.text("AdminId", "admin_id"))) admin = element.getAsJsonObject();
        }
        JsonArray items = new JsonArray();
        if (admin != null) {
            for (JsonElement id : admin.getAsJsonArray("reseller_ids")) {
                JsonObject reseller = r.fleet.find("resellers", id.getAsInt());
                JsonObject item = new JsonObject();
                item.add("reseller_id", reseller.get("id"));
                item.add("reseller_name", reseller.get("name"));
                items.add(item);
            }
        }
        return ok(items);
    }

    /** The companies of the requested reseller. */
    private static JsonObject companies(Request r) {
        String reseller = r.text("reseller_id", "ResellerId");
        JsonArray items = new JsonArray();
        for (JsonElement element : r.fleet.array("companies")) {
            JsonObject company = element.getAsJsonObject();
            if (!reseller.isEmpty() && !reseller.equals("0") && !company.get("reseller_id").getAsString().equals(reseller)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("company_id", company.get("id").getAsString());
            item.addProperty("company_name", company.get("name").getAsString());
            items.add(item);
        }
        return ok(items);
    }

    /** The company the request names, else the user's own. */
    private static JsonObject company(Request r) {
        int id = r.number(Request.COMPANY);
        if (id == 0 && r.user() != null) id = r.user().get("company_id").getAsInt();
        return r.fleet.find("companies", id);
    }

    /** The company's objects of which the user may see any. */
    private static List<JsonObject> objectsOf(Request r, JsonObject company) {
        List<JsonObject> objects = r.fleet.vehiclesOf(r.user());
        objects.removeIf(vehicle -> company != null && vehicle.get("company_id").getAsInt() != company.get("id").getAsInt());
        return objects;
    }

    /** Net amount, tax and total of months of the rate for a number of objects. */
    private static JsonObject bill(Request r, int objects, int months) {
        JsonObject config = payment(r);
        double amount = Fleet.round(config.get("rate_per_month").getAsDouble() * months * objects, 2);
        double tax = Fleet.round(amount * config.get("tax_percent").getAsDouble() / 100, 2);
        JsonObject bill = new JsonObject();
        bill.addProperty("amount", amount);
        bill.addProperty("total_tax", tax);
        bill.addProperty("bill_amount", Fleet.round(amount + tax, 2));
        return bill;
    }

    private static JsonObject secret() {
        JsonObject secret = new JsonObject();
        secret.addProperty("secret_key", "pi_standin_" + (++intents) + "_secret");
        return secret;
    }

    /** The payer's details, the gateways, durations and terms; post-paid (type 1): this month's bill for all objects. */
    private static JsonObject paymentInfo(Request r) {
        JsonObject company = company(r);
        if (r.user() == null || company == null) return fail("Unknown user");
        JsonObject config = payment(r);
        JsonObject info = r.number("payment_type") == 1 ? bill(r, objectsOf(r, company).size(), 1) : bill(r, 0, 0);
        info.add("name", company.get("name"));
        info.add("email", company.get("billing_email"));
        info.add("mobile_no", company.get("billing_mobile"));
        info.add("payment_method", config.get("gateways"));
        info.add("payment_method_offline", config.get("offline_methods"));
        info.add("duration", config.get("durations"));
        info.addProperty("terms_and_condition", r.baseUrl + "payment_terms");
        info.addProperty("billing_history_id", payment(r).getAsJsonArray("recharges").size() + 1);
        return ok(info);
    }

    /** The company's objects by validity: expired, expiring within 30 days, and the rest. */
    private static JsonObject paymentVehicles(Request r) {
        JsonObject company = company(r);
        if (r.user() == null || company == null) return fail("Unknown user");
        JsonObject groups = new JsonObject();
        String[] names = {"expired_vehicle", "soon_to_be_expired_vehicle", "sufficient_vehicle"};
        for (String name : names) groups.add(name, new JsonArray());
        for (JsonObject vehicle : objectsOf(r, company)) {
            int days = vehicle.get("expiry_days").getAsInt();
            JsonObject item = new JsonObject();
            item.add("vehicle_id", vehicle.get("id"));
            item.add("vehicle_no", vehicle.get("name"));
            item.addProperty("expiry_date", LocalDate.now(Fleet.ZONE).plusDays(days).format(DAY));
            groups.getAsJsonArray(names[days < 0 ? 0 : days <= 30 ? 1 : 2]).add(item);
        }
        return ok(groups);
    }

    private static int months(Request r) {
        for (JsonElement element : payment(r).getAsJsonArray("durations")) {
            JsonObject duration = element.getAsJsonObject();
            if (duration.get("id").getAsString().equals(r.text("duration_id"))) return duration.get("months").getAsInt();
        }
        return 0;
    }

    /** The prepaid bill of the chosen objects for the chosen duration, its parts and a payment secret. */
    private static JsonObject billingAmount(Request r) {
        int months = months(r);
        List<String> ids = r.list(Request.VEHICLE);
        if (months == 0 || ids.isEmpty()) return fail("Choose a duration and the objects");
        JsonObject config = payment(r);
        JsonObject bill = bill(r, ids.size(), months);
        JsonObject pricing = new JsonObject();
        pricing.addProperty("objects", ids.size());
        pricing.addProperty("months", months);
        pricing.add("rate_per_month", config.get("rate_per_month"));
        pricing.add("amount", bill.get("amount"));
        JsonArray projects = new JsonArray();
        projects.add(pricing);
        JsonObject tax = new JsonObject();
        tax.add("tax_percent", config.get("tax_percent"));
        tax.add("total_tax", bill.get("total_tax"));
        JsonArray taxes = new JsonArray();
        taxes.add(tax);
        bill.add("project_wise_pricing", projects);
        bill.add("taxes_and_charges", taxes);
        bill.add("secret_key", secret().get("secret_key"));
        return ok(bill);
    }

    /** Keeps the recharge as sent; a paid prepaid one extends its objects' validity by its months. */
    private static JsonObject saveRecharge(Request r) {
        JsonObject recharge = r.fields.deepCopy();
        recharge.addProperty("time", r.fleet.now);
        recharge.addProperty("recharge_id", payment(r).getAsJsonArray("recharges").size() + 1);
        payment(r).getAsJsonArray("recharges").add(recharge);
        int months = months(r);
        if (r.text("status").equalsIgnoreCase("success") && months > 0) {
            for (String id : r.list(Request.VEHICLE)) {
                JsonObject vehicle = r.fleet.find("vehicles", Integer.parseInt(id));
                if (vehicle != null) vehicle.addProperty("expiry_days", Math.max(vehicle.get("expiry_days").getAsInt(), 0) + months * 30);
            }
        }
        return ok(new JsonObject(), "Recharge saved");
    }

    /** The paid recharges of the requested company (any when none is named) in the range. */
    private static JsonObject history(Request r) {
        String from = r.text(Request.FROM), to = r.text(Request.TO);
        long start = from.matches("\\d+") ? Long.parseLong(from) : r.range()[0];
        long end = to.matches("\\d+") ? Long.parseLong(to) : r.range()[1];
        List<String> companies = r.list(Request.COMPANY);
        JsonArray items = new JsonArray();
        for (JsonElement element : payment(r).getAsJsonArray("recharges")) {
            JsonObject recharge = element.getAsJsonObject();
            long time = recharge.has("days_ago") ? Fleet.at(-recharge.get("days_ago").getAsInt(), "10:00") : recharge.get("time").getAsLong();
            if (!recharge.get("status").getAsString().equalsIgnoreCase("success") || time < start || time > end) continue;
            if (!companies.isEmpty() && !companies.contains(recharge.get("company_id").getAsString())) continue;
            JsonObject item = new JsonObject();
            item.add("customer_name", recharge.get("name"));
            item.add("customer_phone", recharge.get("mobile_no"));
            item.add("customer_email", recharge.get("email"));
            item.addProperty("recharge_date", Fleet.format(time));
            item.add("billing_amount", recharge.get("bill_amount"));
            item.add("payment_id", recharge.get("recharge_id"));
            item.add("currency_unit", recharge.get("currency_unit"));
            item.addProperty("total_objects", recharge.get("vehicle_id").getAsString().split(",").length);
            items.add(item);
        }
        return ok(items);
    }
}

/*
 * Part of the backend stand-in (see StandInServer): vehicle rental (VOR). The rents of fleet.json's
 * "rental" (each an invoice of one or more vehicles, rented at a time for a booked duration of hours
 * or days, returned or still out) give the rent overview, the rent summary per vehicle and its rent
 * detail, the utilisation per company, branch and vehicle model with its rents, and the rent status
 * of each vehicle. A rent is charged the rate of its vehicles' type for the booked duration or, once
 * returned later, for the time it was out (a started hour or day counts whole).
 * The rental vehicle list, its orders and their invoices: an order of available vehicles is kept as
 * a new rent (out from now); its invoice is priced like a rent, with fleet.json's tax, and saving it
 * with a return time returns the rent. The stand-in sends no e-mail: it keeps each invoice sent.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class VorMethods {

    private static final String FROM = "from_date_time", TO = "to_date_time";
    private static final String MODEL = "vehicle_model_id";

    private VorMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getVehicleOnRentOverViewReport", VorMethods::overview);
        methods.put("getVehicleOnVeldeTecReport", VorMethods::summary);
        methods.put("getVehicleOnRentDetailReport", VorMethods::detail);
        methods.put("getVehicleOnRentVehicleUtilizationSummaryReport", VorMethods::utilization);
        methods.put("getVehicleOnRentVehicleUtilizationDetailReport", VorMethods::utilizationDetail);
        methods.put("getVehicleOnRentVehicleStatusReport", VorMethods::status);
        methods.put("LiveTrackingOnVehicleOnRent", VorMethods::rentalVehicles);
        methods.put("getVehiclesCurrentPossition", VorMethods::outsideGeofence);
        methods.put("getChargesOfRent", VorMethods::rentCharges);
        methods.put("saveRentInvoice", VorMethods::saveRent);
        methods.put("getInvoiceBillData", VorMethods::invoice);
        methods.put("saveEditRentInvoice", VorMethods::saveInvoice);
        methods.put("sendEmailInvoice", VorMethods::sendInvoice);
    }

    /** One rent: its record, times, vehicles and what it is charged. */
    static final class Rent {
        final JsonObject record;
        final long start, end;
        final boolean returned;
        final List<JsonObject> vehicles = new ArrayList<>();

        Rent(Fleet fleet, JsonObject record) {
            this.record = record;
            start = Fleet.at(record.get("rent_day").getAsInt(), record.get("rent_time").getAsString());
            returned = record.has("return_day");
            end = returned ? Fleet.at(record.get("return_day").getAsInt(), record.get("return_time").getAsString()) : fleet.now;
            for (JsonElement id : record.getAsJsonArray("vehicle_ids")) vehicles.add(fleet.find("vehicles", id.getAsInt()));
        }

        String type() {
            return record.get("type").getAsString();
        }

        int booked() {
            return record.get("duration").getAsInt();
        }

        /** The hours or days it was out, a started one counting whole. */
        int used() {
            return units(type(), end - start);
        }

        /** The rate of each vehicle's type for the booked duration, or for the time used when that is longer. */
        double charges(Fleet fleet) {
            double total = 0;
            for (JsonObject vehicle : vehicles) total += rate(fleet, vehicle, type()) * Math.max(booked(), returned ? used() : 0);
            return Fleet.round(total, 2);
        }

        String vehicleNames() {
            List<String> names = new ArrayList<>();
            for (JsonObject vehicle : vehicles) names.add(vehicle.get("name").getAsString());
            return String.join(",", names);
        }

        boolean has(JsonObject vehicle) {
            return vehicles.contains(vehicle);
        }
    }

    /** The charge of an hour or a day of a vehicle of that type. */
    static double rate(Fleet fleet, JsonObject vehicle, String type) {
        for (JsonElement charge : fleet.data.getAsJsonObject("rental").getAsJsonArray("charges")) {
            JsonObject rate = charge.getAsJsonObject();
            if (rate.get("type").equals(vehicle.get("type"))) return rate.get(type).getAsDouble();
        }
        return 0;
    }

    static List<Rent> rents(Fleet fleet) {
        List<Rent> rents = new ArrayList<>();
        for (JsonElement record : fleet.data.getAsJsonObject("rental").getAsJsonArray("rents")) rents.add(new Rent(fleet, record.getAsJsonObject()));
        return rents;
    }

    /** The rents that started within the request's from_date_time and to_date_time. */
    private static List<Rent> inRange(Request r) {
        long from = Request.millis(r.text(FROM), false), to = Request.millis(r.text(TO), true);
        List<Rent> rents = new ArrayList<>();
        for (Rent rent : rents(r.fleet)) if (rent.start >= from && rent.start <= to) rents.add(rent);
        return rents;
    }

    /** The kilometres the vehicle drove between the two times. */
    private static double distance(Fleet fleet, JsonObject vehicle, long from, long to) {
        double km = 0;
        JsonObject last = null;
        for (JsonObject position : fleet.positions) {
            long time = position.get("time").getAsLong();
            if (!position.get("vehicle_id").equals(vehicle.get("id")) || time < from || time > to) continue;
            if (last != null) km += Fleet.km(last.get("lat").getAsDouble(), last.get("lng").getAsDouble(),
                    position.get("lat").getAsDouble(), position.get("lng").getAsDouble());
            last = position;
        }
        return Fleet.round(km, 2);
    }

    /** The vehicle models as the report filter numbers them: the fleet's distinct types in order of first use. */
    private static int modelId(Fleet fleet, JsonObject vehicle) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonElement element : fleet.array("vehicles")) types.add(element.getAsJsonObject().get("type").getAsString());
        return new ArrayList<>(types).indexOf(vehicle.get("type").getAsString()) + 1;
    }

    private static JsonObject company(Fleet fleet, JsonObject vehicle) {
        return fleet.find("companies", vehicle.get("company_id").getAsInt());
    }

    private static String branchName(Fleet fleet, JsonObject vehicle) {
        for (JsonElement branch : company(fleet, vehicle).getAsJsonArray("branches")) {
            if (branch.getAsJsonObject().get("id").equals(vehicle.get("branch_id"))) return branch.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    /** The user's vehicles of the requested companies, branches and vehicle models. */
    private static List<JsonObject> vehicles(Request r) {
        List<String> models = r.list(MODEL);
        List<JsonObject> vehicles = new ArrayList<>();
        for (JsonObject vehicle : r.vehicles()) {
            if (models.isEmpty() || models.contains(String.valueOf(modelId(r.fleet, vehicle)))) vehicles.add(vehicle);
        }
        return vehicles;
    }

    private static String duration(Rent rent) {
        return rent.booked() + " " + rent.type();
    }

    /** DATA holds rent_overview_summary: the rents of the requested companies started within the range. */
    private static JsonObject overview(Request r) {
        if (r.user() == null) return fail("Unknown user");
        List<JsonObject> visible = r.vehicles();
        JsonArray rows = new JsonArray();
        for (Rent rent : inRange(r)) {
            if (!visible.contains(rent.vehicles.get(0))) continue;
            JsonObject row = new JsonObject();
            JsonObject record = rent.record;
            row.add("company_name", company(r.fleet, rent.vehicles.get(0)).get("name"));
            row.add("invoice_no", record.get("invoice_no"));
            row.addProperty("vehicle", rent.vehicleNames());
            row.addProperty("rent_date_time", Fleet.format(rent.start));
            row.addProperty("rent_duration", duration(rent));
            row.addProperty("total_payment", rent.charges(r.fleet));
            row.add("initial_payment", record.get("initial_payment"));
            for (String key : new String[]{"name", "email", "contact_no"}) row.add(key, record.get(key));
            row.addProperty("attachment_type", record.get("id_proof").getAsString());
            row.addProperty("invoice_download", "INV-" + record.get("invoice_no").getAsString());
            // Where the rent's proof and invoice PDF lie on the server (the device's download manager fetches them).
            row.addProperty("attachment_path", r.baseUrl + "rents/" + record.get("invoice_no").getAsString() + "/proof");
            row.addProperty("invoice_attachment_path", r.baseUrl + "rents/" + record.get("invoice_no").getAsString() + "/Invoice" + record.get("invoice_no").getAsString() + ".pdf");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rent_overview_summary", rows);
        return ok(data);
    }

    /** DATA holds rent_summary: each requested vehicle with the number of its rents started within the range. */
    private static JsonObject summary(Request r) {
        if (r.user() == null) return fail("Unknown user");
        List<Rent> rents = inRange(r);
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : vehicles(r)) {
            int rented = 0;
            for (Rent rent : rents) if (rent.has(vehicle)) rented++;
            JsonObject row = new JsonObject();
            row.add("company_name", company(r.fleet, vehicle).get("name"));
            row.addProperty("branch_name", branchName(r.fleet, vehicle));
            row.add("vehicle_model", vehicle.get("type"));
            row.add("vehicle", vehicle.get("name"));
            row.addProperty("no_of_time_rented", rented);
            row.add("vehicle_id", vehicle.get("id"));
            row.add("company_id", vehicle.get("company_id"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rent_summary", rows);
        return ok(data);
    }

    /** DATA holds rent_detail: the vehicle's rents started within the range. */
    private static JsonObject detail(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        if (r.user() == null || vehicles.size() != 1) return fail("Unknown vehicle");
        JsonObject vehicle = vehicles.get(0);
        JsonArray rows = new JsonArray();
        for (Rent rent : inRange(r)) {
            if (!rent.has(vehicle)) continue;
            JsonObject row = new JsonObject();
            row.add("invoice_no", rent.record.get("invoice_no"));
            row.addProperty("rent_date_time", Fleet.format(rent.start));
            row.addProperty("return_time", rent.returned ? Fleet.format(rent.end) : "");
            row.addProperty("rent_duration", duration(rent));
            row.addProperty("actual_duration", rent.used() + " " + rent.type());
            row.addProperty("distance", distance(r.fleet, vehicle, rent.start, rent.end));
            for (String key : new String[]{"name", "email", "contact_no"}) row.add(key, rent.record.get(key));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rent_detail", rows);
        return ok(data);
    }

    private static String hours(long millis) {
        long minutes = millis / 60_000;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * DATA holds vehicle_utilization_summary: per company, branch and vehicle model of the requested
     * vehicles, their number, the rents started within the range, the longest and total time out and
     * the longest and total distance driven on rent.
     */
    private static JsonObject utilization(Request r) {
        if (r.user() == null) return fail("Unknown user");
        List<Rent> rents = inRange(r);
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject vehicle : vehicles(r)) {
            String key = vehicle.get("company_id") + "/" + vehicle.get("branch_id") + "/" + modelId(r.fleet, vehicle);
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(vehicle);
        }
        JsonArray rows = new JsonArray();
        for (List<JsonObject> group : groups.values()) {
            JsonObject first = group.get(0);
            int count = 0;
            long longest = 0, total = 0;
            double farthest = 0, distance = 0;
            for (Rent rent : rents) {
                for (JsonObject vehicle : group) {
                    if (!rent.has(vehicle)) continue;
                    double km = distance(r.fleet, vehicle, rent.start, rent.end);
                    count++;
                    longest = Math.max(longest, rent.end - rent.start);
                    total += rent.end - rent.start;
                    farthest = Math.max(farthest, km);
                    distance += km;
                }
            }
            JsonObject row = new JsonObject();
            row.add("company", company(r.fleet, first).get("name"));
            row.addProperty("branch", branchName(r.fleet, first));
            row.add("vehicle_model", first.get("type"));
            row.addProperty("no_of_vehicle", group.size());
            row.addProperty("no_of_time_rent", count);
            row.addProperty("longest_rent_duration", hours(longest));
            row.addProperty("total_rent_duration", hours(total));
            row.addProperty("longest_distance", farthest);
            row.addProperty("total_distance", Fleet.round(distance, 2));
            row.addProperty(MODEL, modelId(r.fleet, first));
            row.add("company_id", first.get("company_id"));
            row.add("branch_id", first.get("branch_id"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("vehicle_utilization_summary", rows);
        return ok(data);
    }

    /** DATA holds vehicle_utilization_detail: each rent of the group's vehicles started within the range, with its playback times. */
    private static JsonObject utilizationDetail(Request r) {
        if (r.user() == null) return fail("Unknown user");
        List<JsonObject> vehicles = vehicles(r);
        JsonArray rows = new JsonArray();
        for (Rent rent : inRange(r)) {
            for (JsonObject vehicle : vehicles) {
                if (!rent.has(vehicle)) continue;
                JsonObject row = new JsonObject();
                row.add("vehicle", vehicle.get("name"));
                row.add("vehicle_type", vehicle.get("type"));
                row.add("vehicle_id", vehicle.get("id"));
                row.add("invoice_no", rent.record.get("invoice_no"));
                row.addProperty("rent_date_time", Fleet.format(rent.start));
                row.addProperty("return_time", rent.returned ? Fleet.format(rent.end) : "");
                row.addProperty("duration_type", rent.type());
                row.addProperty("rent_duration", hours(rent.end - rent.start));
                row.addProperty("distance", distance(r.fleet, vehicle, rent.start, rent.end));
                row.addProperty("speed_unit", "km/h");
                row.addProperty("play_back_start_date_time", Fleet.format(rent.start));
                row.addProperty("play_back_end_date_time", Fleet.format(rent.end));
                row.addProperty("playback_start_millis", rent.start);
                row.addProperty("playback_end_millis", rent.end);
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("vehicle_utilization_detail", rows);
        return ok(data);
    }

    /** Whether a rent of the vehicle is out now. */
    static boolean onRent(Fleet fleet, JsonObject vehicle) {
        for (Rent rent : rents(fleet)) if (!rent.returned && rent.has(vehicle)) return true;
        return false;
    }

    /** DATA holds rent_status_summary: the requested vehicles where they are now, "On Rent" or "Available" as rent_status asks ("All": both). */
    private static JsonObject status(Request r) {
        if (r.user() == null) return fail("Unknown user");
        String wanted = r.text("rent_status");
        JsonArray rows = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            String status = onRent(r.fleet, vehicle) ? "On Rent" : "Available";
            if (!wanted.isEmpty() && !wanted.equals("All") && !wanted.equalsIgnoreCase(status)) continue;
            JsonObject position = r.fleet.positionAt(vehicle.get("id").getAsInt(), r.fleet.now);
            boolean ignition = position.get("ignition").getAsBoolean();
            JsonObject row = new JsonObject();
            row.add("company", company(r.fleet, vehicle).get("name"));
            row.addProperty("branch", branchName(r.fleet, vehicle));
            row.add("vehicle", vehicle.get("name"));
            row.add("vehicle_type", vehicle.get("type"));
            row.add("imei_no", vehicle.get("imei"));
            row.add("vehicle_model", vehicle.get("type"));
            row.addProperty("ign", ignition ? "on" : "off");
            row.addProperty("pwr", "on");
            row.addProperty("gps", "on");
            row.addProperty("data_time", Fleet.format(position.get("time").getAsLong()));
            row.addProperty("location", r.fleet.address(position));
            row.addProperty("vehicle_status", position.get("speed").getAsDouble() > 0 ? "Running" : ignition ? "Idle" : "Stop");
            row.add("current_latitude", position.get("lat"));
            row.add("current_longitude", position.get("lng"));
            row.addProperty("rent_status", status);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rent_status_summary", rows);
        return ok(data);
    }

    /** The hours or days (as the type says) of a time, a started one counting whole. */
    static int units(String type, long millis) {
        long unit = type.equals("Day") ? 86_400_000L : 3_600_000L;
        return (int) ((millis + unit - 1) / unit);
    }

    private static Rent rent(Fleet fleet, int invoiceNo) {
        for (Rent rent : rents(fleet)) if (rent.record.get("invoice_no").getAsInt() == invoiceNo) return rent;
        return null;
    }

    /** Whether the vehicle stands now outside every geofence of its company. */
    private static boolean outside(Fleet fleet, JsonObject vehicle) {
        JsonObject position = fleet.positionAt(vehicle.get("id").getAsInt(), fleet.now);
        for (JsonElement element : fleet.array("geofences")) {
            JsonObject geofence = element.getAsJsonObject();
            if (geofence.get("company_id").equals(vehicle.get("company_id"))
                    && ReportsBMethods.inGeofence(position.get("lat").getAsDouble(), position.get("lng").getAsDouble(), geofence)) return false;
        }
        return true;
    }

    /** DATA holds the user's vehicles, available (vehicle_data) or out on rent (vehicle_data_on_rent, with the rent's invoice_no), and how many of each. */
    private static JsonObject rentalVehicles(Request r) {
        if (r.user() == null) return fail("Unknown user");
        JsonArray available = new JsonArray(), rented = new JsonArray();
        for (JsonObject vehicle : r.vehicles()) {
            boolean out = onRent(r.fleet, vehicle);
            JsonObject row = new JsonObject();
            row.add("vehicleid", vehicle.get("id"));
            row.add("vehicleno", vehicle.get("name"));
            row.add("companyid", vehicle.get("company_id"));
            row.addProperty("travel_status", out ? "Rent" : "Available");
            for (Rent rent : rents(r.fleet)) if (!rent.returned && rent.has(vehicle)) row.add("invoice_no", rent.record.get("invoice_no"));
            (out ? rented : available).add(row);
        }
        JsonObject status = new JsonObject();
        status.addProperty("available", available.size());
        status.addProperty("rent", rented.size());
        JsonObject data = new JsonObject();
        data.add("status", status);
        data.add("vehicle_data", available);
        data.add("vehicle_data_on_rent", rented);
        return ok(data);
    }

    /** DATA holds vehicle_outside_geofence: the requested vehicles that stand outside their company's geofences. */
    private static JsonObject outsideGeofence(Request r) {
        if (r.user() == null) return fail("Unknown user");
        List<String> ids = new ArrayList<>();
        for (JsonObject vehicle : r.vehicles()) if (outside(r.fleet, vehicle)) ids.add(vehicle.get("id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("vehicle_outside_geofence", String.join(",", ids));
        return ok(data);
    }

    /**
     * The charges of the requested vehicles at their type's rate of an hour or a day (type): for the
     * duration ordered, or, for an invoice, for the rent's booked duration or the time between
     * rent_time and return_time when that is longer; with fleet.json's tax, and what is still to pay
     * or to refund after the initial payment.
     */
    private static JsonObject rentCharges(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        String type = r.text("type");
        if (r.user() == null || vehicles.isEmpty() || !(type.equals("Hour") || type.equals("Day"))) return fail("Choose vehicles and Hour or Day");
        int units = r.number("duration");
        double initial = 0;
        if (r.flag("calculate_for_invoice")) {
            Rent rent = rent(r.fleet, r.number("invoice_no"));
            if (rent == null) return fail("Unknown invoice");
            long start = Request.millis(r.text("rent_time"), false), end = Request.millis(r.text("return_time"), true);
            units = Math.max(rent.booked(), units(type, end - start));
            initial = Double.parseDouble(r.text("initial_payment"));
        }
        double charges = 0;
        for (JsonObject vehicle : vehicles) charges += rate(r.fleet, vehicle, type) * units;
        JsonObject rental = r.fleet.data.getAsJsonObject("rental");
        double tax = Fleet.round(charges * rental.get("tax_percent").getAsDouble() / 100, 2);
        double total = Fleet.round(charges + tax, 2);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("charges", Fleet.round(charges, 2));
        invoice.addProperty("tax", tax);
        invoice.addProperty("refundable_amount", Fleet.round(Math.max(0, initial - total), 2));
        invoice.addProperty("payable_amount", Fleet.round(Math.max(0, total - initial), 2));
        JsonObject data = new JsonObject();
        data.addProperty("charge_incl_tax", total);
        data.add("invoice_data", invoice);
        return ok(data);
    }

    /** Keeps an order of available vehicles as a new rent from now; DATA holds its invoice_number. */
    private static JsonObject saveRent(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        String type = r.text("type");
        if (r.user() == null || vehicles.isEmpty() || r.number("duration") <= 0 || !(type.equals("Hour") || type.equals("Day"))) {
            return fail("Choose vehicles, Hour or Day and a duration");
        }
        for (JsonObject vehicle : vehicles) if (onRent(r.fleet, vehicle)) return fail(vehicle.get("name").getAsString() + " is on rent");
        JsonArray rents = r.fleet.data.getAsJsonObject("rental").getAsJsonArray("rents");
        int invoiceNo = 0;
        for (JsonElement rent : rents) invoiceNo = Math.max(invoiceNo, rent.getAsJsonObject().get("invoice_no").getAsInt());
        JsonObject record = new JsonObject();
        record.addProperty("invoice_no", ++invoiceNo);
        JsonArray ids = new JsonArray();
        for (JsonObject vehicle : vehicles) ids.add(vehicle.get("id"));
        record.add("vehicle_ids", ids);
        record.addProperty("name", r.text("Name"));
        for (String key : new String[]{"email", "contact_no", "address", "type"}) record.addProperty(key, r.text(key));
        record.addProperty("id_proof", r.text("Id_proof"));
        record.addProperty("duration", r.number("duration"));
        record.addProperty("initial_payment", Double.parseDouble(r.text("initial_payment")));
        setTime(record, "rent", r.fleet.now);
        rents.add(record);
        JsonObject data = new JsonObject();
        data.addProperty("invoice_number", invoiceNo);
        return ok(data, "Invoice generated");
    }

    /** A record's day (offset from today) and time of day of the given moment. */
    private static void setTime(JsonObject record, String prefix, long millis) {
        LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), Fleet.ZONE);
        record.addProperty(prefix + "_day", ChronoUnit.DAYS.between(LocalDate.now(Fleet.ZONE), time.toLocalDate()));
        record.addProperty(prefix + "_time", time.format(DateTimeFormatter.ofPattern("HH:mm")));
    }

    /**
     * DATA is the rent's invoice: the renter, the vehicles (vehicle_id: those of
     * out_side_geofence_vehicle_id that stand outside their geofences), the rent and return time (now
     * while out), the booked and used duration, the time and distance driven, and the amounts.
     */
    private static JsonObject invoice(Request r) {
        Rent rent = rent(r.fleet, r.number("Invoice_no"));
        if (r.user() == null || rent == null) return fail("Unknown invoice");
        List<String> asked = r.list("out_side_geofence_vehicle_id");
        List<String> outside = new ArrayList<>();
        JsonArray vehicles = new JsonArray();
        double km = 0;
        for (JsonObject vehicle : rent.vehicles) {
            if (asked.contains(vehicle.get("id").getAsString()) && outside(r.fleet, vehicle)) outside.add(vehicle.get("id").getAsString());
            km += distance(r.fleet, vehicle, rent.start, rent.end);
            JsonObject row = new JsonObject();
            row.add("vehicle", vehicle.get("name"));
            row.add("vehicle_type", vehicle.get("type"));
            row.addProperty("rate", rate(r.fleet, vehicle, rent.type()));
            vehicles.add(row);
        }
        JsonObject record = rent.record;
        double charges = rent.charges(r.fleet);
        double tax = Fleet.round(charges * r.fleet.data.getAsJsonObject("rental").get("tax_percent").getAsDouble() / 100, 2);
        JsonObject data = new JsonObject();
        data.add("invoice_number", record.get("invoice_no"));
        data.addProperty("vehicle_id", String.join(",", outside));
        data.addProperty("vehicle_name", rent.vehicleNames());
        data.addProperty("vehicle_data", vehicles.toString());
        for (String key : new String[]{"name", "email", "contact_no", "address", "initial_payment"}) data.add(key, record.get(key));
        data.addProperty("company_logo_image_id", 0);
        data.addProperty("type", rent.type());
        data.addProperty("rent_time", Fleet.format(rent.start));
        data.addProperty("return_time", Fleet.format(rent.end));
        data.addProperty("initial_rent_duration", duration(rent));
        data.addProperty("duration", rent.used() + " " + rent.type());
        data.addProperty("travel_duration", hours(rent.end - rent.start));
        data.addProperty("travel_distance", Fleet.round(km, 2) + " km");
        data.addProperty("charges", charges);
        data.addProperty("tax", tax);
        data.addProperty("diffrence_amount", Fleet.round(record.get("initial_payment").getAsDouble() - charges - tax, 2));
        return ok(data);
    }

    /** Saves the invoice: the rent's times as sent (the rent is then returned) and its total_amount. */
    private static JsonObject saveInvoice(Request r) {
        Rent rent = rent(r.fleet, r.number("invoice_number"));
        if (rent == null) return fail("Unknown invoice");
        long start = Request.millis(r.text("rent_time"), false), end = Request.millis(r.text("return_time"), true);
        if (end < start) return fail("The return time is before the rent time");
        setTime(rent.record, "rent", start);
        setTime(rent.record, "return", end);
        rent.record.addProperty("total_amount", Double.parseDouble(r.text("total_amount")));
        JsonObject data = new JsonObject();
        data.add("invoice_number", rent.record.get("invoice_no"));
        return ok(data, "Invoice saved");
    }

    /** Keeps the invoice as sent to the e-mail address (in the rental's sent_invoices). */
    private static JsonObject sendInvoice(Request r) {
        Rent rent = rent(r.fleet, r.number("invoice_no"));
        String email = r.text("email");
        if (r.user() == null || rent == null) return fail("Unknown invoice");
        if (!email.contains("@")) return fail("No e-mail address");
        JsonObject rental = r.fleet.data.getAsJsonObject("rental");
        if (!rental.has("sent_invoices")) rental.add("sent_invoices", new JsonArray());
        JsonObject sent = new JsonObject();
        sent.add("invoice_no", rent.record.get("invoice_no"));
        sent.addProperty("email", email);
        sent.addProperty("time", Fleet.format(r.fleet.now));
        rental.getAsJsonArray("sent_invoices").add(sent);
        return ok(sent, "Invoice sent to " + email);
    }
}

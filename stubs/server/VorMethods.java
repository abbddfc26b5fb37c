/*
 * Part of the backend stand-in (see StandInServer): vehicle rental (VOR). The rents of fleet.json's
 * "rental" (each an invoice of one or more vehicles, rented at a time for a booked duration of hours
 * or days, returned or still out) give the rent overview, the rent summary per vehicle and its rent
 * detail, the utilisation per company, branch and vehicle model with its rents, and the rent status
 * of each vehicle. A rent is charged the rate of its vehicles' type for the booked duration or, once
 * returned later, for the time it was out (a started hour or day counts whole).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
            long unit = type().equals("Day") ? 86_400_000L : 3_600_000L;
            return (int) ((end - start + unit - 1) / unit);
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
}

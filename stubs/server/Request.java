/*
 * Part of the backend stand-in (see StandInServer): one request's fields, read under the several
 * spellings that the app's methods use for the same thing (UserId, user_id, userId...), and the
 * filters they imply: the user's vehicles narrowed by the requested ids, company and branch, and
 * the date range.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

final class Request {

    static final String[] USER = {"UserId", "user_id", "userId", "userid", "UserID"};
    static final String[] VEHICLE = {"vehicle_id", "vehicleId", "VehicleId", "ObjectId", "object_id", "vehicle_ids"};
    static final String[] COMPANY = {"company_id", "CompanyId", "companyId"};
    static final String[] BRANCH = {"branch_id", "BranchId", "branchId"};
    static final String[] FROM = {"fromDate", "from_date", "FromDate", "start_date", "startDate"};
    static final String[] TO = {"toDate", "to_date", "ToDate", "end_date", "endDate"};
    static final String[] SCREEN = {"ScreenId", "screen_id", "screenId"};

    /** Date forms the app sends (besides milliseconds); a date alone means its whole day. */
    private static final String[] DATE_FORMS = {"dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy HH:mm", "dd-MM-yyyy hh:mm:ss a",
            "dd-MM-yyyy hh:mm a", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
    private static final String[] DAY_FORMS = {"dd-MM-yyyy", "yyyy-MM-dd"};

    final Fleet fleet;
    final String method;
    final JsonObject fields;
    /** The address the app reached the stand-in at, e.g. http://127.0.0.1:8089/. */
    final String baseUrl;
    final String hostAddress;

    Request(Fleet fleet, String method, JsonObject fields, HttpExchange exchange) {
        this.fleet = fleet;
        this.method = method;
        this.fields = fields;
        String host = exchange.getRequestHeaders().getFirst("Host");
        this.hostAddress = exchange.getLocalAddress().getAddress().getHostAddress();
        this.baseUrl = "http://" + (host != null ? host : hostAddress + ":" + exchange.getLocalAddress().getPort()) + "/";
        // A call whose body names no user is the session user's, whom the app names in its UserId header.
        String sessionUser = exchange.getRequestHeaders().getFirst("UserId");
        if (sessionUser != null && text(USER).isEmpty()) fields.addProperty("UserId", sessionUser);
    }

    /** The first of the keys that the request holds, as text ("" when none). */
    String text(String... keys) {
        for (String key : keys) {
            JsonElement value = fields.get(key);
            if (value != null && !value.isJsonNull()) return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return "";
    }

    int number(String... keys) {
        String text = text(keys).trim();
        try {
            return text.isEmpty() ? 0 : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    boolean flag(String... keys) {
        String text = text(keys).trim();
        return text.equalsIgnoreCase("true") || text.equals("1");
    }

    /** The user the request names, or null. */
    JsonObject user() {
        return fleet.find("users", "userid", number(USER));
    }

    /** The user's vehicles, narrowed to the requested ids, company and branch (none, "0" or "-1": all). */
    List<JsonObject> vehicles() {
        List<String> ids = list(VEHICLE);
        List<String> companies = list(COMPANY);
        List<String> branches = list(BRANCH);
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject vehicle : fleet.vehiclesOf(user())) {
            if ((ids.isEmpty() || ids.contains(vehicle.get("id").getAsString()))
                    && (companies.isEmpty() || companies.contains(vehicle.get("company_id").getAsString()))
                    && (branches.isEmpty() || branches.contains(vehicle.get("branch_id").getAsString()))) {
                selected.add(vehicle);
            }
        }
        return selected;
    }

    /** The comma-separated ids of a field; empty for none and for the "all" values 0 and -1. */
    List<String> list(String... keys) {
        List<String> ids = new ArrayList<>();
        for (String id : text(keys).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!id.isEmpty() && !id.equals("0") && !id.equals("-1")) ids.add(id);
        }
        return ids;
    }

    /** From and to in milliseconds; without dates, today until now. */
    long[] range() {
        String from = text(FROM).trim(), to = text(TO).trim();
        long start = from.isEmpty() ? Fleet.at(0, "00:00") : millis(from, false);
        long end = to.isEmpty() ? fleet.now : millis(to, true);
        return new long[]{start, end};
    }

    /** The records (each with vehicle_id and time) of the selected vehicles within the range, in time order. */
    List<JsonObject> select(Collection<JsonObject> records) {
        long[] range = range();
        List<String> vehicleIds = new ArrayList<>();
        for (JsonObject vehicle : vehicles()) vehicleIds.add(vehicle.get("id").getAsString());
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject record : records) {
            long time = record.get("time").getAsLong();
            if (vehicleIds.contains(record.get("vehicle_id").getAsString()) && time >= range[0] && time <= range[1]) {
                selected.add(record);
            }
        }
        selected.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        return selected;
    }

    static long millis(String text, boolean endOfDay) {
        if (text.matches("\\d{10,}")) {
            long value = Long.parseLong(text);
            return text.length() <= 10 ? value * 1000 : value;
        }
        for (String form : DATE_FORMS) {
            try {
                LocalDateTime time = LocalDateTime.parse(text, DateTimeFormatter.ofPattern(form, Locale.ENGLISH));
                return time.atZone(Fleet.ZONE).toInstant().toEpochMilli();
            } catch (DateTimeParseException ignored) {
                // try the next form
            }
        }
        for (String form : DAY_FORMS) {
            try {
                LocalDate day = LocalDate.parse(text, DateTimeFormatter.ofPattern(form, Locale.ENGLISH));
                LocalDateTime time = endOfDay ? day.atTime(23, 59, 59) : day.atStartOfDay();
                return time.atZone(Fleet.ZONE).toInstant().toEpochMilli();
            } catch (DateTimeParseException ignored) {
                // try the next form
            }
        }
        throw new IllegalArgumentException("unreadable date " + text);
    }
}

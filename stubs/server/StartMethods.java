/*
 * Part of the backend stand-in (see StandInServer): the methods the app calls from its start to
 * the main shell (server look-up, log-in, forgotten password, labels, column captions, dashboard
 * widget rights, and the lists the shell caches: maintenance types, geofences, object expiry,
 * tire brands), and those of the profile and settings (startup screen, password, about us), each
 * answered from the fleet's records for the requesting user.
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

final class StartMethods {

    private StartMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getServerConfig", StartMethods::serverDetails);
        methods.put("getServerDetails", StartMethods::serverDetails);
        methods.put("doLogin", StartMethods::doLogin);
        methods.put("forgotPassword", StartMethods::forgotPassword);
        methods.put("getReportCustomization", StartMethods::reportCustomization);
        methods.put("getUserDashboardWidgetRights", StartMethods::widgetRights);
        methods.put("addModifiedUserDashboardConfig", StartMethods::saveWidgetArrangement);
        methods.put("getUserDefinedLabels", StartMethods::userLabels);
        methods.put("getMaintenanceType", r -> idNames(r, "maintenance_types", "id", "name"));
        methods.put("getTireBrandData", r -> idNames(r, "tire_brands", "tire_brand_id", "tire_brand_name"));
        methods.put("getGeofenceData", StartMethods::geofences);
        methods.put("getExpireVehicleData", StartMethods::expiredVehicles);
        methods.put("updateScreenProject", StartMethods::saveStartupScreen);
        methods.put("changePassword", StartMethods::changePassword);
        methods.put("getAboutUsInfo", StartMethods::aboutUs);
    }

    /** The server of that name, with the address the app reached this stand-in at as its URL. */
    private static JsonObject serverDetails(Request r) {
        String name = r.text("ServerName", "server_name", "servername", "name");
        if (name.isEmpty() && r.fields.size() == 1) name = r.fields.entrySet().iterator().next().getValue().getAsString();
        for (JsonElement element : r.fleet.array("servers")) {
            JsonObject server = element.getAsJsonObject().deepCopy();
            if (server.get("SERVERNAME").getAsString().equalsIgnoreCase(name.trim())) {
                server.addProperty("IPADDRESS", r.hostAddress);
                server.addProperty("SERVERURL", r.baseUrl);
                JsonArray data = new JsonArray();
                data.add(server);
                return ok(data);
            }
        }
        return fail("Invalid server name");
    }

    private static JsonObject doLogin(Request r) {
        JsonObject user = null;
        for (JsonElement element : r.fleet.array("users")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("username").getAsString().equalsIgnoreCase(r.text("UserName").trim())) user = candidate;
        }
        if (user == null || !user.get("password").getAsString().equals(r.text("Password"))) {
            return fail("Invalid user name or password");
        }
        if (user.has("active") && !user.get("active").getAsBoolean()) {
            JsonObject answer = fail("This account is blocked. Please contact support.");
            answer.addProperty("RESULT", "BLOCK");
            answer.addProperty("title", "Account blocked");
            answer.addProperty("exittext", "Exit");
            return answer;
        }
        JsonObject bean = r.fleet.data.getAsJsonObject("session").deepCopy();
        for (String key : new String[]{"userid", "username", "user_level", "screen_rights"}) bean.add(key, user.get(key));
        bean.add("screeninfo", user.get("screeninfo").isJsonArray() ? user.get("screeninfo") : r.fleet.array("screens"));
        bean.addProperty("server_ip", r.hostAddress);
        if (user.has("selected_screen")) bean.add("selected_screen", user.get("selected_screen"));
        // The licence warning names the user's objects whose licence runs out within 30 days.
        StringBuilder warning = new StringBuilder();
        for (JsonObject vehicle : r.fleet.vehiclesOf(user)) {
            int days = vehicle.get("expiry_days").getAsInt();
            if (days >= 0 && days <= 30) {
                warning.append(warning.length() == 0 ? "Licence expires soon: " : ", ")
                        .append(vehicle.get("name").getAsString()).append(" in ").append(days).append(" days");
            }
        }
        JsonArray data = new JsonArray();
        data.add(bean);
        JsonObject answer = ok(data, warning.toString());
        answer.add("LNGCODE", user.get("language"));
        return answer;
    }

    private static JsonObject forgotPassword(Request r) {
        String name = r.text("user_name", "UserName").trim();
        for (JsonElement element : r.fleet.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equalsIgnoreCase(name)) {
                return ok(new JsonObject(), "Password reset instructions were sent to the e-mail address of " + name);
            }
        }
        return fail("No user named " + name);
    }

    /** The column captions of a screen (the company's own labels replace the default ones). */
    private static JsonObject reportCustomization(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        String screen = r.text(Request.SCREEN);
        JsonArray names = r.fleet.data.getAsJsonObject("screen_labels").getAsJsonArray(screen);
        if (names == null) return fail("No columns for screen " + screen);
        JsonArray labels = r.fleet.find("companies", user.get("company_id").getAsInt()).getAsJsonArray("labels");
        JsonArray header = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i).getAsString();
            String caption = name;
            for (JsonElement label : labels) {
                if (label.getAsJsonObject().get("name").getAsString().equals(name)) caption = label.getAsJsonObject().get("value").getAsString();
            }
            JsonObject column = new JsonObject();
            column.addProperty("name", name);
            column.addProperty("caption", caption);
            column.addProperty("tooltip", caption);
            column.addProperty("align", "left");
            column.addProperty("index", i);
            column.addProperty("order", i);
            column.addProperty("sort_index", i);
            column.addProperty("sort_with", name);
            column.addProperty("property_id", String.valueOf(i + 1));
            column.addProperty("screen_property_id", i + 1);
            column.addProperty("width", 150);
            for (String flag : new String[]{"display", "printable", "searchable", "showable", "sortable"}) column.addProperty(flag, true);
            column.addProperty("show_image", false);
            header.add(column);
        }
        JsonObject customization = new JsonObject();
        customization.add("header", header);
        return ok(customization);
    }

    /** The widget categories with the widgets the user has, their saved arrangement and date filters. */
    private static JsonObject widgetRights(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        JsonElement allowed = user.get("widgets");
        JsonArray rights = new JsonArray();
        JsonArray granted = new JsonArray();
        for (JsonElement element : r.fleet.array("widgets")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray widgets = new JsonArray();
            for (JsonElement seed : category.getAsJsonArray("widgets")) {
                JsonElement id = seed.getAsJsonArray().get(0);
                if (allowed.isJsonArray() && !allowed.getAsJsonArray().contains(id)) continue;
                JsonObject widget = new JsonObject();
                widget.add("widget_id", id);
                widget.add("widget_name", seed.getAsJsonArray().get(1));
                widgets.add(widget);
                granted.add(id);
            }
            if (widgets.isEmpty()) continue;
            JsonObject right = new JsonObject();
            right.add("category_id", category.get("categoryId"));
            right.add("category_name", category.get("categoryName"));
            right.add("widgets", widgets);
            rights.add(right);
        }
        JsonArray filters = new JsonArray();
        for (JsonElement filter : r.fleet.array("widget_date_filters")) {
            if (granted.contains(filter.getAsJsonObject().get("widget_id"))) filters.add(filter);
        }
        JsonObject item = new JsonObject();
        item.add("widget_rights", rights);
        item.add("config_json", user.has("dashboard_config") ? user.get("dashboard_config") : new JsonArray());
        item.add("widget_date_filter", filters);
        return ok(item);
    }

    /**
     * Keeps the user's arrangement for the next widget rights answer: mode 0 adds the user's first
     * one (the app sends it while it still shows the default), mode 1 replaces a saved one.
     */
    private static JsonObject saveWidgetArrangement(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        JsonElement config = r.fields.get("config_json");
        if (config != null && config.isJsonArray()) user.add("dashboard_config", config);
        else user.remove("dashboard_config");
        return ok(new JsonObject(), "Dashboard saved");
    }

    private static JsonObject userLabels(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        return ok(r.fleet.find("companies", user.get("company_id").getAsInt()).getAsJsonArray("labels"));
    }

    /** A list of the fleet's {id, name} records, under the keys the app's model reads. */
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

    private static JsonObject geofences(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        JsonArray items = new JsonArray();
        for (JsonElement element : r.fleet.array("geofences")) {
            JsonObject geofence = element.getAsJsonObject();
            if (!geofence.get("company_id").equals(user.get("company_id"))) continue;
            JsonObject item = new JsonObject();
            item.add("geofence_id", geofence.get("id"));
            item.add("geoname", geofence.get("name"));
            // The map reads the type as 1 circle, 2 polygon, and a circle's radius (region) in km.
            item.addProperty("geotype", geofence.get("type").getAsString().equals("Circle") ? 1 : 2);
            item.addProperty("region", geofence.has("radius") ? geofence.get("radius").getAsDouble() / 1000 : 0);
            item.add("fill_color", geofence.get("fillColor"));
            item.add("stroke_color", geofence.get("strokeColor"));
            JsonArray points = new JsonArray();
            for (JsonElement seed : geofence.getAsJsonArray("points")) {
                JsonObject point = new JsonObject();
                point.add("lat", seed.getAsJsonArray().get(0));
                point.add("lon", seed.getAsJsonArray().get(1));
                points.add(point);
            }
            item.add("geopoint", points);
            items.add(item);
        }
        return ok(items);
    }

    /** Each of the user's objects with its licence expiry: 0 expired, 2 expiring within 30 days, 1 active. */
    private static JsonObject expiredVehicles(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        if (r.user() == null) return fail("Unknown user");
        JsonArray items = new JsonArray();
        for (JsonObject vehicle : vehicles) {
            int days = vehicle.get("expiry_days").getAsInt();
            int status = days < 0 ? 0 : days <= 30 ? 2 : 1;
            JsonObject item = new JsonObject();
            item.add("id", vehicle.get("id"));
            item.add("name", vehicle.get("name"));
            item.addProperty("expiry_date", LocalDate.now(Fleet.ZONE).plusDays(days).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
            item.addProperty("expiry_status", status);
            item.addProperty("status", status == 0 ? "Expired" : status == 2 ? "Expiring Soon" : "Active");
            item.addProperty("is_suspended", vehicle.has("suspended") && vehicle.get("suspended").getAsBoolean());
            if (r.text("type").isEmpty() || r.text("type").equals(item.get("status").getAsString())) items.add(item);
        }
        return ok(items);
    }

    /** Keeps the user's startup screen; the next log-in answers it as selected_screen. */
    private static JsonObject saveStartupScreen(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        user.addProperty("selected_screen", r.number(Request.SCREEN));
        return ok(new JsonObject(), "Startup screen saved");
    }

    private static JsonObject changePassword(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        if (!user.get("password").getAsString().equals(r.text("old_password"))) return fail("Old password is wrong");
        user.addProperty("password", r.text("new_password"));
        return ok(new JsonObject(), "Password changed");
    }

    /** The contact of the reseller that serves the user's company. */
    private static JsonObject aboutUs(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        int reseller = r.fleet.find("companies", user.get("company_id").getAsInt()).get("reseller_id").getAsInt();
        JsonObject about = r.fleet.find("resellers", reseller).getAsJsonObject("about_us").deepCopy();
        about.addProperty("show_about_us", true);
        return ok(about);
    }
}

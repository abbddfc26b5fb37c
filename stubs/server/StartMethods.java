/*
 * Part of the backend stand-in (see StandInServer): the methods the app calls from its start to
 * the main shell (server look-up, log-in, forgotten password, labels, column captions, dashboard
 * widget rights, and the lists the shell caches: maintenance types, geofences, object expiry,
 * tire brands, the companies with their vehicles), sign-up (a stocked device registered by IMEI with a
 * new company, user and object), and those of the profile and settings (startup screen, password,
 * about us, language, map engine, log-out), each answered from the fleet's records for the
 * requesting user.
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
        methods.put("getJalsaVoFilterData", StartMethods::companyVehicles);
        methods.put("checkInventoryIMEIAvailability", StartMethods::inventoryDevice);
        methods.put("addInventoryCompanyObject", StartMethods::registerCompanyObject);
        methods.put("doLogout", r -> ok(new JsonArray(), "Logged out"));
        methods.put("getUserLanguage", r -> r.user() == null ? fail("Unknown user") : ok(r.fleet.array("languages")));
        methods.put("setUserLanguages", StartMethods::saveLanguage);
        methods.put("setUserMapType", StartMethods::saveMapType);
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
        // The live tracking map's "show today's path", as the user last saved it (saveTooltipCustomization).
        if (user.has("show_today_path")) bean.add("show_today_path", user.get("show_today_path"));
        // A user whose payment is due: how the user pays, and that the payment has run out.
        for (String key : new String[]{"payment_type", "is_payment_expire"}) if (user.has(key)) bean.add(key, user.get(key));
        if (user.has("map_id")) {
            for (JsonElement map : bean.getAsJsonArray("maps")) map.getAsJsonObject().addProperty("is_default", map.getAsJsonObject().get("map_id").equals(user.get("map_id")));
        }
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

    /** The user's companies, each with the user's vehicles in it. */
    private static JsonObject companyVehicles(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        JsonArray items = new JsonArray();
        for (JsonElement element : r.fleet.array("companies")) {
            JsonObject company = element.getAsJsonObject();
            JsonArray vehicles = new JsonArray();
            for (JsonObject vehicle : r.fleet.vehiclesOf(user)) {
                if (!vehicle.get("company_id").equals(company.get("id"))) continue;
                JsonObject item = new JsonObject();
                item.add("vehicle_id", vehicle.get("id"));
                item.add("vehicle_no", vehicle.get("name"));
                item.add("vehicle_type", vehicle.get("type"));
                vehicles.add(item);
            }
            if (vehicles.isEmpty()) continue;
            JsonObject item = new JsonObject();
            item.add("company_id", company.get("id"));
            item.add("company_name", company.get("name"));
            item.add("vehicle_data", vehicles);
            items.add(item);
        }
        return ok(items);
    }

    /** A stocked device that is not yet registered, found by its IMEI. */
    private static JsonObject inventoryDevice(Request r) {
        String imei = r.text("imei_no").trim();
        for (JsonElement element : r.fleet.array("vehicles")) {
            if (element.getAsJsonObject().get("imei").getAsString().equals(imei)) return fail("This IMEI is already registered");
        }
        for (JsonElement element : r.fleet.array("inventory")) {
            JsonObject device = element.getAsJsonObject();
            if (device.get("imei").getAsString().equals(imei)) {
                JsonObject item = device.deepCopy();
                item.remove("imei");
                item.addProperty("user_id", 0);
                return ok(item);
            }
        }
        return fail("No device with IMEI " + imei + " is in stock");
    }

    /**
     * Registers a stocked device as the object of a new company with its first user; refusals carry
     * the codes the app translates (2 IMEI taken, 4 unknown device, 6 name taken).
     */
    private static JsonObject registerCompanyObject(Request r) {
        String imei = r.text("imei_no").trim();
        JsonObject device = null;
        for (JsonElement element : r.fleet.array("inventory")) {
            if (element.getAsJsonObject().get("imei").getAsString().equals(imei)) device = element.getAsJsonObject();
        }
        for (JsonElement element : r.fleet.array("vehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            if (vehicle.get("imei").getAsString().equals(imei)) return fail("2");
            if (vehicle.get("name").getAsString().equalsIgnoreCase(r.text("object_name").trim())) return fail("6");
        }
        if (device == null) return fail("4");
        for (JsonElement element : r.fleet.array("users")) {
            if (element.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(r.text("user_name").trim())) return fail("This user name already exists");
        }
        JsonObject company = new JsonObject();
        company.addProperty("id", r.fleet.nextId("companies"));
        company.add("reseller_id", device.get("reseller_entity_id"));
        company.addProperty("name", r.text("name"));
        company.add("labels", new JsonArray());
        company.add("branches", new JsonArray());
        r.fleet.array("companies").add(company);
        JsonObject user = new JsonObject();
        int userId = 1;
        for (JsonElement element : r.fleet.array("users")) userId = Math.max(userId, element.getAsJsonObject().get("userid").getAsInt() + 1);
        user.addProperty("userid", userId);
        user.addProperty("username", r.text("user_name").trim());
        user.addProperty("password", r.text("password"));
        user.add("company_id", company.get("id"));
        user.addProperty("user_level", 3);
        user.addProperty("language", "en-US");
        user.addProperty("vehicles", "all");
        user.addProperty("screeninfo", "all");
        user.addProperty("widgets", "all");
        user.add("screen_rights", new JsonArray());
        r.fleet.array("users").add(user);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("id", r.fleet.nextId("vehicles"));
        vehicle.addProperty("name", r.text("object_name").trim());
        vehicle.addProperty("plate_number", r.text("mobile"));
        vehicle.add("company_id", company.get("id"));
        vehicle.addProperty("branch_id", 0);
        vehicle.addProperty("type", "Car");
        vehicle.addProperty("imei", imei);
        vehicle.addProperty("expiry_days", 365);
        r.fleet.array("vehicles").add(vehicle);
        JsonObject item = new JsonObject();
        item.addProperty("user_id", userId);
        item.add("vehicle_id", vehicle.get("id"));
        return ok(item, "Registered");
    }

    /** Keeps the user's language; the next log-in answers it as LNGCODE. */
    private static JsonObject saveLanguage(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        for (JsonElement element : r.fleet.array("languages")) {
            if (element.getAsJsonObject().get("id").getAsInt() == r.number("id")) {
                user.add("language", element.getAsJsonObject().get("code"));
                return ok(new JsonObject(), "Language saved");
            }
        }
        return fail("Unknown language");
    }

    /** Keeps the user's map engine; the next log-in's map list marks it as the default. */
    private static JsonObject saveMapType(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("Unknown user");
        int mapId = r.number("map_id");
        for (JsonElement element : r.fleet.data.getAsJsonObject("session").getAsJsonArray("maps")) {
            if (element.getAsJsonObject().get("map_id").getAsInt() == mapId) {
                user.addProperty("map_id", mapId);
                return ok(new JsonObject(), "Map saved");
            }
        }
        return fail("Unknown map");
    }
}

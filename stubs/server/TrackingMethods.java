/*
 * Part of the backend stand-in (see StandInServer): the live tracking methods. Each vehicle's live
 * state is its last recorded position and its dashboard state (DashboardMethods.state); its jobs
 * are today's trips (upcoming, in progress or completed), whose checkpoints are the route points
 * they run between. Shared links and e-lock commands sent are kept. A vehicle's tooltip shows the
 * widgets of what it carries: its locks (ports), e-lock, camera, TPMS, state of charge and OBD.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class TrackingMethods {

    /** Live status names, by DashboardMethods.state. */
    static final String[] STATUS = {"RUNNING", "IDLE", "STOP", "INACTIVE", "NODATA"};

    private TrackingMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("getLiveTrackingData", TrackingMethods::liveTracking);
        methods.put("getDashboardData", TrackingMethods::objectStatus);
        methods.put("getVehicleToolTipDataForMobile", TrackingMethods::tooltip);
        methods.put("getTrackingWidgets", TrackingMethods::tooltip);
        methods.put("getTooltipOptions", TrackingMethods::tooltipOptions);
        methods.put("saveTooltipCustomization", TrackingMethods::saveTooltipCustomization);
        methods.put("sendEvvelinCommand", TrackingMethods::evvelinCommand);
        methods.put("getCameraImages", TrackingMethods::cameraImages);
        methods.put("sendLocationOfMultipleVehicle", TrackingMethods::shareLocation);
        methods.put("getSWMAllJobData", TrackingMethods::jobs);
        methods.put("getSWMLiveTrackingJobData", TrackingMethods::jobDetail);
        methods.put("getJobTabData", TrackingMethods::jobTab);
        methods.put("getFindNearByData", TrackingMethods::nearbyVehicles);
        methods.put("getPOIInRange", r -> nearbyPois(r, false));
        methods.put("getPOIByCategory", r -> nearbyPois(r, true));
        methods.put("getPOICategory", TrackingMethods::poiCategories);
        methods.put("getUserCompany", TrackingMethods::userCompanies);
        methods.put("getUserBranch", TrackingMethods::userBranches);
        methods.put("getUserVehicle", TrackingMethods::userVehicles);
        methods.put("getReportVehicle", TrackingMethods::userVehicles);
    }

    /** The companies of the user's vehicles: the first list of the map's and the dashboard's filters. */
    private static JsonObject userCompanies(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("companies")) {
            JsonObject company = element.getAsJsonObject();
            if (r.fleet.vehiclesOf(r.user()).stream().noneMatch(v -> v.get("company_id").equals(company.get("id")))) continue;
            JsonObject row = new JsonObject();
            row.add("id", company.get("id"));
            row.add("name", company.get("name"));
            rows.add(row);
        }
        return ok(rows);
    }

    /** The branches of the user's vehicles, of the requested company ("0": all). */
    private static JsonObject userBranches(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("companies")) {
            JsonObject company = element.getAsJsonObject();
            for (JsonElement branch : company.getAsJsonArray("branches")) {
                JsonElement id = branch.getAsJsonObject().get("id");
                if (r.vehicles().stream().noneMatch(v -> v.get("branch_id").equals(id))) continue;
                JsonObject row = new JsonObject();
                row.add("id", id);
                row.add("name", branch.getAsJsonObject().get("name"));
                row.add("company_id", company.get("id"));
                rows.add(row);
            }
        }
        return ok(rows);
    }

    /**
     * The user's vehicles of the requested company and branch ("0": all), with their live status;
     * those that a report (screen_id) covers: the AC reports (1429, 1361) those with an AC.
     */
    private static JsonObject userVehicles(Request r) {
        boolean ac = List.of("1429", "1361").contains(r.text(Request.SCREEN));
        JsonArray rows = new JsonArray();
        for (Live live : live(r)) {
            if (ac && !ReportsBMethods.hasAc(live.vehicle)) continue;
            JsonObject row = new JsonObject();
            row.add("vehicle_id", live.vehicle.get("id"));
            row.add("vehicle_no", live.vehicle.get("name"));
            row.add("company_id", live.vehicle.get("company_id"));
            row.add("branch_id", live.vehicle.get("branch_id"));
            row.addProperty("vehicle_status", live.status);
            rows.add(row);
        }
        return ok(rows);
    }

    /** A vehicle's live state: where it last was, its status and speed. */
    static final class Live {
        final JsonObject vehicle;
        final JsonObject position;
        final String status;

        Live(Request r, JsonObject vehicle) {
            this.vehicle = vehicle;
            this.position = r.fleet.positionAt(vehicle.get("id").getAsInt(), r.fleet.now);
            this.status = STATUS[DashboardMethods.state(r, vehicle)];
        }

        double speed() {
            return status.equals("RUNNING") ? Math.max(position.get("speed").getAsDouble(), 1) : 0;
        }

        String time() {
            return Fleet.format(position.get("time").getAsLong());
        }
    }

    private static List<Live> live(Request r) {
        List<Live> live = new ArrayList<>();
        for (JsonObject vehicle : r.vehicles()) live.add(new Live(r, vehicle));
        return live;
    }

    /** The map's vehicles with their positions and the count of each status. */
    private static JsonObject liveTracking(Request r) {
        JsonObject items = new JsonObject();
        JsonArray list = new JsonArray();
        int[] counts = new int[STATUS.length];
        for (Live live : live(r)) {
            counts[java.util.Arrays.asList(STATUS).indexOf(live.status)]++;
            JsonObject row = new JsonObject();
            row.add("VEHICLE_ID", live.vehicle.get("id"));
            row.add("VEHICLE_NUMBER", live.vehicle.get("name"));
            row.add("LAT", live.position.get("lat"));
            row.add("LON", live.position.get("lng"));
            row.addProperty("ANGLE", 0);
            row.add("VEHICLETYPE", live.vehicle.get("type"));
            row.addProperty("VEHICLESTATUS", live.status);
            row.addProperty("inserted_time", live.time());
            row.addProperty("location", r.fleet.address(live.position));
            row.addProperty("ISCLUSTER", "1");
            list.add(row);
        }
        items.addProperty("total", String.valueOf(list.size()));
        items.addProperty("running", String.valueOf(counts[0]));
        items.addProperty("idle", String.valueOf(counts[1]));
        items.addProperty("stop", String.valueOf(counts[2]));
        items.addProperty("inactive", String.valueOf(counts[3]));
        items.addProperty("nodata", String.valueOf(counts[4]));
        items.add("vehicle_list", list);
        return ok(items);
    }

    /** The object status list (screen 2347): the vehicles of the requested status ("TOTAL": all). */
    private static JsonObject objectStatus(Request r) {
        String status = r.text("status").trim();
        JsonArray rows = new JsonArray();
        for (Live live : live(r)) {
            if (!status.isEmpty() && !status.equalsIgnoreCase("TOTAL") && !status.equalsIgnoreCase(live.status)) continue;
            boolean on = !live.status.equals("STOP") && !live.status.equals("INACTIVE") && !live.status.equals("NODATA");
            JsonObject row = new JsonObject();
            row.add("VEHICLE_ID", live.vehicle.get("id"));
            row.add("VEHICLE_NUMBER", live.vehicle.get("name"));
            row.add("VEHICLETYPE", live.vehicle.get("type"));
            row.addProperty("VEHICLESTATUS", live.status);
            row.add("IMEINO", live.vehicle.get("imei"));
            row.addProperty("IGNITION", on ? "ON" : "OFF");
            row.addProperty("POWER", "ON");
            row.addProperty("AC", live.vehicle.has("ac") && on ? "ON" : "OFF");
            row.addProperty("SPEED", String.valueOf(live.speed()));
            row.addProperty("SPEEDUNIT", "km/h");
            row.addProperty("GPS", live.status.equals("NODATA") ? "OFF" : "ON");
            row.addProperty("INTERNALBATTERYPERCENTAGE", "100");
            row.addProperty("DATA_RECEIVED_TIME", live.time());
            row.addProperty("DURATION", "--");
            row.addProperty("LOCATION", r.fleet.address(live.position));
            row.addProperty("lat", live.position.get("lat").getAsString());
            row.addProperty("lon", live.position.get("lng").getAsString());
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject widget(String key, String label, String value, String unit) {
        JsonObject widget = new JsonObject();
        widget.addProperty("key_item", key);
        widget.addProperty("label", label);
        widget.addProperty("value", value);
        widget.addProperty("unit", unit);
        return widget;
    }

    private static JsonObject category(int id, String label, JsonObject... widgets) {
        JsonObject category = new JsonObject();
        category.addProperty("category_id", id);
        category.addProperty("label", label);
        JsonArray list = new JsonArray();
        for (JsonObject widget : widgets) list.add(widget);
        category.add("widgets", list);
        return category;
    }

    /** The options of the single-vehicle tooltip: find nearby (1) and share location (2). */
    private static JsonArray options() {
        JsonArray options = new JsonArray();
        String[][] rows = {{"1", "Find nearby", "ic_find_near_by"}, {"2", "Share location", "ic_share_location"}};
        for (String[] row : rows) {
            JsonObject option = new JsonObject();
            option.addProperty("id", Integer.parseInt(row[0]));
            option.addProperty("name", row[1]);
            option.addProperty("image", row[2]);
            options.add(option);
        }
        return options;
    }

    /** One vehicle's tooltip: its live state, sensors, options and the widgets of its driver, speed and place. */
    private static JsonObject tooltip(Request r) {
        List<Live> live = live(r);
        if (r.list(Request.VEHICLE).size() != 1 || live.size() != 1) return fail("No such vehicle");
        Live vehicle = live.get(0);
        JsonObject info = new JsonObject();
        info.add("vehicle_id", vehicle.vehicle.get("id"));
        info.add("vehicle_name", vehicle.vehicle.get("name"));
        info.add("vehicle_type", vehicle.vehicle.get("type"));
        info.addProperty("vehicle_status", vehicle.status);
        info.add("imei_no", vehicle.vehicle.get("imei"));
        info.add("lat", vehicle.position.get("lat"));
        info.add("lng", vehicle.position.get("lng"));
        info.addProperty("angle", 0);
        info.addProperty("speed", vehicle.speed());
        info.addProperty("speed_unit", "km/h");
        info.addProperty("data_received_time", vehicle.time());
        info.add("data_received_millis", vehicle.position.get("time"));

        JsonArray sensors = new JsonArray();
        boolean on = vehicle.status.equals("RUNNING") || vehicle.status.equals("IDLE");
        sensors.add(widget("", "ignition", on ? "on" : "off", ""));
        sensors.add(widget("", "gps", vehicle.status.equals("NODATA") ? "off" : "on", ""));
        if (vehicle.vehicle.has("ac")) sensors.add(widget("", "ac", on ? "on" : "off", ""));

        JsonArray widgets = new JsonArray();
        JsonElement driverId = vehicle.vehicle.get("driver_id");
        JsonObject driver = driverId == null ? null : r.fleet.find("drivers", driverId.getAsInt());
        if (driver != null) {
            widgets.add(category(60, "Driver", widget("driver_name", "Driver", driver.get("name").getAsString(), ""),
                    widget("driver_mobile_number", "Mobile", driver.get("mobile").getAsString(), "")));
        }
        double max = 0, sum = 0;
        int samples = 0;
        long[] today = {Fleet.at(0, "00:00"), r.fleet.now};
        for (JsonObject position : r.fleet.positions) {
            long time = position.get("time").getAsLong();
            if (!position.get("vehicle_id").equals(vehicle.vehicle.get("id")) || time < today[0] || time > today[1]) continue;
            double speed = position.get("speed").getAsDouble();
            if (speed <= 0) continue;
            max = Math.max(max, speed);
            sum += speed;
            samples++;
        }
        widgets.add(category(64, "Speed",
                widget("average", "Average", String.valueOf(samples == 0 ? 0 : Fleet.round(sum / samples, 1)), "km/h"),
                widget("max", "Max", String.valueOf(Fleet.round(max, 1)), "km/h")));
        widgets.add(category(70, "Address", widget("address", "Address", r.fleet.address(vehicle.position), "")));
        if (vehicle.position.has("temperature")) {
            widgets.add(category(65, "Temperature",
                    widget("temperature", "Temperature", vehicle.position.get("temperature").getAsString(), "°C")));
        }

        JsonObject bean = new JsonObject();
        JsonObject data = vehicle.vehicle;
        if (data.has("ports")) {
            List<JsonObject> ports = new ArrayList<>();
            for (JsonElement port : data.getAsJsonArray("ports")) {
                String key = port.getAsString();
                // The lock's state: the last command of its type that the device has carried out.
                String state = SettingsBMethods.sent(r, data.get("id").getAsInt(), key.substring(0, 1).toUpperCase()).stream()
                        .filter(SettingsBMethods::done).findFirst().map(c -> c.get("status").getAsString()).orElse("off");
                ports.add(widget(key, Character.toUpperCase(key.charAt(0)) + key.substring(1), state.toUpperCase(), ""));
            }
            widgets.add(category(76, "Ports", ports.toArray(new JsonObject[0])));
        }
        if (data.has("camera")) widgets.add(category(78, "Camera"));
        if (data.has("tpms")) widgets.add(category(66, "TPMS"));
        if (data.has("soc")) {
            widgets.add(category(67, "State of charge"));
            JsonArray soc = new JsonArray();
            for (JsonElement entry : data.getAsJsonArray("soc")) {
                JsonObject item = new JsonObject();
                item.add("name", entry.getAsJsonArray().get(0));
                item.add("value", entry.getAsJsonArray().get(1));
                soc.add(item);
            }
            bean.add("soc_data", soc);
        }
        for (JsonElement element : r.fleet.array("elocks")) {
            JsonObject elock = element.getAsJsonObject();
            if (!elock.get("vehicle_id").equals(data.get("id"))) continue;
            // Locked or unlocked by its last event until now; an unlock command sent opens it.
            JsonArray last = null;
            for (JsonElement event : elock.getAsJsonArray("events")) {
                JsonArray e = event.getAsJsonArray();
                if (Fleet.at(e.get(0).getAsInt(), e.get(1).getAsString()) <= r.fleet.now) last = e;
            }
            boolean unlocked = false;
            for (JsonElement sent : r.fleet.data.has("evvelin_commands") ? r.fleet.array("evvelin_commands") : new JsonArray()) {
                JsonObject command = sent.getAsJsonObject();
                unlocked |= command.get("vehicle_id").getAsInt() == data.get("id").getAsInt() && command.get("command").getAsString().equals("unlock");
            }
            boolean locked = last != null && last.get(2).getAsString().equals("lock") && !unlocked;
            JsonObject since = widget("evvelin_since", locked ? "Locked" : "Unlocked",
                    last == null ? "--" : Fleet.format(Fleet.at(last.get(0).getAsInt(), last.get(1).getAsString())), "");
            since.addProperty("value_id", locked ? 4993 : 4994);
            long violations = 0;
            for (JsonElement v : elock.getAsJsonArray("violations")) {
                if (Fleet.at(v.getAsJsonArray().get(0).getAsInt(), v.getAsJsonArray().get(1).getAsString()) <= r.fleet.now) violations++;
            }
            widgets.add(category(80, "E-lock", since, widget("evvelin_violations", "Violations", String.valueOf(violations), ""),
                    widget("evvelin_battery", "Battery", elock.get("battery").getAsString(), "%")));
        }
        if (data.has("obd")) {
            JsonObject obd = new JsonObject();
            obd.addProperty("id", 81);
            obd.addProperty("label", "OBD parameters");
            bean.add("obd_data", obd);
        }
        bean.add("vehicle_info", info);
        bean.add("sensor_data", sensors);
        bean.add("options", options());
        bean.add("widget_tooltip_data", widgets);
        return ok(bean);
    }

    /** The vehicle's options; with a camera, option 18 (its 2G/4G images) and the camera's video data. */
    private static JsonObject tooltipOptions(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        JsonObject camera = vehicles.size() == 1 ? vehicles.get(0).getAsJsonObject("camera") : null;
        JsonArray list = options();
        JsonObject video = new JsonObject();
        if (camera != null) {
            JsonObject images = new JsonObject();
            images.addProperty("id", 18);
            images.addProperty("name", "Camera images");
            images.addProperty("image", "ic_camera");
            list.add(images);
            video.add("total_channel", camera.get("channels"));
            video.add("streaming_server", camera.get("streaming_server"));
            video.add("storage_server", camera.get("storage_server"));
            video.add("camera_type_name", camera.get("type"));
            JsonArray features = new JsonArray();
            for (JsonElement element : camera.getAsJsonArray("features")) {
                JsonObject feature = new JsonObject();
                feature.add("feature_id", element.getAsJsonArray().get(0));
                feature.add("feature_name", element.getAsJsonArray().get(1));
                features.add(feature);
            }
            video.add("camera_feature", features);
        }
        JsonObject options = new JsonObject();
        options.add("options", list);
        options.add("video_data", video);
        options.add("config_data", new JsonObject());
        return ok(options);
    }

    /** The images the vehicle's camera has sent (CameraMethods' image files), each by its path under the server. */
    private static JsonObject cameraImages(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        if (r.list(Request.VEHICLE).size() != 1 || vehicles.size() != 1) return fail("No such vehicle");
        JsonElement id = vehicles.get(0).get("id");
        JsonArray list = new JsonArray();
        JsonArray files = r.fleet.array("camera_files");
        synchronized (files) {
            for (JsonElement element : files) {
                JsonObject file = element.getAsJsonObject();
                if (!file.get("vehicle_id").equals(id) || !file.get("type").getAsString().equals("image")) continue;
                int channel = file.get("channel").getAsInt();
                JsonObject image = new JsonObject();
                image.addProperty("channel_id", channel);
                image.addProperty("channel_name", "Channel " + channel);
                image.addProperty("image_caption", Fleet.format(CameraMethods.millis(file)));
                image.addProperty("image_url", CameraMethods.path(file));
                list.add(image);
            }
        }
        JsonObject images = new JsonObject();
        images.add("images", list);
        return ok(images);
    }

    /** Keeps the user's choice of showing today's path. */
    private static JsonObject saveTooltipCustomization(Request r) {
        JsonObject user = r.user();
        if (user == null) return fail("No such user");
        user.addProperty("show_today_path", r.flag("show_today_path"));
        return ok(new JsonObject(), "Saved successfully");
    }

    /** An e-lock command to a vehicle: kept with the time it was sent. */
    private static JsonObject evvelinCommand(Request r) {
        if (r.vehicles().isEmpty()) return fail("No such vehicle");
        if (!r.fleet.data.has("evvelin_commands")) r.fleet.data.add("evvelin_commands", new JsonArray());
        JsonObject command = new JsonObject();
        command.addProperty("vehicle_id", r.number(Request.VEHICLE));
        command.addProperty("command", r.text("command"));
        command.addProperty("time", Fleet.format(r.fleet.now));
        r.fleet.array("evvelin_commands").add(command);
        return ok(command, "Command sent successfully");
    }

    /** A link that shows the chosen vehicle for the chosen minutes; the share is kept. */
    private static JsonObject shareLocation(Request r) {
        List<JsonObject> vehicles = r.vehicles();
        if (r.list(Request.VEHICLE).isEmpty() || vehicles.isEmpty()) return fail("Select a vehicle");
        if (!r.fleet.data.has("shared_locations")) r.fleet.data.add("shared_locations", new JsonArray());
        JsonArray shares = r.fleet.array("shared_locations");
        JsonObject share = new JsonObject();
        share.addProperty("id", shares.size() + 1);
        share.add("vehicle_id", vehicles.get(0).get("id"));
        share.addProperty("minutes", r.number("minutes", "validity"));
        shares.add(share);
        String mobile = r.text("mobile_no", "mobile", "mobile_number");
        String email = r.text("email", "email_id");
        JsonObject item = new JsonObject();
        item.addProperty("link", r.baseUrl + "share/" + share.get("id").getAsInt());
        item.addProperty("sms_status", mobile.isEmpty() ? "--" : "SMS sent to " + mobile);
        item.addProperty("email_status", email.isEmpty() ? "--" : "Email sent to " + email);
        return ok(item);
    }

    /** Today's jobs of the selected vehicles: one per trip seed, with the route points it runs between. */
    static List<JsonObject> todaysJobs(Request r) {
        List<JsonObject> jobs = new ArrayList<>();
        long now = r.fleet.now;
        for (JsonObject vehicle : r.vehicles()) {
            if (vehicle.has("days") && !vehicle.getAsJsonArray("days").toString().matches(".*[\\[,]0[,\\]].*")) continue;
            JsonArray route = vehicle.getAsJsonArray("route");
            JsonArray seeds = vehicle.getAsJsonArray("trips");
            for (int i = 0; i < seeds.size(); i++) {
                JsonArray seed = seeds.get(i).getAsJsonArray();
                long start = Fleet.at(0, seed.get(0).getAsString());
                long end = start + seed.get(1).getAsLong() * 60000;
                int status = start > now ? 3 : now < end ? 2 : 1;
                JsonArray from = route.get(seed.get(2).getAsInt()).getAsJsonArray();
                JsonArray to = route.get(seed.get(3).getAsInt()).getAsJsonArray();
                JsonObject job = new JsonObject();
                job.addProperty("job_id", vehicle.get("id").getAsInt() * 100 + i + 1);
                job.addProperty("job_name", vehicle.get("name").getAsString() + ": " + from.get(2).getAsString()
                        + " - " + to.get(2).getAsString());
                job.add("vehicle_id", vehicle.get("id"));
                job.add("vehicle_number", vehicle.get("name"));
                job.addProperty("status", status);
                job.addProperty("start", start);
                job.addProperty("end", end);
                job.add("from", from);
                job.add("to", to);
                int visited = status == 1 ? 2 : status == 2 ? 1 : 0;
                job.addProperty("total_checkpoint", 2);
                job.addProperty("visited_checkpoint", visited);
                job.addProperty("upcoming_checkpoint", 2 - visited);
                job.addProperty("missed_checkPoint", 0);
                JsonArray at = status == 3 ? from : status == 1 ? to : from;
                job.add("lat", at.get(0));
                job.add("lon", at.get(1));
                jobs.add(job);
            }
        }
        return jobs;
    }

    private static JsonObject jobs(Request r) {
        List<JsonObject> jobs = todaysJobs(r);
        int[] counts = new int[4];
        JsonArray list = new JsonArray();
        for (JsonObject job : jobs) {
            counts[job.get("status").getAsInt()]++;
            list.add(job);
        }
        JsonObject items = new JsonObject();
        items.addProperty("total", String.valueOf(jobs.size()));
        items.addProperty("completed", String.valueOf(counts[1]));
        items.addProperty("in_progress", String.valueOf(counts[2]));
        items.addProperty("upcoming", String.valueOf(counts[3]));
        items.addProperty("failed", String.valueOf(counts[0]));
        items.add("job_list", list);
        return ok(items);
    }

    private static final String[] JOB_STATUS = {"Failed", "Completed", "In Progress", "Upcoming"};

    /** One job with its two checkpoints (visited, upcoming) and the path driven so far. */
    private static JsonObject jobDetail(Request r) {
        int jobId = r.number("job_id", "jobId");
        JsonObject job = null;
        for (JsonObject candidate : todaysJobs(r)) if (candidate.get("job_id").getAsInt() == jobId) job = candidate;
        if (job == null) return fail("No such job");
        int status = job.get("status").getAsInt();
        JsonObject detail = new JsonObject();
        detail.add("name", job.get("job_name"));
        detail.addProperty("status", status);
        detail.addProperty("status_label", JOB_STATUS[status]);
        detail.add("start_time", job.get("start"));
        detail.add("end_time", job.get("end"));
        detail.add("checkpoint", job.get("total_checkpoint"));
        detail.add("visited", job.get("visited_checkpoint"));
        detail.add("upcoming", job.get("upcoming_checkpoint"));
        detail.add("missed", job.get("missed_checkPoint"));
        detail.addProperty("checkpoint_visited_percentage", job.get("visited_checkpoint").getAsInt() * 50 + "%");
        detail.addProperty("checkpoints_label", "Checkpoints");
        detail.addProperty("visited_label", "Visited");
        detail.addProperty("upcoming_label", "Upcoming");
        detail.addProperty("missed_label", "Missed");
        JsonArray checkpoints = new JsonArray();
        int visited = job.get("visited_checkpoint").getAsInt();
        JsonArray[] ends = {job.getAsJsonArray("from"), job.getAsJsonArray("to")};
        for (int i = 0; i < 2; i++) {
            JsonObject checkpoint = new JsonObject();
            checkpoint.addProperty("id", i + 1);
            checkpoint.add("lat", ends[i].get(0));
            checkpoint.add("lon", ends[i].get(1));
            checkpoint.add("location", ends[i].get(2));
            checkpoint.add("name", ends[i].get(2));
            checkpoint.addProperty("status", i < visited ? 1 : 2);
            checkpoint.addProperty("status_label", i < visited ? "Visited" : "Upcoming");
            checkpoint.add("vehicle_number", job.get("vehicle_number"));
            checkpoints.add(checkpoint);
        }
        JsonArray path = new JsonArray();
        for (JsonObject position : r.fleet.positions) {
            long time = position.get("time").getAsLong();
            if (position.get("vehicle_id").equals(job.get("vehicle_id")) && time >= job.get("start").getAsLong()
                    && time <= Math.min(job.get("end").getAsLong(), r.fleet.now)) {
                JsonObject point = new JsonObject();
                point.add("lat", position.get("lat"));
                point.add("lng", position.get("lng"));
                path.add(point);
            }
        }
        JsonObject item = new JsonObject();
        item.add("job_detail", detail);
        item.add("checkpoints", checkpoints);
        item.add("path", path);
        return ok(item);
    }

    /** The single-vehicle job tab: the vehicle's job now under way, else its next one. */
    private static JsonObject jobTab(Request r) {
        JsonObject current = null;
        for (JsonObject job : todaysJobs(r)) {
            int status = job.get("status").getAsInt();
            if (status == 2 || (status == 3 && current == null)) current = job;
        }
        return current == null ? fail("No job today") : ok(current);
    }

    /** The user's other vehicles within range (km) of the requested one, nearest first. */
    private static JsonObject nearbyVehicles(Request r) {
        int id = r.number(Request.VEHICLE);
        JsonObject centre = r.fleet.positionAt(id, r.fleet.now);
        double range = r.number("range");
        JsonObject user = r.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject vehicle : r.fleet.vehiclesOf(user)) {
            if (vehicle.get("id").getAsInt() == id) continue;
            Live live = new Live(r, vehicle);
            double km = Fleet.km(centre.get("lat").getAsDouble(), centre.get("lng").getAsDouble(),
                    live.position.get("lat").getAsDouble(), live.position.get("lng").getAsDouble());
            if (km > range) continue;
            JsonObject row = new JsonObject();
            row.add("vehicle_id", vehicle.get("id"));
            row.add("vehicle_number", vehicle.get("name"));
            row.add("vehicle_type", vehicle.get("type"));
            row.addProperty("vehicle_status", live.status);
            row.addProperty("angle", 0);
            row.add("lat", live.position.get("lat"));
            row.add("lon", live.position.get("lng"));
            // the app reads "distance" as a whole number: metres
            row.addProperty("distance", Math.round(km * 1000));
            row.addProperty("distance_target", Fleet.round(km, 2) + " Km");
            found.add(row);
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        return ok(rows);
    }

    /** The POIs (of one category, when asked) within range (km) of the given point. */
    private static JsonObject nearbyPois(Request r, boolean byCategory) {
        double lat = Double.parseDouble(r.text("latitude", "lat")), lng = Double.parseDouble(r.text("longitude", "lng"));
        double range = r.number("range");
        int category = r.number("category_id");
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("pois")) {
            JsonObject poi = element.getAsJsonObject();
            if (byCategory && poi.get("category_id").getAsInt() != category) continue;
            if (Fleet.km(lat, lng, poi.get("lat").getAsDouble(), poi.get("lng").getAsDouble()) > range) continue;
            JsonObject row = new JsonObject();
            row.add("address_book_id", poi.get("id"));
            row.add("name", poi.get("name"));
            row.add("image_id", poi.get("category_id"));
            row.add("lat", poi.get("lat"));
            row.add("lon", poi.get("lng"));
            rows.add(row);
        }
        return ok(rows);
    }

    private static JsonObject poiCategories(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : r.fleet.array("poi_categories")) {
            JsonObject row = new JsonObject();
            row.add("poi_category_id", element.getAsJsonObject().get("id"));
            row.add("poi_name", element.getAsJsonObject().get("name"));
            rows.add(row);
        }
        return ok(rows);
    }
}

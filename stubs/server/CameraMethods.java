/*
 * Part of the backend stand-in (see StandInServer): the camera methods. setStreamingStatus records
 * each request to a vehicle's camera (live, a recorded clip "history", or the list of recordings
 * "history_list") and answers its REQUEST_ID; getVideoHistoryFileList answers a history_list
 * request with the recordings of its vehicle and channel that fall within its period.
 * getCameraFileList gives a dashcam's images or videos of one day, a requested snapshot or recording
 * ("live_recording", of "time" seconds) among them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

final class CameraMethods {

    private CameraMethods() {
    }

    static void register(Map<String, StandInServer.Method> methods) {
        methods.put("setStreamingStatus", CameraMethods::streamingStatus);
        methods.put("getVideoHistoryFileList", CameraMethods::fileList);
        methods.put("getCameraFileList", CameraMethods::cameraFiles);
    }

    private static JsonObject streamingStatus(Request r) {
        String vehicleId = r.text("vehicleid");
        if (r.fleet.vehiclesOf(r.user()).stream().noneMatch(v -> v.get("id").getAsString().equals(vehicleId))) {
            return fail("No such vehicle");
        }
        JsonArray requests = r.fleet.array("stream_requests");
        JsonObject request = new JsonObject();
        synchronized (requests) {
            request.addProperty("request_id", requests.size() + 1);
            request.addProperty("vehicle_id", Integer.parseInt(vehicleId));
            request.addProperty("videotype", r.text("videotype"));
            request.addProperty("channel", r.number("channelid"));
            request.addProperty("from", r.text("fromtime"));
            request.addProperty("to", r.text("totime"));
            requests.add(request);
        }
        boolean recording = request.get("videotype").getAsString().equals("live_recording");
        if (recording || request.get("videotype").getAsString().equals("snapshot")) {
            JsonObject file = new JsonObject();
            file.add("vehicle_id", request.get("vehicle_id"));
            file.addProperty("type", recording ? "video" : "image");
            file.add("channel", request.get("channel"));
            file.addProperty("millis", System.currentTimeMillis());
            if (recording) file.addProperty("seconds", r.number("time"));
            JsonArray files = r.fleet.array("camera_files");
            synchronized (files) {
                files.add(file);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("REQUEST_ID", request.get("request_id"));
        return ok(answer);
    }

    private static JsonObject fileList(Request r) {
        JsonObject request = null;
        for (JsonElement element : r.fleet.array("stream_requests")) {
            if (element.getAsJsonObject().get("request_id").getAsInt() == r.number("request_id")) request = element.getAsJsonObject();
        }
        if (request == null || !request.get("videotype").getAsString().equals("history_list")) return fail("No such request");
        long from = request.get("from").getAsLong(), to = request.get("to").getAsLong();
        JsonArray files = new JsonArray();
        for (JsonElement element : r.fleet.array("camera_recordings")) {
            JsonObject recording = element.getAsJsonObject();
            long start = Fleet.at(recording.get("day").getAsInt(), recording.get("from").getAsString());
            long end = start + recording.get("minutes").getAsLong() * 60_000;
            if (!recording.get("vehicle_id").equals(request.get("vehicle_id")) || !recording.get("channel").equals(request.get("channel"))
                    || end < from || start > to) continue;
            JsonObject file = new JsonObject();
            file.add("channel_id", recording.get("channel"));
            file.addProperty("from_time", start);
            file.addProperty("to_time", end);
            file.addProperty("duration", recording.get("minutes").getAsInt() + " min");
            file.addProperty("from_date_time", Fleet.format(start));
            file.addProperty("to_date_time", Fleet.format(end));
            file.addProperty("filename", "ch" + recording.get("channel").getAsInt() + "_" + start + ".mp4");
            files.add(file);
        }
        JsonObject answer = new JsonObject();
        answer.add("FILE_LIST", files);
        return ok(answer);
    }

    /** When a camera file was recorded: its own millis, or its day and time. */
    static long millis(JsonObject file) {
        return file.has("millis") ? file.get("millis").getAsLong() : Fleet.at(file.get("day").getAsInt(), file.get("time").getAsString());
    }

    /** A camera file's path under the server: camera/vehicle/ch{channel}_{millis}.jpg (an image) or .mp4. */
    static String path(JsonObject file) {
        return "camera/" + file.get("vehicle_id").getAsInt() + "/ch" + file.get("channel").getAsInt() + "_" + millis(file)
                + (file.get("type").getAsString().equals("image") ? ".jpg" : ".mp4");
    }

    private static JsonObject cameraFiles(Request r) {
        JsonObject vehicle = null;
        for (JsonObject v : r.fleet.vehiclesOf(r.user())) {
            if (v.get("imei").getAsString().equals(r.text("imeiNo"))) vehicle = v;
        }
        if (vehicle == null) return fail("No such vehicle");
        long day = Request.millis(r.text("date"), false);
        JsonArray list = new JsonArray();
        JsonArray files = r.fleet.array("camera_files");
        synchronized (files) {
            for (JsonElement element : files) {
                JsonObject file = element.getAsJsonObject();
                long millis = millis(file);
                if (!file.get("vehicle_id").equals(vehicle.get("id")) || !file.get("type").getAsString().equals(r.text("type"))
                        || millis < day || millis >= day + 86_400_000L) continue;
                JsonObject item = new JsonObject();
                item.addProperty("file_path", r.baseUrl + path(file));
                item.addProperty("inserted_time", Fleet.format(millis));
                item.addProperty("duration", file.has("seconds") ? file.get("seconds").getAsLong() : 0);
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("from", r.text("date"));
        answer.addProperty("to", r.text("date"));
        answer.add("file_list", list);
        return ok(answer);
    }
}

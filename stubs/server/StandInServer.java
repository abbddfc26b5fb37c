/*
 * Stand-in for the app's backend (POST {base}mobileservice?method=NAME, answering
 * {"RESULT","MSG","DATA"}). The real backend also commands the vehicles' devices and is not
 * rebuilt: this plain program listens on loopback, keeps the fleet of fleet.json (beside this
 * file) in memory, and answers each method from those records, filtered by the request's fields.
 * Started by a test with start(0) (a free port), or from the command line: main [port].
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StandInServer {

    /** One backend method: reads the request's fields and the fleet, returns the whole answer. */
    interface Method {
        JsonObject answer(Request request);
    }

    /** Every method served, by its method= name; each part registers its own. */
    static final Map<String, Method> METHODS = new HashMap<>();

    static {
        StartMethods.register(METHODS);
        ReportMethods.register(METHODS);
        ReportCMethods.register(METHODS);
        ReportsBMethods.register(METHODS);
        ReportsDMethods.register(METHODS);
        ReportsAMethods.register(METHODS);
        DashboardMethods.register(METHODS);
        TrackingMethods.register(METHODS);
        PlaybackMethods.register(METHODS);
        SettingsAMethods.register(METHODS);
        SettingsBMethods.register(METHODS);
        ReminderMethods.register(METHODS);
        VorMethods.register(METHODS);
        ObjectsMethods.register(METHODS);
        ObjectEditorMethods.register(METHODS);
        CameraMethods.register(METHODS);
        BackgroundMethods.register(METHODS);
        ObjectScreensMethods.register(METHODS);
        ProfileMethods.register(METHODS);
    }

    private StandInServer() {
    }

    /** Starts the stand-in on 127.0.0.1:port with a fresh copy of the fleet (port 0: any free port). */
    public static HttpServer start(int port) throws IOException {
        Fleet fleet = Fleet.load();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The default executor answers one request at a time, so the stored records need no lock.
        server.createContext("/", exchange -> {
            try {
                serve(fleet, exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** The base URL that the app is to use for a server started by start(). */
    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8089"));
        HttpServer server = start(port);
        System.out.println("Backend stand-in listening on " + baseUrl(server));
    }

    private static void serve(Fleet fleet, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/portal/home")) {
            portal(fleet, exchange);
            return;
        }
        if (!path.endsWith("/mobileservice")) {
            reply(exchange, 404, fail("No such service: " + path));
            return;
        }
        String name = queryValue(exchange.getRequestURI().getRawQuery(), "method");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        try {
            Request request = new Request(fleet, name, fields(exchange, body), exchange);
            Method method = METHODS.get(name);
            answer = method == null ? fail("Unknown method: " + name) : method.answer(request);
        } catch (RuntimeException e) {
            answer = fail("Request could not be read: " + e.getMessage());
        }
        reply(exchange, 200, answer);
    }

    /**
     * The support ticket portal that the app's support screen shows in its WebView (the real one is
     * an outside help desk): a posted ticket (subject, description) is kept, and the page lists the
     * tickets kept above the form that raises one.
     */
    private static void portal(Fleet fleet, HttpExchange exchange) throws IOException {
        JsonArray tickets = fleet.array("support_tickets");
        if ("POST".equals(exchange.getRequestMethod())) {
            tickets.add(fields(exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        StringBuilder page = new StringBuilder("<html><body><h1>Support tickets</h1><ul>");
        for (JsonElement ticket : tickets) {
            JsonObject fields = ticket.getAsJsonObject();
            page.append("<li>").append(escape(fields, "subject")).append(": ").append(escape(fields, "description")).append("</li>");
        }
        page.append("</ul><form method=\"post\" enctype=\"multipart/form-data\">")
                .append("<input name=\"subject\"><textarea name=\"description\"></textarea>")
                .append("<input type=\"file\" name=\"attachment\"><button>Submit ticket</button></form></body></html>");
        send(exchange, 200, "text/html", page.toString());
    }

    private static String escape(JsonObject fields, String name) {
        return fields.has(name) ? fields.get(name).getAsString().replace("&", "&amp;").replace("<", "&lt;") : "";
    }

    /** Form fields, or the JSON body of the methods that send one, as one JSON object. */
    private static JsonObject fields(HttpExchange exchange, String body) {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String trimmed = body.trim();
        if (type.contains("json") || trimmed.startsWith("{") || trimmed.startsWith("[")) {
            JsonElement parsed = trimmed.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(trimmed);
            if (parsed.isJsonArray()) {
                // A list sent as the whole body (the API log batch) is read as the field "list".
                JsonObject list = new JsonObject();
                list.add("list", parsed);
                return list;
            }
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
        JsonObject fields = new JsonObject();
        if (type.startsWith("multipart/form-data")) {
            // Each text part as a field (name="..." then a blank line, then the value); files are left out.
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int name = part.indexOf("name=\""), blank = part.indexOf("\r\n\r\n");
                if (name < 0 || blank < 0 || part.contains("filename=")) continue;
                String value = part.substring(blank + 4);
                fields.addProperty(part.substring(name + 6, part.indexOf('"', name + 6)), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
            return fields;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            fields.addProperty(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return fields;
    }

    private static String queryValue(String query, String key) {
        if (query == null) return "";
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) return decode(pair.substring(key.length() + 1));
        }
        return "";
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        send(exchange, status, "application/json", answer.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject ok(JsonElement data) {
        return ok(data, "");
    }

    static JsonObject ok(JsonElement data, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("RESULT", "SUCCESS");
        answer.addProperty("MSG", message);
        answer.add("DATA", data);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("RESULT", "FAIL");
        answer.addProperty("MSG", message);
        return answer;
    }
}

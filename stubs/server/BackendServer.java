/*
 * Stand-in for the app's helpdesk/notification backend: the HTTP server. The app's real servers
 * cannot be had here, so this small server on this machine answers the paths the app's Retrofit
 * interfaces declare (data.network.ApiService under /api/, data.network.HelpDeskApiService under
 * /helpdesk/) from in-memory state kept by NotificationBackend and HelpdeskBackend.
 * The app reaches it through the string resources api_base_url ("http://127.0.0.1:8080/api/") and
 * helpdesk_base_url ("http://127.0.0.1:8080/helpdesk/").
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8080;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final NotificationBackend notifications = new NotificationBackend();
    private final HelpdeskBackend helpdesk = new HelpdeskBackend();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/api/", exchange -> handle(exchange, "/api/", notifications::handle));
        server.createContext("/helpdesk/", exchange -> handle(exchange, "/helpdesk/", helpdesk::handle));
        server.createContext("/", exchange -> send(exchange, Response.error(404, "Unknown path")));
    }

    /** Starts a server on 127.0.0.1 and the given port (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL of the notification backend, as the app's api_base_url setting holds it. */
    public String apiBaseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** Base URL of the helpdesk, as the app's helpdesk_base_url setting holds it. */
    public String helpdeskBaseUrl() {
        return "http://127.0.0.1:" + port() + "/helpdesk/";
    }

    public NotificationBackend notifications() {
        return notifications;
    }

    public HelpdeskBackend helpdesk() {
        return helpdesk;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer backend = start(port);
        System.out.println("Backend stand-in listening on " + backend.apiBaseUrl() + " and " + backend.helpdeskBaseUrl());
    }

    // ------------------------------------------------------------------ plumbing

    /** One parsed request: method, path below the service's prefix, query, headers and body. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final String contentType;
        final byte[] body;

        Request(String method, String path, Map<String, String> query, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.contentType = contentType;
            this.body = body;
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON object body; an empty or malformed body gives an empty object. */
        JsonObject json() {
            try {
                return JsonParser.parseString(bodyText()).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        boolean is(String method, String pathPattern) {
            return this.method.equals(method) && path.matches(pathPattern);
        }

        String segment(int index) {
            String[] parts = path.split("/");
            return index < parts.length ? parts[index] : "";
        }
    }

    /** A status with a JSON body. */
    static final class Response {
        final int status;
        final String json;

        private Response(int status, String json) {
            this.status = status;
            this.json = json;
        }

        static Response ok(Object body) {
            return new Response(200, GSON.toJson(body));
        }

        static Response error(int status, String message) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errors", message);
            return new Response(status, GSON.toJson(body));
        }
    }

    interface Handler {
        Response handle(Request request);
    }

    private static void handle(HttpExchange exchange, String prefix, Handler handler) throws IOException {
        Response response;
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath.substring(prefix.length()), StandardCharsets.UTF_8.name());
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Request request = new Request(
                    exchange.getRequestMethod(),
                    path,
                    parseQuery(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("Content-Type"),
                    readAll(exchange.getRequestBody()));
            response = handler.handle(request);
        } catch (RuntimeException e) {
            response = Response.error(400, "Bad request: " + e.getMessage());
        }
        send(exchange, response);
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        byte[] bytes = response.json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}

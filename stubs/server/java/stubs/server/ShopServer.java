/*
 * Stand-in for the shop's REST back end (base URL = string resource service_url_middleware), which cannot be
 * had: a small JDK HTTP server with an in-memory store seeded from stubs/server/data/shop.json. Each area's
 * routes are in a *Routes class beside this one and register themselves in start().
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
    public static final int PORT = 8088;
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static ShopServer shared;

    public final Store store;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private Handler site;

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.toLowerCase().split("/");
            this.handler = handler;
        }
    }

    /** A request as the routes see it: parameters from the query, the path and a form body; the JSON body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final JsonElement body;
        public final Store.Account user;
        final HttpExchange exchange;
        int status = 200;

        Call(HttpExchange exchange, String path, JsonElement body, Store.Account user) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.body = body;
            this.user = user;
        }

        public String param(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            if (body != null && body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
                }
            }
            return null;
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public void responseHeader(String name, String value) {
            exchange.getResponseHeaders().add(name, value);
        }

        public void status(int status) {
            this.status = status;
        }

        /** The signed-in account, or a 401 that the app's UnauthorizedInterceptor reads as signed out. */
        public Store.Account requireUser() {
            if (user == null) throw new Unauthorized();
            return user;
        }
    }

    static final class Unauthorized extends RuntimeException {
    }

    private ShopServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port, Store.load());
        GeneralRoutes.register(server);
        ContentRoutes.register(server);
        MarketRoutes.register(server);
        ProductRoutes.register(server);
        CartRoutes.register(server);
        ProfileRoutes.register(server);
        CheckoutRoutes.register(server);
        BexRoutes.register(server);
        TrackRoutes.register(server);
        WalletRoutes.register(server);
        server.http.start();
        return server;
    }

    /** One server for the whole JVM, started on first use (tests and the start command share it). */
    public static synchronized ShopServer shared() throws IOException {
        // Another run on this machine may hold the port for a while: wait for it rather than fail.
        for (int tries = 0; shared == null; tries++) {
            try {
                shared = start(PORT);
            } catch (java.net.BindException busy) {
                if (tries == 600) throw busy;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
        return shared;
    }

    public void stop() {
        http.stop(0);
    }

    /** The web site's pages (string resource base_url): GET paths outside every area (first segment) of the routes. */
    public void site(Handler handler) {
        site = handler;
    }

    /** Paths are relative to the base URL, without a leading slash; {name} takes a path segment. */
    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] raw = readAll(exchange.getRequestBody());
            String text = new String(raw, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonElement body = null;
            Map<String, String> form = new LinkedHashMap<>();
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parseQuery(text, form);
            } else if (!text.trim().isEmpty()) {
                try {
                    body = JsonParser.parseString(text);
                } catch (RuntimeException notJson) {
                    body = null;
                }
            }
            Call call = new Call(exchange, path, body, store.accountFor(exchange.getRequestHeaders()));
            parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
            call.params.putAll(form);
            Route route = find(exchange.getRequestMethod(), path, call.params);
            Object result;
            if (route == null && site != null && call.method.equalsIgnoreCase("GET") && !inArea(path)) {
                result = site.handle(call);
            } else if (route == null) {
                call.status = 404;
                result = error("Not found: " + path);
            } else {
                try {
                    result = route.handler.handle(call);
                } catch (Unauthorized e) {
                    call.status = 401;
                    result = error("Unauthorized");
                }
            }
            byte[] out = result instanceof byte[] ? (byte[]) result
                    : (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
            if (exchange.getResponseHeaders().getFirst("Content-Type") == null) {
                exchange.getResponseHeaders().add("Content-Type", result instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(call.status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] out = GSON.toJson(error(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    private Route find(String method, String path, Map<String, String> params) {
        String[] parts = path.split("/");
        for (Route r : routes) {
            if (!r.method.equalsIgnoreCase(method) || r.parts.length != parts.length) continue;
            Map<String, String> found = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) found.put(r.parts[i].substring(1, r.parts[i].length() - 1), decode(parts[i]));
                else ok = r.parts[i].equalsIgnoreCase(parts[i]);
            }
            if (ok) {
                params.putAll(found);
                return r;
            }
        }
        return null;
    }

    private boolean inArea(String path) {
        String area = path.split("/")[0];
        for (Route r : routes) if (r.parts[0].equalsIgnoreCase(area)) return true;
        return false;
    }

    /** The envelope that every answer of the back end has (ApiResponse, BaseResponse): Success, Message, Exception, Result. */
    public static JsonObject ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        o.addProperty("Message", "");
        o.add("Exception", exception(0, ""));
        o.add("Result", GSON.toJsonTree(result));
        return o;
    }

    /** A refused call: Success false, the message also in Exception, as the screens show it. */
    public static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", false);
        o.addProperty("Message", message);
        o.add("Exception", exception(1, message));
        return o;
    }

    private static JsonObject exception(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("ErrorCode", code);
        e.addProperty("Message", message);
        return e;
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static JsonObject readJson(String resource) {
        try (InputStream in = ShopServer.class.getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stand-in shop server on http://localhost:" + (args.length > 0 ? args[0] : PORT) + "/");
    }
}

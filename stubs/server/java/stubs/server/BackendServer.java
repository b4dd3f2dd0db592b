// Part of the stand-in for the app's backend: the HTTP server, its routes and the {code, msg, data} envelope.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listens on 127.0.0.1. Requests are routed on the "s" query field (api.php/?s=Class.method, case and
 * "/" or "." between class and method do not matter) or else on the path (api/..., oneforone/api/...).
 * Each area file registers its endpoints with one line: {@code server.on("Common.appInit", App::appInit)}.
 * Every call but the open ones must carry a known access_token (1000 otherwise).
 */
public class BackendServer {

    public interface Handler {
        Object handle(Req req);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    final ChatServer chat;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        chat = new ChatServer(this);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/", chat.getPort());
        App.register(this);
        Login.register(this);
        AccountArea.register(this);
        Users.register(this);
        Home.register(this);
        Live.register(this);
        MessageArea.register(this);
        VideoArea.register(this);
        WatchArea.register(this);
        ProfileArea.register(this);
        AnchorArea.register(this);
        WalletArea.register(this);
        ShopHost.register(this);
        ShopArea.register(this);
        Pages.register(this);
        DynamicArea.register(this);
        GuideArea.register(this);
        UploadArea.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /**
     * Starts the server on the port (0 = any free port) and the room socket on a free port, with the operator's switches
     * that the switches property names (name=value,...; see App.setSwitches).
     */
    public static BackendServer start(int port) throws IOException {
        return start(port, new String[0]);
    }

    /** The same with more switches after those of the property. */
    static BackendServer start(int port, String[] switches) throws IOException {
        BackendServer server = new BackendServer(port);
        App.setSwitches(server.store, System.getProperty("switches", "").split(","));
        App.setSwitches(server.store, switches);
        server.http.start();
        server.chat.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getWsPort() {
        return chat.getPort();
    }

    /** The base URL the app's setting (valnovo.api) takes. */
    public String getBaseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        chat.stop();
        pool.shutdownNow();
    }

    /** Registers an endpoint that needs a known access_token. */
    public void on(String route, Handler handler) {
        routes.put(key(route), handler);
    }

    /** Registers an endpoint that may be called without a token (the start of the app). */
    public void open(String route, Handler handler) {
        on(route, handler);
        open.add(key(route));
    }

    static String key(String route) {
        return route.toLowerCase(Locale.ROOT).replace('/', '.');
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        parseForm(query, fields);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String route = fields.containsKey("s") ? fields.get("s") : path;
        Handler handler = routes.get(key(route));
        int status = 200;
        JsonObject reply = new JsonObject();
        if (handler == null) {
            status = 404;
            reply.addProperty("code", 404);
            reply.addProperty("msg", "no such endpoint: " + route);
            System.out.println("no such endpoint: " + route);
        } else {
            try {
                Object data;
                synchronized (store) {
                    Req req = new Req(this, fields);
                    if (!open.contains(key(route)) && req.tokenUser() == null) {
                        throw new Fail(1000, "access_token missing or invalid");
                    }
                    data = handler.handle(req);
                }
                if (data instanceof Envelope) {
                    reply = ((Envelope) data).json;
                } else {
                    reply.addProperty("code", 0);
                    reply.addProperty("msg", "");
                    reply.add("data", GSON.toJsonTree(data));
                }
            } catch (Fail f) {
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
                reply.add("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply.addProperty("code", -1);
                reply.addProperty("msg", String.valueOf(e));
            }
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A whole answer for the few endpoints whose type carries more than data at the root. */
    public static class Envelope {
        final JsonObject json = new JsonObject();

        public Envelope(Object data) {
            json.addProperty("code", 0);
            json.addProperty("msg", "");
            json.add("data", GSON.toJsonTree(data));
        }

        public Envelope with(String name, Object value) {
            json.add(name, GSON.toJsonTree(value));
            return this;
        }
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    /** Port from the first argument or the valnovo.server.port property (0 = any free port); then switches as name=value. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("valnovo.server.port", "0"));
        BackendServer server = start(port, java.util.Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        System.out.println("backend stand-in on " + server.getBaseUrl() + " (room socket on port " + server.getWsPort()
                + "); run the app with -Dvalnovo.api=" + server.getBaseUrl());
    }
}

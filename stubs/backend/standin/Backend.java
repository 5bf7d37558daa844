/*
 * Stand-in for everything the app talks to that can't be had here: its backend (the remote config
 * and the encrypted list API), the pages and JSON its channel rows scrape, its playlists and
 * streams, and the HTTP proxy TVActivity falls back to. One JDK HttpServer on loopback, at the host
 * and port of the app's own CFServer setting, answers from the data files in stubs/backend/data.
 * It records each request's method, path, headers and body so a run can show what the app sent.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {

    /** One request as the stand-in received it. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Recorded(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + headers + (body.isEmpty() ? "" : " body=" + body);
        }
    }

    /** A route: answers one request, given its path after the route's prefix (the longest that matches). */
    public interface Route {
        void answer(HttpExchange exchange, String rest, String body) throws IOException;
    }

    public static final Path DATA = Paths.get(System.getProperty("standin.data", "stubs/backend/data"));
    private static final Properties settings = new Properties();
    private static final Map<String, Route> routes = new LinkedHashMap<>();
    private static final Map<String, String> vars = new LinkedHashMap<>();
    private static final List<Recorded> recorded = new CopyOnWriteArrayList<>();
    private static final AtomicInteger inFlight = new AtomicInteger();
    private static final SecureRandom random = new SecureRandom();
    private static volatile long lastActivity;
    private static boolean started;

    private Backend() {
    }

    /** Starts the stand-in once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        try (InputStream in = Backend.class.getResourceAsStream("/com/bp/box/util/settings.properties")) {
            settings.load(in);
        }
        URI base = URI.create(settings.getProperty("CFServer"));
        String host = base.getHost();
        int port = base.getPort();
        vars.put("{base}", "http://" + host + ":" + port);
        vars.put("{host}", host);
        vars.put("{proxyPort}", String.valueOf(port + 1));
        // Nothing listens here: a request to it fails to connect.
        vars.put("{closed}", "http://" + host + ":" + (port + 9));
        routes.put("/config", (ex, rest, body) -> send(ex, 200, "application/json", config().toString()));
        routes.put("/api/", Backend::answerList);
        routes.put("/raw/", Backend::answerRaw);
        routes.put("/files/", (ex, rest, body) -> sendFile(ex, rest));
        // Every live channel plays the one test stream in files/hls.
        routes.put("/files/live/", (ex, rest, body) -> sendFile(ex, "hls/" + (rest.endsWith(".m3u8") ? "index.m3u8" : rest)));
        Sites.register();
        ListSites.register();
        listen(host, port);
        // The proxy the config names: it answers a proxied request as the origin it stands in for.
        listen(host, port + 1);
        started = true;
    }

    private static void listen(String host, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", Backend::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-" + port);
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Adds a route or a template variable; the other parts of the stand-in call these. */
    public static void route(String prefix, Route route) {
        routes.put(prefix, route);
    }

    public static void var(String name, String value) {
        vars.put(name, value);
    }

    public static String setting(String name) {
        return settings.getProperty(name);
    }

    static void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (exchange.getRequestURI().getRawQuery() != null) {
                path += "?" + exchange.getRequestURI().getRawQuery();
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, String.join(",", values)));
            recorded.add(new Recorded(exchange.getRequestMethod(), path, headers, body));
            String rest = exchange.getRequestURI().getPath();
            String prefix = "";
            for (String candidate : routes.keySet()) {
                if (rest.startsWith(candidate) && candidate.length() > prefix.length()) {
                    prefix = candidate;
                }
            }
            if (prefix.isEmpty()) {
                send(exchange, 404, "text/plain", "no route");
            } else {
                routes.get(prefix).answer(exchange, rest.substring(prefix.length()), body);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
            lastActivity = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    /** The app's list API: the JSON list, encrypted twice with the key the client sent. */
    private static void answerList(HttpExchange exchange, String name, String body) throws IOException {
        Map<String, String> form = parseForm(body);
        String key = form.get(formName(settings.getProperty("Bir")));
        String check = form.get(formName(settings.getProperty("Sifir")));
        if (!"POST".equals(exchange.getRequestMethod()) || key == null || key.length() != 16 || !key.equals(check)) {
            send(exchange, 400, "text/plain", "bad key");
        } else if (!Files.exists(DATA.resolve("api").resolve(name + ".json"))) {
            send(exchange, 404, "text/plain", "no list " + name);
        } else {
            send(exchange, 200, "text/plain", encrypt(key, encrypt(key, fill(read("api/" + name + ".json")))));
        }
    }

    /** TVActivity's raw mode: a list encrypted twice with the fixed raw key from the config. */
    private static void answerRaw(HttpExchange exchange, String name, String body) throws IOException {
        String key = config().optString("rawDataKey");
        if (!Files.exists(DATA.resolve("raw").resolve(name + ".json"))) {
            send(exchange, 404, "text/plain", "no list " + name);
        } else {
            send(exchange, 200, "text/plain", encrypt(key, encrypt(key, fill(read("raw/" + name + ".json")))));
        }
    }

    /** The remote config: config.json and every file in config/, each adding its values. */
    public static org.json.JSONObject config() throws IOException {
        List<Path> parts = new ArrayList<>();
        parts.add(DATA.resolve("config.json"));
        if (Files.isDirectory(DATA.resolve("config"))) {
            try (java.util.stream.Stream<Path> files = Files.list(DATA.resolve("config"))) {
                files.sorted().forEach(parts::add);
            }
        }
        try {
            org.json.JSONObject config = new org.json.JSONObject();
            for (Path part : parts) {
                org.json.JSONObject values = new org.json.JSONObject(fill(new String(Files.readAllBytes(part), StandardCharsets.UTF_8)));
                for (java.util.Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    config.put(key, values.get(key));
                }
            }
            return config;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static void sendFile(HttpExchange exchange, String name) throws IOException {
        Path file = DATA.resolve("files").resolve(name).normalize();
        if (!file.startsWith(DATA.resolve("files")) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "no file " + name);
        } else if (name.endsWith(".png") || name.endsWith(".ts")) {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "video/mp2t", Files.readAllBytes(file));
        } else {
            String type = name.endsWith(".json") ? "application/json"
                    : name.endsWith(".m3u8") || name.endsWith(".m3u") ? "application/vnd.apple.mpegurl" : "text/html";
            send(exchange, 200, type, fill(read("files/" + name)));
        }
    }

    /** Encrypts as the screens' decrypt undoes: "base64(AES/CBC ciphertext):base64(iv)". */
    public static String encrypt(String key, String text) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.ISO_8859_1), "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sealed) + ":" + Base64.getEncoder().encodeToString(iv);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** "&check=" and "key=" both name the form field "check" and "key". */
    private static String formName(String part) {
        return part.replace("&", "").replace("=", "");
    }

    public static String read(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
    }

    /** Replaces the template variables ({base}, {host}, ...) with this run's values. */
    public static String fill(String text) {
        for (Map.Entry<String, String> var : vars.entrySet()) {
            text = text.replace(var.getKey(), var.getValue());
        }
        return text;
    }

    public static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The requests received so far, oldest first. */
    public static List<Recorded> requests() {
        return new ArrayList<>(recorded);
    }

    public static void clearRequests() {
        recorded.clear();
    }

    /** Whether no request is being answered and none came in the last quietMillis. */
    public static boolean isQuiet(long quietMillis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastActivity >= quietMillis;
    }
}

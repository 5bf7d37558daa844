/*
 * Stand-in for the sites behind the Hu, V and D lists, from the data in stubs/backend/data:
 * - the Hu site (hu/): POST /hu/page answers its page with a fresh signature in it (page.html);
 *   POST /hu/list (a show's URL as the body) and POST /hu/video ({"url": an item's URL}) answer
 *   only a request whose watched-sig header carries a signature the page issued: the show's items
 *   (hu/<show>.json) and the item's stream.
 * - the V and D list servers: GET /v/<name> and /d/<name> answer v/<name>.json and d/<name>.json.
 * - the D stream pages: GET /d/page/<id> answers only a request whose Referer and Origin headers
 *   are the config's STREAM_REFERER and STREAM_ORIGIN: the page (d/page.html) of the D item with
 *   that id, naming its stream when it has one.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ListSites {
    private static final Set<String> signatures = ConcurrentHashMap.newKeySet();
    private static final SecureRandom random = new SecureRandom();

    private ListSites() {
    }

    static void register() {
        Backend.route("/hu/page", ListSites::huPage);
        Backend.route("/hu/list", (ex, rest, body) -> {
            if (signed(ex)) {
                sendData(ex, "hu/" + lastSegment(body) + ".json");
            }
        });
        Backend.route("/hu/video", ListSites::huVideo);
        Backend.route("/v/", (ex, rest, body) -> sendData(ex, "v/" + rest + ".json"));
        Backend.route("/d/page/", ListSites::dPage);
        Backend.route("/d/", (ex, rest, body) -> sendData(ex, "d/" + rest + ".json"));
    }

    private static void huPage(HttpExchange exchange, String rest, String body) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            Backend.send(exchange, 405, "text/plain", "POST only");
            return;
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder signature = new StringBuilder();
        for (byte b : bytes) {
            signature.append(String.format("%02x", b));
        }
        signatures.add(signature.toString());
        Backend.send(exchange, 200, "text/html", Backend.read("hu/page.html").replace("{sig}", signature));
    }

    private static void huVideo(HttpExchange exchange, String rest, String body) throws IOException {
        if (!signed(exchange)) {
            return;
        }
        try {
            String url = new JSONObject(body).getString("url");
            try (DirectoryStream<Path> shows = Files.newDirectoryStream(Backend.DATA.resolve("hu"), "*.json")) {
                for (Path show : shows) {
                    JSONArray items = new JSONObject(Backend.fill(Backend.read("hu/" + show.getFileName()))).getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        if (items.getJSONObject(i).getString("url").equals(url)) {
                            JSONObject answer = new JSONObject().put("stream", items.getJSONObject(i).getString("stream"));
                            Backend.send(exchange, 200, "application/json", answer.toString());
                            return;
                        }
                    }
                }
            }
            Backend.send(exchange, 404, "text/plain", "no video " + url);
        } catch (JSONException e) {
            Backend.send(exchange, 400, "text/plain", String.valueOf(e));
        }
    }

    /** Whether the watched-sig header carries an issued signature; answers 403 when not. */
    private static boolean signed(HttpExchange exchange) throws IOException {
        String signature = exchange.getRequestHeaders().getFirst(Backend.setting("WatchedSig"));
        if (signature == null || !signatures.contains(signature)) {
            Backend.send(exchange, 403, "text/plain", "bad signature");
            return false;
        }
        return true;
    }

    private static void dPage(HttpExchange exchange, String id, String body) throws IOException {
        try {
            JSONObject config = Backend.config();
            if (!config.getString("STREAM_REFERER").equals(exchange.getRequestHeaders().getFirst("Referer"))
                    || !config.getString("STREAM_ORIGIN").equals(exchange.getRequestHeaders().getFirst("Origin"))) {
                Backend.send(exchange, 403, "text/plain", "not embedded");
                return;
            }
            JSONArray items = new JSONObject(Backend.fill(Backend.read("d/list.json"))).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (item.getString("img").equals(id)) {
                    String source = item.has("stream") ? "player.load({file: \"" + item.getString("stream") + "\"});" : "";
                    Backend.send(exchange, 200, "text/html",
                            Backend.read("d/page.html").replace("{name}", item.getString("name")).replace("{source}", source));
                    return;
                }
            }
            Backend.send(exchange, 404, "text/plain", "no page " + id);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void sendData(HttpExchange exchange, String name) throws IOException {
        Path file = Backend.DATA.resolve(name).normalize();
        if (!file.startsWith(Backend.DATA) || !Files.isRegularFile(file)) {
            Backend.send(exchange, 404, "text/plain", "no data " + name);
        } else {
            Backend.send(exchange, 200, "application/json", Backend.fill(Backend.read(name)));
        }
    }

    private static String lastSegment(String url) {
        String path = URI.create(url.trim()).getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

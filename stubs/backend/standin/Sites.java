/*
 * Stand-in for the sites and APIs that the channel rows (ChannelAdapter) ask for their streams: a
 * player page that hands out a session and a source lookup that checks it (BDrm, BDrmSH), a session
 * API and a stream API (CDrmSHe, CDrmSH), a login that issues a token header and a stream API that
 * checks it (DDrm), a token API and a play API that checks it (VDrm). Channels, streams and
 * accounts come from data/sites.json; the JSON key names of each answer are the ones the remote
 * config gives the app. The HTTPS site that nok1 rows reach is TlsSite.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Sites {
    private static final Set<String> issued = ConcurrentHashMap.newKeySet();
    private static final SecureRandom random = new SecureRandom();

    private Sites() {
    }

    public static void register() throws IOException {
        // A page's JSON-escaped links ("http:\/\/...").
        Backend.var("{escapedBase}", Backend.fill("{base}").replace("/", "\\/"));
        Backend.route("/b/player", Sites::bPlayer);
        Backend.route("/b/source", Sites::bSource);
        Backend.route("/c/session", Sites::cSession);
        Backend.route("/c/stream", Sites::cStream);
        Backend.route("/d/login", Sites::dLogin);
        Backend.route("/d/stream/", Sites::dStream);
        Backend.route("/v/token", Sites::vToken);
        Backend.route("/v/play/", Sites::vPlay);
        TlsSite.start(Backend.fill("{host}"));
    }

    /** The player page, with a new session in it; only for the consent cookie the site sets. */
    private static void bPlayer(HttpExchange ex, String rest, String body) throws IOException {
        if (!config("configSlotLowerXOne").equals(ex.getRequestHeaders().getFirst("Cookie"))) {
            Backend.send(ex, 403, "text/plain", "no consent cookie");
        } else {
            Backend.send(ex, 200, "text/html", Backend.fill(Backend.read("sites/b-player.html")).replace("{sid}", issue()));
        }
    }

    /** The source lookup: a form naming the channel and the page's session. */
    private static void bSource(HttpExchange ex, String rest, String body) throws IOException {
        java.util.Map<String, String> form = Backend.parseForm(body);
        if (!issued.contains(String.valueOf(form.get("sid")))) {
            Backend.send(ex, 403, "text/plain", "no session");
        } else {
            answerStreams(ex, form.get("channel"), "configSlotHOne", "configSlotIOne");
        }
    }

    /** A session for a client that names its source. */
    private static void cSession(HttpExchange ex, String rest, String body) throws IOException {
        if (ex.getRequestHeaders().getFirst(config("sourceHeader")) == null) {
            Backend.send(ex, 403, "text/plain", "no source");
        } else {
            Backend.send(ex, 200, "application/json", object(config("configSlotLowerLTwo"), issue()));
        }
    }

    /** The stream lookup: a JSON body naming the channel, and a session when the channel needs one. */
    private static void cStream(HttpExchange ex, String rest, String body) throws IOException {
        try {
            JSONObject request = new JSONObject(body);
            String channel = request.optString("channel");
            JSONObject known = sites().getJSONObject("channels").optJSONObject(channel);
            if (known != null && known.optBoolean("session") && !issued.contains(request.optString("session"))) {
                Backend.send(ex, 403, "text/plain", "no session");
            } else {
                answerStreams(ex, channel, "configSlotLowerKTwo", "configSlotLowerMTwo");
            }
        } catch (JSONException e) {
            Backend.send(ex, 400, "text/plain", "not JSON");
        }
    }

    /** The login: a JSON body with an account of sites.json; the token comes in a header. */
    private static void dLogin(HttpExchange ex, String rest, String body) throws IOException {
        try {
            JSONObject login = new JSONObject(body);
            if (!login.optString("pass", "-").equals(sites().getJSONObject("accounts").optString(login.optString("user"), null))) {
                Backend.send(ex, 401, "text/plain", "bad account");
                return;
            }
        } catch (JSONException e) {
            Backend.send(ex, 400, "text/plain", "not JSON");
            return;
        }
        ex.getResponseHeaders().set(Backend.setting("Token"), issue());
        Backend.send(ex, 200, "text/plain", "");
    }

    private static void dStream(HttpExchange ex, String channel, String body) throws IOException {
        String key = config("urlKey");
        answerWithToken(ex, channel, stream -> "{\"" + key + "\": \"" + stream + "\"}");
    }

    private static void vToken(HttpExchange ex, String rest, String body) throws IOException {
        Backend.send(ex, 200, "application/json", object(Backend.setting("Token"), issue()));
    }

    /** The play API answers a player config whose "url" is the stream. */
    private static void vPlay(HttpExchange ex, String channel, String body) throws IOException {
        answerWithToken(ex, channel, stream -> "{\"player\": {\"autoplay\": true, \"url\": \"" + stream + "\"}}");
    }

    /** The channel's stream in the answer made of it, for a request with a token that was issued. */
    private static void answerWithToken(HttpExchange ex, String channel, UnaryOperator<String> answer) throws IOException {
        if (!issued.contains(String.valueOf(ex.getRequestHeaders().getFirst(Backend.setting("Token"))))) {
            Backend.send(ex, 401, "text/plain", "bad token");
        } else if (stream(channel) == null) {
            Backend.send(ex, 404, "text/plain", "no channel " + channel);
        } else {
            Backend.send(ex, 200, "application/json", answer.apply(stream(channel)));
        }
    }

    /** {list: [{key: stream}]} in the key names the config gives under listSlot and keySlot. */
    private static void answerStreams(HttpExchange ex, String channel, String listSlot, String keySlot) throws IOException {
        if (stream(channel) == null) {
            Backend.send(ex, 404, "text/plain", "no channel " + channel);
            return;
        }
        try {
            JSONObject answer = new JSONObject().put(config(listSlot),
                    new JSONArray().put(new JSONObject().put(config(keySlot), stream(channel))));
            Backend.send(ex, 200, "application/json", answer.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static String issue() {
        String token = new BigInteger(96, random).toString(36);
        issued.add(token);
        return token;
    }

    private static String stream(String channel) throws IOException {
        try {
            JSONObject known = channel == null ? null : sites().getJSONObject("channels").optJSONObject(channel);
            return known == null ? null : known.getString("stream");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject sites() throws IOException {
        try {
            return new JSONObject(Backend.fill(Backend.read("sites.json")));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static String config(String name) throws IOException {
        return Backend.config().optString(name);
    }

    private static String object(String key, String value) throws IOException {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}

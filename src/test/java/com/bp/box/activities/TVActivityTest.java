/*
 * Opens TVActivity with chosen endpoint lists and checks which requests it sends, which rows it
 * shows and what it keeps in DeviceGuard. open packs up to five endpoints into the one JSON array
 * the screen reads from catUrl, and paths lists the recorded requests in order without image
 * fetches, so a test can compare the whole request sequence. Each test starts from Host.prepare
 * and an empty request log; tests that change DeviceGuard fields or system properties put them
 * back themselves, and tearDown also clears the proxy host.
 */
package com.bp.box.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;



import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import guard.DeviceGuard;
import standin.Backend;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class TVActivityTest {
    /**
     * The rows the channels list must show; the order is checked too, since assertEquals compares
     * lists element by element.
     */
    static final List<String> CHANNELS = Arrays.asList("BDrm Kanal", "BDrmSH Kanal", "CDrmSHe Kanal", "CDrmSH Kanal",
            "CDrmExSH Kanal", "DDrm Kanal", "gv1sc Kanal", "gv2sc Kanal", "tekli_regex_replace Kanal", "tekli_regex_lb_sh Kanal",
            "tekli_regex_lb_sh_2 Kanal", "tekli_regex Kanal", "nok1 Kanal", "inat_disk Kanal", "inat_disk_sh Kanal", "VDrm Kanal",
            "ciftli_regex Kanal", "web_basic Kanal", "web Kanal", "live_url Kanal", "live_url_sh Kanal", "live_url_sh_2 Kanal",
            "live_url_sh_3 Kanal", "SSprDrm Kanal", "Eşleşmesiz Kanal", "Kayıp Kanal");

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        Backend.clearRequests();
    }

    @After
    public void tearDown() {
        // Cleared after each test, so a proxy host left set by a failed assertion cannot make the
        // next test's screens refuse.
        System.clearProperty("http.proxyHost");
    }

    /** TVActivity as a category row opens it, with catUrl naming these endpoints ({base}, {closed}...). */
    public static TVActivity open(String dataType, String... urls) throws Exception {
        JSONObject endpoints = new JSONObject();
        // Every one of the five slots gets an endpoint, and with fewer URLs the last one repeats:
        // with three URLs, slots 3, 4 and 5 all take urls[2], since Math.min(i, 3) - 1 stays at 2.
        // An empty urls array would index -1 and throw.
        for (int i = 1; i <= 5; i++) {
            endpoints.put("getCatUrl" + i, Backend.fill(urls[Math.min(i, urls.length) - 1]))
                    .put("getCatHost" + i, Backend.fill("{host}"))
                    .put("getCatSha" + i, "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        }
        // The endpoints arrive as a one-element JSON array serialized into the catUrl string
        // extra, next to the data type that picks raw or tv handling.
        Intent intent = new Intent(Host.context(), TVActivity.class).putExtra("catName", "Kanallar")
                .putExtra("catDataType", dataType).putExtra("catUrl", new JSONArray().put(endpoints).toString());
        TVActivity tv = Robolectric.buildActivity(TVActivity.class, intent).setup().get();
        Host.settle();
        return tv;
    }

    private static List<String> paths() {
        // Requests for img.png are filtered out so the expected lists name only the list fetches.
        return Backend.requests().stream().map(r -> r.method + " " + r.path).filter(p -> !p.contains("img.png")).collect(Collectors.toList());
    }

    @Test
    public void theTvCategoryShowsTheFirstEndpointsListAndStoresItForThePlayers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // loadData is called by reflection and the looper settled, so the category rows exist
        // before the Canlı TV row is tapped.
        ReflectionHelpers.callInstanceMethod(main, "loadData");
        Host.settle();
        Host.tapRow(main, "Canlı TV");
        // Cleared so paths() below sees only what TVActivity sends.
        Backend.clearRequests();
        TVActivity tv = Robolectric.buildActivity(TVActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.settle();

        assertEquals(CHANNELS, Host.rows(tv));
        assertEquals(Arrays.asList("POST /api/channels"), paths());
        String key = Backend.parseForm(Backend.requests().get(0).body).get("key");
        assertEquals(16, key.length());
        // The stored list must equal the filled channels file.
        assertEquals(Backend.fill(Backend.read("api/channels.json")), DeviceGuard.CHANNELS_JSON);
    }

    @Test
    public void anEndpointThatAnswersAnErrorOrFailsPassesToTheNext() throws Exception {
        TVActivity tv = open("tv", "{base}/api/missing", "{closed}/api/channels", "{base}/api/channels");
        assertEquals(CHANNELS, Host.rows(tv));
        // The closed endpoint records nothing, so the log holds the missing path and then the
        // working one; slots four and five, copies of the third, are never asked.
        assertEquals(Arrays.asList("POST /api/missing", "POST /api/channels"), paths());
    }

    @Test
    public void whenAllFiveFailTheProxyFromTheConfigAsksForTheFirstAndItsErrorShowsTheToast() throws Exception {
        // All five slots repeat the one closed endpoint, so the rows can only come through the
        // proxy fallback.
        TVActivity tv = open("tv", "{closed}/api/channels");
        assertEquals(CHANNELS, Host.rows(tv));
        assertEquals(Arrays.asList("POST /api/channels"), paths());
        // Only the proxy answers: the request went to it, naming the closed port as its host.
        assertEquals(Backend.fill("{closed}").substring("http://".length()), Backend.requests().get(0).headers.get("Host"));

        Backend.clearRequests();
        // With every slot closed again, the fallback asks only for the first slot; its path is
        // missing, so the screen toasts and shows no rows even though slot two names a path that
        // exists.
        tv = open("tv", "{closed}/api/missing", "{closed}/api/channels");
        assertEquals(Arrays.asList("POST /api/missing"), paths());
        assertEquals("Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Host.rows(tv).size());
    }

    @Test
    public void anUndecryptableAnswerPassesToTheNextEndpointAndStoresNothing() throws Exception {
        // A first good load fills CHANNELS_JSON, so the last assertion can show that the failing
        // raw load leaves it untouched.
        open("tv", "{base}/api/channels");
        String stored = DeviceGuard.CHANNELS_JSON;
        Backend.clearRequests();
        // The m3u file answers but is not a list the screen can decrypt, so it moves on to the
        // next slot.
        TVActivity tv = open("tv", "{base}/files/list.m3u", "{base}/api/channels");
        assertEquals(CHANNELS, Host.rows(tv));
        assertEquals(Arrays.asList("POST /files/list.m3u", "POST /api/channels"), paths());
        // In raw mode the same file ends in the error toast, as raw mode asks only its first
        // endpoint.
        open("raw", "{base}/files/list.m3u");
        assertEquals("Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, DeviceGuard.CHANNELS_JSON);
    }

    @Test
    public void aRefusedRawOrProxyRequestEndsTheProgressWithTheToastAndSearchWaitsForAList() throws Exception {
        String proxyPort = DeviceGuard.proxyPort;
        DeviceGuard.proxyPort = Backend.fill("{closed}").replaceAll(".*:", "");
        try {
            for (String type : Arrays.asList("raw", "tv")) {
                ShadowToast.reset();
                TVActivity tv = open(type, "{closed}/api/channels");
                assertEquals(type, "Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
                // The progress dialog must be closed once the request has failed.
                assertFalse(type, ShadowDialog.getLatestDialog().isShowing());
                // Searching before any list has loaded must leave the rows empty rather than fail.
                Host.search(tv, "live");
                assertEquals(0, Host.rows(tv).size());
            }
        } finally {
            DeviceGuard.proxyPort = proxyPort;
        }
    }

    @Test
    public void rawModeGetsTheFirstEndpointWithTheConfigsHeadersAndDecryptsWithTheRawKey() throws Exception {
        // The closed second slot is never needed: raw mode sends one GET to the first slot, unlike
        // tv mode's POSTs.
        TVActivity tv = open("raw", "{base}/raw/channels", "{closed}/raw/channels");
        assertEquals(Arrays.asList("Ham Belgesel", "Ham Sinema"), Host.rows(tv));
        Backend.Recorded request = Backend.requests().get(0);
        assertEquals("GET /raw/channels", request.method + " " + request.path);
        assertEquals("Box-Raw/1.0 (Linux; Android)", request.headers.get("User-agent"));
        assertEquals(Backend.fill("{base}/"), request.headers.get("Referer"));
        assertEquals("box", request.headers.get("X-raw-client"));
        assertEquals("2", request.headers.get("X-raw-version"));
        assertEquals("text/plain", request.headers.get("Accept"));
    }

    @Test
    public void theDeviceChecksRefuseWithTheirDialogsAndLoadNothing() throws Exception {
        Context context = Host.context();
        // Installing a package from the blocked list makes the next open show the blocked-app
        // dialog with the message the config supplied.
        PackageInfo sniffer = new PackageInfo();
        sniffer.packageName = "com.example.sniffer";
        shadowOf(context.getPackageManager()).installPackage(sniffer);
        open("tv", "{base}/api/channels");
        assertEquals("Yasaklı uygulama Uninstall the traffic-capturing app to go on. [Tamam]", Host.dialogText(ShadowDialog.getLatestDialog()));
        // The proxy check comes before the blocked apps.
        System.setProperty("http.proxyHost", "192.0.2.1");
        open("tv", "{base}/api/channels");
        assertEquals("Proxy kullanılamaz Lütfen proxy ayarını kapatın. [Tamam]", Host.dialogText(ShadowDialog.getLatestDialog()));
        System.clearProperty("http.proxyHost");
        shadowOf(context.getPackageManager()).removePackage("com.example.sniffer");

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Here the VPN check is met by giving the active network VPN transport, not by a tun
        // interface as in Screens.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        open("tv", "{base}/api/channels");
        assertEquals("VPN kullanılamaz Lütfen VPN bağlantısını kapatın. [Tamam]", Host.dialogText(ShadowDialog.getLatestDialog()));

        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // Clearing the VPN capability and then the active network info leaves no connection, which
        // must stop the screen with a toast before any request is recorded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open("tv", "{base}/api/channels");
        assertEquals("İnternet bağlantısı yok.", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.requests().isEmpty());
    }

    @Test
    public void theSearchBoxFiltersTheRowsByName() throws Exception {
        TVActivity tv = open("tv", "{base}/api/channels");
        // Matching ignores case: the upper-case query finds the three lower-case live_url_sh rows,
        // and "live_url Kanal" drops out because it lacks the _sh part.
        Host.search(tv, "LIVE_URL_SH");
        Host.settle();
        assertEquals(Arrays.asList("live_url_sh Kanal", "live_url_sh_2 Kanal", "live_url_sh_3 Kanal"), Host.rows(tv));
        // An empty query brings back the full list in its first order.
        Host.search(tv, "");
        Host.settle();
        assertEquals(CHANNELS, Host.rows(tv));
    }
}

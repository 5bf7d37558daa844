package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bp.box.activities.SDrmPlusActivity;
import com.bp.box.activities.TVActivity;
import com.bp.box.activities.TVActivityTest;
import com.bp.box.activities.WebActivity;
import com.bp.box.activities.WebActivityBasic;
import com.bp.box.exo.PlayerActivity;
import com.bp.box.exo.PlayerActivity2;
import com.bp.box.exo.PlayerActivity3;
import com.bp.box.exo.PlayerActivity5;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.model.Category;
import app.security.AppConfig;
import standin.Backend;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {
    private static final String PIN = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";
    private static final String PINS = "playHost={host}; playSH1=" + PIN + "; playSH2=" + PIN + "; playSH3=" + PIN + "; playSH4=" + PIN;
    /** The extras a row's header JSON gives. */
    private static final String ROW_HEADERS = "UserAgent=Mozilla/5.0 (Box TV); Referer={base}/files/channels/; XRequestedWith=com.box.tv";
    private static final String B_HEADERS = "UserAgent=Mozilla/5.0 (B Player); Referer={base}/b/; XRequestedWith=com.b.player";
    private static final String INAT_HEADERS = "UserAgent=Mozilla/5.0 (Inat Player); Referer={base}/files/channels/; XRequestedWith=com.inat.player";
    private String firstAccount;
    private String urlKey;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        firstAccount = AppConfig.configSlotYZero;
        urlKey = AppConfig.urlKey;
    }

    @After
    public void tearDown() {
        AppConfig.configSlotYZero = firstAccount;
        AppConfig.urlKey = urlKey;
        System.clearProperty("http.proxyHost");
    }

    /** Taps the row in the TV list and returns the screen it started, if any. */
    private static Intent tap(String row) throws Exception {
        return tap(TVActivityTest.open("tv", "{base}/api/channels"), row);
    }

    private static Intent tap(TVActivity tv, String row) throws Exception {
        Backend.clearRequests();
        assertTrue(Host.tapRow(tv, row));
        Host.settle();
        return shadowOf(tv).getNextStartedActivity();
    }

    /** The started screen, its data URI and its extras ("key=value; ..."; the players' two demo flags left out). */
    private static void assertOpened(Intent intent, Class<?> screen, String data, String extras) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(data == null ? null : Backend.fill(data), intent.getDataString());
        Set<String> got = new TreeSet<>();
        for (String key : intent.getExtras().keySet()) {
            if (!key.equals("abr_algorithm") && !key.equals("prefer_extension_decoders")) {
                got.add(key + "=" + intent.getExtras().get(key));
            }
        }
        assertEquals(new TreeSet<>(Arrays.asList(Backend.fill(extras).split("; "))), got);
    }

    private static List<String> paths() {
        return Backend.requests().stream().map(r -> r.method + " " + r.path).collect(Collectors.toList());
    }

    private static Backend.Recorded request(String path) {
        return Backend.requests().stream().filter(r -> r.path.equals(path)).findFirst().get();
    }

    @Test
    public void bDrmPostsThePagesSessionAndPlaysTheSource() throws Exception {
        assertOpened(tap("BDrm Kanal"), PlayerActivity.class, "{base}/files/live/bdrm.m3u8", "ChannelName=BDrm Kanal; " + B_HEADERS);
        assertEquals("b_consent=yes", request("/b/player").headers.get("Cookie"));
        assertTrue(request("/b/source").body.matches("channel=bdrm&sid=\\w+"));
    }

    @Test
    public void bDrmShOpensPlayer2WithTheRowsPins() throws Exception {
        assertOpened(tap("BDrmSH Kanal"), PlayerActivity2.class, "{base}/files/live/bdrmsh.m3u8", "ChannelName=BDrmSH Kanal; " + B_HEADERS + "; " + PINS);
        assertEquals(Arrays.asList("GET /b/player", "POST /b/source"), paths());
    }

    @Test
    public void cDrmSheAsksASessionAndPutsItIntoTheRowsBody() throws Exception {
        assertOpened(tap("CDrmSHe Kanal"), PlayerActivity2.class, "{base}/files/live/cdrmshe.m3u8", "ChannelName=CDrmSHe Kanal; " + B_HEADERS + "; " + PINS);
        assertEquals("box-android", request("/c/session").headers.get("X-source"));
        assertTrue(request("/c/stream").body.matches("\\{\"channel\": \"cdrmshe\", \"session\": \"\\w+\"}"));
    }

    @Test
    public void cDrmShPostsTheRowsBodyAlone() throws Exception {
        assertOpened(tap("CDrmSH Kanal"), PlayerActivity2.class, "{base}/files/live/cdrmsh.m3u8", "ChannelName=CDrmSH Kanal; " + B_HEADERS + "; " + PINS);
        assertEquals(Arrays.asList("POST /c/stream"), paths());
    }

    @Test
    public void cDrmExShSendsTheRowsCookieAndUnescapesTheLink() throws Exception {
        assertOpened(tap("CDrmExSH Kanal"), PlayerActivity2.class, "{base}/files/live/cdrmexsh.m3u8?st=ex&e=1", "ChannelName=CDrmExSH Kanal; " + ROW_HEADERS + "; " + PINS);
        assertEquals("ex_session=1", request("/files/channels/cdrmexsh.html").headers.get("Cookie"));
    }

    @Test
    public void dDrmLogsInAndSendsTheTokenHeader() throws Exception {
        assertOpened(tap("DDrm Kanal"), PlayerActivity.class, "{base}/files/live/ddrm.m3u8",
                "ChannelName=DDrm Kanal; UserAgent=Mozilla/5.0 (D Client); Referer={base}/d/; XRequestedWith=com.d.client");
        assertEquals(Arrays.asList("POST /d/login", "GET /d/stream/ddrm"), paths());
        assertTrue(request("/d/stream/ddrm").headers.get("Token").matches("\\w+"));
    }

    @Test
    public void dDrmTriesTheNextAccountWhenALoginIsRefused() throws Exception {
        AppConfig.configSlotYZero = "{\"user\": \"box-1\", \"pass\": \"wrong\"}";
        assertEquals(Backend.fill("{base}/files/live/ddrm.m3u8"), tap("DDrm Kanal").getDataString());
        assertEquals(Arrays.asList("POST /d/login", "POST /d/login", "GET /d/stream/ddrm"), paths());
        assertTrue(Backend.requests().get(1).body.contains("box-2"));
    }

    @Test
    public void gv1scReplacesPartOfTheMatchedLink() throws Exception {
        assertOpened(tap("gv1sc Kanal"), PlayerActivity.class, "{base}/files/live/gv1sc-hd.m3u8", "ChannelName=gv1sc Kanal; " + ROW_HEADERS);
    }

    @Test
    public void tekliRegexReplaceUnescapesTheMatchedLink() throws Exception {
        assertOpened(tap("tekli_regex_replace Kanal"), PlayerActivity.class, "{base}/files/live/tekli_regex_replace.m3u8",
                "ChannelName=tekli_regex_replace Kanal; " + ROW_HEADERS);
        assertEquals("com.box.tv", request("/files/channels/tekli_regex_replace.html").headers.get("X-requested-with"));
    }

    @Test
    public void tekliRegexLbShOpensPlayer2WithTheAnswersPins() throws Exception {
        assertOpened(tap("tekli_regex_lb_sh Kanal"), PlayerActivity2.class, "{base}/files/live/tekli_regex_lb_sh.m3u8",
                "ChannelName=tekli_regex_lb_sh Kanal; " + ROW_HEADERS + "; " + PINS);
    }

    @Test
    public void tekliRegexLbSh2OpensPlayer3WithTheAnswersPin() throws Exception {
        assertOpened(tap("tekli_regex_lb_sh_2 Kanal"), PlayerActivity3.class, "{base}/files/live/tekli_regex_lb_sh_2.m3u8",
                "ChannelName=tekli_regex_lb_sh_2 Kanal; " + ROW_HEADERS + "; playHost={host}; playSH1=" + PIN);
    }

    @Test
    public void tekliRegexPlaysTheMatchedLink() throws Exception {
        assertOpened(tap("tekli_regex Kanal"), PlayerActivity.class, "{base}/files/live/tekli_regex.m3u8", "ChannelName=tekli_regex Kanal; " + ROW_HEADERS);
    }

    @Test
    public void nok1FollowsTheMatchedPathOverPinnedHttps() throws Exception {
        assertOpened(tap("nok1 Kanal"), PlayerActivity.class, "{base}/files/live/nok1.m3u8", "ChannelName=nok1 Kanal; " + ROW_HEADERS);
        assertEquals(Backend.fill("{tlsHost}"), request("/files/channels/nok1-live.json").headers.get("Host"));
    }

    @Test
    public void inatDiskPlaysWithTheConfigsHeaders() throws Exception {
        assertOpened(tap("inat_disk Kanal"), PlayerActivity.class, "{base}/files/live/inat_disk.m3u8", "ChannelName=inat_disk Kanal; " + INAT_HEADERS);
    }

    @Test
    public void inatDiskShOpensPlayer2WithTheConfigsPins() throws Exception {
        assertOpened(tap("inat_disk_sh Kanal"), PlayerActivity2.class, "{base}/files/live/inat_disk_sh.m3u8",
                "ChannelName=inat_disk_sh Kanal; " + INAT_HEADERS + "; " + PINS);
    }

    @Test
    public void vDrmGetsATokenThenMatchesThePlayersUrl() throws Exception {
        assertOpened(tap("VDrm Kanal"), PlayerActivity.class, "{base}/files/live/vdrm.m3u8",
                "ChannelName=VDrm Kanal; UserAgent=Mozilla/5.0 (V Client); Referer={base}/v/; XRequestedWith=com.v.client");
        assertEquals(Arrays.asList("GET /v/token", "GET /v/play/vdrm"), paths());
    }

    @Test
    public void ciftliRegexFollowsTheFirstMatchToTheSecondPage() throws Exception {
        assertOpened(tap("ciftli_regex Kanal"), PlayerActivity.class, "{base}/files/live/ciftli_regex.m3u8", "ChannelName=ciftli_regex Kanal; " + ROW_HEADERS);
        assertEquals(Arrays.asList("GET /files/channels/ciftli_regex.html", "GET /files/channels/ciftli_regex_player.html"), paths());
    }

    @Test
    public void webBasicLoadsTheRowsPageWithItsHeaders() throws Exception {
        Intent intent = tap("web_basic Kanal");
        assertOpened(intent, WebActivityBasic.class, null, "chUrl={base}/files/channels/web_basic.html; " + ROW_HEADERS);
        assertLoaded(Robolectric.buildActivity(WebActivityBasic.class, intent).setup().get(), "web_basic");
    }

    @Test
    public void webLoadsTheRowsPageWithItsHeaders() throws Exception {
        Intent intent = tap("web Kanal");
        assertOpened(intent, WebActivity.class, null, "chUrl={base}/files/channels/web.html; " + ROW_HEADERS);
        assertLoaded(Robolectric.buildActivity(WebActivity.class, intent).setup().get(), "web");
    }

    private static void assertLoaded(WebActivityBasic screen, String page) {
        WebView view = Host.views(screen.getWindow().getDecorView(), WebView.class).get(0);
        assertEquals(Backend.fill("{base}/files/channels/" + page + ".html"), shadowOf(view).getLastLoadedUrl());
        assertEquals("Mozilla/5.0 (Box TV)", view.getSettings().getUserAgentString());
        assertEquals(Backend.fill("{base}/files/channels/"), shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals("com.box.tv", shadowOf(view).getLastAdditionalHttpHeaders().get("X-Requested-With"));
    }

    @Test
    public void liveUrlPlaysTheRowsLinkWithItsHeaders() throws Exception {
        assertOpened(tap("live_url Kanal"), PlayerActivity.class, "{base}/files/live/live_url.m3u8", "ChannelName=live_url Kanal; " + ROW_HEADERS);
    }

    @Test
    public void liveUrlShOpensPlayer2WithTheRowsPins() throws Exception {
        assertOpened(tap("live_url_sh Kanal"), PlayerActivity2.class, "{base}/files/live/live_url_sh.m3u8", "ChannelName=live_url_sh Kanal; " + ROW_HEADERS + "; " + PINS);
    }

    @Test
    public void liveUrlSh2OpensPlayer3WithOnePin() throws Exception {
        assertOpened(tap("live_url_sh_2 Kanal"), PlayerActivity3.class, "{base}/files/live/live_url_sh_2.m3u8",
                "ChannelName=live_url_sh_2 Kanal; " + ROW_HEADERS + "; playHost={host}; playSH1=" + PIN);
    }

    @Test
    public void liveUrlSh3OpensPlayer5WithTwoPins() throws Exception {
        assertOpened(tap("live_url_sh_3 Kanal"), PlayerActivity5.class, "{base}/files/live/live_url_sh_3.m3u8",
                "ChannelName=live_url_sh_3 Kanal; " + ROW_HEADERS + "; playHost={host}; playSH1=" + PIN + "; playSH2=" + PIN);
    }

    @Test
    public void sSprDrmOpensTheSDrmPlusListFromTheConfig() throws Exception {
        Intent intent = tap("SSprDrm Kanal");
        assertOpened(intent, SDrmPlusActivity.class, null, "catName=SSprDrm Kanal; catImg={base}/files/img.png");
        SDrmPlusActivity list = Robolectric.buildActivity(SDrmPlusActivity.class, intent).setup().get();
        Host.settle();
        assertEquals(Arrays.asList("SDrm+ Haber", "SDrm+ Spor"), Host.rows(list));
    }

    @Test
    public void aPageWithoutTheStreamShowsTheDataErrorAndAnErrorStatusTheConnectionError() throws Exception {
        assertNull(tap("Eşleşmesiz Kanal"));
        assertEquals("Yayın bulunamadı.", ShadowToast.getTextOfLatestToast());
        assertNull(tap("Kayıp Kanal"));
        assertEquals(Arrays.asList("GET /files/channels/missing.html"), paths());
        assertEquals("Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswerWithoutItsStreamNeverPlaysTheStreamOfARowTappedBefore() throws Exception {
        TVActivity tv = TVActivityTest.open("tv", "{base}/api/channels");
        assertNotNull(tap(tv, "tekli_regex Kanal"));
        row(tv, "CDrmExSH").setUrl(Backend.fill("{base}/files/channels/empty.html"));
        ShadowToast.reset();
        assertNull(tap(tv, "CDrmExSH Kanal"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotNull(tap(tv, "DDrm Kanal"));
        AppConfig.urlKey = "stream";
        assertNull(tap(tv, "DDrm Kanal"));
    }

    @Test
    public void aRefusedConnectionEndsTheProgressWithTheConnectionError() throws Exception {
        TVActivity tv = TVActivityTest.open("tv", "{base}/api/channels");
        row(tv, "gv1sc").setUrl(Backend.fill("{closed}/files/channels/gv1sc.html"));
        assertNull(tap(tv, "gv1sc Kanal"));
        assertEquals("Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Category row(TVActivity tv, String type) {
        List<Category> rows = ReflectionHelpers.getField(tv, "channels");
        return rows.stream().filter(r -> r.getType().equals(type)).findFirst().get();
    }

    @Test
    public void aRowTapBehindAProxyShowsTheProxyDialogAndAsksNothing() throws Exception {
        TVActivity tv = TVActivityTest.open("tv", "{base}/api/channels");
        System.setProperty("http.proxyHost", "192.0.2.1");
        Backend.clearRequests();
        Host.tapRow(tv, "tekli_regex Kanal");
        Host.settle();
        assertEquals("Proxy kullanılamaz Lütfen proxy ayarını kapatın. [Tamam]", Host.dialogText(ShadowDialog.getLatestDialog()));
        assertTrue(Backend.requests().isEmpty());
    }
}

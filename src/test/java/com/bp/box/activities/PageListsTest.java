/*
 * Exercises the page-scraping Hu lists, the V and D channel lists and the M3U playlist screen
 * under Robolectric. The tests check listed rows, search, the requests a row tap sends and the
 * player intent it starts. A Hu1 tap fetches a page and pulls a signature from it with AppConfig's
 * page pattern. It then signs the list request with that signature and opens Hu2 with the answer;
 * Hu2 and D taps fetch further pages to find their stream. Tests that change the page URL or
 * pattern slots rely on setUp and tearDown to restore them.
 */
package com.bp.box.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;

import android.app.Activity;
import android.content.Intent;

import com.bp.box.R;
import com.bp.box.exo.PlayerActivity;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.model.Category;
import app.security.AppConfig;
import standin.Backend;
import standin.Host;

/** The page-scraping and other lists: Hu1Activity, Hu2Activity, VActivity, DActivity, M3UActivity. */
@RunWith(RobolectricTestRunner.class)
public class PageListsTest {
    /**
     * Saved copies of the page URL and pattern slots, written back in tearDown because tests
     * assign them.
     */
    private String pageUrl;
    private String pagePattern;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        Backend.clearRequests();
        pageUrl = AppConfig.configSlotLOne;
        pagePattern = AppConfig.configSlotPOne;
    }

    @After
    public void tearDown() {
        AppConfig.configSlotLOne = pageUrl;
        AppConfig.configSlotPOne = pagePattern;
    }

    private static Activity huList() throws Exception {
        return Screens.open(Hu1Activity.class, Screens.category("Hu Listesi", "{base}/api/hu"));
    }

    private static Backend.Recorded request(String path) {
        // Returns the first recorded request to exactly this path; get() fails the test when no
        // such request was made.
        return Backend.requests().stream().filter(r -> r.path.equals(path)).findFirst().get();
    }

    @Test
    public void aHuRowSignsItsListRequestWithThePagesSignatureAndOpensHu2() throws Exception {
        Activity hu = huList();
        assertEquals(Arrays.asList("Spor Özetleri", "Haber Bültenleri"), Host.rows(hu));
        assertEquals(Arrays.asList("Haber Bültenleri"), Screens.search(hu, "haber"));
        Screens.search(hu, "");
        // Clearing after the list loads leaves only the tap's page and list requests for request()
        // to find.
        Backend.clearRequests();
        Intent hu2 = Screens.tap(hu, "Spor Özetleri");
        Backend.Recorded page = request("/hu/page");
        // The page is fetched with a POST whose body is configSlotOOne, sent with configSlotXOne
        // as its user agent.
        assertEquals("POST " + AppConfig.configSlotOOne, page.method + " " + page.body);
        assertEquals(AppConfig.configSlotXOne, page.headers.get("User-agent"));
        Backend.Recorded list = request("/hu/list");
        // The list call posts the row's show address and is signed with a 32-character lowercase
        // hex X-watched-sig.
        assertEquals(Backend.fill("{base}/hu/show/spor"), list.body);
        assertTrue(list.headers.get("X-watched-sig").matches("[0-9a-f]{32}"));
        assertEquals(Hu2Activity.class.getName(), hu2.getComponent().getClassName());
        // That same signature reaches Hu2 as Token, together with the list answer, whose items
        // array has 2 entries.
        assertEquals(list.headers.get("X-watched-sig"), hu2.getStringExtra("Token"));
        assertEquals("Spor Özetleri", hu2.getStringExtra("catName"));
        assertEquals(2, new JSONObject(hu2.getStringExtra("myResponse1")).getJSONArray("items").length());
    }

    @Test
    public void aHuPageWithoutTheSignatureOrAnErrorStatusShowsItsToast() throws Exception {
        Activity hu = huList();
        // A pattern for an attribute the page does not contain, so no signature is found and the
        // tap stops with the not-found toast.
        AppConfig.configSlotPOne = "data-token=\"([0-9a-f]+)\"";
        assertNull(Screens.tap(hu, "Spor Özetleri"));
        assertEquals("Yayın bulunamadı.", ShadowToast.getTextOfLatestToast());
        // The pattern is restored first, so the next failure comes only from the page URL's error
        // status.
        AppConfig.configSlotPOne = pagePattern;
        AppConfig.configSlotLOne = Backend.fill("{base}/hu/missing");
        assertNull(Screens.tap(hu, "Spor Özetleri"));
        assertEquals("Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
        // Neither failure gets as far as the list request.
        assertTrue(Backend.requests().stream().noneMatch(r -> r.path.equals("/hu/list")));
    }

    @Test
    public void hu2ListsItsAnswerAndATapPlaysTheStreamItsRequestsFind() throws Exception {
        Intent list = Screens.tap(huList(), "Spor Özetleri");
        // Deep stubs let calls chained after load() return mocks instead of null.
        Picasso images = mock(Picasso.class, RETURNS_DEEP_STUBS);
        Activity hu2;
        // Picasso.get is mocked only while Hu2 opens and binds its rows; the image loads its rows
        // requested are verified afterwards on the mock.
        try (MockedStatic<Picasso> picasso = mockStatic(Picasso.class)) {
            picasso.when(Picasso::get).thenReturn(images);
            hu2 = Screens.open(list);
            assertEquals(Arrays.asList("Derbi Özeti", "Haftanın Golleri"), Host.rows(hu2));
        }
        // A row's own image, and the default one for a row without.
        verify(images).load(Backend.fill("{base}/files/img.png"));
        verify(images).load(R.drawable.removebg);
        assertEquals(Arrays.asList("Haftanın Golleri"), Screens.search(hu2, "GOL"));
        Screens.search(hu2, "");
        // Cleared so request() finds only this tap's page and video requests.
        Backend.clearRequests();
        Intent play = Screens.tap(hu2, "Derbi Özeti");
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Backend.fill("{base}/files/hls/index.m3u8?v=derbi"), play.getDataString());
        assertEquals("Derbi Özeti", play.getStringExtra("ChannelName"));
        // The tap first posts pageRequestBody to the page path, then posts the row's video address
        // as JSON to the video path with userAgentValue and a signature.
        assertEquals(AppConfig.pageRequestBody, request("/hu/page").body);
        Backend.Recorded video = request("/hu/video");
        assertEquals("{\"url\":\"" + Backend.fill("{base}/hu/video/derbi") + "\"}", video.body);
        assertEquals(AppConfig.userAgentValue, video.headers.get("User-agent"));
        assertTrue(video.headers.get("X-watched-sig").matches("[0-9a-f]{32}"));
        // The progress dialog must be hidden by the time the player intent is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVRowPlaysItsStreamWithTheLiveExtras() throws Exception {
        Activity v = Screens.open(VActivity.class, new Intent().putExtra("catName", "V Kanalları"));
        // The V list comes from a GET with no catUrl extra; it is index 0 because setUp emptied
        // the log.
        assertEquals("GET /v/list", Backend.requests().get(0).method + " " + Backend.requests().get(0).path);
        assertEquals(Arrays.asList("V Haber", "V Spor", "V Belgesel"), Host.rows(v));
        assertEquals(Arrays.asList("V Belgesel"), Screens.search(v, "belge"));
        Intent play = Screens.tap(v, "V Belgesel");
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Backend.fill("{base}/files/hls/index.m3u8?v=belgesel"), play.getDataString());
        assertEquals("V Belgesel", play.getStringExtra("ChannelName"));
        // The player extras carry the live constants from AppConfig, and XRequestedWith is the
        // literal "null:null".
        assertEquals(AppConfig.LIVE_REFERER, play.getStringExtra("UserAgent"));
        assertEquals(AppConfig.LIVE_SOURCE, play.getStringExtra("Referer"));
        assertEquals("null:null", play.getStringExtra("XRequestedWith"));
    }

    @Test
    public void aDRowFindsItsStreamOnItsPageOrShowsDataError() throws Exception {
        Activity d = Screens.open(DActivity.class, new Intent().putExtra("catName", "D Kanalları"));
        assertEquals(Arrays.asList("D Sinema", "D Müzik", "D Arşiv"), Host.rows(d));
        assertEquals(Arrays.asList("D Müzik"), Screens.search(d, "müz"));
        Screens.search(d, "");
        // Cleared after the list loads, so the checks below see only the tap's page request.
        Backend.clearRequests();
        Intent play = Screens.tap(d, "D Sinema");
        Backend.Recorded page = request("/d/page/sinema");
        // The D page request carries the stream referer, the stream origin under both Origin and
        // X-origin, and the app's user agent.
        assertEquals(AppConfig.STREAM_REFERER, page.headers.get("Referer"));
        assertEquals(AppConfig.STREAM_ORIGIN, page.headers.get("Origin"));
        assertEquals(AppConfig.STREAM_ORIGIN, page.headers.get("X-origin"));
        assertEquals(AppConfig.USER_AGENT, page.headers.get("User-agent"));
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Backend.fill("{base}/files/hls/index.m3u8?d=sinema"), play.getDataString());
        assertEquals("D Sinema", play.getStringExtra("ChannelName"));
        assertEquals(AppConfig.STREAM_REFERER, play.getStringExtra("UserAgent"));
        assertEquals(AppConfig.STREAM_SOURCE, play.getStringExtra("Referer"));
        assertEquals(AppConfig.STREAM_COOKIE, play.getStringExtra("XRequestedWith"));
        // No stream is found for D Arşiv, so its tap starts nothing and shows the not-found toast.
        assertNull(Screens.tap(d, "D Arşiv"));
        assertEquals("Yayın bulunamadı.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyScreenAndRowTapRefusesBehindAProxyOrAVpn() throws Exception {
        Activity hu = huList();
        // Hu2's entry intent comes from a real tap, so it carries the Token and list answer the
        // screen needs.
        Intent hu2 = Screens.tap(hu, "Spor Özetleri");
        Activity v = Screens.open(VActivity.class, new Intent().putExtra("catName", "V Kanalları"));
        Activity d = Screens.open(DActivity.class, new Intent().putExtra("catName", "D Kanalları"));
        for (Intent screen : Arrays.asList(hu.getIntent(), hu2, v.getIntent(), d.getIntent(),
                new Intent().setClassName(Host.context(), M3UActivity.class.getName()).putExtra("url", Backend.fill("{base}/files/list.m3u")))) {
            Screens.assertRefusesToOpen(screen);
        }
        // Beyond the entry intents, a row tap on every list screen must be refused too.
        Screens.assertRefusesTap(hu, "Spor Özetleri");
        Screens.assertRefusesTap(Screens.open(hu2), "Derbi Özeti");
        Screens.assertRefusesTap(v, "V Haber");
        Screens.assertRefusesTap(d, "D Sinema");
    }

    private static Activity playlist(String file) throws Exception {
        // Opens M3UActivity on a playlist file served under the backend's files path.
        return Screens.open(M3UActivity.class, new Intent().putExtra("url", Backend.fill("{base}/files/" + file)));
    }

    @Test
    public void anM3uPlaylistListsItsEntriesByTvgNameAndPlaysOne() throws Exception {
        Activity m3u = playlist("list.m3u");
        List<String> all = Arrays.asList("Haber Türk", "Spor Bir", "Müzik Kanalı", "Belgesel");
        // Rows are titled by each entry's tvg name, in file order.
        assertEquals(all, Host.rows(m3u));
        // "spor" matches "Spor Bir" across case, and the empty query restores all four rows.
        assertEquals(Arrays.asList("Spor Bir"), Screens.search(m3u, "spor"));
        assertEquals(all, Screens.search(m3u, ""));
        Intent play = Screens.tap(m3u, "Belgesel");
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Backend.fill("{base}/files/hls/index.m3u8?m3u=belgesel"), play.getDataString());
        assertEquals("Belgesel", play.getStringExtra("ChannelName"));
    }

    @Test
    public void anM3uEntryWithoutTvgValuesTakesItsTitleAndTheDefaultLogo() throws Exception {
        Activity m3u = playlist("plain.m3u");
        // The logo goes only to Glide (which cannot reach the internet here): read the parsed list.
        List<Category> channels = ReflectionHelpers.getField(m3u, "channels");
        // With no tvg values, the first of the 2 entries takes its EXTINF title, the default logo
        // address and its stream line as url.
        assertEquals(2, channels.size());
        assertEquals("Radyo Bir", channels.get(0).getName());
        assertEquals("https://img.icons8.com/clouds/2x/play.png", channels.get(0).getImage());
        assertEquals(Backend.fill("{base}/files/hls/index.m3u8?m3u=radyo1"), channels.get(0).getUrl());
    }

    @Test
    public void aRefusedOrUndecryptableHuListEndsItsProgressWithTheToast() throws Exception {
        // {closed} refuses the connection, and list.m3u answers plain text that cannot be
        // decrypted. Both must hide the progress dialog, show the connection toast and list
        // nothing.
        for (String url : Arrays.asList("{closed}/api/hu", "{base}/files/list.m3u")) {
            ShadowToast.reset();
            Activity hu = Screens.open(Hu1Activity.class, Screens.category("Hu Listesi", url));
            assertFalse(url, ShadowDialog.getLatestDialog().isShowing());
            assertEquals(url, "Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
            assertEquals(0, Host.rows(hu).size());
        }
    }

    @Test
    public void anM3uEntryWithoutALinkOrARefusedPlaylistEndsWithItsToast() throws Exception {
        // Every /m3u/ path is answered with this one playlist, whose single entry has its #EXTGRP
        // line after the stream line.
        Backend.route("/m3u/", (exchange, rest, body) -> Backend.send(exchange, 200, "text/plain",
                "#EXTM3U\n#EXTINF:-1,Radyo Bir\n" + Backend.fill("{base}/files/hls/index.m3u8") + "\n#EXTGRP:Radyo\n"));
        Activity m3u = Screens.open(M3UActivity.class, new Intent().putExtra("url", Backend.fill("{base}/m3u/nolink")));
        // That playlist yields the no-match toast and an empty list.
        assertEquals("Eşleşme bulunamadı.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Host.rows(m3u).size());
        // A refused playlist fetch ends with the connection toast and a hidden progress dialog.
        m3u = Screens.open(M3UActivity.class, new Intent().putExtra("url", Backend.fill("{closed}/files/list.m3u")));
        assertEquals("Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Host.rows(m3u).size());
    }
}

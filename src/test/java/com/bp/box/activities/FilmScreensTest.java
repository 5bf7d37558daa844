/*
 * Drives the film, series and 4K film screens under Robolectric. Each test opens a screen with a
 * category intent, then checks the rows it lists, the backend requests it made, and the intents
 * and extras its row taps start. A tapped row's intent is often opened as the next screen, so the
 * detail screens see exactly the extras the list screens produced. screens() gathers every entry
 * intent, so the proxy, error and refusal tests run one set of checks over all five screens.
 */
package com.bp.box.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.bp.box.exo.PlayerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import standin.Host;

/** Films, series and 4K films: FilmActivity, FilmDetayActivity, DiziActivity, DiziDetayActivity, DortKFilmActivity. */
@RunWith(RobolectricTestRunner.class)
public class FilmScreensTest {
    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // Clearing the log after prepare means index 0 of Backend.requests() is this test's own
        // list call.
        Backend.clearRequests();
    }

    /**
     * Each call builds a fresh FilmActivity on the "Filmler" category aimed at the films API, so
     * tests never share a screen.
     */
    private static Activity films() throws Exception {
        return Screens.open(FilmActivity.class, Screens.category("Filmler", "{base}/api/films"));
    }

    /**
     * Same as films(), but DiziActivity is aimed at the series API.
     */
    private static Activity series() throws Exception {
        return Screens.open(DiziActivity.class, Screens.category("Diziler", "{base}/api/series"));
    }

    @Test
    public void filmListComesFromCatUrlAndSearchIgnoresCaseAndSpaces() throws Exception {
        Activity films = films();
        List<String> all = Arrays.asList("Matrix", "Yeşilçam Klasikleri", "Babam ve Oğlum");
        assertEquals(all, Host.rows(films));
        // Index 0 is the films list call because setUp emptied the log; the list is fetched with
        // POST.
        assertEquals("POST /api/films", Backend.requests().get(0).method + " " + Backend.requests().get(0).path);
        // Search trims and case-folds the query: "  MATRIX " matches only "Matrix", and an empty
        // query restores all three rows in their original order.
        assertEquals(Arrays.asList("Matrix"), Screens.search(films, "  MATRIX "));
        assertEquals(all, Screens.search(films, ""));
    }

    @Test
    public void aFilmRowOpensItsDetailAndABlutvRowItsSeries() throws Exception {
        // A row's kind decides its target: Matrix opens FilmDetayActivity with film extras, while
        // Yeşilçam Klasikleri opens DiziActivity with cat extras aimed at the series API.
        Activity films = films();
        Intent film = Screens.tap(films, "Matrix");
        assertEquals(FilmDetayActivity.class.getName(), film.getComponent().getClassName());
        assertEquals("Matrix", film.getStringExtra("filmName"));
        assertEquals("Bir bilgisayar korsanı, yaşadığı dünyanın bir benzetim olduğunu öğrenir.", film.getStringExtra("filmDetay"));
        assertEquals(Backend.fill("{base}/files/img.png"), film.getStringExtra("filmImg"));
        assertEquals(Backend.fill("{base}/api/film-matrix"), film.getStringExtra("filmUrl"));
        assertEquals("film", film.getStringExtra("filmType"));
        // The same list is tapped a second time; each tap returns its own started intent, read
        // independently of the first.
        Intent series = Screens.tap(films, "Yeşilçam Klasikleri");
        assertEquals(DiziActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("Yeşilçam Klasikleri", series.getStringExtra("catName"));
        assertEquals(Backend.fill("{base}/api/series"), series.getStringExtra("catUrl"));
        assertEquals(Backend.fill("{base}/files/img.png"), series.getStringExtra("catImg"));
    }

    @Test
    public void theInfoButtonShowsTheFilmsSummary() throws Exception {
        Activity films = films();
        Host.rows(films);
        // Child index 2 of the first RecyclerView is the third row, Babam ve Oğlum in the order
        // the first test asserts; Host.rows is called first, and its result is discarded.
        View row = Host.views(films.getWindow().getDecorView(), RecyclerView.class).get(0).getChildAt(2);
        row.findViewById(R.id.film_info).performClick();
        // The expected text reads title, then message, then each button in brackets.
        assertEquals("Film özeti Bir baba ile oğlunun yıllar sonra yeniden buluşması. [Kapat] [Tamam]",
                Host.dialogText(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void filmDetailShowsItsHeaderAndStreamRows() throws Exception {
        // The detail screen opens from the intent a Matrix tap produced, so it gets exactly
        // FilmActivity's extras.
        Activity detail = Screens.open(Screens.tap(films(), "Matrix"));
        assertEquals("Matrix", ((TextView) detail.findViewById(R.id.dizi_name)).getText().toString());
        assertEquals("Bir bilgisayar korsanı, yaşadığı dünyanın bir benzetim olduğunu öğrenir.",
                ((TextView) detail.findViewById(R.id.dizi_detay)).getText().toString());
        assertEquals(Arrays.asList("Matrix 1080p", "Matrix 720p"), Host.rows(detail));
        // The stream rows come from a POST to the film's own filmUrl path.
        assertTrue(Backend.requests().stream().anyMatch(r -> r.path.equals("/api/film-matrix") && r.method.equals("POST")));
    }

    @Test
    public void seriesRowsOpenAFilmOrASeriesByTheirType() throws Exception {
        Activity series = series();
        assertEquals(Arrays.asList("Kurtlar Vadisi", "Akşam Şovu", "Babam ve Oğlum"), Host.rows(series));
        // "şov" matches "Akşam Şovu" across case, just as film search does.
        assertEquals(Arrays.asList("Akşam Şovu"), Screens.search(series, "şov"));
        // The empty search restores every row before the taps, because the filter would otherwise
        // hide Babam ve Oğlum and Kurtlar Vadisi.
        Screens.search(series, "");
        // Babam ve Oğlum is a film-typed row inside the series list, so it opens FilmDetayActivity
        // rather than a series screen.
        Intent film = Screens.tap(series, "Babam ve Oğlum");
        assertEquals(FilmDetayActivity.class.getName(), film.getComponent().getClassName());
        assertEquals(Backend.fill("{base}/api/film-babam"), film.getStringExtra("filmUrl"));
        assertEquals("film", film.getStringExtra("filmType"));
        // Kurtlar Vadisi is dizi-typed, so it opens DiziDetayActivity with dizi-prefixed extras.
        Intent dizi = Screens.tap(series, "Kurtlar Vadisi");
        assertEquals(DiziDetayActivity.class.getName(), dizi.getComponent().getClassName());
        assertEquals("Kurtlar Vadisi", dizi.getStringExtra("diziName"));
        assertEquals("Bir ajanın yeraltı dünyasına sızması.", dizi.getStringExtra("diziDetay"));
        assertEquals(Backend.fill("{base}/files/img.png"), dizi.getStringExtra("diziImg"));
        assertEquals(Backend.fill("{base}/api/episodes-kv"), dizi.getStringExtra("diziUrl"));
        assertEquals("dizi", dizi.getStringExtra("diziType"));
    }

    @Test
    public void seriesDetailListsEpisodesOnlyForItsTypes() throws Exception {
        Intent dizi = Screens.tap(series(), "Kurtlar Vadisi");
        Activity detail = Screens.open(dizi);
        assertEquals("Kurtlar Vadisi", ((TextView) detail.findViewById(R.id.dizi_name)).getText().toString());
        assertEquals("Bir ajanın yeraltı dünyasına sızması.", ((TextView) detail.findViewById(R.id.dizi_detay)).getText().toString());
        assertEquals(Arrays.asList("1. Bölüm", "2. Bölüm", "Kamera Arkası"), Host.rows(detail));
        // Clearing here keeps the first detail screen's episode request out of the noneMatch check
        // below.
        Backend.clearRequests();
        // This is the same intent with diziType switched to "film": it must list nothing and make
        // no /api/ request at all.
        Activity other = Screens.open(new Intent(dizi).putExtra("diziType", "film"));
        assertEquals(0, Host.rows(other).size());
        assertTrue(Backend.requests().stream().noneMatch(r -> r.path.startsWith("/api/")));
    }

    @Test
    public void anEpisodeOpensTheTvChannelList() throws Exception {
        Activity detail = Screens.open(Screens.tap(series(), "Kurtlar Vadisi"));
        Intent tv = Screens.tap(detail, "1. Bölüm");
        assertEquals(TVActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals("1. Bölüm", tv.getStringExtra("catName"));
        assertEquals("tv", tv.getStringExtra("catDataType"));
        assertEquals(Backend.fill("{base}/files/img.png"), tv.getStringExtra("catImg"));
        // catUrl for TVActivity is itself a JSON array; the getCatUrl1 field of its first object
        // holds the channels API address.
        assertEquals(Backend.fill("{base}/api/channels"), new org.json.JSONArray(tv.getStringExtra("catUrl")).getJSONObject(0).getString("getCatUrl1"));
    }

    @Test
    public void aFourKRowPlaysItsUrl() throws Exception {
        // 4K rows start PlayerActivity directly. The row's stream is the intent data, and the
        // header extras carry the literal values asserted below.
        Activity films = Screens.open(DortKFilmActivity.class, Screens.category("4K Filmler", "{base}/api/films4k"));
        assertEquals(Arrays.asList("Doğa Belgeseli 4K", "Şehir Işıkları 4K"), Host.rows(films));
        // "şehir" matches "Şehir Işıkları 4K" despite the capital Ş.
        assertEquals(Arrays.asList("Şehir Işıkları 4K"), Screens.search(films, "şehir"));
        Intent play = Screens.tap(films, "Şehir Işıkları 4K");
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Backend.fill("{base}/files/hls/index.m3u8?film=sehir"), play.getDataString());
        assertEquals("Şehir Işıkları 4K", play.getStringExtra("ChannelName"));
        assertEquals("UserAgent", play.getStringExtra("UserAgent"));
        assertEquals("Referer", play.getStringExtra("Referer"));
        assertEquals("XRequestedWith", play.getStringExtra("XRequestedWith"));
    }

    /** The intents that start each screen of this area, as the app puts them. */
    private static List<Intent> screens() throws Exception {
        // One FilmActivity is opened and tapped twice, giving the film detail and series intents.
        // The 4K entry intent is built with setClassName instead of a tap.
        Activity films = films();
        return Arrays.asList(films.getIntent(), Screens.tap(films, "Matrix"), Screens.tap(films, "Yeşilçam Klasikleri"),
                Screens.tap(series(), "Kurtlar Vadisi"),
                Screens.category("4K Filmler", "{base}/api/films4k").setClassName(Host.context(), DortKFilmActivity.class.getName()));
    }

    @Test
    public void everyScreenAndRowTapRefusesBehindAProxyOrAVpn() throws Exception {
        // Every entry intent must be refused under a proxy or VPN, and so must a row tap on the
        // film list, the series list and the series detail.
        for (Intent screen : screens()) {
            Screens.assertRefusesToOpen(screen);
        }
        Screens.assertRefusesTap(films(), "Matrix");
        Screens.assertRefusesTap(series(), "Kurtlar Vadisi");
        Screens.assertRefusesTap(Screens.open(Screens.tap(series(), "Kurtlar Vadisi")), "1. Bölüm");
    }

    @Test
    public void anErrorFromTheListApiShowsTheConnectionToast() throws Exception {
        // A path the backend does not serve, so every list call made through it fails.
        String missing = Backend.fill("{base}/api/missing");
        for (Intent screen : screens()) {
            // The toast is reset for each screen, so a message left by the previous screen cannot
            // make the assertion pass.
            ShadowToast.reset();
            // All three URL extras get the missing address, so the list call fails whichever extra
            // a screen reads.
            Activity shown = Screens.open(new Intent(screen).putExtra("catUrl", missing).putExtra("filmUrl", missing).putExtra("diziUrl", missing));
            assertEquals(screen.getComponent().getClassName(), "Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
            assertEquals(0, Host.rows(shown).size());
        }
    }

    @Test
    public void aRefusedOrUndecryptableListEndsItsProgressWithTheToastAndSearchWaitsForAList() throws Exception {
        for (Intent screen : screens()) {
            // DiziActivity is tried only against the plain-text answer, and no toast is checked
            // for it.
            boolean series = screen.getComponent().getClassName().equals(DiziActivity.class.getName());
            // list.m3u answers 200 with plain text; DiziActivity's refused call is JsonListActivity's.
            for (String url : series ? Arrays.asList("{base}/files/list.m3u") : Arrays.asList("{closed}/api/films", "{base}/files/list.m3u")) {
                ShadowToast.reset();
                // The same URL goes into all three extras, so each screen's list call meets the
                // chosen failure.
                Activity shown = Screens.open(new Intent(screen).putExtra("catUrl", Backend.fill(url))
                        .putExtra("filmUrl", Backend.fill(url)).putExtra("diziUrl", Backend.fill(url)));
                String at = screen.getComponent().getClassName() + " " + url;
                // The progress dialog left as the latest dialog must be hidden once the failure is
                // handled.
                assertFalse(at, ShadowDialog.getLatestDialog().isShowing());
                if (!series) {
                    assertEquals(at, "Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
                }
                // Only the two film lists are searched: with no list loaded, search must return no
                // rows rather than wait or fail.
                if (shown instanceof FilmActivity || shown instanceof DortKFilmActivity) {
                    assertEquals(at, 0, Screens.search(shown, "matrix").size());
                }
            }
        }
    }
}

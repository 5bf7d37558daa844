/*
 * Checks MainActivity's category list, its two menus, ad loading and the proxy check under
 * Robolectric. The activity's own start is refused by its signature gate, so behindTheGate calls
 * the private loadData by reflection to reach the state after a passed gate. Tests assign
 * AppConfig's static fields, the UI mode and the proxy property directly. setUp and tearDown save
 * and restore those fields and clear the property, so no test carries them into the next.
 */
package com.bp.box.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.bp.box.R;
import com.google.android.material.navigation.NavigationView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.security.AppConfig;
import standin.Backend;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Copies of AppConfig values taken before each test; tearDown writes them back because tests
     * assign the static fields.
     */
    private String apiUrl;
    private String adsEnabled;
    private String tvAdsEnabled;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        apiUrl = AppConfig.apiUrl;
        adsEnabled = AppConfig.adsEnabled;
        tvAdsEnabled = AppConfig.tvAdsEnabled;
    }

    @After
    public void tearDown() {
        AppConfig.apiUrl = apiUrl;
        AppConfig.adsEnabled = adsEnabled;
        AppConfig.tvAdsEnabled = tvAdsEnabled;
        System.clearProperty("http.proxyHost");
    }

    /** MainActivity as it stands after its gate, with loadData called behind it. */
    private MainActivity behindTheGate() throws Exception {
        // setup() runs the gate, which refuses this build. loadData is then called directly, and
        // Host.settle lets its list request finish before rows are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReflectionHelpers.callInstanceMethod(main, "loadData");
        Host.settle();
        return main;
    }

    @Test
    public void theSignatureGateRefusesThisBuild() throws Exception {
        // Emptied first, so the noneMatch check sees only requests made by this start.
        Backend.clearRequests();
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        // A refused gate still shows its toast and the exit dialog, makes no /api/ request, and
        // logs the interstitial under the Ads tag.
        assertEquals("Giriş yapılamadı.", ShadowToast.getTextOfLatestToast());
        assertEquals("Box Uygulamadan çıkmak istiyor musunuz? [Hayır] [Evet]", Host.dialogText(ShadowDialog.getLatestDialog()));
        assertTrue(Backend.requests().stream().noneMatch(r -> r.path.startsWith("/api/")));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("interstitial shown: stand-in-interstitial")));
    }

    @Test
    public void loadDataShowsTheCategoriesServedEncrypted() throws Exception {
        MainActivity main = behindTheGate();
        // The encrypted answer reads back as nine rows in the served order.
        assertEquals(Arrays.asList("Canlı TV", "V Kanalları", "D Kanalları", "Destek", "Diziler", "Filmler", "Hu Listesi", "4K Filmler", "Yakında"),
                Host.rows(main));
        Backend.Recorded request = Backend.requests().stream().filter(r -> r.path.equals("/api/categories")).findFirst().get();
        // The categories request carries the package name as Xrequestedwith and AppConfig.cpp as
        // Referer.
        assertEquals("com.bp.box", request.headers.get("Xrequestedwith"));
        assertEquals(AppConfig.cpp, request.headers.get("Referer"));
    }

    @Test
    public void anErrorARefusalOrAnUndecryptableAnswerFromTheListApiShowsTheConnectionToast() throws Exception {
        // Three different failures share one outcome: a path the backend lacks, a {closed} address
        // and a plain-text file that cannot be decrypted.
        for (String url : Arrays.asList(apiUrl.replace("categories", "missing"), Backend.fill("{closed}/api/categories"),
                Backend.fill("{base}/files/list.m3u"))) {
            // apiUrl is switched before behindTheGate, so loadData reads the new address.
            AppConfig.apiUrl = url;
            ShadowToast.reset();
            MainActivity main = behindTheGate();
            assertEquals(url, "Bağlantı hatası.", ShadowToast.getTextOfLatestToast());
            // Each failure must still hide the progress dialog and leave the list empty.
            assertFalse(url, ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, Host.rows(main).size());
        }
    }

    @Test
    public void drawerItemsOpenLinksTheAnnouncementShareAndLogout() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // The drawer and the options menu are driven through one IntConsumer, so both are held to
        // the same expectations in checkMenu.
        checkMenu(main, id -> drawer.getMenu().performIdentifierAction(id, 0));
    }

    @Test
    public void optionsMenuItemsDoTheSame() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A MenuBuilder gives onCreateOptionsMenu a real menu to fill, so findItem can resolve the
        // same ids the drawer uses.
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        checkMenu(main, id -> main.onOptionsItemSelected(menu.findItem(id)));
    }

    /**
     * Each item is checked right after it is selected, because getNextStartedActivity removes the
     * intent it returns.
     */
    private void checkMenu(MainActivity main, java.util.function.IntConsumer select) {
        select.accept(R.id.menu_apk_link);
        Intent apk = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        assertEquals(AppConfig.apkLink, apk.getDataString());
        select.accept(R.id.menu_telegram);
        assertEquals(AppConfig.telegramLink, shadowOf(main).getNextStartedActivity().getDataString());
        select.accept(R.id.menu_share);
        // Share is wrapped in an ACTION_CHOOSER whose EXTRA_INTENT is the ACTION_SEND intent
        // carrying the share text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppConfig.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
        // The announcement and logout items start nothing; they open dialogs, read through
        // Host.dialogText.
        select.accept(R.id.menu_duyuru);
        assertEquals("Duyuru " + AppConfig.announcement + " [Tamam]", Host.dialogText(ShadowDialog.getLatestDialog()));
        select.accept(R.id.menu_logout);
        assertEquals("Box Uygulamadan çıkmak istiyor musunuz? [Hayır] [Evet]", Host.dialogText(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void eachCategoryTypeOpensItsScreenWithItsExtras() throws Exception {
        MainActivity main = behindTheGate();
        // Each row gives the category, the activity it opens and the extras it must carry; only
        // the number of names and catName are compared. For example, "Canlı TV" expects 4 extras.
        String[][] expected = {
                {"Canlı TV", "TVActivity", "catName catUrl catImg catDataType"},
                {"V Kanalları", "VActivity", "catName"},
                {"D Kanalları", "DActivity", "catName"},
                {"Diziler", "DiziActivity", "catName catUrl catImg"},
                {"Filmler", "FilmActivity", "catName catUrl catImg"},
                {"Hu Listesi", "Hu1Activity", "catName catUrl catImg"},
                {"4K Filmler", "DortKFilmActivity", "catName catUrl catImg"}};
        for (String[] row : expected) {
            Host.tapRow(main, row[0]);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(row[0], "com.bp.box.activities." + row[1], opened.getComponent().getClassName());
            Bundle extras = opened.getExtras();
            assertEquals(row[0], row[2].split(" ").length, extras.size());
            assertEquals(row[0], extras.getString("catName"));
        }
        // A second round of taps looks closer at two rows: the live TV catUrl contains getCatUrl1,
        // and Filmler's catUrl is the films API.
        Intent tv = started(main, "Canlı TV");
        assertEquals("tv", tv.getStringExtra("catDataType"));
        assertTrue(tv.getStringExtra("catUrl").contains("getCatUrl1"));
        assertEquals(Backend.fill("{base}/api/films"), started(main, "Filmler").getStringExtra("catUrl"));
        // Destek and Yakında start nothing. The loop and started() already consumed every earlier
        // intent, so one null covers both taps.
        Host.tapRow(main, "Destek");
        Host.tapRow(main, "Yakında");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Taps a row and returns the activity that tap started, removing it from the started queue.
     */
    private static Intent started(MainActivity main, String row) {
        Host.tapRow(main, row);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void categoryTapsLoadAUnityInterstitialByTheAdFlags() throws Exception {
        // Ads load when adsEnabled is "true", except in television mode, where tvAdsEnabled must
        // be "true" too. For example, ads true and tvAds false gives 1 on a normal device but 0 on
        // a television.
        assertEquals(0, unityAdsAfterTapping("Filmler", "false", "true", false));
        assertEquals(1, unityAdsAfterTapping("Filmler", "true", "false", false));
        assertEquals(0, unityAdsAfterTapping("Filmler", "true", "false", true));
        assertEquals(1, unityAdsAfterTapping("Filmler", "true", "true", true));
        // "destek" opens nothing and loads an ad whatever the flags say.
        assertEquals(1, unityAdsAfterTapping("Destek", "false", "false", false));
    }

    private int unityAdsAfterTapping(String row, String ads, String tvAds, boolean television) throws Exception {
        // The flags and UI mode are set before behindTheGate builds the activity.
        AppConfig.adsEnabled = ads;
        AppConfig.tvAdsEnabled = tvAds;
        UiModeManager uiMode = (UiModeManager) Host.context().getSystemService(Context.UI_MODE_SERVICE);
        shadowOf(uiMode).setCurrentModeType(television ? Configuration.UI_MODE_TYPE_TELEVISION : Configuration.UI_MODE_TYPE_NORMAL);
        MainActivity main = behindTheGate();
        // The log is cleared after the activity is built, so only ad lines logged after the tap
        // are counted.
        ShadowLog.clear();
        Host.tapRow(main, row);
        Host.settle();
        return (int) ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("unity interstitial shown")).count();
    }

    @Test
    public void aCategoryTapBehindAProxyShowsTheProxyDialog() throws Exception {
        MainActivity main = behindTheGate();
        // The proxy property is set after the list has loaded, so only the tap meets it; tearDown
        // clears it again.
        System.setProperty("http.proxyHost", "192.0.2.1");
        Host.tapRow(main, "Filmler");
        assertEquals("Proxy kullanılamaz Lütfen proxy ayarını kapatın. [Tamam]", Host.dialogText(ShadowDialog.getLatestDialog()));
        // The proxy dialog replaces navigation, so no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

/*
 * Starts the ExoPlayer screens under Robolectric and checks playback, request headers, device
 * refusals, controls and the lifecycle. setUp fills DeviceGuard.CHANNELS_JSON with the players
 * file so each player's strip has rows; start builds a screen, records its controller in started
 * and settles the looper, and tearDown takes each recorded controller through pause, stop and
 * destroy. player reads a screen's player field by reflection, and checkStreamRequest finds the
 * recorded playlist request and compares its headers with the intent extras.
 */
package com.bp.box.exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import guard.DeviceGuard;
import standin.Backend;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    /**
     * The action the players accept; the plain Android VIEW action makes the screen toast and
     * finish, as one test shows.
     */
    private static final String VIEW = "com.google.android.exoplayer.demo.action.VIEW";
    /**
     * Every controller built by start, kept so tearDown can take each one down even when a test
     * fails midway.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // The list TVActivity stores for the strip: one row for each type that opens a player.
        DeviceGuard.CHANNELS_JSON = Backend.fill(Backend.read("api/players.json"));
        Backend.clearRequests();
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : started) {
            // Each screen is paused, stopped and destroyed, so it lets go of its player before the
            // next test.
            screen.pause().stop().destroy();
        }
        // Resets the shared static to an empty JSON array, so the strip starts with no rows unless
        // a setUp stores a list.
        DeviceGuard.CHANNELS_JSON = "[]";
        System.clearProperty(DeviceGuard.PROXY_HOST_KEY);
    }

    /** A player's intent as its callers build it: the stream, its headers, its host's pins. */
    private static Intent streamIntent(Class<? extends Activity> player) {
        // Every player under test starts from this intent; PlayerActivity6 sends the playSH2 extra
        // as its X-play-pin header, as a later test checks.
        return new Intent(Host.context(), player).setAction(VIEW)
                .setData(Uri.parse(Backend.fill("{base}/files/hls/index.m3u8")))
                .putExtra("ChannelName", "Deneme").putExtra("UserAgent", "BoxPlayer/1.0")
                .putExtra("Referer", Backend.fill("{base}/")).putExtra("XRequestedWith", "com.bp.box")
                .putExtra("playHost", Backend.fill("{host}"))
                .putExtra("playSH1", "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=")
                .putExtra("playSH2", "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAE=");
    }

    private <T extends Activity> ActivityController<T> start(Class<T> player, Intent intent) throws Exception {
        // setup runs create, start, post-create and resume, so the player is built before settle
        // lets the network work run.
        ActivityController<T> screen = Robolectric.buildActivity(player, intent).setup();
        started.add(screen);
        Host.settle();
        return screen;
    }

    private static ExoPlayer player(Activity screen) {
        // Null when the screen refused, finished early or was stopped, as several tests assert.
        return ReflectionHelpers.getField(screen, "player");
    }

    /** The stand-in's record of the playlist request, checked against the extras it came from. */
    private static Backend.Recorded checkStreamRequest(Intent intent) {
        // findFirst().get() throws when no playlist request was recorded, so a player that never
        // fetched fails here.
        Backend.Recorded request = Backend.requests().stream()
                .filter(r -> r.path.equals("/files/hls/index.m3u8")).findFirst().get();
        assertEquals(intent.getStringExtra("UserAgent"), request.headers.get("User-agent"));
        assertEquals(intent.getStringExtra("Referer"), request.headers.get("Referer"));
        assertEquals(intent.getStringExtra("XRequestedWith"), request.headers.get("X-requested-with"));
        // X-player carries a fixed value from DeviceGuard, not from the intent.
        assertEquals(DeviceGuard.EXTRA_HEADER_VALUE, request.headers.get("X-player"));
        // A request for the first segment shows the playlist was read and loading went on past it.
        assertTrue(Backend.requests().stream().anyMatch(r -> r.path.equals("/files/hls/seg1.ts")));
        return request;
    }

    @Test
    public void eachStripRowPlaysItsStreamInThePlayerItsTypeNames() throws Exception {
        Activity screen = start(PlayerActivity5.class, streamIntent(PlayerActivity5.class)).get();
        RecyclerView strip = screen.findViewById(R.id.recyclerview_player_list);
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) strip.getLayoutManager()).getOrientation());
        // A row is as wide as the strip: each is read and tapped scrolled into view.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            strip.scrollToPosition(i);
            rows.addAll(Host.rows(strip));
        }
        // Four rows, one for each entry in the players file, in that file's order.
        assertEquals(Arrays.asList("Açık Yayın", "Dört Pinli Yayın", "Tek Pinli Yayın", "İki Pinli Yayın"), rows);
        // Each row's player class in row order; the declared list type requires each to be
        // PlayerActivity5 or a subclass.
        List<Class<? extends PlayerActivity5>> players = Arrays.asList(
                PlayerActivity.class, PlayerActivity2.class, PlayerActivity3.class, PlayerActivity5.class);
        for (int i = 0; i < rows.size(); i++) {
            strip.scrollToPosition(i);
            Host.tapRow(screen, rows.get(i));
            // The tapped row must start a player intent that carries the row's name; the new
            // screen is then started from that very intent.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(players.get(i).getName(), intent.getComponent().getClassName());
            assertEquals(VIEW, intent.getAction());
            assertEquals(rows.get(i), intent.getStringExtra("ChannelName"));
            // Cleared so checkStreamRequest sees only the requests of the player just started.
            Backend.clearRequests();
            Activity player = start(players.get(i), intent).get();
            assertEquals(intent.getData(), player(player).getCurrentMediaItem().localConfiguration.uri);
            // playerSagUst shows the ChannelName extra.
            assertEquals(rows.get(i), ((TextView) player.findViewById(R.id.playerSagUst)).getText().toString());
            checkStreamRequest(intent);
        }
    }

    @Test
    public void theOtherVersionPlaysWithItsPinHeader() throws Exception {
        Intent intent = streamIntent(PlayerActivity6.class);
        Activity screen = start(PlayerActivity6.class, intent).get();
        assertEquals(intent.getData(), player(screen).getCurrentMediaItem().localConfiguration.uri);
        assertEquals(intent.getStringExtra("playSH2"), checkStreamRequest(intent).headers.get("X-play-pin"));
        // Its strip shows one row, where PlayerActivity5's shows four.
        assertEquals(Arrays.asList("Açık Yayın"), Host.rows(screen));
    }

    @Test
    public void deviceChecksRefuseBeforeAnyPlayerIsBuilt() throws Exception {
        System.setProperty(DeviceGuard.PROXY_HOST_KEY, Backend.fill("{host}"));
        // With a proxy host set, the screen shows the proxy dialog and never builds a player.
        assertNull(player(start(PlayerActivity5.class, streamIntent(PlayerActivity5.class)).get()));
        assertEquals("Proxy kullanılamaz Lütfen proxy ayarını kapatın. [Tamam]", Host.dialogText(ShadowDialog.getLatestDialog()));
        System.clearProperty(DeviceGuard.PROXY_HOST_KEY);

        PackageInfo sniffer = new PackageInfo();
        // The second name of the comma-separated blocked list is installed, so the check must scan
        // past the first entry.
        sniffer.packageName = DeviceGuard.BLOCKED_APPS.split(",")[1];
        shadowOf(Host.context().getPackageManager()).installPackage(sniffer);
        assertNull(player(start(PlayerActivity6.class, streamIntent(PlayerActivity6.class)).get()));
        assertEquals("Yasaklı uygulama " + DeviceGuard.APK_BLOCKED_MESSAGE + " [Tamam]", Host.dialogText(ShadowDialog.getLatestDialog()));
        // Removed again so the VPN case below is not refused for the app.
        shadowOf(Host.context().getPackageManager()).deletePackage(sniffer.packageName);

        ConnectivityManager connectivity = (ConnectivityManager) Host.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        assertNull(player(start(PlayerActivity5.class, streamIntent(PlayerActivity5.class)).get()));
        assertEquals("VPN kullanılamaz Lütfen VPN bağlantısını kapatın. [Tamam]", Host.dialogText(ShadowDialog.getLatestDialog()));

        // The VPN capability is still set here, yet the expected result is the no-connection
        // toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(player(start(PlayerActivity5.class, streamIntent(PlayerActivity5.class)).get()));
        assertEquals("İnternet bağlantısı yok.", ShadowToast.getTextOfLatestToast());
        // The log has been empty since setUp, so none of the four refusals let a request through.
        assertTrue(Backend.requests().isEmpty());
    }

    @Test
    public void anUnexpectedActionIsToldAndTheScreenCloses() throws Exception {
        // The plain Android VIEW action is not the one the players accept.
        Activity screen = start(PlayerActivity5.class, streamIntent(PlayerActivity5.class).setAction(Intent.ACTION_VIEW)).get();
        assertEquals("Beklenmeyen intent eylemi: " + Intent.ACTION_VIEW, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertNull(player(screen));
    }

    @Test
    public void aStreamTheStandInLacksShowsThePlayersErrorMessage() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(PlayerActivity5.class, PlayerActivity6.class)) {
            Intent intent = streamIntent(type).setData(Uri.parse(Backend.fill("{base}/files/hls/missing.m3u8")));
            Activity screen = start(type, intent).get();
            // The player retries the playlist after delays on the host's clock, which moves as the main
            // looper is idled forward.
            for (int i = 0; i < 20 && player(screen).getPlayerError() == null; i++) {
                // At most 20 rounds, i.e. 20 seconds on the looper clock and about 2 seconds of
                // real time; the sleep leaves time for work done off the main thread.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            assertNotNull(type.getSimpleName(), player(screen).getPlayerError());
            TextView message = screen.findViewById(com.google.android.exoplayer2.ui.R.id.exo_error_message);
            assertEquals(type.getSimpleName(), "Oynatma hatası", message.getText().toString());
            // The settings button is turned off once playback has failed.
            assertFalse(screen.findViewById(R.id.exoSettings).isEnabled());
        }
    }

    /** Taps the item of the popup menu on show that reads title. */
    private static void tapPopupItem(String title) {
        // The popup menu lives in its own window: the last view in WindowManagerGlobal's mViews
        // list is taken as the newest window and searched for its list.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView menu = Host.views(windows.get(windows.size() - 1), ListView.class).get(0);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items match by their string form; no match clicks nothing, and the loop goes on
            // after a match.
            if (title.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        // Idling runs the work the click posted before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSpeedMenuSetsTheSpeedAndTheResizeButtonCyclesItsModes() throws Exception {
        Activity screen = start(PlayerActivity5.class, streamIntent(PlayerActivity5.class)).get();
        screen.findViewById(R.id.playbackSpeed).performClick();
        tapPopupItem("1.5x");
        assertEquals(1.5f, player(screen).getPlaybackParameters().speed, 0f);
        TextView label = screen.findViewById(R.id.playbackSpeedX);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("1.5x", label.getText().toString());

        PlayerView playerView = screen.findViewById(R.id.player_view);
        List<String> toasts = new ArrayList<>();
        // Five taps run the whole cycle: the first sets fill, and the fifth toast reads NORMAL and
        // leaves fit mode, so the cycle is five modes long and wraps around.
        for (int i = 0; i < 5; i++) {
            screen.findViewById(R.id.aspect_ratio_iv).performClick();
            toasts.add(ShadowToast.getTextOfLatestToast());
            if (i == 0) {
                assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, playerView.getResizeMode());
            }
        }
        assertEquals(Arrays.asList("EKRAN MODU: DOLDUR", "EKRAN MODU: YAKINLAŞTIR", "EKRAN MODU: GENİŞLET",
                "EKRAN MODU: YÜKSEK", "EKRAN MODU: NORMAL"), toasts);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.getResizeMode());
    }

    @Test
    public void fullscreenTurnsTheScreenTheTrackDialogListsTheTracksAndBackCloses() throws Exception {
        ActivityController<PlayerActivity5> controller = start(PlayerActivity5.class, streamIntent(PlayerActivity5.class));
        ImageView fullscreen = controller.get().findViewById(R.id.img_full_scr);
        // Going fullscreen asks for landscape and swaps the icon; the configuration change is
        // applied by hand below.
        fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        assertEquals(R.drawable.ic_fullscreen_exit, shadowOf(fullscreen.getDrawable()).getCreatedFromResId());
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        Host.settle();
        // Looked up again, as the configuration change may rebuild the layout and leave the old
        // reference detached.
        fullscreen = controller.get().findViewById(R.id.img_full_scr);
        fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, controller.get().getRequestedOrientation());
        assertEquals(R.drawable.ic_fullscreen, shadowOf(fullscreen.getDrawable()).getCreatedFromResId());

        // The settings button opens the track dialog, which lists the one video and mono audio
        // track of the test stream with their Auto choices.
        controller.get().findViewById(R.id.exoSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Video Auto 64 × 48 Audio Auto Mono Text Auto Unknown [Cancel] [OK]",
                Host.dialogText(ShadowDialog.getLatestDialog()));

        // exoGeri closes the screen.
        controller.get().findViewById(R.id.exoGeri).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void stopReleasesStartRebuildsAndRecreationKeepsTracksItemAndPosition() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(PlayerActivity5.class, PlayerActivity6.class)) {
            ActivityController<? extends Activity> controller = start(type, streamIntent(type));
            // A paused state, a seek target and a bitrate cap are set on the first player so
            // checkRestored can see each carried over.
            ExoPlayer first = player(controller.get());
            first.pause();
            first.seekTo(1500);
            first.setTrackSelectionParameters(first.getTrackSelectionParameters().buildUpon().setMaxVideoBitrate(12345).build());
            // Stopping must release the player and clear the field.
            controller.pause().stop();
            assertNull(type.getSimpleName(), player(controller.get()));
            Backend.clearRequests();
            // Starting again builds a new player, which asks for the stream anew.
            controller.start().resume();
            Host.settle();
            checkRestored(type, first, player(controller.get()));
            assertFalse(Backend.requests().isEmpty());

            // Recreation rebuilds the whole activity, so the same state must survive it as well as
            // a stop and start.
            controller.recreate();
            Host.settle();
            checkRestored(type, first, player(controller.get()));
        }
    }

    @Test
    public void stopWithoutANetworkOrWithAFailingCheckStillReleasesAndStartRebuilds() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) Host.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        for (Class<? extends Activity> type : Arrays.asList(PlayerActivity5.class, PlayerActivity6.class)) {
            ActivityController<? extends Activity> controller = start(type, streamIntent(type));
            // With no network the stop path must still release the player.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            controller.pause().stop();
            assertNull(type.getSimpleName(), player(controller.get()));
            shadowOf(connectivity).setActiveNetworkInfo(network);
            // restart runs onRestart and onStart, the path a return to the screen takes.
            controller.restart().resume();
            Host.settle();
            assertNotNull(type.getSimpleName(), player(controller.get()));

            // A proxy set before stopping must not keep the player from being released either.
            System.setProperty(DeviceGuard.PROXY_HOST_KEY, Backend.fill("{host}"));
            controller.pause().stop();
            assertNull(type.getSimpleName(), player(controller.get()));
            System.clearProperty(DeviceGuard.PROXY_HOST_KEY);
            controller.restart().resume();
            Host.settle();
            assertNotNull(type.getSimpleName(), player(controller.get()));
        }
    }

    /**
     * Checks a new player object with the bitrate cap 12345, item 0, position 1500 ms and
     * play-when-ready false, as the test set them before stopping.
     */
    private static void checkRestored(Class<?> type, ExoPlayer before, ExoPlayer after) {
        assertNotNull(type.getSimpleName(), after);
        assertNotSame(before, after);
        assertEquals(type.getSimpleName(), 12345, after.getTrackSelectionParameters().maxVideoBitrate);
        assertEquals(0, after.getCurrentMediaItemIndex());
        assertEquals(1500, after.getCurrentPosition());
        assertFalse(after.getPlayWhenReady());
    }
}

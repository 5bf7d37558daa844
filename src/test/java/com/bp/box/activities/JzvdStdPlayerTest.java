/*
 * Starts JzvdStdPlayer with a stream, title and header extras, and checks how it hands them to its
 * JzvdStd view. It then checks how back and pause behave around JZ's fullscreen mode and saved
 * progress. setUp builds and fully sets up the activity through Robolectric and keeps the
 * controller, so tests can drive later lifecycle steps.
 */
package com.bp.box.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bp.box.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class JzvdStdPlayerTest {
    /**
     * Kept so a test can advance the lifecycle, as the pause step does.
     */
    private ActivityController<JzvdStdPlayer> controller;
    private JzvdStd player;
    private String stream;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        stream = Backend.fill("{base}/files/hls/index.m3u8");
        Intent intent = new Intent(Host.context(), JzvdStdPlayer.class).putExtra("StreamUrl", stream)
                .putExtra("ChannelName", "Deneme").putExtra("UserAgent", "BoxPlayer/1.0").putExtra("XRequestedWith", "com.bp.box")
                .putExtra("Referer", Backend.fill("{base}/"));
        controller = Robolectric.buildActivity(JzvdStdPlayer.class, intent).setup();
        // The jz_video view, read after setup so its data source and title are already applied.
        player = controller.get().findViewById(R.id.jz_video);
    }

    @Test
    public void theExtrasSetUpTheStreamAndItsTitle() {
        assertEquals(stream, player.jzDataSource.getCurrentUrl());
        assertEquals("Deneme", player.titleTextView.getText().toString());
        assertEquals(Jzvd.STATE_NORMAL, player.state);
        // The headers JZ hands the media player with the stream.
        assertEquals("BoxPlayer/1.0", player.jzDataSource.headerMap.get("User-Agent"));
        assertEquals("com.bp.box", player.jzDataSource.headerMap.get("X-Requested-With"));
        assertEquals(Backend.fill("{base}/"), player.jzDataSource.headerMap.get("Referer"));
    }

    @Test
    public void backLeavesJzvdsFullscreenFirstAndPauseClearsProgressAndReleases() {
        // The player must be current before fullscreen is meaningful, so playback is started
        // first.
        player.startButton.performClick();
        // JZ's own notice for a mobile network: go on.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the start finish, after which the view is Jzvd.CURRENT_JZVD.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(player, Jzvd.CURRENT_JZVD);
        player.fullscreenButton.performClick();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen);
        // The first back only leaves fullscreen, and the activity stays open.
        controller.get().onBackPressed();
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
        assertFalse(controller.get().isFinishing());

        // A progress of 3000 is saved just before pause, so reading 0 afterwards shows that pause
        // cleared it; pause also releases the current player.
        JZUtils.saveProgress(controller.get(), stream, 3000);
        controller.pause();
        assertEquals(0, JZUtils.getSavedProgress(controller.get(), stream));
        assertNull(Jzvd.CURRENT_JZVD);
        // With the player released, back now finishes the activity.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}

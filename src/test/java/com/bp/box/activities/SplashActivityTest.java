/*
 * Starts SplashActivity once with a notification URL in its intent and checks everything it leaves
 * behind: the config request it sends and its user agent, the API URL and blocked-app message it
 * stores in static fields, and the two screens it starts.
 */
package com.bp.box.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.security.AppConfig;
import guard.DeviceGuard;
import standin.Backend;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void loadsTheConfigThenOpensMainAndPassesANotificationsUrlOn() throws Exception {
        Host.install();
        // Both statics are nulled first, so the assertions below pass only if the splash screen
        // filled them from the config answer.
        AppConfig.apiUrl = null;
        DeviceGuard.APK_BLOCKED_MESSAGE = null;
        Backend.clearRequests();
        Intent fromNotification = new Intent(Host.context(), SplashActivity.class).putExtra("url", Backend.fill("{base}/files/news.html"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, fromNotification).setup().get();
        Host.settle();

        // Only the first recorded request is read, so the config fetch must come before anything
        // else the screen sends.
        assertEquals("GET /config", Backend.requests().get(0).method + " " + Backend.requests().get(0).path);
        assertEquals("Box-Config/1.0", Backend.requests().get(0).headers.get("User-agent"));
        assertEquals(Backend.fill("{base}/api/categories"), AppConfig.apiUrl);
        assertEquals("Uninstall the traffic-capturing app to go on.", DeviceGuard.APK_BLOCKED_MESSAGE);
        // Robolectric hands the started intents back newest first.
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Backend.fill("{base}/files/news.html"), view.getDataString());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

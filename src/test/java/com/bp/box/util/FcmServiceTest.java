/*
 * Robolectric tests that feed FcmService a RemoteMessage built from key/value pairs and read back
 * the notifications the shadowed NotificationManager holds. receive makes a new service per
 * message and returns every notification posted so far in the test, so a second call also sees the
 * first one. The assertions cover the title, big text, channel, auto-cancel flag and the url
 * carried by the Splash intent.
 */
package com.bp.box.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bp.box.activities.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void grant() {
        // The permission is granted before each test body runs, so
        // withoutThePostPermissionNothingIsPosted has to deny it again inside the test for the
        // denial to hold.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * pairs alternates key and value: receive("body", "x") gives a bundle with body=x. An odd
     * count fails with ArrayIndexOutOfBoundsException when pairs[i + 1] is read.
     */
    private List<Notification> receive(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        Robolectric.setupService(FcmService.class).onMessageReceived(new RemoteMessage(bundle));
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aNotificationPayloadIsPostedOpeningTheSplashWithItsUrl() {
        // gcm.n.e set to 1 marks the bundle as a notification message, so the title and body
        // arrive through RemoteMessage.getNotification(), while url stays an ordinary data entry.
        List<Notification> posted = receive("gcm.n.e", "1", "gcm.n.title", "Yeni liste", "gcm.n.body", "Filmler güncellendi",
                "url", "https://haber.example/duyuru");
        assertEquals(1, posted.size());
        Notification note = posted.get(0);
        assertEquals("Yeni liste", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Filmler güncellendi", note.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("genel_bildirim_v2", note.getChannelId());
        assertTrue((note.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // getSavedIntent gives the Intent that the content PendingIntent wraps, which is the
        // Intent a tap would start.
        Intent opens = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("https://haber.example/duyuru", opens.getStringExtra("url"));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("genel_bildirim_v2").getImportance());
        assertTrue(manager.getNotificationChannel("genel_bildirim_v2").getSound().toString().endsWith("/" + com.bp.box.R.raw.iraqsong));
    }

    @Test
    public void eachNotificationOpensItsOwnUrl() {
        receive("body", "Birinci", "url", "https://haber.example/1");
        // Moves Robolectric's main-looper clock on by one second, so the second message is handled
        // at a later time than the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Notification> posted = receive("body", "İkinci", "url", "https://haber.example/2");
        assertEquals(2, posted.size());
        for (Notification note : posted) {
            String body = note.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString();
            // Each notification is matched to its url by its body, so the test fails if both
            // content intents carry the same url.
            assertEquals(body.equals("Birinci") ? "https://haber.example/1" : "https://haber.example/2",
                    shadowOf(note.contentIntent).getSavedIntent().getStringExtra("url"));
        }
    }

    @Test
    public void aDataOnlyBodyIsPostedUnderTheAppNameWithoutAUrl() {
        // Without gcm.n.e this is a data-only message, and the expected title is the literal Box.
        List<Notification> posted = receive("body", "Sadece veri");
        assertEquals(1, posted.size());
        assertEquals("Box", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sadece veri", posted.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertTrue(!shadowOf(posted.get(0).contentIntent).getSavedIntent().hasExtra("url"));
    }

    @Test
    public void noBodyPostsNothing() {
        assertEquals(0, receive("title", "Başlık", "url", "https://haber.example/").size());
    }

    @Test
    public void withoutThePostPermissionNothingIsPosted() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(0, receive("body", "Gizli").size());
    }
}

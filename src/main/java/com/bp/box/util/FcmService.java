/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived takes the
 * title and body from the notification payload, or else from the data map, and passes them with
 * the data map's url to showNotification. showNotification makes sure the channel exists, builds a
 * high-priority notification whose tap opens SplashActivity carrying that url, and posts it under
 * a clock-based ID.
 */
package com.bp.box.util;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bp.box.R;
import com.bp.box.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class FcmService extends FirebaseMessagingService {

    /**
     * On Android 8.0+ a channel's sound and importance can't be changed by code once it exists, so
     * changing them below only takes effect under a new ID.
     */
    private static final String CHANNEL_ID = "genel_bildirim_v2";

    public static void createNotificationChannel(ContextWrapper ctx) {
        // Channels exist only from API 26; older devices get their sound per notification in
        // showNotification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;

        NotificationChannel ch = nm.getNotificationChannel(CHANNEL_ID);
        // An existing channel is kept as it is, so repeated calls cost one lookup and the settings
        // below apply only on first creation.
        if (ch != null) return;

        CharSequence name = ctx.getString(R.string.app_name);
        ch = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
        ch.enableVibration(true);

        Uri soundUri = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + R.raw.iraqsong);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        ch.setSound(soundUri, audioAttributes);

        nm.createNotificationChannel(ch);
    }

    public final void showNotification(String title, String body, String targetUrl) {
        createNotificationChannel(this);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (targetUrl != null && !targetUrl.isEmpty()) intent.putExtra("url", targetUrl);

        // FLAG_IMMUTABLE is required for apps targeting Android 12+, and FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Extras do not count in the PendingIntent match, so the request code is taken from the
        // clock, as the notification ID below is: each notification keeps its own URL.
        PendingIntent pi = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_baseline_notifications_24);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(title);
        builder.setContentText(body);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        builder.setStyle(style);
        // auto-cancel flag
        builder.setAutoCancel(true);
        // high priority
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentIntent(pi);

        // Before API 26 the sound must be set on each notification; from API 26 the builder's
        // sound is ignored and the channel's sound plays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.iraqsong);
            // Also sets the default stream and notification-sound audio attributes.
            builder.setSound(soundUri);
        }

        // On Android 13+ without the runtime permission the method returns without posting, and
        // the built notification is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Casting the millisecond clock to int keeps its low 32 bits, so IDs differ between posts
        // unless two land in the same millisecond, where the later replaces the earlier.
        int notificationId = (int) System.currentTimeMillis();
        Notification notification = builder.build();
        // notify also hands a notification that asks for the support side channel to it.
        notificationManager.notify(notificationId, notification);
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            // Prefer notification payload, else data payload
            String title = null;
            String body = null;

            if (remoteMessage.getNotification() != null) {
                title = remoteMessage.getNotification().getTitle();
                body = remoteMessage.getNotification().getBody();
            }

            // When the notification body is missing or empty and the data map has a body, both
            // fields come from the data map, so a notification title "A" with data {body: "B"} and
            // no data title becomes null here and then the app name.
            if ((body == null || body.isEmpty()) && remoteMessage.getData().containsKey("body")) {
                title = remoteMessage.getData().get("title");
                body = remoteMessage.getData().get("body");
            }

            // Eğer hala body yoksa hiç bildirim gösterme
            if (body == null || body.isEmpty()) return;

            // An absent or empty title falls back to the app name.
            if (title == null || title.isEmpty()) title = getString(R.string.app_name);
            // The url is read only from the data map, whichever payload gave the text, and may be
            // null.
            String url = remoteMessage.getData().get("url");
            showNotification(title, body, url);
        } catch (Throwable t) {
            Log.w("FCM", "onMessageReceived failed", t);
        }
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        // The new token is only logged; nothing in this class stores or sends it.
        Log.i("FCM", "FCM token refreshed");
    }
}

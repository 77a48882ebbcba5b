package com.global.imac.mobilecivilprotection.extras.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Builds a notification for an incoming video call. The channel is registered first, so it exists
 * before the notification is shown.
 */
public class NotificationExpress {

    public static Notification createIncomingVideo(Context context, String channel, NotificationData data, PendingIntent pendingIntent) {
        // The channel string is used as both the channel id and its visible name. Registering an
        // existing channel again does not change its importance.
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(channel, NotificationManagerCompat.IMPORTANCE_HIGH).setName(channel).build());
        // Tapping the notification fires pendingIntent, and setAutoCancel then removes the
        // notification. The small icon is a platform drawable, so no app resource is needed.
        return new NotificationCompat.Builder(context, channel)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(data.title)
                .setContentText(data.message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
    }

    /**
     * Carries the title and message shown by createIncomingVideo.
     */
    public static class NotificationData {
        private final String title;
        private final String message;

        public NotificationData(Context context, String title, String message, Bitmap largeIcon, Uri sound, PendingIntent pendingIntent) {
            this.title = title;
            this.message = message;
        }
    }
}

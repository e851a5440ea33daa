/*
 * Registers a notification channel with the given id, name, description and importance; below
 * Build.VERSION_CODES.O the method does nothing.
 */
package com.lanlenex.oscar.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelHelper {

    public static void createNotificationChannel2(Context context, String name, String description,
                                                  int importance, String NOTIFICATION_CHANNEL_ID) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // importance goes straight to the channel, so it takes NotificationManager's
            // importance levels.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}

/*
 * Builds and posts the app's local notifications. buildNotification turns an avatar URL, a title
 * and a text into a high-priority notification builder. showBadgeNotification posts the finished
 * notification and raises the launcher badge from counters kept in the badge preferences.
 * ConnectionManager uses the pair for friend requests that arrive while the app is in the
 * background.
 */
package com.lanlenex.oscar.network;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.BadgeHelper;
import com.lanlenex.oscar.repositories.LocalUserRepository;

public class NetworkClient {

    public static final int DEFAULT_VALUE = 0;

    public Context context;

    public LocalUserRepository userRepository;

    public NetworkClient(Context context, LocalUserRepository userRepository) {
        this.context = context;
        this.userRepository = userRepository;
    }

    /**
     * Loads the avatar synchronously, so the calling thread waits for the image, and falls back to
     * the bundled notification_icon when loading fails. The bitmap is then shrunk by the integer
     * factor height / 128, keeping its aspect ratio. A 300-high, 400-wide image gives factor 2 and
     * becomes 150 by 200, while anything under 128 high keeps its size.
     */
    public final NotificationCompat.Builder buildNotification(PendingIntent contentIntent, String noText, String subText, String avatarUrl) {
        Bitmap tickerIcon;
        Bitmap largeIcon = ImageLoader.getInstance().loadImageSync(avatarUrl);
        if (largeIcon == null) {
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_icon);
        }

        // resize the image
        int divider = largeIcon.getHeight() / 128;
        if(divider == 0) {
            divider = 1;
        }
        int newHeight = largeIcon.getHeight() / divider;
        int newWidth = largeIcon.getWidth() / divider;
        tickerIcon = Bitmap.createScaledBitmap(largeIcon, newWidth, newHeight, true);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Oscar_notification");
        builder.setContentTitle(noText);
        builder.setContentText(subText);
        builder.setContentIntent(contentIntent);
        int defaults = NotificationCompat.DEFAULT_VIBRATE;
        builder.setDefaults(defaults);
        builder.setLights(Color.GREEN, 500, 500);
        // The sound points at the raw gcmnotification resource inside this package.
        Uri path = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.gcmnotification);
        builder.setSound(path);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSmallIcon(R.drawable.ic_statusbar);
        builder.setAutoCancel(true);

        builder.setLargeIcon(tickerIcon);
        return builder;
    }

    /**
     * Every call adds one to missedCalls, whatever the notification is for, then sets the badge to
     * the sum of the missedCalls, picture, message and friend counters. apply writes to disk
     * asynchronously, but the in-memory preferences already hold the new value, so the sum
     * includes it. Posting with an id already in use replaces that notification.
     */
    public final void showBadgeNotification(int notificationId, Notification notification) {
        if (context != null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences("badge", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt("missedCalls", sharedPrefs.getInt("missedCalls", DEFAULT_VALUE) + 1);
            editor.apply();

            // Update the badge count
            int count = sharedPrefs.getInt("missedCalls", DEFAULT_VALUE) + sharedPrefs.getInt("picture", DEFAULT_VALUE) + sharedPrefs.getInt("message", DEFAULT_VALUE) + sharedPrefs.getInt("friend", DEFAULT_VALUE);
            BadgeHelper.updateBadge(count, context);
            BadgeHelper.updateShortcutBadge(count, context);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }


}

/*
 * Posts notifications while the app is in the background, choosing the content from the "type"
 * extra. Each broadcast fetches the repositories, executor and preferences again from the app's
 * AppComponent before the foreground check. The "5days" and "noAccount" cases build nearly
 * identical notifications that differ only in text, and show them through showNotification. The
 * "communication" case fills a status holder, either directly or through a disk-IO task, and
 * attaches NotificationPostObserver to it.
 */
package com.lanlenex.oscar.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;

import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NotificationReceiver extends BroadcastReceiver {
    public static final int DEFAULT_ID = 0;
    public LocalUserRepository communicationRepository;
    public UserActivityRepository notificationRepository;
    public AppExecutors executor;
    public UserPreferences sessionManager;

    /**
     * Shows the notification under the app's fixed notification id.
     */
    public final void showNotification(Context context, Notification notification) {
        if (context == null || notification == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Every notification from this receiver uses one fixed id, so a new one replaces
            // whatever this receiver showed before.
            notificationManager.notify(136555713, notification);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The component comes from the application context, so the cast needs that context to be
        // an OscarApplication.
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;

        communicationRepository = component.userRepository2Provider.get();
        notificationRepository = component.userActivityRepositoryProvider.get();
        executor = component.appExecutorsProvider.get();
        sessionManager = component.userPreferencesProvider.get();

        // In the foreground nothing is posted, but the fields above have still been refreshed.
        if (OscarApplication.isAppInForeground()) return;

        Notification notification = new Notification();
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A missing "type" extra throws NullPointerException here. A type that matches no case
        // posts nothing.
        switch (Objects.requireNonNull(intent.getStringExtra("type"))) {
            case "communication":
                MutableLiveData<List<UserCommunication>> status = new MutableLiveData<>();

                // With no stored user id, an empty list goes to status right away instead of
                // scheduling the disk-IO task built from this receiver and status.
                if (sessionManager.getUserId() == null) {
                    status.postValue(Collections.emptyList());
                } else {
                    executor.diskIO.execute(new androidx.fragment.app.strictmode.a(this, status, 15));
                }

                // The observer is attached after either branch and is given mainIntent and the
                // context.
                status.observeForever(new NotificationPostObserver(this, mainIntent, context));

                break;

            case "5days":
                // The request code matches the notification id. With FLAG_UPDATE_CURRENT, a later
                // notification updates the existing PendingIntent instead of creating another one.
                PendingIntent inactivityIntent = PendingIntent.getActivity(context, 136555713, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder inactivityBuilder = new NotificationCompat.Builder(context, "Oscar_notification");
                inactivityBuilder.setContentTitle(y0.getString(context, R.string.app_name_notification));
                inactivityBuilder.setContentIntent(inactivityIntent);
                // Sound and vibration take the defaults; the lights are set separately
                // below.
                inactivityBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
                inactivityBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                inactivityBuilder.setSmallIcon(2131231285);
                inactivityBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131231354));
                inactivityBuilder.setAutoCancel(true);
                // The lights blink 500 ms on and 500 ms off.
                inactivityBuilder.setLights(0xFF00FF00, 500, 500);
                inactivityBuilder.setContentText(context.getString(R.string.no_using_notification));
                NotificationCompat.BigTextStyle inactivityStyle = new NotificationCompat.BigTextStyle();
                inactivityStyle.bigText(context.getString(R.string.no_using_notification));
                // BigTextStyle repeats the content text so the full message shows when the
                // notification is expanded.
                inactivityBuilder.setStyle(inactivityStyle);
                final Notification inactivityNotification = inactivityBuilder.build();
                showNotification(context, inactivityNotification);
                break;

            case "noAccount":
                PendingIntent noAccountIntent = PendingIntent.getActivity(context, 136555713, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder noAccountBuilder = new NotificationCompat.Builder(context, "Oscar_notification");
                noAccountBuilder.setContentTitle(y0.getString(context, R.string.app_name_notification));
                noAccountBuilder.setContentText(context.getString(R.string.no_account_notification));
                NotificationCompat.BigTextStyle noAccountStyle = new NotificationCompat.BigTextStyle();
                noAccountStyle.bigText(context.getString(R.string.no_account_notification));
                noAccountBuilder.setStyle(noAccountStyle);
                noAccountBuilder.setContentIntent(noAccountIntent);
                noAccountBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
                noAccountBuilder.setLights(0xFF00FF00, 500, 500);
                noAccountBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                noAccountBuilder.setSmallIcon(2131231285);
                noAccountBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131231354));
                noAccountBuilder.setAutoCancel(true);

                Notification noAccountNotification = noAccountBuilder.build();
                showNotification(context, noAccountNotification);
                break;
        }
    }


    /**
     * This is a non-static inner class, so each instance holds a reference to its
     * NotificationReceiver. Only userId is set by the constructor; isActive starts false.
     */
    public class UserCommunication {
        public String userId;
        public boolean isActive;

        public UserCommunication(String id) {
            this.userId = id;
        }

        @Override
        public String toString() {
            // The m and p entries are the literal false, not fields; only id and c reflect state.
            return "UserCommunication{" +
                    "id='" + userId + '\'' +
                    ", m=" + false +
                    ", p=" + false +
                    ", c=" + isActive +
                    '}';
        }
    }
}

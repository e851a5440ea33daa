/*
 * Acts on a reminder only when its "userId" extra matches the stored user id, and shows it in one
 * of three ways. In the background, it posts an ongoing full-screen notification with Done and
 * Remind later actions. In the foreground over any activity other than MainActivity, it starts
 * ReminderActivity. Otherwise it sends a local "reminderIntent" broadcast, delayed when a screen
 * saver is closed first. The reminder is rebuilt from the extras by buildReminder.
 */
package com.lanlenex.oscar.receivers;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;
import androidx.emoji2.text.f;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.activities.ReminderActivity;
import com.lanlenex.oscar.activities.ScreenSaverActivity;
import com.lanlenex.oscar.apps.reminder.DoneReminderReceiver;
import com.lanlenex.oscar.apps.reminder.ReminderAudioService;
import com.lanlenex.oscar.apps.reminder.ReminderNotificationHelper;
import com.lanlenex.oscar.apps.reminder.SnoozeReminderReceiver;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.UserPreferences;

import java.text.ParseException;

public class ReminderReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;
    public UserPreferences sessionManager;

    /**
     * Copies id, userId and name from the extras. If the "time" text fails to parse, the stack
     * trace is printed and the date keeps Reminder's default.
     */
    public final Reminder buildReminder(Intent intent) {
        final Reminder payload = new Reminder();
        payload.setId(intent.getStringExtra("id"));
        payload.setUserId(intent.getStringExtra("userId"));
        payload.setName(intent.getStringExtra("reminder"));
        try {
            payload.setDate(DateUtils.parse(intent.getStringExtra("time")).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Sends the rebuilt reminder as a local broadcast inside this process.
     */
    public final void broadcastReminder(Context context, Intent intent) {
        Reminder payload = buildReminder(intent);
        Intent w = new Intent("reminderIntent");
        w.putExtra("reminder", payload);
        LocalBroadcastManager.getInstance(context).sendBroadcast(w);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        sessionManager = component.userPreferencesProvider.get();
        // With no stored user, or a different user id, the broadcast is ignored.
        if (sessionManager.getUserId() != null) {
            if (sessionManager.getUserId().equals(intent.getStringExtra("userId"))) {
                Activity currentActivity = OscarApplication.getInstance().currentActivity;
                if (!OscarApplication.isAppInForeground()) {
                    // Shows the reminder notification
                    ReminderNotificationHelper notificationHelper = ReminderNotificationHelper.getInstance();
                    Reminder reminder = buildReminder(intent);
                    Context appContext = OscarApplication.getInstance();
                    int notificationId = notificationHelper.notificationId(reminder);
                    // Request codes 0 and 1 keep the content and full-screen PendingIntents apart,
                    // though both wrap intents built by createIntent from the same arguments. If
                    // those intents compare equal, a shared code would give one one-shot
                    // PendingIntent used up by the first launch.
                    PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, ReminderActivity.createIntent(appContext, reminder),
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    PendingIntent fullScreenIntent = PendingIntent.getActivity(appContext, 1, ReminderActivity.createIntent(appContext, reminder),
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    Intent snoozeIntent = new Intent(appContext, SnoozeReminderReceiver.class);
                    snoozeIntent.putExtra("reminder", reminder);
                    // Snooze and Done share the notification id as request code but target different
                    // receiver classes, so they stay distinct. FLAG_CANCEL_CURRENT cancels only the
                    // matching PendingIntent of a notification posted earlier under the same id.
                    PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(appContext, notificationId, snoozeIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    Intent doneIntent = new Intent(appContext, DoneReminderReceiver.class);
                    doneIntent.putExtra("reminder", reminder);
                    PendingIntent donePendingIntent = PendingIntent.getBroadcast(appContext, notificationId, doneIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "Oscar_reminder_notification");
                    builder.setSmallIcon(2131231285);
                    builder.setContentTitle(appContext.getString(R.string.reminder));
                    builder.setContentText(reminder.getName());
                    // Together with the ongoing flag, the user cannot swipe the
                    // notification away.
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    builder.setCategory("call");
                    builder.setOngoing(true);
                    builder.addAction(2131231188, appContext.getString(R.string.done), donePendingIntent);
                    builder.addAction(2131231122, appContext.getString(R.string.remind_later), snoozePendingIntent);
                    builder.setContentIntent(contentIntent);
                    builder.setFullScreenIntent(fullScreenIntent, true);
                    Notification notification = builder.build();
                    NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        // Sound starts only when the screen is on and unlocked. Otherwise only the
                        // notification is posted, and its full-screen intent may launch
                        // ReminderActivity.
                        if (ScreenUtils.isScreenOn(appContext) && !ScreenUtils.isKeyguardLocked(appContext)) {
                            notificationManager.notify(notificationId, notification);
                            // Plays the reminder sound alongside the notification
                            Intent serviceIntent = new Intent(appContext, ReminderAudioService.class);
                            serviceIntent.putExtra("reminder", reminder);
                            serviceIntent.putExtra("notificationID", notificationId);
                            serviceIntent.putExtra("notification", notification);
                            // From API 26 a background start must use startForegroundService, and
                            // the service then has to call startForeground promptly. The
                            // notification and its id travel in the extras.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                appContext.startForegroundService(serviceIntent);
                            } else {
                                appContext.startService(serviceIntent);
                            }
                        } else {
                            notificationManager.notify(notificationId, notification);
                        }
                    }
                } else if (currentActivity != null && !(currentActivity instanceof MainActivity)) {
                    // Starts Reminder Activity
                    currentActivity.startActivity(ReminderActivity.createIntent(currentActivity, buildReminder(intent)));

                } else {
                    String plateId = intent.getStringExtra("userId");
                    Activity activity = OscarApplication.getInstance().currentActivity;
                    // This branch is reached when there is no current activity or it is a
                    // MainActivity. The activity is read again here, and the delay applies only if
                    // it is a ScreenSaverActivity.
                    boolean active = activity != null && activity instanceof ScreenSaverActivity;
                    if (active) {
                        activity.finish();
                    }
                    if (active) {
                        // The screen saver is finished first. The task built from this receiver,
                        // context and intent is posted to run 2000 ms later on this thread's
                        // Looper.
                        new Handler().postDelayed(new f(this, context, intent, 11), 2000);
                    } else {
                        broadcastReminder(context, intent);
                    }
                }
            }
        }
    }
}

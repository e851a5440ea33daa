/*
 * Schedules and cancels one-shot broadcast alarms through AlarmManager, using a lazily created
 * shared instance. Both methods build the PendingIntent the same way, so a cancel only affects an
 * earlier schedule when it is given an equivalent Intent and the same requestCode.
 */
package com.lanlenex.oscar.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmScheduler {

    public static AlarmScheduler instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }

        return instance;
    }

    public void cancelAlarm(Context context, Intent intent, int requestCode) {
        // Uses the same flags and requestCode as scheduleAlarm so the lookup resolves to the
        // PendingIntent that was scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null)
            return;

        alarmManager.cancel(pendingIntent);
        // The PendingIntent itself is cancelled too, not just the alarm that uses it.
        pendingIntent.cancel();
    }

    public void scheduleAlarm(Context context, Intent intent, int requestCode, long milliseconds) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // milliseconds is an absolute wall-clock trigger time, not a delay, and the same
            // PendingIntent also serves as the alarm's show intent.
            AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(milliseconds, pendingIntent);
            alarmManager.setAlarmClock(info, pendingIntent);
        }
    }
}

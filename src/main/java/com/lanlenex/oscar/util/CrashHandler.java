/*
 * Uncaught-exception handler of the app's activities: it schedules the crashed activity to start
 * again a second later, so the home screen comes back by itself, and then hands the exception to
 * the handler that was installed before it.
 */
package com.lanlenex.oscar.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final long RESTART_DELAY_MS = 1000;

    public final Thread.UncaughtExceptionHandler previousHandler;
    public final Activity activity;

    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler, Activity activity) {
        this.previousHandler = previousHandler;
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent restart = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + RESTART_DELAY_MS, restart);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}

/*
 * The default uncaught-exception handler that a screen installs in its onCreate: it records the
 * crash to Crashlytics with the name of the screen it happened on, then hands it to the handler
 * that was installed before, which ends the process as usual.
 */
package com.lanlenex.oscar.util;

import android.app.Activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previousHandler;
    public final Activity activity;

    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler, Activity activity) {
        this.previousHandler = previousHandler;
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        FirebaseCrashlytics.getInstance().log(activity.getClass().getSimpleName());
        FirebaseCrashlytics.getInstance().recordException(throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}

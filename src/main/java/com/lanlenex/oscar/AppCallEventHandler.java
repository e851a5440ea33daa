/*
 * Reports errors that arrive through the RxJava Consumer interface to Crashlytics, and turns
 * ConnectivityRepository intent events into the application's initialized flag on the
 * OscarApplication given at construction.
 */
package com.lanlenex.oscar;

import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.repositories.ConnectivityRepository;

import io.reactivex.rxjava3.functions.Consumer;

public final class AppCallEventHandler implements Consumer<Object>, ConnectivityRepository.Callback2 {

    public final OscarApplication application;

    public AppCallEventHandler(OscarApplication oscarApplication) {
        this.application = oscarApplication;
    }

    @Override
    public void accept(final Object value) {
        // The cast assumes every value is a Throwable, so any other value throws
        // ClassCastException.
        Throwable throwable = (Throwable) value;
        FirebaseCrashlytics.getInstance().recordException(throwable);
        throwable.getMessage();
    }

    @Override
    public void onEvent(final Intent event) {
        // The flag is true only when the status extra is 2; a missing extra reads as -1 and leaves
        // it false.
        application.initialized = event.getIntExtra("status", -1) == 2;
    }
}

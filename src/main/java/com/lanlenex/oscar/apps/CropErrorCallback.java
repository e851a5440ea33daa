/*
 * Error callback that SaveClickListener hands to the crop view; when onError runs, it records an
 * exception with the message "Crop error" in Firebase Crashlytics.
 */
package com.lanlenex.oscar.apps;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CropErrorCallback implements com.isseiaoki.simplecropview.callback.CropCallback {
    public final SaveClickListener saveClickListener;

    public CropErrorCallback(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    public void onError(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(new Exception("Crop error"));
    }
}

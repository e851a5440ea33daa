/*
 * Error callback that SaveClickListener hands to the crop view; when a() runs, it records an
 * exception with the message "Crop error" in Firebase Crashlytics.
 */
package com.lanlenex.oscar.apps;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CropErrorCallback implements com.isseiaoki.simplecropview.callback.b {
    public final SaveClickListener saveClickListener;

    public CropErrorCallback(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    public void a() {
        FirebaseCrashlytics.getInstance().recordException(new Exception("Crop error"));
    }
}

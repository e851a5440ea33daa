/*
 * Save error callback that SaveClickListener hands to the crop view; when a() runs, it records an
 * exception with the message "Crop save error" in Firebase Crashlytics.
 */
package com.lanlenex.oscar.apps;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CropSaveErrorCallback implements com.isseiaoki.simplecropview.callback.d {
    public final SaveClickListener saveClickListener;

    public CropSaveErrorCallback(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    public void a() {
        FirebaseCrashlytics.getInstance().recordException(new Exception("Crop save error"));
    }
}

/*
 * Save error callback that SaveClickListener hands to the crop view; when onError runs, it records an
 * exception with the message "Crop save error" in Firebase Crashlytics.
 */
package com.lanlenex.oscar.apps;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CropSaveErrorCallback implements com.isseiaoki.simplecropview.callback.SaveCallback {
    public final SaveClickListener saveClickListener;

    public CropSaveErrorCallback(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    public void onError(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(new Exception("Crop save error"));
    }
}

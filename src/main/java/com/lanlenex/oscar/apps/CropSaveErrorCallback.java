/*
 * Save callback that SaveClickListener hands to the crop view. onSuccess hands the saved image's
 * Uri to the screen that asked for the crop (the activity's uriEvent) and leaves the crop screen;
 * onError records an exception with the message "Crop save error" in Firebase Crashlytics.
 */
package com.lanlenex.oscar.apps;

import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CropSaveErrorCallback implements com.isseiaoki.simplecropview.callback.SaveCallback {
    public final SaveClickListener saveClickListener;

    public CropSaveErrorCallback(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    public void onSuccess(Uri uri) {
        CropImageFragment fragment = saveClickListener.fragment;
        fragment.cropViewModel.uriEvent.postEvent(uri);
        fragment.navigateUp();
    }

    @Override
    public void onError(Throwable e) {
        FirebaseCrashlytics.getInstance().recordException(new Exception("Crop save error"));
    }
}

/*
 * Handles the crop screen's done button: it creates a new image URI through CameraFileHelper and
 * starts the fragment's CropImageView cropping into it, with both Crashlytics-reporting
 * callbacks.
 */
package com.lanlenex.oscar.apps;

import android.net.Uri;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.lanlenex.oscar.helper.CameraFileHelper;

public class SaveClickListener implements View.OnClickListener {
    public final CropImageFragment fragment;

    public SaveClickListener(CropImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Uri path = CameraFileHelper.createImageUri(fragment.getActivity());
        CropImageView cropImageView = fragment.cropImageView;
        CropErrorCallback errorCallback = new CropErrorCallback(this);
        CropSaveErrorCallback saveErrorCallback = new CropSaveErrorCallback(this);
        // The crop is written to this click's URI on the view's background thread; a failure,
        // or a click while a crop still runs, reaches both callbacks.
        cropImageView.startCrop(path, errorCallback, saveErrorCallback);
    }
}

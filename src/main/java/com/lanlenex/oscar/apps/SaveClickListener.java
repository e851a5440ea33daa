/*
 * Handles the crop screen's done button: it creates a new image URI through CameraFileHelper and
 * stores it, with both Crashlytics-reporting callbacks, on the fragment's CropImageView. Then,
 * depending on the view's P flag, it either passes the callbacks to q or sets P and submits a new
 * task to F.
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
        // These are assigned before the branch, so both paths run with this click's URI and
        // callbacks in place.
        cropImageView.I = path;
        cropImageView.D = errorCallback;
        cropImageView.E = saveErrorCallback;
        if (cropImageView.P) {
            cropImageView.q(errorCallback);
            cropImageView.q(cropImageView.E);
        } else {
            // P is set before submitting, so a repeated click while P stays true takes the first
            // branch instead of submitting again.
            cropImageView.P = true;
            cropImageView.F.submit(new com.isseiaoki.simplecropview.c(cropImageView));
        }

    }
}

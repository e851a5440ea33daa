/*
 * Follows a stream of Integer progress values for a batch of images. Each non-null value moves the
 * progress bar and updates the count text through DeviceGalleryFragment.setProgressText. When the
 * value reaches total, it reloads the gallery through the view model, using a callback built from
 * the fragment and dialog g.
 */
package com.lanlenex.oscar.apps.gallery;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

public final class ProgressObserver implements Observer {

    public final ProgressBar progressBar;

    public final TextView countText;

    /**
     * Must not be null: setProgressText unboxes it to int.
     */
    public final Integer total;

    public final AlertDialog dialog;

    public final DeviceGalleryFragment fragment;

    public ProgressObserver(
            DeviceGalleryFragment fragment,
            ProgressBar progressBar,
            TextView countText,
            Integer total,
            AlertDialog dialog) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.countText = countText;
        this.total = total;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object value) {
        DeviceGalleryFragment fragment = this.fragment;
        ProgressBar progressBar = this.progressBar;
        TextView countText = this.countText;
        Integer total = this.total;
        AlertDialog dialog = this.dialog;
        Integer progress = (Integer) value;
        // Null values are ignored.
        if (progress != null) {
            progressBar.setProgress(progress);
            fragment.setProgressText(countText, progress, total);
            // Reload the gallery once every image has been processed
            if (progress.equals(total)) {
                // Integer.equals compares values, so the match also holds for counts outside the
                // small Integer cache, for example 300 of 300.
                fragment.galleryViewModel.loadImages(
                        fragment.getContext(), new androidx.room.h(fragment, dialog, 27));
            }
        }
    }

}

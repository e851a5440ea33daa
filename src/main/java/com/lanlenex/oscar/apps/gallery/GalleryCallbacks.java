/*
 * Groups three callbacks for DeviceGalleryFragment: the permission answer, the adapter listener
 * role and a sync count result. A denied permission navigates up, and a nonzero count offers to
 * sync images in a dialog. Each handler acts on the fragment passed to the constructor.
 */
package com.lanlenex.oscar.apps.gallery;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.DialogClickListener;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;

public final class GalleryCallbacks implements BooleanCallback, DeviceGalleryAdapter.AdapterListener, AppExecutors.ResultCallback {

    public final DeviceGalleryFragment fragment;

    public GalleryCallbacks(DeviceGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggled(boolean granted) {
        DeviceGalleryFragment fragment = this.fragment;
        if (!granted) {
            fragment.navigateUp();
        }
    }

    @Override
    public void onFullUserLoaded(Object result) {
        DeviceGalleryFragment fragment = this.fragment;
        Integer imageCount = (Integer) result;
        if (fragment.isAdded() && imageCount != 0
                && fragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            String message = fragment.getString(R.string.sync_images_msg);
            AlertDialog dialog = new MaterialAlertDialogBuilder(fragment.getActivity())
                    .setMessage(message)
                    .setNegativeButton(R.string.cancel, DialogDismissListener.DISMISS_GALLERY)
                    .setPositiveButton(R.string.ok, new DialogClickListener(fragment, imageCount, 3))
                    .create();
            fragment.showFullscreen(dialog);
        }
    }
}

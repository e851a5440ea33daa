/*
 * Small shared pieces of the contact screens: the confirmation asked before a contact is removed
 * (onRemove runs only on the confirming button; cancelling just closes the dialog) and a contact's
 * round avatar loaded into an image view, with the default avatar while loading or on failure.
 */
package com.lanlenex.oscar.apps.contacts;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

public final class ContactUtils {
    private ContactUtils() {
    }

    public static void showRemoveContactDialog(Context context, Runnable onRemove) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.remove_contact)
                .setMessage(R.string.are_you_sure_to_remove_contact)
                .setPositiveButton(R.string.yes_remove, (dialog, which) -> onRemove.run())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void loadImage(ImageView view, String url) {
        if (view == null) { // a call tile binds its user before its views are found
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar)
                .displayer(new CircleBitmapDisplayer())
                .build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}

/*
 * Handles taps for ContactFragment, choosing the branch by the kind given at construction. Kind 0
 * asks the hosting BaseActivity for REQUIRED_PERMISSIONS with request code 10, using a
 * ChatCallbacks of kind 2 built from the fragment and the tapped view. Any other kind pops the
 * back stack and then navigates to the device gallery.
 */
package com.lanlenex.oscar.apps.contacts;

import android.view.View;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.AppNavDirections.ActionRemoteAdminToNavDeviceGalleryFragment;

public final class ContactNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactFragment fragment;

    public ContactNavigationClickListener(ContactFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactFragment contactFragment = this.fragment;
                int mode = ContactFragment.DEFAULT_MODE;
                // The cast assumes the fragment is attached to a BaseActivity; a detached fragment
                // yields null, and the assignment two lines down then throws NullPointerException.
                BaseActivity baseActivity = (BaseActivity) contactFragment.getActivity();
                ChatCallbacks chatCallbacks = new ChatCallbacks(contactFragment, view, 2);
                baseActivity.bluetoothCallback = chatCallbacks;
                baseActivity.requestPermissions(chatCallbacks, 10, BaseActivity.REQUIRED_PERMISSIONS);
                return;
            default:
                ContactFragment galleryFragment = this.fragment;
                int defaultMode = ContactFragment.DEFAULT_MODE;
                galleryFragment.popBackStackFromView(view);
                ActionRemoteAdminToNavDeviceGalleryFragment actionRemoteAdmin = new ActionRemoteAdminToNavDeviceGalleryFragment();
                DeepLinkRouter.navigateSafely(galleryFragment.navigateUpController(), actionRemoteAdmin);
        }
    }
}

/*
 * Handles taps on the contact detail screen's buttons, choosing the branch by the action code
 * given at construction. Code 0 goes back, 1 disables the tapped button and asks for permissions,
 * 2 opens remote admin for this contact, and 3 toggles the favourite flag. Any other code places a
 * call. All state, including the in-flight favourite Disposable, lives on the fragment, so
 * listeners built for the same fragment share it.
 */
package com.lanlenex.oscar.apps.contacts;

import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.viewmodels.ContactViewModel;
import com.lanlenex.oscar.apps.viewmodels.FavouriteHandler;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

import io.reactivex.rxjava3.disposables.Disposable;

public final class ContactButtonClickListener implements View.OnClickListener {

    public final int action;
    public final ContactDetailFragment fragment;

    public ContactButtonClickListener(ContactDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                fragment.popBackStackFromView(v);
                return;
            case 1: {
                // The button is disabled before the permission prompt, so repeated taps cannot
                // stack requests. The view is passed into the callback built on the next line.
                v.setEnabled(false);
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                activity.requestPermissions(activity.bluetoothCallback = new androidx.room.h(fragment, v, 25), 10,
                        BaseActivity.REQUIRED_PERMISSIONS);
                return;
            }
            case 2: {
                String id = fragment.contact.getId();
                ActionNavContactDetailFragmentToNavRemoteAdmin directions =
                        new ActionNavContactDetailFragmentToNavRemoteAdmin(id, false);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), directions);
                return;
            }
            case 3:
                if (!ConnectivityHelper.isConnected(fragment.getActivity())) {
                    ConnectivityHelper.showNotConnected(fragment.getActivity());
                } else {
                    Disposable current = fragment.createdSubscription;
                    // Ignore taps while a previous favourite toggle is still running
                    if (current == null || current.isDisposed()) {
                        ContactViewModel viewModel = fragment.contactViewModel;
                        ContactCallback onSuccess = new ContactCallback(fragment, 1);
                        ContactErrorCallback onError = new ContactErrorCallback(fragment, 1);
                        // The requested state is the inverse of the current one: a favourite
                        // contact is sent false. FavouriteHandler receives the same value, so it
                        // sees the state that was asked for.
                        boolean favourite = !viewModel.contact.isFavourite();
                        // The subscription is stored on the fragment so that the next tap's
                        // null/isDisposed check can see whether this toggle is still running.
                        fragment.createdSubscription = viewModel.adminRepository
                                .toggleContact(viewModel.settings.getUserId(), viewModel.contact, favourite, true)
                                .subscribe(new FavouriteHandler(viewModel, favourite, onSuccess), onError);
                    }
                }
                return;
            default:
                if (!fragment.showMissingNumberDialog()) {
                    // A call is refused only when there is no SIM and virtual calling is also off.
                    // A device without a SIM can still call when virtual calling is enabled.
                    if (!OscarApplication.hasSimCard(fragment.getActivity())
                            && !fragment.remoteConfig.getConfig().isVirtualCallEnabled()) {
                        fragment.showToast(R.string.sim_not_found, Toast.LENGTH_SHORT);
                    } else {
                        fragment.startCall(fragment.contact.getNumbers(), fragment.contact.getName(),
                                fragment.contact.getImage());
                    }
                }
        }
    }
}

/*
 * Handles a click on a JuniorContactsAdapter row for one FullUser, choosing its behaviour by
 * actionType. Action 0 asks the hosting BaseActivity for permissions and passes a deferred
 * Runnable for the fragment and user. Any other value navigates the client list's NavController to
 * the remote admin destination for the user's id. Both branches require the adapter's listener to
 * be a ClientListFragment.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;

import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.Objects;

public final class InviteClickHandler implements View.OnClickListener {
    public final JuniorContactsAdapter host;
    public final FullUser user;

    /**
     * 0 selects the permission request, and every other value, including negatives, selects
     * navigation.
     */
    public final int actionType;

    public InviteClickHandler(JuniorContactsAdapter host, FullUser user, int actionType) {
        this.actionType = actionType;
        this.host = host;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            default: {
                JuniorContactsAdapter juniorContactsAdapter = host;
                final FullUser fullUser = user;
                // Throws ClassCastException if the adapter's listener is not a ClientListFragment.
                ClientListFragment clientListFragment = (ClientListFragment) juniorContactsAdapter.listener;
                Objects.requireNonNull(clientListFragment);
                String userID = fullUser.getUserID();
                AppNavDirections.ActionNavRemoteAdmin action = new AppNavDirections.ActionNavRemoteAdmin(userID, false);
                DeepLinkRouter.navigateSafely(clientListFragment.navigateUpController(), action);
                return;
            }
            case 0: {
                final JuniorContactsAdapter juniorContactsAdapter = host;
                final FullUser fullUser = user;
                final ClientListFragment clientListFragment = (ClientListFragment) juniorContactsAdapter.listener;
                BaseActivity activity = (BaseActivity) clientListFragment.getActivity();
                // The callback is kept on the activity as well as passed to requestPermissions,
                // with request code 10.
                BooleanCallback callback = new androidx.room.h(clientListFragment, fullUser, 12);
                activity.bluetoothCallback = callback;
                activity.requestPermissions(callback, 10, BaseActivity.REQUIRED_PERMISSIONS);
            }
        }
    }
}

/*
 * Positive-button handler of two confirmation dialogs, picked by kind. Kind 0 (client list, user)
 * removes the user from the signed-in user's contacts on the server; the subscription is kept in
 * the fragment's disposable and a failure shows ClientListErrorHandler 1's toast. Kind 1 (activity,
 * cancel callback) opens the system location settings with request code 100, whose result
 * BaseActivity posts to resultEvents; the cancel callback is only for the negative button.
 */
package com.lanlenex.oscar.apps;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.lanlenex.oscar.model.remote.FullUser;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public static final int LOCATION_SETTINGS_REQUEST = 100;
    public final Object target;
    public final Object argument;
    public final int kind;

    public DialogClickHandler(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                ClientListFragment fragment = (ClientListFragment) this.target;
                FullUser user = (FullUser) this.argument;
                fragment.disposable = fragment.apiService.removeFriend(fragment.preferences.getUserId(), user.getUserID())
                        .subscribe(androidx.room.d.D, new ClientListErrorHandler(fragment, 1));
                return;
            }
            default: {
                Activity activity = (Activity) this.target;
                activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_SETTINGS_REQUEST);
                dialog.dismiss();
                return;
            }
        }
    }
}

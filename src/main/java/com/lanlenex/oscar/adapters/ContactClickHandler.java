/*
 * Handles clicks on a JuniorContactsAdapter row for one FullUser, choosing its behaviour by
 * actionType. Action 0 opens a confirmation dialog whose wording and confirm handler depend on
 * whether the user can be administered. Action 1 logs a message analytics event and passes the
 * user id to the fragment's chat view model. Any other value shows the battery dialog. Actions 0
 * and 1 go through the adapter's listener as a ClientListFragment; the default branch only uses
 * the adapter's activity.
 */
package com.lanlenex.oscar.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.DialogClickListener;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.apps.ClientListDismissListener;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.DialogClickHandler;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.BatteryHelper;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.util.Objects;

public final class ContactClickHandler implements View.OnClickListener {
    public final JuniorContactsAdapter host;
    public final FullUser user;

    /**
     * 0 is remove or delete, 1 is message, and any other value is battery.
     */
    public final int actionType;

    public ContactClickHandler(JuniorContactsAdapter host, FullUser user, int actionType) {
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
                // This branch uses the adapter's own activity, so it works whatever type the
                // listener is.
                Activity activity = juniorContactsAdapter.activity;
                BatteryHelper.showBatteryDialog(activity, activity.getLayoutInflater(), fullUser);
                return;
            }
            case 0: {
                final JuniorContactsAdapter juniorContactsAdapter = host;
                final FullUser fullUser = user;
                final ClientListFragment clientListFragment = (ClientListFragment) juniorContactsAdapter.listener;
                Objects.requireNonNull(clientListFragment);
                // Users who can be administered get the delete-senior wording with
                // DialogClickListener mode 1. All others get the remove-contact wording with
                // DialogClickHandler mode 0.
                if (fullUser.isCanAdmin()) {
                    final Dialog alertDialog = new MaterialAlertDialogBuilder(clientListFragment.getActivity()).setTitle(R.string.delete_senior_title)
                            .setMessage(R.string.delete_senior)
                            .setPositiveButton(R.string.delete, new DialogClickListener(clientListFragment, fullUser, 1))
                            .setNegativeButton(android.R.string.cancel, DialogDismissListener.DISMISS_CLIENT_LIST)
                            .create();
                    // A dismiss listener runs however the dialog closes, whether by either button
                    // or by cancelling it.
                    alertDialog.setOnDismissListener(new ClientListDismissListener(clientListFragment));
                    alertDialog.show();
                    // Returning here stops the remove-contact dialog from also being shown.
                    return;
                }
                Dialog build = new MaterialAlertDialogBuilder(clientListFragment.getActivity()).setMessage(R.string.are_you_sure_to_remove_contact).setPositiveButton(R.string.yes_remove, new DialogClickHandler(clientListFragment, fullUser, 0)).setNegativeButton(R.string.no, com.lanlenex.oscar.DialogClickListener.CLIENT_LIST_DISMISS_FIRST)
                        .create();
                build.setOnDismissListener(new com.braintreepayments.api.g(clientListFragment, 1));
                build.show();
                return;
            }
            case 1: {
                JuniorContactsAdapter juniorContactsAdapter = host;
                final FullUser fullUser = user;
                ClientListFragment clientListFragment = (ClientListFragment) juniorContactsAdapter.listener;
                Objects.requireNonNull(clientListFragment);
                // The event is logged before the id is handed to the view model, so it is recorded
                // even if that call fails.
                AnalyticsLogger.logSelectContent("message", "ACTION");
                clientListFragment.chatViewModel.fetchGroup(fullUser.getUserID());
            }
        }
    }
}

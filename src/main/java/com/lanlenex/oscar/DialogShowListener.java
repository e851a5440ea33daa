/*
 * Installs a listener built from the activity and 5 directly on the positive button once the
 * dialog is shown, when that button exists; the dialog must be an AlertDialog or the cast throws.
 */
package com.lanlenex.oscar;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.braintreepayments.api.b;

import java.util.Objects;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final NotificationBaseActivity activity;

    public DialogShowListener(NotificationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        NotificationBaseActivity notificationBaseActivity = this.activity;
        Objects.requireNonNull(notificationBaseActivity);
        ((AlertDialog) dialogInterface).getButton(-1).setOnClickListener(new b(notificationBaseActivity, 5));
    }
}

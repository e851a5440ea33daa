/*
 * Dismiss callback for a dialog shown from the client list. It only checks that the fragment
 * reference is non-null and takes no other action, so dismissing the dialog changes no state.
 */
package com.lanlenex.oscar.apps;

import android.content.DialogInterface;

import java.util.Objects;

public final class ClientListDismissListener implements DialogInterface.OnDismissListener {
    public final ClientListFragment fragment;

    public ClientListDismissListener(ClientListFragment clientListFragment) {
        this.fragment = clientListFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ClientListFragment clientListFragment = this.fragment;
        Objects.requireNonNull(clientListFragment);
    }
}

/*
 * Dismiss listeners of two dialogs bundled in one class: the constructor takes the object the
 * listener works on and a tag. Tags: 1 the client list's remove-contact dialog, handed on like the
 * delete-senior dialog (ClientListDismissListener); 2 the Wi-Fi password dialog, whose keyboard is
 * hidden from the password field.
 */
package com.braintreepayments.api;

import android.content.DialogInterface;
import android.view.View;

import com.lanlenex.oscar.apps.ClientListDismissListener;
import com.lanlenex.oscar.apps.ClientListFragment;

public final class g implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int tag;

    public g(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (tag == 1) {
            new ClientListDismissListener((ClientListFragment) target).onDismiss(dialog);
        } else {
            com.cardinalcommerce.a.y0.hideKeyboard((View) target);
        }
    }
}

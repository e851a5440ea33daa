/*
 * Key listener for call error dialogs. Back dismisses the dialog and, when endCallOnBack is set
 * and the host is a CallActivity, also finishes that activity.
 */
package com.lanlenex.oscar.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;

public final class CallDismissKeyListener implements DialogInterface.OnKeyListener {

    public final CallErrorHandler errorHandler;
    public final BaseActivity activity;
    public final boolean endCallOnBack;

    public CallDismissKeyListener(CallErrorHandler errorHandler, BaseActivity activity, boolean endCallOnBack) {
        this.errorHandler = errorHandler;
        this.activity = activity;
        this.endCallOnBack = endCallOnBack;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            if (endCallOnBack && activity instanceof CallActivity) {
                ((CallActivity) activity).finish();
            }
        }
        // Returning true for every key, not only Back, consumes all key events while the dialog is
        // shown. No key reaches the dialog's default handling, including the default cancel on
        // Back.
        return true;
    }
}

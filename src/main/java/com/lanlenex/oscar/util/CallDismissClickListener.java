/*
 * Dialog button listener that always dismisses the dialog. When endCallOnDismiss is set and the
 * host activity is a CallActivity, it also finishes that activity, which closes the call screen.
 */
package com.lanlenex.oscar.util;

import android.content.DialogInterface;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;

public final class CallDismissClickListener implements DialogInterface.OnClickListener {

    public final CallErrorHandler errorHandler;
    public final BaseActivity activity;
    public final boolean endCallOnDismiss;

    public CallDismissClickListener(CallErrorHandler errorHandler, BaseActivity activity, boolean endCallOnDismiss) {
        this.errorHandler = errorHandler;
        this.activity = activity;
        this.endCallOnDismiss = endCallOnDismiss;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Outside a CallActivity the flag has no effect and only the dialog closes.
        if (endCallOnDismiss && activity instanceof CallActivity) {
            ((CallActivity) activity).finish();
        }
    }
}

/*
 * Confirm button of the enable-location dialog. target is the activity and argument the caller's
 * Boolean callback (may be null); kind picks the branch, and kind 1 is the only one: it opens the
 * system location settings, then hands TRUE to the callback, the mirror of the dialog's "no"
 * button, which hands it FALSE.
 */
package com.lanlenex.oscar.apps;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.lanlenex.oscar.helper.ValueCallback;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public DialogClickHandler(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
            default:
                Activity activity = (Activity) this.target;
                ValueCallback callback = (ValueCallback) this.argument;
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                dialog.dismiss();
                return;
        }
    }
}

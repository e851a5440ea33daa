/*
 * Dialog button that runs its Runnable, if one is given, and closes the dialog (kind is the
 * caller's tag and not read).
 */
package com.lanlenex.oscar;

import android.content.DialogInterface;

public final class RunnableDialogClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final int kind;

    public RunnableDialogClickListener(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.run();
        }
        dialog.dismiss();
    }
}

/*
 * The "update" button of MainActivity's new-version prompt: it opens this app's page in the store
 * so the user can install the version the server announced. kind 0 is the optional prompt, which
 * closes; kind 1 is the required one, which stays open so the app can only be updated or left.
 */
package com.lanlenex.oscar.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public UpdateDialogClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        if (kind == 0) {
            dialogInterface.dismiss();
        }
    }
}

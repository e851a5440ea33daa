/*
 * Runnable that closes a loading dialog, if one was given, and then shows a cancellable dialog
 * with the upgrade_subscription text, with the links in that text made tappable. The Activity
 * supplies both the string and the dialog's context, so it must still be usable when run()
 * executes.
 */
package com.lanlenex.oscar;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

public class UpgradeDialogTask implements Runnable {

    /**
     * Context for the string lookup and the dialog builder.
     */
    public final Activity activity;

    /**
     * May be null; run() then skips the dismissal.
     */
    public final LoadingDialog progressDialog;

    public UpgradeDialogTask(BaseFragment baseFragment, LoadingDialog dialog, Activity activity) {
        progressDialog = dialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        SpannableString message = new SpannableString(activity.getString(R.string.upgrade_subscription));
        // Linkify.ALL scans the text for every link type it supports and attaches URL spans to the
        // matches.
        Linkify.addLinks(message, Linkify.ALL);

        AlertDialog d = new MaterialAlertDialogBuilder(activity)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            // Empty handler: tapping Cancel only closes the dialog, which
                            // AlertDialog does by itself after a button click.
                            @Override public void onClick(DialogInterface dialog, int which) {}
                        })
                .create();
        // The message TextView exists only once the dialog content has been created by show().
        d.show();

        // Make the textview clickable. Must be called after show()
        ((TextView) d.findViewById(android.R.id.message))
                .setMovementMethod(LinkMovementMethod.getInstance());
    }
}

/*
 * The app's waiting dialog: a spinning, indeterminate progress dialog with a message.
 * showProgressDialog sets the message and shows it in one call.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void showProgressDialog(Context context, String message) {
        setMessage(message);
        show();
    }
}

/*
 * Dialog that offers a titled list of choices and hands the tapped position to the listener given
 * with setContent (the account settings use it to pick the gender). setContent must come before
 * show; T names what the caller attaches to the choices and is not read here.
 */
package com.lanlenex.oscar.apps.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.List;

public class DialogListFragment<T> extends DialogFragment {
    public int titleRes;
    public List<String> items;
    public DialogInterface.OnClickListener listener;

    public void setContent(int titleRes, List<String> items, DialogInterface.OnClickListener listener) {
        this.titleRes = titleRes;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, as on a rotation, without its content: it closes, and the row
        // that opened it can be tapped again.
        if (items == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(titleRes)
                .setItems(items.toArray(new String[0]), listener)
                .create();
    }
}

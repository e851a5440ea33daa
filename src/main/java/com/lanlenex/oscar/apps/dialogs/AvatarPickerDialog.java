/*
 * Shows the avatar picker layout as a dialog and reports the outcome to its target fragment
 * through onActivityResult with request code 15. A completed pick returns RESULT_OK together with
 * the caller's user and type arguments. A cancel returns RESULT_CANCELED.
 */
package com.lanlenex.oscar.apps.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;

public class AvatarPickerDialog extends DialogFragment {
    public static final int RESULT_CANCELED = 0;

    /**
     * The result intent must be non-null because extras are written into it. The user and type
     * arguments are copied only when the fragment has arguments. With no target fragment the
     * result is dropped, but the dialog still dismisses.
     */
    public final void returnResult(Intent result) {
        if (getArguments() != null) {
            String userId = getArguments().getString("user_id_arg");
            String type = getArguments().getString("type_arg");
            result.putExtra("user_id_arg", userId);
            result.putExtra("type_arg", type);
        }
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(15, Activity.RESULT_OK, result);
        }
        this.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        Fragment target = getTargetFragment();
        if (target != null) {
            // The cancel result carries a null intent, so the target must handle missing data for
            // request code 15.
            target.onActivityResult(15, Activity.RESULT_CANCELED, null);
        }
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The view is inflated with a null root because AlertDialog supplies its own container.
        View view = inflater.inflate(R.layout.picture_dialog_avatar, null);
        builder.setView(view);

        Button capture = view.findViewById(R.id.button_capture);
        Button pick = view.findViewById(R.id.button_pick);

        // The numbers 6 and 11 select the behaviour inside the shared listener classes, which
        // receive this fragment.
        capture.setOnClickListener(new ViewClickDispatcher(this, 6));
        pick.setOnClickListener(new ClickListener(this, 11));

        Dialog dialog = builder.create();
        // remove dark grey background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }
}

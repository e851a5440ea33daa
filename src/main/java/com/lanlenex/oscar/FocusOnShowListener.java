/*
 * Moves focus into the given text field as soon as the dialog appears, so typing lands there
 * without an extra tap.
 */
package com.lanlenex.oscar;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {
    public final TextInputEditText editText;

    public FocusOnShowListener(TextInputEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        EditText editText = this.editText;
        boolean locked = AppsFragment.onboardingDone;
        editText.requestFocus();
    }
}

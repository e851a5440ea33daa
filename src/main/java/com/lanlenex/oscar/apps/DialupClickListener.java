/*
 * Handles two dial-pad buttons, chosen by mode: mode 0 opens the device's call history, and any
 * other mode takes the typed number to the add-contact screen through the deep-link router.
 */
package com.lanlenex.oscar.apps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.DeepLinkRouter;

public final class DialupClickListener implements View.OnClickListener {

    public final int mode;
    public final DialupFragment fragment;

    public DialupClickListener(DialupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Open the system call log
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setType("vnd.android.cursor.dir/calls");
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.getActivity(), R.string.no_call_history_app_found, Toast.LENGTH_SHORT).show();
                }
                return;
            default: {
                String number = fragment.numberField.getText().toString();
                // The number may be an empty string; the directions constructor accepts any
                // string, and its second argument is never read.
                ActionNavDialUpToAddPhoneContact directions = new ActionNavDialUpToAddPhoneContact(number);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), directions);
            }
        }
    }
}

/*
 * Handles taps on the two reminder alert buttons, chosen by mode: mode 0 simply closes the alert,
 * while any other mode stops the notifier, schedules a snooze for the shown reminder by its id,
 * tells the user with a short toast and then closes the alert.
 */
package com.lanlenex.oscar.apps;

import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.R;

public final class ReminderClickListener implements View.OnClickListener {

    public final int mode;
    public final ReminderAlertFragment fragment;

    public ReminderClickListener(ReminderAlertFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                fragment.closeAlert();
                return;
            default:
                fragment.reminderNotifier.stop();
                // Snooze for 15 minutes
                fragment.reminderViewModel.snoozeReminder(fragment.reminder.getId(), 900000);
                Toast.makeText(fragment.getActivity(),
                        R.string.reminder_snooze,
                        Toast.LENGTH_SHORT).show();
                fragment.closeAlert();
                return;
        }
    }
}

/*
 * Companion to ReminderPrimaryClickListener for EditReminderFragment, again choosing its behaviour
 * by an action number fixed at construction. Action 0 opens the time picker, action 1 navigates
 * up, actions 2 and 3 update the edited reminder, and any other value saves a new one.
 */
package com.lanlenex.oscar.apps.reminder;

import android.view.View;

import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.helper.DeepLinkRouter;

public final class ReminderSecondaryClickListener implements View.OnClickListener {
    public final int action;
    public final EditReminderFragment fragment;

    public ReminderSecondaryClickListener(EditReminderFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EditReminderFragment editReminderFragment = fragment;
                int defaultOffset = EditReminderFragment.DEFAULT_OFFSET;

                // The date and time fields are disabled while navigating to the picker.
                // EditReminderFragment enables them again when its view is created.
                editReminderFragment.setDateTimeEnabled(false);
                // The picker opens at the fragment's stored hour and minute, so a reopened picker
                // shows the last chosen time.
                AppNavDirections.ActionGlobalDialogTimePicker directions = new AppNavDirections.ActionGlobalDialogTimePicker(editReminderFragment.hour, editReminderFragment.minute, 0);
                DeepLinkRouter.navigateSafely(editReminderFragment.navigateUpController(), directions);
                return;
            case 1:
                EditReminderFragment editReminderFragment2 = fragment;
                int defaultOffset2 = EditReminderFragment.DEFAULT_OFFSET;

                editReminderFragment2.navigateUp();
                return;
            case 2:
                fragment.updateReminder();
                return;
            case 3:
                fragment.updateReminder();
                return;
            default:
                fragment.saveNewReminder();
                return;
        }
    }
}

/*
 * One listener class serves several EditReminderFragment buttons, with the action number fixed at
 * construction choosing what a click does. Action 0 opens the date picker at the fragment's
 * current date. Actions 1 and 2 update the edited reminder. Any other value saves a new reminder.
 */
package com.lanlenex.oscar.apps.reminder;

import android.view.View;

import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.helper.DeepLinkRouter;

public final class ReminderPrimaryClickListener implements View.OnClickListener {
    public final int action;
    public final EditReminderFragment fragment;

    public ReminderPrimaryClickListener(EditReminderFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EditReminderFragment editReminderFragment = fragment;
                // The picker is seeded with the fragment's year, month and day, so it opens on the
                // last chosen date, with the month zero-based as stored.
                AppNavDirections.ActionGlobalDialogDatePicker directions = AppNavDirections.actionGlobalDialogDatePicker(editReminderFragment.year, editReminderFragment.month, editReminderFragment.day, 0);
                DeepLinkRouter.navigateSafely(editReminderFragment.navigateUpController(), directions);
                return;
            case 1:
                fragment.updateReminder();
                return;
            case 2:
                fragment.updateReminder();
                return;
            default:
                fragment.saveNewReminder();
                return;
        }
    }
}

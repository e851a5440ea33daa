/*
 * Handles the chosen option in a reminder delete dialog. The option is fixed at construction, and
 * the which argument passed to onClick is ignored. Option 0 removes a single occurrence: it saves
 * the reminder marked as deleted and drops it from the list adapter. Any other value fetches the
 * reminder's owner through the fragment's user view model and hands the result to a callback built
 * from the fragment and reminder.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.adapters.ReminderAdapter;
import com.lanlenex.oscar.adapters.ReminderMatcher;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.model.Reminder;

public final class ReminderDeleteClickListener implements DialogInterface.OnClickListener {
    @NonNull
    public final ReminderFragment fragment;
    @NonNull
    public final Reminder reminder;
    /**
     * This is the dialog option this listener acts on, set once by whoever builds it.
     */
    public final int which;

    public ReminderDeleteClickListener(@NonNull ReminderFragment fragment, @NonNull Reminder reminder, int which) {
        super();
        this.which = which;
        this.fragment = fragment;
        this.reminder = reminder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.which) {
            case 0:
                // Delete only this occurrence of the reminder.
                ReminderViewModel viewModel = fragment.reminderViewModel;
                // The occurrence's current date is copied into originalDate before the occurrence
                // is marked deleted and saved.
                reminder.setOriginalDate(reminder.getDate());
                reminder.markOccurenceAsDeleted();
                viewModel.saveReminder(reminder, false, null);
                ReminderAdapter adapter = fragment.reminderAdapter;
                // The row is removed from the adapter right after the update call, without waiting
                // for the save to finish.
                adapter.removeReminder(new ReminderMatcher(reminder, 0));
                break;
            default:
                String userId = reminder.getUserId();
                fragment.remoteRepository.fetchUser(userId, new androidx.room.h(fragment, reminder, 29));
                break;
        }
    }
}

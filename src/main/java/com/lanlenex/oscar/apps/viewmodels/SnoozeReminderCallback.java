/*
 * Moves a reminder, delivered by a one-time observer, to now plus snoozeDuration milliseconds. A
 * one-off reminder simply gets the new date and keeps its old one as originalDate. A repeating
 * reminder has this occurrence marked snoozed and deleted and saved, and a separate non-repeating
 * copy is sent at the new time.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.Reminder;

public final class SnoozeReminderCallback implements ValueCallback {

    public final ReminderViewModel viewModel;
    public final int snoozeDuration;

    @Override
    public final void invoke(Object value) {
        ReminderViewModel viewModel = this.viewModel;
        int snoozeDuration = this.snoozeDuration;
        Reminder reminder = (Reminder) value;

        if (reminder != null) {
            // For example, a snoozeDuration of 600000 puts the reminder ten minutes from now; the
            // int is widened to long before adding.
            long newTime = System.currentTimeMillis() + ((long) snoozeDuration);

            if (reminder.getRepetitionType() == 0) {
                // no repetition, setting new date and updating reminder
                long originalDate = reminder.getDate();
                reminder.setDate(newTime);
                reminder.setOriginalDate(originalDate);
                this.viewModel.updateReminder(reminder, null);
            } else {
                // repeating reminder, marking this occurrence as snoozed and creating a one-off copy for snoozing
                reminder.setOriginalDate(reminder.getDate());
                reminder.setSnoozed(true);
                reminder.markOccurenceAsDeleted();
                viewModel.saveReminder(reminder, false, null);

                // The copy drops its id, repetition and recurring so it stands alone at newTime;
                // having no id, it is sent as a new reminder.
                Reminder snoozedReminder = reminder.clone();
                snoozedReminder.setId(null);
                snoozedReminder.setDate(newTime);
                snoozedReminder.setRepetition(null);
                snoozedReminder.setRecurring(null);
                snoozedReminder.generateFinalized();

                this.viewModel.saveReminder(snoozedReminder, true, null);
            }
        }

    }

    public SnoozeReminderCallback(ReminderViewModel viewModel, int snoozeDuration) {
        this.viewModel = viewModel;
        this.snoozeDuration = snoozeDuration;
    }
}

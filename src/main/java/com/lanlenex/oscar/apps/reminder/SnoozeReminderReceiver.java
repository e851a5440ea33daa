/*
 * Snoozes a reminder from its notification action. After the parent receiver resolves the
 * reminder, a new ReminderViewModel snoozes it by id, a short toast confirms the snooze, and the
 * notification is cancelled.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;

/**
 * Handle snoozing of reminders
 */
public class SnoozeReminderReceiver extends ReminderAlarmReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // With no reminder resolved by the parent, no snooze, toast or cancellation happens.
        if (reminder == null) {
            return;
        }

        OscarApplication application = OscarApplication.getInstance();
        new ReminderViewModel(application).snoozeReminder(reminder.getId(), 900000);
        Toast.makeText(context, R.string.reminder_snooze, Toast.LENGTH_SHORT).show();

        if (reminder != null) {
            ReminderNotificationHelper.getInstance().cancelNotification(context, reminder);
        }
    }
}

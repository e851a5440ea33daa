/*
 * Marks a reminder complete when its done action arrives. The parent receiver resolves the
 * reminder, a new ReminderViewModel completes it, and its notification is cancelled.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;

public class DoneReminderReceiver extends ReminderAlarmReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // The parent's onReceive sets reminder. If it found none, nothing is completed or
        // cancelled.
        if (reminder == null) {
            return;
        }

        OscarApplication application = OscarApplication.getInstance();
        new ReminderViewModel(application).observeReminder(reminder, true, null);

        if (reminder != null) {
            ReminderNotificationHelper.getInstance().cancelNotification(context, reminder);
        }
    }
}

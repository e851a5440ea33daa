/*
 * Receives a broadcast carrying a Reminder under the "reminder" extra, keeps it in a field and
 * cancels that reminder's notification through the shared ReminderNotificationHelper. A broadcast
 * without the extra does nothing.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.model.Reminder;

public class ReminderAlarmReceiver extends BroadcastReceiver {

	public Reminder reminder;

	public static boolean isRegistered = false;

	@Override
	public void onReceive(final Context context, Intent intent) {
		this.reminder = intent.getParcelableExtra("reminder");

		if(reminder != null){
			ReminderNotificationHelper.getInstance().cancelNotification(context, reminder);
		}
	}
}

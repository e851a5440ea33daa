/*
 * Schedules and cancels the alarm for one reminder occurrence. Both methods build the alarm Intent
 * through f.reminderAlarmIntent and derive the alarm id from the reminder id's hash plus its date
 * cast to int. The same reminder and date therefore always produce the same id, which lets
 * cancelAlarm cancel exactly what scheduleReminder set.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.helper.AlarmScheduler;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.Calendar;

public class ReminderAlarmScheduler {

	public UserPreferences notificationSettings;

	public ReminderAlarmScheduler(UserPreferences notificationSettings) {
		this.notificationSettings = notificationSettings;
	}

	public void cancelAlarm(Reminder reminder, Context context) {

		// Cancels the alarm. It only acts for a reminder with an id that
		// belongs to the current user; anything else is a no-op.
		if(reminder != null && reminder.getId() != null &&
				notificationSettings.isCurrentUser(reminder.getUserId())){
			Intent alarmIntent = com.facebook.internal.logging.monitor.f.reminderAlarmIntent(context, reminder);
			// The long date is cast to int before adding, keeping only its low 32 bits. For
			// example, an id hash of 100 and a truncated date of 50 give alarm id 150.
			int notificationId = Math.abs(reminder.getId().hashCode() +
					(int) reminder.getDate());
			AlarmScheduler.getInstance().cancelAlarm(context, alarmIntent, notificationId);
		}

	}
	
	public void scheduleReminder(Reminder reminder, Context context) {
		
		// Finished or past reminders are skipped, so no alarm is ever set for a time already gone.
		if(reminder.isDone() || reminder.isInPast()){
			return;
		}
		
		Intent alarmIntent = com.facebook.internal.logging.monitor.f.reminderAlarmIntent(context, reminder);
		int notificationId = Math.abs(reminder.getId().hashCode() +
				(int) reminder.getDate());
		
		// The fire time starts from the reminder's date in the default time zone. When a time is
		// set, it replaces the hour and minute, and the seconds are zeroed. For example, a date at
		// midnight with time 9:30 fires at 09:30:00.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(reminder.getDate());
		if(reminder.getTime() != null) {
			calendar.set(Calendar.HOUR_OF_DAY, reminder.getTime().getHour());
			calendar.set(Calendar.MINUTE, reminder.getTime().getMinutes());
		}
		calendar.set(Calendar.SECOND, 0);

		AlarmScheduler.getInstance().scheduleAlarm(context, alarmIntent, notificationId,
				calendar.getTimeInMillis());
	}
}

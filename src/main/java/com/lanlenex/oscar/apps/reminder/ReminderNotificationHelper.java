/*
 * Cancels the system notification shown for a reminder and stops ReminderAudioService. The
 * notification id is derived from the reminder's id and start date. A static INSTANCE, recreated
 * on demand if cleared, serves all callers.
 */
package com.lanlenex.oscar.apps.reminder;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.model.Reminder;

public class ReminderNotificationHelper {
	
	public static ReminderNotificationHelper INSTANCE = new ReminderNotificationHelper();
	
	public static ReminderNotificationHelper getInstance(){
		if(INSTANCE == null){
			INSTANCE = new ReminderNotificationHelper();
		}
		return INSTANCE;
	}
	
	public final int notificationId(Reminder reminder){
		// The id is the hash of the string concatenation of the reminder id and start date. It is
		// computed independently of the alarm id in ReminderAlarmScheduler.
		return (reminder.getId() + reminder.getStartDate()).hashCode();
	}
	
	public void cancelNotification(Context context, Reminder reminder) {
	
		int notificationId = notificationId(reminder);
			
		NotificationManager notificationManager = (NotificationManager) 
				context.getSystemService(Context.NOTIFICATION_SERVICE);
	
		// The audio service is stopped only when the notification service is available; otherwise
		// the method does nothing.
		if (notificationManager != null) {
			notificationManager.cancel(notificationId);
			context.stopService(new Intent(context, ReminderAudioService.class));
		}
	}

}

/*
 * Reads a reminder's name aloud through TextSpeaker and reacts to how playback ends. When playback
 * stops, it cancels the reminder's notification and posts true on completionEvent. On timeout, it
 * snoozes the reminder instead.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.services.audio.TextSpeaker;
import com.lanlenex.oscar.util.events.EventLiveData;

public class ReminderAudioPlayer extends TextSpeaker {
    /**
     * Observers receive true once playback has stopped and the notification has been cancelled.
     */
    public EventLiveData<Boolean> completionEvent = new EventLiveData<>();

    public Reminder reminder;

    public ReminderAudioPlayer(Context context, AppExecutors executors, Reminder reminder) {
        super(context, executors, reminder.getName(), true, true, true);
        this.reminder = reminder;
    }

    @Override
    public void onStopped() {
        ReminderNotificationHelper.getInstance().cancelNotification(context, reminder);
        completionEvent.postEvent(true);
    }

    @Override
    public void onTimeout() {
        // Snooze the reminder for another 30 seconds.
        OscarApplication application = OscarApplication.getInstance();
        // A new ReminderViewModel is built on every timeout. The delay passed is 30 * 1000 = 30000
        // ms.
        new ReminderViewModel(application)
                .snoozeReminder(reminder.getId(), 30 * 1000);
    }
}

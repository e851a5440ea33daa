/*
 * Foreground service that plays a reminder's sound. Each start command reads the reminder from the
 * intent and builds a ReminderAudioPlayer on the app executors. It then watches the player's
 * completion event on the main thread and starts playback. When a notification is passed, the
 * service is promoted to the foreground. The player is released when the service is destroyed.
 */
package com.lanlenex.oscar.apps.reminder;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Reminder;

public class ReminderAudioService extends Service {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Replaced on every start command, so onDestroy releases only the most recent player.
     */
    public ReminderAudioPlayer worker;
    public AppExecutors executor;

    @Override
    public void onCreate() {
        OscarApplication application = (OscarApplication) getApplication();
        AppComponent component = (AppComponent) application.appComponent;
        executor = component.appExecutorsProvider.get();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        worker.stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Reminder reminder = intent.getParcelableExtra("reminder");
        worker = new ReminderAudioPlayer(this, executor, reminder);
        executor.mainThread.execute(new androidx.constraintlayout.motion.widget.v(worker.completionEvent, new ContactCallbackDispatcher(this, 6), 26));
        worker.initTts();
        // Defaults to -1 when the extra is missing. It is used only together with a passed
        // notification.
        int notificationId = intent.getIntExtra("notificationID", -1);
        Notification notification = intent.getParcelableExtra("notification");
        if (notification != null) {
            startForeground(notificationId, notification);
        }
        // START_NOT_STICKY tells the system not to recreate the service after killing it, since
        // the reminder it plays comes from the start intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

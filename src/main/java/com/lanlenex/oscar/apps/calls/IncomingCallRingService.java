/*
 * Rings for an incoming call as a foreground service, so the ringtone does not depend on any
 * screen. The player is created in onCreate, started on each start command and stopped on destroy;
 * binding is not supported.
 */
package com.lanlenex.oscar.apps.calls;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanlenex.oscar.util.RingtonePlayer;

public class IncomingCallRingService extends Service {
    public static final int NO_FLAGS = 0;
    public RingtonePlayer ringtonePlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ringtonePlayer = RingtonePlayer.create(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RingtonePlayer player = this.ringtonePlayer;
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.ringtonePlayer.start();
        // The starting intent must carry the notification; START_NOT_STICKY keeps the system from
        // restarting the service with a null intent after it is killed.
        int notificationId = intent.getIntExtra("notificationID", -1);
        Notification notification = intent.getParcelableExtra("notification");
        this.startForeground(notificationId, notification);
        return START_NOT_STICKY;
    }
}

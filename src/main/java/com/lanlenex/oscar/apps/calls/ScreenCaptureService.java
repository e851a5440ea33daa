/*
 * Keeps a foreground notification up on API 26 and above while screen capture runs. onCreate and
 * onStartCommand both post it; START_STICKY asks the system to restart the service after it is
 * killed. runningState is static and shared, and is updated after startForeground and again in
 * onDestroy.
 */
package com.lanlenex.oscar.apps.calls;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.lanlenex.oscar.R;

import java.util.Date;
import java.util.Random;

public class ScreenCaptureService extends Service {
    public static androidx.lifecycle.MutableLiveData<Boolean> runningState = new androidx.lifecycle.MutableLiveData<>();

    @Override
    public void onCreate() {
        super.onCreate();
        showForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        runningState.setValue(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForegroundNotification();
        return START_STICKY;
    }

    public final void showForegroundNotification() {
        // Below API 26 no notification is posted, startForeground is not called and runningState
        // is not updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this,
                    "Oscar_call_notification");
            Notification notification = builder.setSmallIcon(R.drawable.ic_statusbar)
                    .setContentTitle(getString(
                    R.string.notification_title_keyboard_close_button)).build();

            // The id is built again on each call, from the time's hash plus a random int, so each
            // post can use a different id.
            Date date = new Date();
            int notificationId = date.hashCode();
            Random random = new Random();
            int notificationId2 = notificationId + random.nextInt();

            startForeground(notificationId2, notification);
            runningState.setValue(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

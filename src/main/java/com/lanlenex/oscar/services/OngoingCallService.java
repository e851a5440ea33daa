/*
 * Keeps a full-width banner, inflated from layout_ongoing_call, pinned to the top of the screen as
 * a foreground service whose static running flag other code can check. onCreate raises the flag,
 * posts the foreground notification and adds the banner as a non-focusable overlay whose clicks go
 * to ViewClickDispatcher. onStartCommand posts the notification again on each start, and onDestroy
 * removes the banner and lowers the flag.
 */
package com.lanlenex.oscar.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.NotificationChannelHelper;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.Date;
import java.util.Random;

public class OngoingCallService extends Service {

    public static boolean running = false;

    public WindowManager windowManager;

    public View callView;

    @Override
    public void onCreate() {
        super.onCreate();

        AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        UserPreferences preferences = appComponent.userPreferencesProvider.get();
        running = true;
        startForegroundNotification();

        callView = LayoutInflater.from(this).inflate(R.layout.layout_ongoing_call, null);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // NOT_FOCUSABLE keeps key input with the app underneath while the banner is showing.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                flags,
                PixelFormat.TRANSLUCENT
        );

        // MATCH_PARENT width with TOP|CENTER_HORIZONTAL gravity spans the top edge; no x or y
        // offsets are set.
        overlayParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        windowManager.addView(callView, overlayParams);
        callView.setOnClickListener(new ViewClickDispatcher(this, 28));
    }

    @Override
    public void onDestroy() {
        // Guards against an onCreate that failed before the view was added.
        if (callView != null && windowManager != null) {
            windowManager.removeView(callView);
        }

        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start in addition to onCreate, and each call creates a new notification
        // id.
        startForegroundNotification();
        return START_STICKY;
    }

    /**
     * Uses the close-keyboard button's channel id and title strings; the channel is created before
     * the builder that names it.
     */
    public final void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.createNotificationChannel2(
                    this,
                    getString(R.string.bottom_nav_notification_chanel_title),
                    getString(R.string.bottom_nav_notification_chanel_description),
                    NotificationManager.IMPORTANCE_LOW,
                    "Oscar_close_keyboard_button_notification"
            );

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Oscar_close_keyboard_button_notification");
            builder.setContentTitle(getString(R.string.notification_title_keyboard_close_button));
            builder.setSilent(true);
            Notification notification = builder.build();

            // The time's hash plus a random int makes a new id per call; overflow just wraps in
            // int arithmetic.
            int notificationId = new Date().hashCode();
            int random = new Random().nextInt();
            startForeground(notificationId + random, notification);
        }
    }
}

/*
 * Shows a small button overlay while a keyboard is open, as a foreground service that
 * OscarAccessibilityService starts and stops. onCreate gets preferences and the repository from
 * AppComponent and posts a foreground notification on newer Android. It then inflates the button,
 * places it at its last saved position and hands touches to ViewTouchListener along with the
 * service itself. onDestroy removes the overlay, saves the position and lowers the running flags.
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.ViewTouchListener;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.NotificationChannelHelper;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.Date;
import java.util.Random;

public class CloseKeyboardButtonService extends Service {

    /**
     * Read by OscarAccessibilityService to avoid starting a second instance; that service raises
     * it before starting, onCreate raises it again and onDestroy lowers it.
     */
    public static boolean running = false;

    public WindowManager windowManager;

    public View overlayView;

    public ConnectivityRepository repository;
    public UserPreferences preferences;

    public WindowManager.LayoutParams overlayParams;

    public float lastTouchY;
    public float lastTouchX;

    @Override
    public void onCreate() {
        super.onCreate();

        AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        preferences = appComponent.userPreferencesProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();

        running = true;

        // The channel is created first so that the channel id named by the builder below exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.createNotificationChannel2(
                    this,
                    getString(R.string.bottom_nav_notification_chanel_title),
                    getString(R.string.bottom_nav_notification_chanel_description),
                    NotificationManager.IMPORTANCE_LOW,
                    "Oscar_close_keyboard_button_notification"
            );

            Notification notification = new Notification.Builder(this, "Oscar_close_keyboard_button_notification")
                    .setContentTitle(getString(R.string.notification_title_keyboard_close_button))
                    .build();

            // The time's hash plus a random int gives each start an effectively fresh id; if the
            // sum overflows, Java int arithmetic simply wraps it.
            int notificationId = new Date().hashCode();
            int random = new Random().nextInt();
            startForeground(notificationId + random, notification);
        }

        overlayView = LayoutInflater.from(this).inflate(R.layout.button_close_keyboard, null);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        overlayParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                flags,
                PixelFormat.TRANSLUCENT
        );

        // With TOP|LEFT gravity, x and y are offsets from the top-left corner of the screen.
        overlayParams.gravity = Gravity.TOP | Gravity.LEFT;

        // getRealMetrics covers the full physical screen including system bars. Example: on a 1080
        // by 2340 px screen the button starts at x 540, y 2240 until a saved position exists.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // Defaults to the horizontal centre, slightly above the bottom edge
        int[] coords = {
                preferences.usersPrefs.getInt("closeKeyboardButtonX", metrics.widthPixels / 2),
                preferences.usersPrefs.getInt("closeKeyboardButtonY", metrics.heightPixels - 100)
        };
        overlayParams.x = coords[0];
        overlayParams.y = coords[1];

        windowManager.addView(overlayView, overlayParams);
        overlayView.setOnTouchListener(new ViewTouchListener(this, 2));
    }

    @Override
    public void onDestroy() {
        // Skips removal and saving if onCreate did not get as far as inflating the view and
        // fetching the window manager.
        if (overlayView != null && windowManager != null) {
            windowManager.removeView(overlayView);

            // overlayParams carries the latest position, which the next onCreate reads back as its
            // starting point.
            if (overlayParams != null) {
                preferences.usersPrefs.edit()
                        .putInt("closeKeyboardButtonX", overlayParams.x)
                        .putInt("closeKeyboardButtonY", overlayParams.y)
                        .apply();
            }
        }

        boolean debugMode = OscarApplication.debugMode;

        BaseActivity activity = com.lanlenex.oscar.OscarApplication.getInstance().currentActivity;
        // Clears the flag on the BaseActivity held in c_5, if there is one, so it no longer
        // records the button as shown.
        if (activity != null) {
            activity.keyboardButtonShown = false;
        }

        // Lowered last, so the accessibility service can start a fresh instance on the next
        // keyboard event.
        running = false;

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}

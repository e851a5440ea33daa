/*
 * Shows the current volume in a seek bar, drawn as a system overlay across the top of the screen
 * and placed just above the bottom navigation when one can be found. onCreate builds and attaches
 * the overlay once. Each onStartCommand passes the "volume" extra to showVolume, which sets the
 * bar and restarts a five-second hide timer. An "appClosed" subscription, kept in the inherited
 * disposables, handles closing, and onDestroy removes the overlay.
 */
package com.lanlenex.oscar.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.NotificationChannelHelper;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Component responsible for displaying volume in an overlay view
 */
public class VolumeDisplayService extends DisposingService {

    /**
     * Static handle, set in onCreate and cleared in onDestroy.
     */
    public static VolumeDisplayService instance;

    public View overlayView;
    public WindowManager windowManager;
    public SeekBar volumeBar;
    public Timer hideTimer;
    /**
     * The pending hide task, kept so that a newer showVolume call can cancel it.
     */
    public TimerTask hideTask;

    public ConnectivityRepository eventBus;
    public ProjectConfigHolder appConfigStore;
    public AppExecutors executor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Collaborators are taken from the application's component before super.onCreate runs.
        AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        eventBus = appComponent.connectivityRepositoryProvider.get();
        appConfigStore = appComponent.projectConfigHolderProvider.get();
        executor = appComponent.appExecutorsProvider.get();
        super.onCreate();

        instance = this;
        // From API 26 a low-importance channel is created and the service runs in the foreground
        // with notification id 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.createNotificationChannel2(this,
                    this.getString(R.string.bottom_nav_notification_chanel_title),
                    this.getString(R.string.bottom_nav_notification_chanel_description),
                    NotificationManager.IMPORTANCE_LOW,
                    "Oscar_bottom_nav_notification");
            Notification notification = new Notification.Builder(this, "Oscar_bottom_nav_notification")
                    .setContentTitle("BottomNav").build();
            startForeground(2, notification);
        }
        windowManager = ((WindowManager)getSystemService(Context.WINDOW_SERVICE));
        overlayView = LayoutInflater.from(this).inflate(R.layout.layout_volume_progress, null);
        // Below API 26 the overlay falls back to TYPE_PHONE.
        int layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;
        // The overlay spans the screen width, never takes focus, lets touches outside it pass to
        // the windows below and shows over the lock screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT ,
                WindowManager.LayoutParams.WRAP_CONTENT,
                layoutFlag,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.TOP;

        // Prefers the navigation view held by BottomNavService and falls back to the one in
        // MainActivity when that activity is current.
        BottomNavigationContract navigationCustom = BottomNavService.bottomNavigationView;
        if (navigationCustom == null) {
            BaseActivity currentActivity = com.lanlenex.oscar.OscarApplication.getInstance().currentActivity;
            if (currentActivity instanceof MainActivity) {
                navigationCustom = ((MainActivity) currentActivity).bottomNavigation;
            }
        }

        // place the overlay above the bottom navigation
        if (navigationCustom != null) {
            // With gravity TOP, y counts from the top of the screen: a navigation at y 1800 with
            // height 150 puts the overlay at 1800 - 100 = 1700.
            params.y = (int)(navigationCustom.getViewY() - navigationCustom.getViewHeight()/1.5);
        }
        String color = this.appConfigStore.getConfig().getTabBar().getBackgroundColor();


        // The colour comes from the tab bar config; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        overlayView.setBackgroundColor(Color.parseColor(color));

        windowManager.addView(overlayView, params);
        overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The bar runs from 0 to 100 in steps of 1, so volume values are expected in that range.
        volumeBar = overlayView.findViewById(R.id.sbVolume);
        volumeBar.setMax(100);
        volumeBar.setKeyProgressIncrement(1);
        volumeBar.setOnTouchListener(ConsumeTouchListener.INSTANCE);

        hideTimer = new Timer();
        // The subscription goes into the inherited disposables container rather than into a field.
        io.reactivex.rxjava3.disposables.Disposable closeEvent = this.eventBus.observeEvent(this, "appClosed",
                new DispatchingListener(this, 13));
        this.disposables.add(closeEvent);
    }

    @Override
    public void onDestroy() {
        // The view is removed only if both it and the window manager were created.
        if(windowManager != null && overlayView != null) windowManager.removeView(overlayView);
        if(hideTimer != null) hideTimer.cancel();
        instance = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra shows 0.
        int volume = intent.getIntExtra("volume", 0);
        this.showVolume(volume);
        return super.onStartCommand(intent, flags, startId);
    }

    public void showVolume(final int volume) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            volumeBar.setProgress(volume, true);
        } else {
            volumeBar.setProgress(volume);
        }

        // A cancelled TimerTask cannot be scheduled again, so each call builds a fresh
        // VolumeDisplayTask; cancelling the old one restarts the five-second countdown on every
        // change.
        if(hideTask != null)
            hideTask.cancel();

        hideTask = new VolumeDisplayTask(this);
        // The task runs on the Timer's own background thread, not the main thread.
        hideTimer.schedule(hideTask, 5000);
    }

}

/*
 * Base activity for the app's screens: onCreate installs a crash handler, resolves the login view
 * model and then, unless the activity was opened for a call, schedules two reminder alarms and
 * subscribes to new pending-notification events. onResume observes pending message tasks through
 * ViewObserver kind 0, which uses chatRepository, so subclasses must set chatRepository.
 * showInAppNotification navigates to an event info screen only while in-app notifications are
 * enabled and the activity is in the foreground. onStop disposes the view model's active
 * subscriptions.
 */
package com.lanlenex.oscar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.receivers.NotificationReceiver;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.PendingTaskRepository;
import com.lanlenex.oscar.util.CrashHandler;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.viewmodel.LoginViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Base activity that schedules the reminder notifications and shows pending chat messages.
 */
public abstract class NotificationBaseActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    public ApiRepository networkManager;

    public LoginViewModel mainViewModel;
    public ChatRepository chatRepository;
    public PendingTaskRepository cacheRepository;
    /**
     * Starts at 0, so the first interaction always counts as more than 14 minutes idle and stores
     * the current time.
     */
    public long lastInteractionTime = 0L;
    public Snackbar snackbar;
    public androidx.appcompat.app.AlertDialog dialog;
    private boolean messageObserverRegistered = false;

    // applies the received brightness to this window
    public BroadcastReceiver brightnessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "value" extra means full brightness, 1.0.
            float brightness = intent.getFloatExtra("value", 1.0f);
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = brightness;
            window.setAttributes(attributes);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The new handler replaces an earlier CrashHandler and wraps the handler that one wrapped,
        // so only this activity is kept. It is installed before super.onCreate so that crashes
        // during the rest of setup reach it.
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (previousHandler instanceof CrashHandler) {
            previousHandler = ((CrashHandler) previousHandler).previousHandler;
        }
        Thread.UncaughtExceptionHandler handler = new CrashHandler(previousHandler, this);

        // setup handler for uncaught exception
        Thread.setDefaultUncaughtExceptionHandler(handler);

        super.onCreate(savedInstanceState);
        applyScreenOrientation();

        mainViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        FullUserViewModel fullUserViewModel = new ViewModelProvider(this).get(FullUserViewModel.class);

        // opened for a call: skip the rest of the setup
        if (getIntent().getBooleanExtra("from_call", false)) {
            // mainViewModel is already set at this point, so onResume and onStop still work after
            // the early return.
            if (!appSettings.getConfig().isKeepAppInForeground()) {
                moveTaskToBack(true);
            }
            return;
        }
        AnalyticsLogger.logSelectContent(this.getClass().getSimpleName(), "VIEW");

        // one-time reminder after 5 days
        AlarmManager notificationManager5Days = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent notificationReceiver5Days = new Intent(this, NotificationReceiver.class);
        notificationReceiver5Days.putExtra("type", "5days");
        notificationReceiver5Days.addCategory("5days");
        // With FLAG_UPDATE_CURRENT and the same request code, each onCreate replaces the pending
        // alarm instead of adding another one.
        PendingIntent pendingIntent5Days = PendingIntent.getBroadcast(this, 20664884, notificationReceiver5Days,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // 432000000 ms equals 5 × 24 × 3600 × 1000, which is 5 days from now.
        notificationManager5Days.set(AlarmManager.RTC, System.currentTimeMillis() + 432000000L, pendingIntent5Days);

        // communication reminder, repeated every 4 days
        AlarmManager notificationManager4Days = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent notificationReceiver4Days = new Intent(this, NotificationReceiver.class);
        notificationReceiver4Days.putExtra("type", "communication");
        notificationReceiver4Days.addCategory("communicationNotification");
        PendingIntent pendingIntent4Days = PendingIntent.getBroadcast(this, 49688301, notificationReceiver4Days,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // 345600000 ms is 4 days; the first alarm fires 4 days from now and then repeats every 4
        // days.
        notificationManager4Days.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 345600000L, 345600000L, pendingIntent4Days);

        // listen for new pending notifications
        Disposable pendingNotificationDisposable = eventBus.observeEvent(this, "newPendingNotification", new androidx.room.v(this, 7));
        disposables.add(pendingNotificationDisposable);

        applyScreenOrientation();
    }


    public static Intent createMainIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the existing back stack, so MainActivity
        // becomes the only activity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("afterSignUp", true);
        intent.putExtra("afterLogin", false);
        return intent;
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    public void showInAppNotification(Bundle extras) {

        if (!appSettings.getConfig().isInAppNotificationsEnabled()) {
            return;
        }

        // Requires the activity to be in the foreground and at least STARTED. Missing string
        // extras become empty strings, and a missing type becomes 0.
        boolean isVisibleAndResumed = !inBackground && getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;

        if (isVisibleAndResumed) {

            int type = extras.getInt("type");
            String userId = extras.getString("userId", "");
            String name = extras.getString("name", "");
            String time = extras.getString("time", "");
            String id = extras.getString("id", "");
            String message = extras.getString("message", "");

            AppNavDirections.ActionNavEventInfoFragment action = AppNavDirections
                    .actionNavEventInfoFragment(type, name, id,
                            time, userId, message);
            DeepLinkRouter.navigateSafely(getNavController(), action);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the observer once, on the first resume, tied to this activity's lifecycle.
        if (!messageObserverRegistered) {
            messageObserverRegistered = true;
            mainViewModel.notificationRepository.pendingTaskDao.getByType("message").observe(this, new ViewObserver(this, 0));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only subscriptions that are still active are disposed.
        mainViewModel.disposeIfActive(mainViewModel.loginDisposable);
        mainViewModel.disposeIfActive(mainViewModel.notificationsDisposable);
        mainViewModel.disposeIfActive(mainViewModel.contactsDisposable);
    }

    /*
    Check last interaction with activity
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        long currentTimeStamp = System.currentTimeMillis();
        long timeDifference = currentTimeStamp - lastInteractionTime;

        // Truncates to whole minutes, so the stored time only moves after at least 15 minutes
        // without interaction; for example, 14 minutes 59 seconds gives 14 and keeps the old
        // value.
        int minutesOfInactivity = (int) TimeUnit.MILLISECONDS.toMinutes(timeDifference);

        if (minutesOfInactivity > 14) {
            lastInteractionTime = currentTimeStamp;
        }
    }
}

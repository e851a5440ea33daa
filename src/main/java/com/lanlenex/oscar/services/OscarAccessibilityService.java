/*
 * Watches accessibility events to tell when an on-screen keyboard is open while the app is in the
 * background. It starts or stops CloseKeyboardButtonService accordingly and hides
 * BottomNavService's overlay bar while typing. Static members let the rest of the app check
 * running, prompt the user through showTurnOnDialog and observe serviceEnabled. onServiceConnected
 * registers the stop receiver and the globalNavigateBack subscription, which onDestroy tears down.
 */
package com.lanlenex.oscar.services;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.DialogClickListener;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.model.CallbackAdapter;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.TaskRunnable;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class OscarAccessibilityService extends AccessibilityService {

    public static final List<String> keyboardPackages = Arrays.asList(
            "com.samsung.android.honeyboard",
            "com.google.android.inputmethod.latin",
            "com.sec.android.inputmethod",
            "com.lge.ime",
            "com.touchtype.swiftkey"
    );
    public static boolean running = false;

    /**
     * Any non-null value stops showTurnOnDialog from building another prompt.
     */
    public static AlertDialog turnOnDialog;
    /**
     * Set true on connection and false on destroy; showTurnOnDialog returns it so callers can
     * observe the outcome.
     */
    public static MutableLiveData<Boolean> serviceEnabled = new MutableLiveData<>();

    public ConnectivityRepository repository;
    public ProjectConfigHolder settingsRepository;
    public Disposable globalNavDisposable;

    /**
     * Lets other components stop the service by broadcasting stopAccessibilityService; it is
     * registered in onServiceConnected and unregistered in onDestroy.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            stopSelf();
        }
    };

    /**
     * Returns serviceEnabled at once if the service runs or a prompt already exists. Otherwise it
     * builds a non-cancelable dialog on the activity held in c_5, falling back to context, and
     * shows it only when that context is an Activity; a toast is shown instead if the context is
     * not an Activity or if a BadTokenException or IllegalStateException is thrown.
     */
    public static LiveData<Boolean> showTurnOnDialog(Context context, ProjectConfigHolder settings) {
        if(running || turnOnDialog != null) {
            return serviceEnabled;
        }

        try {
            boolean debugMode = OscarApplication.debugMode;

            Context visibleActivity = com.lanlenex.oscar.OscarApplication.getInstance().currentActivity;
            Context parentContext = visibleActivity != null ? visibleActivity : context;
            if (parentContext == null) {
                return serviceEnabled;
            }

            parentContext.setTheme(R.style.AppTheme);
            turnOnDialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(parentContext, R.style.AlertDialogTheme))
                    .setMessage(R.string.accessibility_service_turn_on_message)
                    .setPositiveButton(R.string.continue_string,
                            new DialogClickListener(parentContext, 1)
                    )
                    .setNegativeButton(R.string.cancel, com.lanlenex.oscar.DialogClickListener.ACCESSIBILITY_SERVICE_DISMISS)
                    .setOnDismissListener(AccessibilityDismissListener.INSTANCE)
                    .setOnCancelListener(AccessibilityCancelListener.INSTANCE)
                    .setCancelable(false)
                    .create();

            if (parentContext instanceof Activity) {
                ScreenUtils.showFullscreenDialog(settings, (Activity) parentContext, turnOnDialog);
            } else {
                turnOnDialog = null;
                showTurnOnToast(context);
            }
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            turnOnDialog = null;
            showTurnOnToast(context);
        }
        return serviceEnabled;
    }

    /**
     * Shows the message, then after four seconds runs TaskRunnable with the same context on the
     * Looper of the calling thread.
     */
    public static void showTurnOnToast(Context context) {
        Toast.makeText(context, R.string.accessibility_service_turn_on_message, Toast.LENGTH_LONG).show();
        new Handler().postDelayed(
                new TaskRunnable(context, 1),
                4_000
        );
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Ignored while the app is in the foreground, so the button and the bar are managed only
        // over other apps.
        if (OscarApplication.isAppInForeground()) {
            return;
        }

        boolean keyboardOpened = false;
        for (AccessibilityWindowInfo window : getWindows()) {
            // A keyboard counts as open when any input-method window has a root node.
            if (window.getType() == AccessibilityWindowInfo.TYPE_INPUT_METHOD && window.getRoot() != null) {
                keyboardOpened = true;
            }
        }
        // With the button disabled in the config, nothing is started or stopped, but the bar below
        // is still hidden or shown.
        if (settingsRepository.getConfig().isCloseKeyboardButtonEnabled()) {
            if(keyboardOpened) {
                // running is raised before starting so that events arriving before the new
                // service's onCreate do not start it twice; overlay permission must also be
                // granted.
                if(!CloseKeyboardButtonService.running && ScreenUtils.ensureOverlayPermission(this)) {
                    Intent intent = new Intent(this, CloseKeyboardButtonService.class);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CloseKeyboardButtonService.running = true;
                        startForegroundService(intent);
                    } else {
                        CloseKeyboardButtonService.running = true;
                        startService(intent);
                    }
                }
            } else {
                // Sent on every event without a keyboard, even when the button service is not
                // running.
                stopService(new Intent(this, CloseKeyboardButtonService.class));
            }
        }

        // Hides the bar while a keyboard is open and shows it again once it closes; the static
        // field is null when no bar exists.
        OscarBottomNavigationCustom bottomNavigationView = BottomNavService.bottomNavigationView;
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisible(!keyboardOpened);
        }
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onCreate() {
        // Dependencies are fetched before any event can arrive, since onAccessibilityEvent reads
        // settingsRepository.
        AppComponent appComponent = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        repository = appComponent.connectivityRepositoryProvider.get();
        settingsRepository = appComponent.projectConfigHolderProvider.get();

        super.onCreate();
        running = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        serviceEnabled.postValue(false);

        // Disposing the subscription and then nulling it turns any repeat of this step into a
        // no-op.
        if(globalNavDisposable != null) {
            globalNavDisposable.dispose();
            globalNavDisposable = null;
        }

        unregisterReceiver(stopReceiver);
    }

    @Override
    public void onServiceConnected() {
        IntentFilter intentFilter = new IntentFilter("stopAccessibilityService");
        registerReceiver(stopReceiver, intentFilter);

        // Each globalNavigateBack event is handled by a CallbackAdapter given this service.
        globalNavDisposable  = repository.observeEvent(this, "globalNavigateBack", new CallbackAdapter(this, 4));
        running = true;
        serviceEnabled.postValue(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Raised on every start command as well as in onCreate and onServiceConnected.
        running = true;
        return START_STICKY;
    }
}

/*
 * Provides the shared base for the app's activities: before super.onCreate it pulls services from
 * the application's AppComponent, then it creates view models and event subscriptions, and
 * subclasses inherit lifecycle handling for connectivity, screen saver, voice assistant, soft
 * keyboard and bottom navigation. Runtime permission requests are run one at a time through a
 * single pending slot plus a FIFO queue, with results routed back by request code to per-feature
 * callback fields. Subscriptions are split between disposables, released in onDestroy, and
 * navDisposables, which onStop disposes and replaces so that onStart can subscribe again each time
 * the activity becomes visible. Back presses either ask for exit confirmation at the root screen
 * or unwind navigation state, and activity results for image capture, sign-in and location
 * settings are dispatched in onActivityResult.
 */
package com.lanlenex.oscar.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lanlenex.oscar.helper.NavigationStacks;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.AppStartupTask;
import com.lanlenex.oscar.DialogClickListener;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.apps.NoConnectionFragment;
import com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController;
import com.lanlenex.oscar.apps.assistant.implementations.SpeechAssistant;
import com.lanlenex.oscar.apps.notification_center.NotificationViewModel;
import com.lanlenex.oscar.apps.viewmodels.LoadingStateViewModel;
import com.lanlenex.oscar.apps.viewmodels.SocialSignInViewModel;
import com.lanlenex.oscar.apps.viewmodels.screensaver.ScreenSaverViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ImageResultCallback;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.services.CloseKeyboardButtonService;
import com.lanlenex.oscar.services.OngoingCallService;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.AppUtils;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.LauncherSelectActivity;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.SystemDialogWatcher;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.LocationProvider;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.listenerInterface.StateListener;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Subclasses change behaviour by overriding the instanceof-based predicates (isMainScreen,
 * supportsBottomNav, isCallScreen and the like), which by default single out MainActivity or
 * CallActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.WAKE_LOCK,
    };
    /**
     * Matched in onActivityResult; the camera result (5) and location settings result (100) are
     * matched there by literal codes instead of constants.
     */
    private static final int REQUEST_CODE_CAPTURE = 1;
    private static final int GOOGLE_RC_SIGN_IN = 2;
    /**
     * Event names given to ConnectivityRepository.observeEvent; whatever publishes these events
     * must use exactly the same strings for the subscriptions to fire.
     */
    private static final String BACK_REQUEST = "navigateBack";
    private static final String PROJECT_CONFIG_UPDATE_EVENT = "projectUpdated";
    private static final String ACTIVATE_ASSISTANT_EVENT = "activateAssistant";

    public View rootContentView;
    /**
     * Detects the soft keyboard by comparing the visible window frame with the root view height on
     * every global layout pass; addLayoutListener attaches it and onStop detaches it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            OscarBottomNavigationCustom bottomNavigationView = BottomNavService.bottomNavigationView;
            Rect r = new Rect();
            rootContentView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootContentView.getRootView().getHeight();
            // Everything below the visible frame's bottom edge counts as covered, e.g. a 2000 px
            // root view with r.bottom at 1200 gives keypadHeight 800.
            int keypadHeight = screenHeight - r.bottom;

            // More than 15% of the height counts as a keyboard: in the example 800 > 300 is true,
            // while a 100 px navigation bar (100 > 300) is not.
            boolean isKeyboardShown = keypadHeight > screenHeight * 0.15;
            if (isKeyboardShown) {
                if (bottomNavigationView != null) {
                    bottomNavigationView.setVisible(false);
                }
                // The fullscreen system UI flags are reapplied on both branches, since showing or
                // hiding the bottom bar runs alongside a layout change.
                updateSystemUiVisibility();
                BaseActivity activity = BaseActivity.this;
                // keyboardButtonShown keeps the close-keyboard service from being started again on
                // every layout pass while the keyboard stays open; onStart and closing the keyboard
                // reset it.
                if (activity.appSettings.getConfig().isCloseKeyboardButtonEnabled() && !activity.keyboardButtonShown) {
                    activity.keyboardButtonShown = true;
                    ScreenUtils.startServiceIfAllowed(activity, new Intent(activity, CloseKeyboardButtonService.class));
                }
            } else {
                if (bottomNavigationView != null) {
                    bottomNavigationView.setVisible(true);
                }
                updateSystemUiVisibility();
                BaseActivity activity = BaseActivity.this;
                // The close-keyboard service is stopped on every layout pass without a keyboard;
                // onStop stops it as well.
                activity.stopService(new Intent(activity, CloseKeyboardButtonService.class));
                activity.keyboardButtonShown = false;
            }
        }
    };

    public LoadingStateViewModel connectionViewModel;
    public ScreenSaverViewModel screenSaverViewModel;
    public SocialSignInViewModel authViewModel;
    public NotificationViewModel notificationCenterViewModel;
    /**
     * Carries whether GPS is enabled once the location settings screen returns with request code
     * 100.
     */
    public EventLiveData<Boolean> resultEvents = new EventLiveData<>();

    public View noConnectionLayout;
    /**
     * cameraUri and cameraFile must be set by the caller before a camera capture with request code
     * 5; onActivityResult hands both to imagePickerCallback on success.
     */
    public Uri cameraUri;
    public boolean keyboardButtonShown;
    public File cameraFile;

    /**
     * Requests that arrived while pendingPermissionRequest was set, drained one at a time as each
     * request completes.
     */
    public Queue<PermissionRequest> permissionQueue = new LinkedList<>();

    /**
     * Non-null while a request is in progress; requestPermissions queues instead of prompting
     * while it is set, so only one system permission dialog is raised at a time.
     */
    public PermissionRequest pendingPermissionRequest;

    /**
     * One-shot: cleared after any capture or pick result is delivered, so each new pick needs the
     * callback assigned again.
     */
    public ImageResultCallback imagePickerCallback;
    /**
     * onRequestPermissionsResult picks one of these fields by request code rather than using the
     * request's own callback, so a caller must assign the matching field before requesting, as
     * requestCameraAndAudio and requestContactsPermission do.
     */
    public BooleanCallback cameraCallback;
    public BooleanCallback storageCallback;
    public BooleanCallback fileCallback;
    public BooleanCallback galleryCallback;
    public BooleanCallback locationCallback;
    public BooleanCallback notificationCallback;
    public BooleanCallback cameraAudioCallback;
    public BooleanCallback recordAudioCallback;
    public BooleanCallback calendarCallback;
    public BooleanCallback contactsCallback;
    public BooleanCallback phoneCallback;
    public BooleanCallback bluetoothCallback;

    /**
     * disposables lives until onDestroy; navDisposables is disposed and recreated in onStop, so
     * subscriptions tied to visibility go into the latter.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CompositeDisposable navDisposables = new CompositeDisposable();
    /**
     * Set when instance state is saved and cleared again in onStart and onResume.
     */
    public boolean inBackground;

    public AssistantDialogController assistant;
    public GoogleApiClient googleApiClient;
    public SystemDialogWatcher screenStateReceiverHelper;

    /**
     * Filled from AppComponent in onCreate; the field names differ from their types (eventBus is a
     * ConnectivityRepository, loginHelper a LocationProvider, imageHelper an AppLauncher, appUtils
     * a CallErrorHandler), so go by the type.
     */
    public ProjectConfigHolder appSettings;
    public ConnectivityRepository eventBus;
    public VirtualCallState callManager;
    public LocationProvider loginHelper;
    public CallErrorHandler appUtils;
    public AppExecutors appExecutors;
    public AppLauncher imageHelper;
    public UserPreferences preferencesHelper;
    public AccountManagerHelper accountManager;

    /**
     * Runs the request now if none is pending, otherwise queues it behind the current one; e.g.
     * asking for code 14 and then code 2 prompts for 14 first, and 2 is processed only after 14's
     * result arrives.
     */
    public final void requestPermissions(BooleanCallback callback, int requestCode, String... permissions) {
        PermissionRequest request = new PermissionRequest(callback, requestCode, permissions);
        if (pendingPermissionRequest == null) {
            pendingPermissionRequest = request;
            processPermissionRequest(request);
        } else {
            permissionQueue.add(request);
        }
    }

    /**
     * Stored in cameraAudioCallback because the result for code 2 is routed through that field.
     */
    public void requestCameraAndAudio(BooleanCallback callback) {
        cameraAudioCallback = callback;
        requestPermissions(callback, 2, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Checks each permission and asks the system only for those not yet granted.
     */
    public final void processPermissionRequest(PermissionRequest request) {
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (String perm : request.permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(perm);
            }
        }

        if (!missingPermissions.isEmpty()) {
            // The system prompt is raised only while the app is in the foreground; otherwise the
            // caller gets false straight away.
            if (OscarApplication.isAppInForeground()) {
                ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[0]), request.requestCode);
            } else {
                request.callback.onToggled(false);
                pendingPermissionRequest = null;
                PermissionRequest next = permissionQueue.poll();
                if (next != null) {
                    pendingPermissionRequest = next;
                    processPermissionRequest(next);
                }
            }
        } else {
            // When everything is already granted no dialog appears and onRequestPermissionsResult
            // never runs, so this branch reports true, frees the slot and starts the next queued
            // request itself, recursing once per already-granted request.
            request.callback.onToggled(true);
            pendingPermissionRequest = null;
            PermissionRequest next = permissionQueue.poll();
            if (next != null) {
                pendingPermissionRequest = next;
                processPermissionRequest(next);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Every result must be granted for a multi-permission request to count as permitted; an
        // empty array, which the system can deliver when a request is interrupted, counts as
        // denied.
        boolean isPermitted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isPermitted = false;
            }
        }

        // Codes with no case call nothing, but the queue below still advances.
        switch (requestCode) {
            case 1:
                if (locationCallback != null) {
                    locationCallback.onToggled(isPermitted);
                }
                break;
            case 2:
                if (cameraAudioCallback != null) {
                    cameraAudioCallback.onToggled(isPermitted);
                }
                break;
            case 8:
                if (storageCallback != null) {
                    storageCallback.onToggled(isPermitted);
                }
                break;
            case 11:
                if (contactsCallback != null) {
                    contactsCallback.onToggled(isPermitted);
                }
                break;
            case 3:
                if (cameraCallback != null) {
                    cameraCallback.onToggled(isPermitted);
                }
                break;
            case 5:
                if (notificationCallback != null) {
                    notificationCallback.onToggled(isPermitted);
                }
                break;
            case 10:
                if (bluetoothCallback != null) {
                    bluetoothCallback.onToggled(isPermitted);
                }
                break;

            case 13:
                if (calendarCallback != null) {
                    calendarCallback.onToggled(isPermitted);
                }
                break;
            case 14:
                if (recordAudioCallback != null) {
                    recordAudioCallback.onToggled(isPermitted);
                }
                break;

            case 15:
                if (phoneCallback != null) {
                    phoneCallback.onToggled(isPermitted);
                }
                break;
            case 6:
                if (galleryCallback != null) {
                    galleryCallback.onToggled(isPermitted);
                }
                break;
            case 7:
                if (fileCallback != null) {
                    fileCallback.onToggled(isPermitted);
                }
                break;
        }

        // Any result, matched or not, frees the slot and starts the next queued request, keeping
        // requests strictly sequential.
        pendingPermissionRequest = null;
        PermissionRequest next = permissionQueue.poll();
        if (next != null) {
            pendingPermissionRequest = next;
            processPermissionRequest(next);
        }
    }

    /**
     * READ_CONTACTS is requested only if the app's own manifest declares it; an undeclared
     * permission can never be granted, so the callback otherwise gets false at once.
     */
    public void requestContactsPermission(BooleanCallback callback) {
        PackageManager pm = getPackageManager();
        boolean containsPermission = false;
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = info.requestedPermissions;
            if (permissions != null) {
                for (String perm : permissions) {
                    if (perm.equals(Manifest.permission.READ_CONTACTS)) {
                        containsPermission = true;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves containsPermission false, so the caller receives false.
            e.printStackTrace();
        }
        if (containsPermission) {
            contactsCallback = callback;
            requestPermissions(callback, 11, Manifest.permission.READ_CONTACTS);
        } else {
            callback.onToggled(false);
        }
    }

    /**
     * External storage write and camera are requested together under code 8; the result reported
     * is true only if every missing one is granted.
     */
    public void requestStoragePermission(BooleanCallback callback) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        storageCallback = callback;
        requestPermissions(callback, 8, permissions);
    }

    /**
     * Only lifts the stay-hidden flag on the shared bar; whether it is drawn is set separately
     * through setVisible.
     */
    public void showBottomNavigation() {
        OscarBottomNavigationCustom bottomNavigationView = BottomNavService.bottomNavigationView;
        if (bottomNavigationView != null) {
            bottomNavigationView.setShouldRemainHidden(false);
        }
    }

    /**
     * Null and already-disposed subscriptions are ignored, so repeated calls have no further
     * effect.
     */
    public void disposeSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Returns null when the layout has no nav_fragment view, because Navigation.findNavController
     * throws for a missing view.
     */
    public NavController getNavController() {
        if (findViewById(R.id.nav_fragment) == null) {
            return null;
        }
        return Navigation.findNavController(this, R.id.nav_fragment);
    }

    /**
     * The child manager of the nav host holds the in-graph back stack that isAtRootScreen and
     * onBackPressed inspect; null when no nav host fragment is attached.
     */
    public FragmentManager getNavHostFragmentManager() {
        Fragment navFragment = getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        if (navFragment != null) {
            return navFragment.getChildFragmentManager();
        }
        return null;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // AppUtils applies the locale to the incoming context before it becomes this activity's base context.
        AppUtils.applyLocale(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are fetched before super.onCreate, so fragments restored during
        // super.onCreate can already read these fields.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;

        preferencesHelper = appComponent.userPreferencesProvider.get();
        imageHelper = appComponent.appLauncherProvider.get();
        accountManager = appComponent.accountManagerHelperProvider.get();
        appUtils = appComponent.callErrorHandler();
        callManager = appComponent.virtualCallStateProvider.get();
        appExecutors = appComponent.appExecutorsProvider.get();
        eventBus = appComponent.connectivityRepositoryProvider.get();
        appSettings = appComponent.projectConfigHolderProvider.get();
        loginHelper = appComponent.locationProviderProvider.get();

        super.onCreate(savedInstanceState);
        connectionViewModel = new ViewModelProvider(this).get(LoadingStateViewModel.class);
        // The system-dialog receiver is set up only when this app is the default launcher;
        // onDestroy unregisters the same receiver when one exists.
        if (LauncherSelectActivity.isDefaultLauncher(this)) {
            SystemDialogWatcher watcher = new SystemDialogWatcher(this);
            screenStateReceiverHelper = watcher;
            watcher.listener = new ActivityRef(this);
            // CloseDialogReceiver is an inner class, so it is created through, and bound to, this
            // watcher instance.
            watcher.receiver = watcher.new CloseDialogReceiver();
            SystemDialogWatcher.CloseDialogReceiver receiver = screenStateReceiverHelper.receiver;
            if (receiver != null) {
                screenStateReceiverHelper.context.registerReceiver(receiver, screenStateReceiverHelper.filter);
            }
        }
        screenSaverViewModel = new ViewModelProvider(this).get(ScreenSaverViewModel.class);
        // The screen saver is active by default only on the main screen; subclasses change this
        // through isMainScreenEnabled.
        screenSaverViewModel.active = isMainScreenEnabled();
        screenSaverViewModel.screenSaverEvent.observe(this, new EventObserver(new ActivityCallback(this, 0), 0));

        authViewModel = new ViewModelProvider(this).get(SocialSignInViewModel.class);
        notificationCenterViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        // the user's notifications meant for the full screen are stepped through there
        notificationCenterViewModel.repository.notificationDao.getFullscreen(notificationCenterViewModel.repository.userSession.getUserId())
                .observe(this, new com.lanlenex.oscar.ViewObserver(this, 1));
        notificationCenterViewModel.closeEvent.observe(this, new EventObserver(new ActivityCallback(this, 5), 0));

        AppUtils.applyLocale(this);
        // The account, config and assistant events go into disposables and last until onDestroy.
        Disposable disposable = eventBus.observeEvent(this, "accountDeactivated", new ActivityActionCallback(this, 0));
        disposables.add(disposable);
        disposable = eventBus.observeEvent(this, "accountActivated", new ActivityCallback(this, 1));
        disposables.add(disposable);

        disposable = eventBus.observeEvent(this, PROJECT_CONFIG_UPDATE_EVENT, new ActivityActionCallback(this, 1));
        disposables.add(disposable);

        disposable = eventBus.observeEvent(this, ACTIVATE_ASSISTANT_EVENT, new ActivityCallback(this, 2));
        disposables.add(disposable);

        // The main screen schedules a task on this thread's handler 4000 ms after creation.
        if (isMainScreenWithSplash()) {
            new Handler().postDelayed(new androidx.activity.d(this, 11), 4000);
        }
    }

    @Override
    public void onDestroy() {
        // Only disposables is released here; navDisposables was already disposed and replaced in
        // onStop.
        super.onDestroy();
        disposables.dispose();

        SystemDialogWatcher watcher = screenStateReceiverHelper;
        if (watcher != null) {
            SystemDialogWatcher.CloseDialogReceiver receiver = watcher.receiver;
            if (receiver != null) {
                watcher.context.unregisterReceiver(receiver);
            }
        }

        // Leaving the main screen posts AppStartupTask.CHECK_ASSISTANT 2000 ms later.
        if (isMainScreen()) {
            new Handler().postDelayed(AppStartupTask.CHECK_ASSISTANT, 2000);
        }
    }

    /**
     * Shows this screen over the lock screen and keeps it on while locked is true; false undoes it.
     */
    public void setShowOverLockScreen(boolean locked) {
        // From API 27 (O_MR1) the activity methods are used, and the window flags below are also
        // applied on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(locked);
            setTurnScreenOn(locked);
        }

        if (locked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } else {
            // Clearing also removes FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, which the locked branch never
            // adds.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    public OscarApplication getOscarApplication() {
        return (OscarApplication) getApplication();
    }

    /**
     * Runs on focus gain, launch intents and every keyboard layout pass, so it must stay cheap and
     * give the same result on repeated calls; sticky immersive mode lets bars swiped into view
     * hide again by themselves.
     */
    public final void updateSystemUiVisibility() {
        View decorView = getWindow().getDecorView();
        if (appSettings.getConfig().isShowInFullscreen()) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Adds a new NoConnectionFragment tagged no_connection on every call; onConnectionChanged
     * checks for that tag first so that it does not stack a second one.
     */
    public void showNoConnection() {
        if (noConnectionLayout != null) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            NoConnectionFragment fragment = new NoConnectionFragment();
            // The fragment transaction is attempted only once the lifecycle has reached at least
            // CREATED.
            if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0
                    && getSupportFragmentManager() != null) {

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ts = fm.beginTransaction();
                ts.add(R.id.no_connection_layout, fragment, "no_connection");
                ts.commit();
            }
        }
    }

    /**
     * Undoes showNoConnection by finding the fragment through its no_connection tag.
     */
    public void hideNoConnection() {
        if (noConnectionLayout != null) {
            noConnectionLayout.setVisibility(View.GONE);
            if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0
                    && getSupportFragmentManager() != null) {

                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("no_connection");
                if (fragment != null) {
                    FragmentTransaction ts = fm.beginTransaction();
                    ts.remove(fragment);
                    ts.commit();
                }
            }
        }
    }

    /**
     * The layout changes only on transitions: offline with no fragment shows it and online with a
     * fragment hides it; the state is handed to connectionViewModel in every case, repeats
     * included.
     */
    public void onConnectionChanged(Boolean state) {
        boolean isFragmentVisible = getSupportFragmentManager().findFragmentByTag("no_connection") != null;
        if (!state) {
            if (!isFragmentVisible) {
                showNoConnection();
            }
        } else if (isFragmentVisible) {
            hideNoConnection();
        }

        connectionViewModel.loadingState.postValue(state);
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume, so code run while fragments resume already sees the
        // activity as in the foreground.
        inBackground = false;
        super.onResume();
        // Returning to the call screen stops the floating bar and the ongoing-call service that
        // onUserLeaveHint or onStop started, and posts AppStartupTask.SKIP_FOUR 500 ms later.
        if (isCallScreen()) {
            OscarApplication application = getOscarApplication();
            new Handler().postDelayed(AppStartupTask.SKIP_FOUR, 500L);
            application.stopFloatingBarService();
            application.stopService(new Intent(application, OngoingCallService.class));
        }

        ScreenUtils.overlayPromptShown = false;
        // A screen of the app in front: the user shows as online (status 1) to her contacts.
        if (getOscarApplication().socketConnection != null) {
            androidx.room.d.p.invoke(getOscarApplication().socketConnection);
        }
        // Connectivity is checked again on every resume because changes while stopped went
        // unobserved: the connectivity subscription sits in navDisposables, which onStop disposed.
        if (!ConnectivityHelper.isConnected(this)) {
            if (getSupportFragmentManager().findFragmentByTag("no_connection") == null) {
                showNoConnection();
            }
        } else {
            hideNoConnection();
        }
        screenSaverViewModel.startListening();

        // Bottom-bar state is re-evaluated on each resume; by default only MainActivity supports
        // the bar.
        updateBottomNavigation(supportsBottomNav());

        // With always-on assistant configured, a resume of the main screen may raise the
        // microphone prompt through the permission queue.
        if (isMainScreen()) {
            startAssistantListening();
        }
    }

    public boolean supportsBottomNav() {
        return this instanceof MainActivity;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen saver is dismissed on every pause; the always-on assistant dialog is stopped
        // only on the main screen.
        screenSaverViewModel.dismissScreenSaver();
        if (isMainScreen() && appSettings.getConfig().isAssistantAlwaysOn()) {
            if (assistant != null) {
                assistant.onDialogStopped();
            }
        }
    }

    /**
     * isMainScreen, isMainScreenWithSplash and isMainScreenEnabled share the same default but are
     * separate hooks, so a subclass can switch on each main-screen behaviour on its own.
     */
    public boolean isMainScreen() {
        return this instanceof MainActivity;
    }

    public boolean isMainScreenWithSplash() {
        return this instanceof MainActivity;
    }

    public boolean isMainScreenEnabled() {
        return this instanceof MainActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The assistant is created here so it already exists when onResume calls
        // startAssistantListening.
        if (isMainScreen() && appSettings.getConfig().isAssistantAlwaysOn()) {
            initAssistant();
        }
        inBackground = false;
        // Resetting keyboardButtonShown lets the close-keyboard button start again after the
        // activity returns.
        keyboardButtonShown = false;
        // Layouts without no_connection_layout skip connectivity observation entirely.
        noConnectionLayout = findViewById(R.id.no_connection_layout);
        if (noConnectionLayout != null) {
            connectionViewModel.loadingState.postValue(ConnectivityHelper.isConnected(this));
            // Passed to navDisposables, so the connectivity subscription lasts only until onStop
            // and is renewed by the next onStart.
            Disposable disposable = eventBus.observeConnectivity(this, new ActivityCallback(this, 3));
            navDisposables.add(disposable);
        }

        // Back requests arrive as the navigateBack event, and only on screens that opt in through
        // shouldListenNavigateBack.
        if (shouldListenNavigateBack()) {
            Disposable disposable = eventBus.observeEvent(this, BACK_REQUEST, new ActivityActionCallback(this, 2));
            navDisposables.add(disposable);
        }
    }

    /**
     * Any existing shared assistant is released before a SpeechAssistant is created and published
     * as AssistantDialogController.instance, so the previous one never stays registered.
     */
    public final void initAssistant() {
        AssistantDialogController.release();
        assistant = new SpeechAssistant(this);
        AssistantDialogController.instance = assistant;
        assistant.startEvents.observe(this, new EventObserver(new ActivityActionCallback(this, 3), 0));
    }

    /**
     * Listening needs RECORD_AUDIO; the callback is stored in recordAudioCallback because the
     * result for code 14 is routed through that field.
     */
    public final void startAssistantListening() {
        if (!appSettings.getConfig().isAssistantAlwaysOn()) {
            return;
        }

        recordAudioCallback = new ActivityCallback(this, 4);
        requestPermissions(recordAudioCallback, 14, Manifest.permission.RECORD_AUDIO);
    }

    public boolean shouldListenNavigateBack() {
        return this instanceof MainActivity;
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The user leaves the app: she shows as away (status 2) to her contacts.
        AppStartupTask.CONNECT_SOCKET.run();
        if (isCallScreen()) {
            // Pressing home on the call screen starts the floating bar and call services, which
            // onResume stops again.
            getOscarApplication().startFloatingAndCallServices();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isCallScreen()) {
            getOscarApplication().startFloatingAndCallServices();
        }

        // A disposed CompositeDisposable disposes anything added to it afterwards, so a new
        // instance is needed for the subscriptions the next onStart makes.
        navDisposables.dispose();
        navDisposables = new CompositeDisposable();

        stopService(new Intent(this, CloseKeyboardButtonService.class));

        // Detached so the keyboard listener cannot fire while stopped; addLayoutListener attaches
        // it again.
        if (rootContentView != null) {
            rootContentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Any touch restarts the idle countdown when a screen saver can be shown, before the event
        // is dispatched as usual.
        if (screenSaverViewModel.canShowScreenSaver()) {
            screenSaverViewModel.resetIdleTimer();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        inBackground = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Logs the event with an empty parameter bundle.
     */
    public void logAnalyticsEvent(String event) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(this).logEvent(event, bundle);
    }

    public void handleAssistantIntent(Intent intent) {
    }

    /**
     * By default handling an intent just closes the activity; subclasses override this to handle
     * it instead.
     */
    public void handleIntent(Intent intent) {
        finish();
    }

    /**
     * type is shifted down by one: type 3 opens Google sign-in under GOOGLE_RC_SIGN_IN, type 2
     * starts the Facebook flow with an empty permission list, and any other value only stores the
     * listener.
     */
    public void signInWithProvider(int type, StateListener listener) {
        authViewModel.listener = listener;
        int ipFormatVerifier = type - 1;
        if (ipFormatVerifier == 2) {
            authViewModel.configureGoogleSignIn(this);
            Intent signInIntent = authViewModel.getGoogleSignInIntent();
            // The result returns through onActivityResult, which logs it and passes it to
            // SocialSignInViewModel.
            startActivityForResult(signInIntent, GOOGLE_RC_SIGN_IN);
        } else if (ipFormatVerifier == 1) {
            authViewModel.registerFacebookCallback();
            com.facebook.login.LoginManager manager = com.facebook.login.LoginManager.getInstance();
            List<String> permissions = Collections.emptyList();
            manager.logInWithReadPermissions(this, permissions);
        }
    }

    public void onAfterLogin() {
    }

    /**
     * On API 27 and newer the activity methods are called, and the window flags below are added or
     * cleared on every version as well.
     */
    public void setShowOnLockScreen(boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(show);
            setTurnScreenOn(show);
        }
        int lockScreenFlags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        if (show) {
            getWindow().addFlags(lockScreenFlags);
        } else {
            getWindow().clearFlags(lockScreenFlags);
        }
    }

    /**
     * Without a shared bar only the keyboard listener is attached, and only when showing; with
     * one, showing also lifts the stay-hidden flag unless a call is on hold, while hiding sets
     * that flag without changing current visibility.
     */
    public void updateBottomNavigation(boolean shouldShow) {
        OscarBottomNavigationCustom bottomNavigationView = BottomNavService.bottomNavigationView;
        if (bottomNavigationView == null) {
            if (shouldShow) {
                addLayoutListener();
            }
            return;
        }

        if (shouldShow) {
            if (!callManager.onHold) {
                showBottomNavigation();
            }
            bottomNavigationView.setVisible(true);
            addLayoutListener();
        } else {
            bottomNavigationView.setShouldRemainHidden(true);
        }
    }

    /**
     * Removing before adding keeps repeated calls from registering the listener twice;
     * rootContentView is looked up from android.R.id.content only once.
     */
    public void addLayoutListener() {
        if (rootContentView == null) {
            rootContentView = findViewById(android.R.id.content);
        }
        rootContentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        rootContentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    public boolean shouldShowTabBar() {
        return appSettings.getConfig().isTabBarEnabled();
    }

    public void onNavigationIntent(Intent intent) {
    }

    /**
     * Maps the app's type string to a destination and pops back to it; a null app or an unknown
     * type does nothing.
     */
    public void navigateToApp(String type, UserApp app) {
        if (app == null) {
            return;
        }
        int route = -1;
        switch (app.getAppType()) {
            case "clientAlerts":
                route = R.id.nav_alerts;
                break;
            case "contacts":
                route = R.id.nav_contacts_fragment;
                break;
            case "rides":
                route = R.id.taxiDashboard;
                break;
            case "currentRide":
                route = R.id.currentRide;
                break;
            case "settings":
                route = R.id.nav_settings_fragment;
                break;
            case "notificationCenter":
                route = R.id.nav_notifications_fragment;
                break;
            case "dashboard":
                route = R.id.nav_senior_home;
                break;
            case "clients":
                route = R.id.nav_center_home;
                break;
            case "account":
                route = R.id.nav_account_settings;
                break;
            case "callRequests":
                route = R.id.nav_call_requests;
                break;
        }

        if (route != -1) {
            // With inclusive false the destination stays on top; if it is not on the back stack
            // nothing is popped.
            getNavController().popBackStack(route, false);
        }
    }

    /**
     * A configured orientation takes precedence and the portrait_only resource decides only when
     * none is set; any configured value other than portrait, e.g. landscape, selects sensor
     * landscape.
     */
    public void applyScreenOrientation() {
        String orientation = appSettings.getConfig().getScreenOrientation();
        boolean setPortrait = orientation != null ? orientation.equals("portrait") : getResources().getBoolean(R.bool.portrait_only);

        if (setPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            OscarApplication.debugMode = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            OscarApplication.debugMode = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus reapplies the system UI flags, so fullscreen mode returns after dialogs
        // or other windows close.
        if (hasFocus) {
            updateSystemUiVisibility();
        }
    }

    /**
     * Reapplies config-dependent state after a launch intent; the screen saver is started only if
     * enabled with no timer yet, and dismissed only if disabled while a timer exists, so repeated
     * calls with unchanged config change nothing.
     */
    public void handleLaunchIntent(Intent intent) {
        applyScreenOrientation();
        updateSystemUiVisibility();
        if (screenSaverViewModel != null) {
            if (appSettings.getConfig().isScreenSaverEnabled() &&
                    screenSaverViewModel.idleTimerTask == null) {
                screenSaverViewModel.startListening();
            } else if (!appSettings.getConfig().isScreenSaverEnabled() &&
                    screenSaverViewModel.idleTimerTask != null) {
                screenSaverViewModel.dismissScreenSaver();
            }
        }

        // On the main screen, enabling always-on first adopts an existing shared assistant and
        // creates and starts one only if none exists; disabling releases the shared instance
        // unless it was listening, and drops this activity's reference either way.
        if (isMainScreen()) {
            if (appSettings.getConfig().isAssistantAlwaysOn() && assistant == null) {
                assistant = AssistantDialogController.instance;
                if (assistant == null) {
                    initAssistant();
                    startAssistantListening();
                }
            }

            if (!appSettings.getConfig().isAssistantAlwaysOn() && assistant != null) {
                if (!assistant.wasListening) {
                    assistant.onDialogStopped();
                    AssistantDialogController.release();
                }
                assistant = null;
            }
        }
    }

    public boolean isCallScreen() {
        return this instanceof CallActivity;
    }

    /**
     * Static form used by the exit dialog's yes button; it goes straight to the framework back
     * handling, skipping this class's onBackPressed.
     */
    public static void backPressFromDialog(BaseActivity activity, DialogInterface dialog, int which) {
        activity.superOnBackPressed();
    }

    // Lets the exit dialog skip this class's own back handling.
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * True with no back-stack entries, or when the first fragment is a SeniorHomeFragment whatever
     * the count; a tag containing apps_fragment counts only with exactly two entries, because &&
     * binds tighter than || in the condition.
     */
    public boolean isAtRootScreen() {
        FragmentManager fragmentManager = getNavHostFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        Fragment activeScreen = fragments.get(0);

        if (fragmentManager.getBackStackEntryCount() == 2 && (activeScreen != null && activeScreen.getTag() != null
                && activeScreen.getTag().contains("apps_fragment") || activeScreen instanceof SeniorHomeFragment)) {
            return true;
        }

        if (fragmentManager.getBackStackEntryCount() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Holds a callback and request code with the permissions to check; as a non-static inner class
     * it keeps a reference to the activity.
     */
    public class PermissionRequest {
        public BooleanCallback callback;
        public int requestCode;
        public String[] permissions;

        public PermissionRequest(BooleanCallback callback, int requestCode, String[] permissions) {
            this.callback = callback;
            this.requestCode = requestCode;
            this.permissions = permissions;
        }
    }

    /**
     * Non-OK results matter only for the image codes 1 and 5, where the picker receives false with
     * no data; other codes, sign-in included, are ignored when not OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The chosen Uri and the optional selectedImages list come from the returned
                // intent, and either may be null.
                case REQUEST_CODE_CAPTURE:
                    if (imagePickerCallback != null) {
                        ArrayList selectedImages;
                        if (data == null) {
                            selectedImages = null;
                        } else {
                            selectedImages = data.getParcelableArrayListExtra("selectedImages");
                        }
                        imagePickerCallback.onImageResult(true, data == null ? null : data.getData(), null, selectedImages);
                        imagePickerCallback = null;
                    }
                    break;

                case GOOGLE_RC_SIGN_IN:
                    logAnalyticsEvent(FirebaseAnalytics.Event.SIGN_UP.concat("_google"));
                    authViewModel.handleGoogleSignInResult(this, data);
                    break;

                // The captured image is reported through cameraUri and cameraFile prepared by the
                // caller; the returned intent is not read.
                case 5:
                    if (imagePickerCallback != null) {
                        imagePickerCallback.onImageResult(true, cameraUri, cameraFile, null);
                        imagePickerCallback = null;
                    }
                    break;
                // Back from location settings, GPS is checked again through LocationProvider and
                // the result posted to resultEvents.
                case 100:
                    boolean locationEnabled = loginHelper.isGpsEnabled(this);
                    resultEvents.postEvent(locationEnabled);

                    break;

                // Every other OK result is treated as part of the Facebook flow, logged, and
                // handed to SocialSignInViewModel.
                default:
                    logAnalyticsEvent(FirebaseAnalytics.Event.SIGN_UP.concat("_facebook"));
                    authViewModel.handleActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (imagePickerCallback != null) {
                switch (requestCode) {
                    case REQUEST_CODE_CAPTURE:
                    case 5:
                        imagePickerCallback.onImageResult(false, null, null, null);
                        imagePickerCallback = null;
                        break;
                }
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // Screens without a nav host use the default back behaviour.
        if (findViewById(R.id.nav_fragment) == null) {
            super.onBackPressed();
            return;
        }

        // At the root screen back asks for confirmation before leaving.
        if (isAtRootScreen()) {
            new MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.exit_dialog)
                    .setCancelable(true)
                    .setPositiveButton(R.string.yes, new DialogActionListener(this, 0))
                    .setNegativeButton(R.string.no, DialogClickListener.BASE_ACTIVITY_CANCEL).create()
                    .show();
        } else {
            // Otherwise the controller and host on top of the stacks read through NavigationStacks
            // are checked first: with at most one entry on the host's back stack the framework back
            // runs, otherwise navController.navigateUp() is called.
            NavController navController = NavigationStacks.getInstance().controllers.isEmpty() ? null : NavigationStacks.getInstance().controllers.peek();
            if (navController != null) {
                Fragment navHostFragment = NavigationStacks.getInstance().hosts.peek();
                try {
                    if (navHostFragment != null && navHostFragment.getChildFragmentManager() != null
                            && navHostFragment.getChildFragmentManager().getBackStackEntryCount() <= 1) {
                        super.onBackPressed();
                    } else {
                        navController.navigateUp();
                    }
                } catch (IllegalStateException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    super.onBackPressed();
                }
            } else {
                // With nothing on top of that stack, the activity's own nav controller is used,
                // calling getNavHostFragmentManager().popBackStack() when navigateUp() returns false; with no
                // controller at all the framework default runs.
                NavController navController1 = getNavController();
                if (navController1 != null) {
                    if (!navController1.navigateUp()) {
                        getNavHostFragmentManager().popBackStack();
                    }
                } else {
                    super.onBackPressed();
                }
            }
        }
    }
}

/*
 * Hosts the app's navigation graph and acts as the hub for start-up routing, the bottom tab bar,
 * notification and intent extras, local broadcasts, incoming calls and lock-screen behaviour.
 * onCreate takes dependencies from the AppComponent, creates activity-scoped view models, picks a
 * start destination from config, builds the tab bar and consumes the launch intent's extras.
 * onStart and onStop register and unregister local receivers and event-bus subscriptions as pairs,
 * and onResume resets badges and consumes pending call, deep-link and app-launch extras.
 * bottomNavigation is the state most methods share: it stays null until set up and may belong to a
 * floating bar owned by BottomNavService. The static externalAppLaunched and screenOnReceiver
 * outlive any one instance, and every screen change goes through DeepLinkRouter.navigateSafely on
 * getNavController().
 */
package com.lanlenex.oscar.activities;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.t;
import androidx.constraintlayout.motion.widget.v;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlenex.oscar.helper.NavigationStacks;
import com.cardinalcommerce.a.y0;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.DialogClickHandler;
import com.lanlenex.oscar.DialogClickListener;
import com.lanlenex.oscar.FullUserViewModel;
import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.calls.CallNotifier;
import com.lanlenex.oscar.apps.calls.CallRepository;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterViewModel;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.apps.viewmodels.CallStatusViewModel;
import com.lanlenex.oscar.apps.viewmodels.PaymentViewModel;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.apps.viewmodels.SettingsLoaderViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationListViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.BadgeHelper;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.model.projectconfig.Tab;
import com.lanlenex.oscar.model.projectconfig.TabBar;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.network.ConnectionManager;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.receivers.WeatherDownloadReceiver;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.TaskRunnable;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.oscar.util.CrashHandler;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallManager;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationMaterial;
import com.lanlenex.oscar.viewmodel.BaseViewModel;
import com.lanlenex.oscar.viewmodel.LoginViewModel;
import com.lanlenex.oscar.viewmodel.ToggleViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the tab bar's MenuActionListener. Each onXSelected callback navigates to one destination
 * and sets the top bar's visibility, and onUserSelected launches a user app chosen from a tab.
 */
public class MainActivity extends NotificationBaseActivity implements 
        BottomNavigationContract.MenuActionListener{
    public static final boolean DEFAULT_FLAG = false;

    /**
     * Set in onDestroy, and onConnectionStateChanged returns early while it is true, so a late
     * call does nothing on a destroyed instance.
     */
    public boolean isDestroyed;
    /**
     * Set by setTabBarEnabled when the tab bar should show but bottomNavigation has not been
     * assigned yet, for example while waiting for the floating bar service to inflate its view.
     */
    public boolean pendingTabBarSetup;
    public boolean startupHandled;
    public View navFragmentLayout;
    public View seniorBar;
    public View callBackgroundView;
    /**
     * Null while the tab bar is disabled, not yet inflated, or removed by handleLaunchIntent, so
     * every use checks for null first.
     */
    public BottomNavigationContract bottomNavigation;
    /**
     * Holds the update dialog, so a second "appVersion" broadcast does not stack another dialog
     * while one is still showing.
     */
    public AlertDialog activeDialog;
    /**
     * Set in onStart when the "subscription" extra equals "1". onConnectionStateChanged consumes
     * it once, on a successful login, and clears it.
     */
    public boolean pendingSubscriptionCheck;
    /**
     * Created again in every onStart and disposed in onStop, so only one "autoLoginFailed"
     * subscription exists while the activity is started.
     */
    public io.reactivex.rxjava3.disposables.Disposable autoLoginFailedDisposable;
    public io.reactivex.rxjava3.disposables.Disposable pendingDisposable;
    /**
     * Subscription that waits for the floating bar service to report its view as inflated. It is
     * only created when setupBottomNavigation finds no bar yet.
     */
    public io.reactivex.rxjava3.disposables.Disposable externalBottomNavDisposable;
    /**
     * Set when a location request arrives while the connectivity LiveData is not true.
     */
    public boolean locationRequestPending;
    /**
     * Ensures the "callResponse" extra is handled only once per activity instance, even though
     * onResume runs many times.
     */
    public boolean callResponseHandled;
    /**
     * When true at a successful login, onConnectionStateChanged opens the notifications screen.
     * That method always resets it to false afterwards.
     */
    public boolean pendingDashboardRedirect = false;
    /**
     * Static, so it carries over into the new instance that createAppIntent's CLEAR_TASK flags
     * produce. onResume clears it and then opens the app directly instead of applying the
     * alarm/dashboard shortcut.
     */
    public static boolean externalAppLaunched;
    /**
     * Static and registered on the application context, so it can outlive the activity that
     * registered it. Null means no receiver is currently registered.
     */
    public static BroadcastReceiver screenOnReceiver;
    private boolean resultObserversAttached;
    /**
     * Maps a notification type to the ids already seen for it. onCreate uses it to mark an intent
     * as repeated when its type/id pair is already present.
     */
    public Map<String, List<String>> pendingNotificationIds = new HashMap<>();
    /**
     * Keeps the window over the lock screen while screen sharing runs. It is registered in
     * onStart, and only onDestroy unregisters it, so it keeps working while the activity is
     * stopped.
     */
    public BroadcastReceiver shareScreenStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setShowOverLockScreen(true);
        }
    };

    public BroadcastReceiver shareScreenStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                setShowOverLockScreen(false);
        }
    };

    /**
     * One-shot receiver: it unregisters itself on the first "socketServiceStart" broadcast.
     * onStart registers it only when the socket is missing or not connected.
     */
    public BroadcastReceiver socketStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(this);
        }
    };

    /**
     * Opens the reminder alert for the Parcelable "reminder" extra. Because it is registered in
     * onStart and unregistered in onStop, alerts arrive only while the activity is started.
     */
    public BroadcastReceiver reminderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Reminder reminder = intent.getParcelableExtra("reminder");

            BaseActivity activity = MainActivity.this;
            AppNavDirections.ActionGlobalReminderAlert directions =
                    new AppNavDirections.ActionGlobalReminderAlert(reminder);
            DeepLinkRouter.navigateSafely(activity.getNavController(), directions);
        }
    };

    /**
     * Only a connectivity value of exactly true runs the location task on the background executor.
     * A null or false value stores the request in locationRequestPending instead.
     */
    public BroadcastReceiver locationRequestedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean launched = MainActivity.externalAppLaunched;
            Boolean connected = mainViewModel.logoutState.getValue();
            if (connected != null && connected) {
                MainActivity activity = MainActivity.this;
                MainActivityListener listener = new MainActivityListener(activity, 4);
                AppExecutors executors = activity.appExecutors;
                v task = new v(activity, listener, 14);
                executors.diskIO.execute(task);
            } else {
                locationRequestPending = true;
            }
        }
    };

    static {
        // AppCompat static setup: vector drawables may be loaded from resources
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Static helper that receives the activity explicitly. It does nothing when the value has not
     * changed; Objects.equals also treats null == null as unchanged. Example: previous false and
     * connected true fetch active calls and refresh settings and the user, then forward the
     * change; previous true and connected true do nothing.
     */
    public static void handleConnectivityChange(MainActivity activity, Boolean connected, Boolean previous) {
        if (!Objects.equals(previous, connected)) {
            if (connected) {
                activity.dashboardViewModel.fetchActiveCalls();
                activity.mainViewModel.loadRecentNotifications();
                activity.mainViewModel.loadUserData();
            }
            // Reaches the base class's onConnectionChanged through a wrapper, because this class
            // overrides that method to defer the work to a one-time observer.
            activity.superOnConnectionChanged(connected);
        }
    }

    /**
     * Registers on the application context so screen events keep arriving after the activity
     * stops. SCREEN_OFF is in the filter but ignored; only SCREEN_ON posts a task that runs 2000
     * ms later.
     */
    public void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenOnReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    Handler handler = new Handler();
                    handler.postDelayed(new v(MainActivity.this, context, 17), 2000);
                }
            }
        };
        // The receiver is stored in the static field first, so unregisterScreenReceiver can find
        // it later, from this instance or another one.
        getApplicationContext().registerReceiver(screenOnReceiver, intentFilter);
    }

    /**
     * Handles "appVersion" broadcasts whose "data" extra holds JSON. The path success →
     * data.versions.android gives code, required and an optional news array. Example: code 420,
     * required false and news ["A"] give the message plus "\n\nNews in update:\n- A\n" in a
     * cancelable dialog with update and cancel buttons.
     */
    public BroadcastReceiver appVersionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean launched = MainActivity.externalAppLaunched;
            intent.getStringExtra("data");

            try {
                JSONObject obj = new JSONObject(intent.getStringExtra("data"));
                if (obj.getBoolean("success")) {
                    obj = obj.getJSONObject("data").getJSONObject("versions").getJSONObject("android");

                    int version = obj.getInt("code");

                    // Only a reported code above 419 triggers the prompt. Otherwise a toast
                    // appears only when the intent has a "senior" extra whose value is not "1";
                    // without that extra nothing is shown.
                    if (version > 419) {
                        boolean required = obj.getBoolean("required");

                        JSONArray news = null;
                        // news is optional: a missing key throws JSONException, which is caught
                        // here, so the dialog still appears, just without the news section.
                        try {
                            news = obj.getJSONArray("news");
                        } catch (JSONException e) {
                            boolean launchedAgain = MainActivity.externalAppLaunched;
                            e.getLocalizedMessage();
                        }

                        // The message starts from the string y0.getString returns for the
                        // new-version resource. A required update appends an extra line.
                        String message = y0.getString(MainActivity.this, R.string.new_version_is_avaible);
                        if (required)
                            message += "\nThis update is required !";

                        if (news != null && news.length() > 0) {
                            message += "\n\nNews in update:\n";

                            for (int i = 0; i < news.length(); i++)
                                message += "- "+news.get(i).toString()+"\n";
                        }

                        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(MainActivity.this);
                        // A required update makes the dialog non-cancelable and swaps the cancel
                        // button for an exit button that uses DialogClickHandler, so the user can
                        // only update or exit.
                        if (!required) {
                            dialog.setMessage(message).setCancelable(true).setPositiveButton(R.string.update, new UpdateDialogClickListener(MainActivity.this, 0))
                                    .setNegativeButton(R.string.cancel, DialogClickListener.MAIN_ACTIVITY_CANCEL);
                        } else {
                            dialog.setMessage(message).setCancelable(false).setPositiveButton(R.string.update, new UpdateDialogClickListener(MainActivity.this, 1))
                                    .setNegativeButton(R.string.exit, new DialogClickHandler(MainActivity.this, 2));
                        }

                        // A new dialog is shown only when none exists or the previous one is no
                        // longer showing.
                        if (activeDialog != null) {
                            if (!activeDialog.isShowing()) {
                                activeDialog = dialog.show();
                            }
                        } else {
                            activeDialog = dialog.show();
                        }
                    } else {
                        if (intent.hasExtra("senior")) {
                            if (!intent.getStringExtra("senior").equals("1"))
                                Toast.makeText(context, y0.getString(MainActivity.this, R.string.actual_version), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * NEW_TASK together with CLEAR_TASK makes this activity the only one in a fresh task. onCreate
     * reads "afterLogin" to decide whether to wait for user data before routing.
     */
    public static Intent createLoginIntent(Context context, boolean fromLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("afterLogin", fromLogin);
        return intent;
    }

    /**
     * Besides building the intent, sets the static externalAppLaunched flag when the app type is
     * "external". tabApp must not be null because getAppType is called on it. onResume later reads
     * the "appType" and "tabApp" extras.
     */
    public static Intent createAppIntent(Context context, String what, UserApp tabApp) {
        if (tabApp.getAppType().equals("external"))
            externalAppLaunched = true;

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("appType", what);
        intent.putExtra("tabApp", tabApp);

        return intent;
    }

    /**
     * Builds on createLoginIntent with afterLogin false. onResume reads the "callResponse" extra
     * once, guarded by callResponseHandled.
     */
    public static Intent createCallIntent(Context context, CallResponse callResponse, boolean instantCall,
                                          boolean fromLock, boolean onCall) {
        Intent intent = createLoginIntent(context, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("callResponse", callResponse);
        intent.putExtra("isInstantCall", instantCall);
        intent.putExtra("isFromLockedScreen", fromLock);
        intent.putExtra("isCallStarted", onCall);
        return intent;
    }

    /**
     * These view models come from ViewModelProvider(this), so they are scoped to this activity and
     * survive configuration changes.
     */
    public FullUserViewModel mainViewModel2;
    public ChatViewModel chatViewModel;
    public PaymentViewModel tripViewModel;
    public MedicationListViewModel medicationViewModel;
    public ToggleViewModel sessionViewModel;
    public CallStatusViewModel dashboardViewModel;
    public ReminderViewModel presenceViewModel;

    public AppLauncher deepLinkHandler;
    public CallRepository callManager3;
    public VirtualCallState callController;
    public CallNotifier callSessionManager;
    public ConnectionManager callEventEmitter;
    public DeviceContactsLoader chatRepository2;
    public LocalUserRepository subscriptionRepository;
    public UserPreferences userSession;
    public RideRepository reminderRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before anything else in onCreate. The new CrashHandler receives the
        // default handler that was in place before any CrashHandler, together with this activity.
        Thread.UncaughtExceptionHandler previousCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (previousCrashHandler instanceof CrashHandler)
            previousCrashHandler = ((CrashHandler) previousCrashHandler).previousHandler;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(
                previousCrashHandler, this));

        // Dependencies are assigned from the component before super.onCreate, so they are already
        // set when the base class's onCreate runs.
        AppComponent appComp = getOscarApplication().appComponent;
        preferencesHelper = appComp.userPreferencesProvider.get();
        imageHelper = appComp.appLauncherProvider.get();
        accountManager = appComp.accountManagerHelperProvider.get();
        appUtils = appComp.callErrorHandler();
        callManager = appComp.virtualCallStateProvider.get();
        appExecutors = appComp.appExecutorsProvider.get();
        eventBus = appComp.connectivityRepositoryProvider.get();
        appSettings = appComp.projectConfigHolderProvider.get();
        loginHelper = appComp.locationProviderProvider.get();
        chatRepository = appComp.chatRepositoryProvider.get();
        networkManager = appComp.apiRepositoryProvider.get();
        cacheRepository = appComp.pendingTaskRepositoryProvider.get();

        this.deepLinkHandler = appComp.appLauncherProvider.get();
        this.callManager3 = appComp.callRepository();
        this.callController = appComp.virtualCallStateProvider.get();
        this.callSessionManager = appComp.callControllerProvider.get();
        this.callEventEmitter = appComp.connectionManagerProvider.get();
        this.chatRepository2 = appComp.deviceContactsLoaderProvider.get();
        this.subscriptionRepository = appComp.userRepository2Provider.get();
        this.userSession = appComp.userPreferencesProvider.get();
        this.reminderRepository = appComp.rideRepositoryProvider.get();

        VirtualCallManager callManager3 = appComp.virtualCallManagerProvider.get();

        super.onCreate(savedInstanceState);

        mainViewModel2 = new ViewModelProvider(this).get(FullUserViewModel.class);
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        tripViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        medicationViewModel = new ViewModelProvider(this).get(MedicationListViewModel.class);
        sessionViewModel = new ViewModelProvider(this).get(ToggleViewModel.class);

        dashboardViewModel = new ViewModelProvider(this).get(CallStatusViewModel.class);

        presenceViewModel = new ViewModelProvider(this).get(ReminderViewModel.class);

        // The user is refreshed only when a user id is stored.
        if (userSession.getUserId() != null) {
            mainViewModel.loadUserData();
        }

        // When the close-keyboard button is enabled in config,
        // OscarAccessibilityService.showTurnOnDialog is called with this activity.
        if (appSettings.getConfig().isCloseKeyboardButtonEnabled())
            OscarAccessibilityService.showTurnOnDialog(this, appSettings);

        medicationViewModel.loadMedications(userSession.getUserId());

        mainViewModel2.getUserLiveData().observe(this, new MainActivityObserver(this, 3));

        LocalUserRepository r = mainViewModel2.userRepository;
        String user = mainViewModel2.userPreferences.getUserId();

        // Observes the contact record for the stored user id through the repository's contact DAO.
        r.contactDao.getContacts(user).observe(this, new MainActivityStateObserver(this, 1));

        mainViewModel.logoutState.observe(this, new MainActivityObserver(this, 0));

        // The layout is set only after the observers above are attached and before the views below
        // are looked up with findViewById.
        setContentView(R.layout.activity_main);

        NavigationStacks.getInstance().clear();
        NavigationStacks.getInstance().pushController(getNavController());
        NavigationStacks.getInstance().pushHost((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment));

        seniorBar = findViewById(R.id.bar_senior);
        if (appSettings.getConfig().getOperatorTopBarAction() != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.bar_senior, new com.lanlenex.oscar.apps.OperatorTopBarFragment()).commit();

        // Maps the configured default app type to a start destination. A null or unrecognised
        // value keeps nav_senior_home. Example: "rides" selects taxiDashboard, and
        // "notificationCenter" also sets deepLinkHandler.active before selecting the notifications
        // screen.
        String defaultApp = appSettings.getConfig().getDefaultAppType();
        int appToLaunch = R.id.nav_senior_home;

        if (defaultApp != null) {
            switch (defaultApp) {
                case "currentRide":
                    appToLaunch = R.id.currentRide;
                    break;
                case "clientAlerts":
                    appToLaunch = R.id.nav_alerts;
                    break;
                case "rides":
                    appToLaunch = R.id.taxiDashboard;
                    break;
                case "account":
                    appToLaunch = R.id.nav_account_settings;
                    break;
                case "settings":
                    appToLaunch = R.id.nav_settings_fragment;
                    break;
                case "contacts":
                    appToLaunch = R.id.nav_contacts_fragment;
                    break;
                case "clients":
                    appToLaunch = R.id.nav_center_home;
                    break;
                case "callRequests":
                    appToLaunch = R.id.nav_call_requests;
                    break;
                case "notificationCenter":
                    deepLinkHandler.launchFlag = true;
                    appToLaunch = R.id.nav_notifications_fragment;
                    break;
            }
        }

        navigateToDestination(appToLaunch);

        navFragmentLayout = findViewById(R.id.nav_fragment_layout);

        mainViewModel.dataLoadEvent.observe(this, new EventObserver(
                new MainActivityListener(this, 0), 0));

        setupBottomNavigation();

        callBackgroundView = findViewById(R.id.vCallBackground);

        CallErrorHandler.flagEvents.observe(this, new EventObserver(
                new MainActivityCallback(this, 0), 0));

        // True only when "afterLogin" is true and "afterSignUp" is not. After a login, routing
        // waits for the first user value through OneTimeObserver; otherwise handleInAppGuide runs
        // at once.
        boolean afterLogin = getIntent().getBooleanExtra("afterLogin", false) &&
                !getIntent().getBooleanExtra("afterSignUp", false);

        if (afterLogin) {
            new OneTimeObserver<>(mainViewModel2.getUserLiveData(), new MainActivityListener(this, 1));
        } else {
            handleInAppGuide();
        }

        final List<String> list = new ArrayList<>();

        new Handler().postDelayed(new MainActivityRunnable(this, 0), 1000);

        loadTaxiStations();

        // Called with SUCCESS on every create, so the socket subscription, the weather receiver
        // component and the appVersion receiver are set up without waiting for a login result.
        onConnectionStateChanged(LoginViewModel.LoginResult.SUCCESS);

        Intent intent = getIntent();

        // A labelled block, so a repeated intent or a handled group-chat message can skip the
        // rest, including the delayed "what" handling below.
        notificationHandling:
        if (intent != null) {
            if (intent.hasExtra("type")) {
                String type = intent.getStringExtra("type");
                String id = intent.getStringExtra("id");

                boolean isRepeatedIntent = false;

                // Duplicate detection runs only when both type and id are present. Example: type
                // "call:created" with id "7" creates a list holding "7"; a second intent with the
                // same pair is marked as repeated and skipped.
                if (type != null && id != null) {
                    List<String> ids = pendingNotificationIds.get(type);

                    if (ids == null) {
                        ids = new ArrayList<>();
                        ids.add(id);
                        pendingNotificationIds.put(type, ids);
                    } else if (ids.contains(id)) {
                        isRepeatedIntent = true;
                    } else {
                        ids.add(id);
                    }
                }

                if (isRepeatedIntent) // Skip processing repeated intent
                    break notificationHandling;

                String notificationType = intent.getStringExtra("type");
                // A group-chat message with a groupId opens that chat, cancels all of the app's
                // notifications and leaves the block. Without a groupId it falls through to the
                // "what" handling.
                if ("groupchat:message".equals(notificationType)) {
                    String groupId = intent.getStringExtra("groupId");
                    if (groupId != null) {
                        AppNavDirections.ActionGlobalNavGroupChat directions =
                                new AppNavDirections.ActionGlobalNavGroupChat(groupId);
                        DeepLinkRouter.navigateSafely(getNavController(), directions);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                        break notificationHandling;
                    }
                } else if ("call:created".equals(notificationType)) {
                    handleCallCreated(intent);
                } else if ("friend:requested".equals(notificationType) || "admin:requested".equals(notificationType)) {
                    selectNotificationCenterTab();
                }
            }

            if (intent.hasExtra("what")) {
                String contactName = intent.getStringExtra("what");
                String contactId = intent.getStringExtra("id");
                String avatarUrl = intent.getStringExtra("avatar");

                // The "what" extra is handled 500 ms later by a task that receives the whole
                // intent.
                new Handler().postDelayed(new v(this, intent, 15), 500);
            }
        }

        // Consumes deep-link data or one-shot extras. onResume calls it again, which is why each
        // extra is removed once handled.
        handleIntentData();

        appUtils.setCurrentView(findViewById(R.id.main_layout));

        SettingsLoaderViewModel settingsLoader = new ViewModelProvider(this).get(SettingsLoaderViewModel.class);

        // When the "isImagesSyncCompleted" preference is true, the image sync is reset and that
        // key is then passed to t.n.
        if (settingsLoader.sessionManager.usersPrefs.getBoolean("isImagesSyncCompleted", false)) {
            settingsLoader.sessionManager.markImagesSynced();
            t.removeKey(settingsLoader.sessionManager.usersPrefs, "isImagesSyncCompleted");
        }

        new ViewModelProvider(this).get(NotificationCenterViewModel.class).getUnreadCount()
                .observe(this, new MainActivityStateObserver(this, 2));

        // Both subscriptions are added to navDisposables, whose lifetime is handled by the base
        // class rather than by onDestroy here.
        io.reactivex.rxjava3.disposables.Disposable actionsDisposable = eventBus.observeConnectivity(this, new MainActivityListener(this, 6));
        navDisposables.add(actionsDisposable);
        io.reactivex.rxjava3.disposables.Disposable webActivityDisposable = eventBus.observeEvent(this, "webActivityFinished",
                new MainActivityListener(this, 2));
        navDisposables.add(webActivityDisposable);

    }

    /**
     * The hint is posted after 2000 ms, and only when a tab bar exists and contains a
     * "currentRide" tab.
     */
    public final void showCurrentRideHint() {
        if (bottomNavigation != null && bottomNavigation.hasTab("currentRide")) {
            new Handler().postDelayed(new MainActivityRunnable(this, 2), 2000);
        }
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;

        // Disposes pendingDisposable. autoLoginFailedDisposable is disposed in onStop instead.
        disposeSubscription(pendingDisposable);

        // The appVersionReceiver unregistration is wrapped so an exception there cannot stop the
        // remaining teardown. onStop also unregisters the same receiver.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(appVersionReceiver);
        } catch (Exception e) {

        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(shareScreenStartReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(shareScreenStopReceiver);

        super.onDestroy();
    }

    /**
     * Back does nothing at all while the "is_account_activated" preference is false or missing.
     */
    @Override
    public void onBackPressed() {
        if (!userSession.usersPrefs.getBoolean("is_account_activated", false)) return;

        sessionViewModel.loadingEvent.postEvent(true);

        // On a root screen with a tab other than the first selected, back moves to the first tab
        // instead of leaving the activity.
        if (isAtRootScreen() && bottomNavigation != null && !bottomNavigation.isFirstItemSelected()) {
            bottomNavigation.selectFirstItem(true);
            return;
        }
        super.onBackPressed();
    }

    /**
     * With a tab bar shown, login simply lands on the first tab.
     */
    @Override
    public void onAfterLogin() {
        if (shouldShowTabBar()) {
            if (bottomNavigation != null) {
                bottomNavigation.selectFirstItem(true);
                return;
            }
        }

        FragmentManager fm = getNavHostFragmentManager();

        if (fm != null) {
            // Otherwise r() is called on the nav controller at most once per entry counted by
            // fm.H(), stopping early as soon as r() returns false.
            final int backStackCount = fm.getBackStackEntryCount();
            for (int i = 0; i < backStackCount; i++) {
                androidx.navigation.NavController navController = getNavController();
                if (navController != null && !navController.navigateUp()) {
                    break;
                }
            }
        }
    }

    /**
     * Brings the tab bar in line with the current config after the base class handles the intent.
     * Enabled with no bar: build it and enable it. Disabled with a bar: hide it, drop the
     * reference and zero the fragment margin. Both present: refresh the items or tab bar when they
     * differ.
     */
    @Override
    public void handleLaunchIntent(Intent intent) {
        super.handleLaunchIntent(intent);
        if (appSettings.getConfig().isTabBarEnabled() && bottomNavigation == null) {
            setupBottomNavigation();
            setTabBarEnabled(true);
        } else if (!appSettings.getConfig().isTabBarEnabled() && bottomNavigation != null) {
            if (bottomNavigation instanceof OscarBottomNavigationMaterial) {
                bottomNavigation.refreshItems(appSettings.getConfig().getTabs());
            }
            // The bar is hidden before the reference is dropped, because after that nothing here
            // can reach it again.
            bottomNavigation.setShouldRemainHidden(true);
            bottomNavigation = null;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                    navFragmentLayout.getLayoutParams();
            lp.bottomMargin = 0;
            lp.bottomToBottom = 0;
            navFragmentLayout.setLayoutParams(lp);
        } else if (bottomNavigation != null) {
            if (bottomNavigation instanceof OscarBottomNavigationMaterial &&
                    !bottomNavigation.isSameItems(appSettings.getConfig().getTabs())) {
                bottomNavigation.refreshItems(appSettings.getConfig().getTabs());
            }
            if (bottomNavigation instanceof OscarBottomNavigationCustom &&
                    !bottomNavigation.isSameTabBar(appSettings.getConfig().getTabBar())) {
                bottomNavigation.setTabBar(appSettings.getConfig().getTabBar());
            }
        }

        // Makes the screen receiver's registration follow the keep-in-foreground setting,
        // registering or unregistering only when the state actually changes.
        if (appSettings.getConfig().isKeepAppInForeground()) {
            if (screenOnReceiver == null) {
                registerScreenReceiver();
            }
        } else {
            if (screenOnReceiver != null) {
                unregisterScreenReceiver();
            }
        }

        loadTaxiStations();
    }

    /**
     * Defers the change to a one-time observer on connectionViewModel.loadingState instead of acting on it
     * right away.
     */
    @Override
    public void onConnectionChanged(Boolean connected) {
        MutableLiveData connectionState = connectionViewModel.loadingState;
        androidx.room.b observer = new androidx.room.b(this, connected, 13);
        new OneTimeObserver<>(connectionState, observer);
    }

    /**
     * Each tab callback below navigates through DeepLinkRouter.navigateSafely and hides the top
     * bar. onDashboardSelected is the only one that shows it.
     */
    @Override
    public void onAlertsSelected() {
        androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_alerts);
        DeepLinkRouter.navigateSafely(getNavController(), action);
        setSeniorBarVisible(false);
    }

    @Override
    public void onNotificationsSelected() {
        AppNavDirections.ActionNavNotificationsFragment directions =
                new AppNavDirections.ActionNavNotificationsFragment();
        DeepLinkRouter.navigateSafely(getNavController(), directions);
        setSeniorBarVisible(false);
    }

    @Override
    public void onRidesSelected() {
        androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_global_taxiDashboard);
        DeepLinkRouter.navigateSafely(getNavController(), action);
        setSeniorBarVisible(false);
    }

    @Override
    public void onContactsSelected() {
        AppNavDirections.ActionNavContactsFragment directions =
                new AppNavDirections.ActionNavContactsFragment();
        // The contacts screen receives the stored user id as its "senior_id" argument.
        directions.values.put("senior_id", userSession.getUserId());
        DeepLinkRouter.navigateSafely(getNavController(), directions);
        setSeniorBarVisible(false);
    }

    @Override
    public void onClientsSelected() {
        androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_center_home);
        DeepLinkRouter.navigateSafely(getNavController(), action);
        setSeniorBarVisible(false);
    }

    @Override
    public void onCallRequestsSelected() {
        androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_call_requests);
        DeepLinkRouter.navigateSafely(getNavController(), action);
        setSeniorBarVisible(false);
    }

    @Override
    public void onAccountSelected() {
        AppNavDirections.ActionGlobalAccountSettings directions =
                new AppNavDirections.ActionGlobalAccountSettings();
        // The account settings screen receives the stored user id as its "user_id" argument.
        directions.values.put("user_id", userSession.getUserId());
        DeepLinkRouter.navigateSafely(getNavController(), directions);
        setSeniorBarVisible(false);
    }

    @Override
    public void onDashboardSelected() {
        AppNavDirections.ActionNavSeniorHome directions = new AppNavDirections.ActionNavSeniorHome();
        DeepLinkRouter.navigateSafely(getNavController(), directions);
        setSeniorBarVisible(true);
    }

    @Override
    public void onSettingsSelected() {
        AppNavDirections.ActionNavSettingsFragmentPopToMain directions =
                new AppNavDirections.ActionNavSettingsFragmentPopToMain();
        directions.values.put("senior_id", userSession.getUserId());
        DeepLinkRouter.navigateSafely(getNavController(), directions);
        setSeniorBarVisible(false);
    }

    @Override
    public void onNavigationIntent(Intent intent) {
        getNavController().popBackStack(R.id.accountDeactivated, true);
    }

    @Override
    public void handleAssistantIntent(Intent intent) {
        // The Parcelable "activateAssistantResponse" extra is passed to the assistant screen as
        // its "command" argument.
        AssistantCommandResponse response = intent.getParcelableExtra("activateAssistantResponse");
        AppNavDirections.ActionGlobalAssistant directions = AppNavDirections.actionGlobalAssistant();
        directions.values.put("command", response);
        DeepLinkRouter.navigateSafely(getNavController(), directions);
    }

    /**
     * When the tab bar is not shown inside this activity, only the service's floating bar, if it
     * exists, gets this listener. With no bar yet the request is stored in pendingTabBarSetup.
     * Disabling detaches the listener, so taps on a hidden bar do not navigate.
     */
    public void setTabBarEnabled(boolean enable) {
        if (!shouldShowTabBar()) {
            BottomNavigationContract nav = BottomNavService.bottomNavigationView;
            if (nav != null)
                nav.setInternalOnMenuItemSelectListener(this);
            return;
        }

        if (bottomNavigation == null) {
            pendingTabBarSetup = true;
            return;
        }

        bottomNavigation.enableItems(enable, true);

        if (enable)
            bottomNavigation.setInternalOnMenuItemSelectListener(this);
        else
            bottomNavigation.setInternalOnMenuItemSelectListener(null);
    }

    /**
     * Chooses one of three bars. With a TabBar that is neither externally disabled nor using the
     * external floating bar, the service's floating bar is used. Any other TabBar uses the
     * in-layout custom bar, and no TabBar at all uses the material bar filled from the config
     * tabs.
     */
    public final void setupBottomNavigation() {
        if (!shouldShowTabBar())
            return;
        TabBar tabBar = appSettings.getConfig().getTabBar();
        if (tabBar != null) {
            if (!tabBar.isExternallyDisabled() && !appSettings.getConfig().isExternalFloatingBarEnabled()) {
                OscarBottomNavigationCustom navigationView = BottomNavService.bottomNavigationView;
                if (navigationView != null) {
                    // If the service has not inflated its bar yet, bottomNavigation stays null, so
                    // updateBottomMargin below does nothing until the "externalBottomNavInflated"
                    // event arrives.
                    bottomNavigation = navigationView;
                } else {
                    // Wait for the service to inflate the floating bar
                    externalBottomNavDisposable = eventBus.observeEvent(this, "externalBottomNavInflated",
                            new MainActivityListener(this, 5));
                    ScreenUtils.startServiceIfAllowed(this, BottomNavService.createIntent(this,
                            appSettings.getConfig().getTabBar(), false));
                }
            } else {
                bottomNavigation = (BottomNavigationContract) findViewById(R.id.bottom_navigation_custom);
                bottomNavigation.updateTabBar(tabBar, false);
            }
        } else {
            bottomNavigation = (BottomNavigationContract) findViewById(R.id.bottom_navigation_material);
            bottomNavigation.setup(appSettings.getConfig().getTabs());
        }

        showCurrentRideHint();
        updateBottomMargin();
    }

    public final void updateBottomMargin() {
        if (bottomNavigation != null) {
            // Adjust margin for fragment layout so that their content won't be hidden
            // behind bottom navigation bar.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                    navFragmentLayout.getLayoutParams();
            // The bottom margin equals the bar's height, and the bar's view id goes into lp.k.
            lp.bottomMargin = bottomNavigation.getViewHeight();
            lp.bottomToTop = bottomNavigation.getViewId();
            navFragmentLayout.setLayoutParams(lp);
        }
    }

    // BottomNavigationContract.MenuActionListener
    @Override
    public void onUserSelected(String tabId, UserApp tabApp) {
        deepLinkHandler.launchApp(getNavController(), this, tabApp,
                userSession.getUserId(),
                false, R.id.nav_main, false, null);

        // "dashboard" shows the top bar. Other non-system tabs show it only for "external" or
        // "http" apps, and system-button tabs leave it as it is.
        if ("dashboard".equals(tabId)) {
            setSeniorBarVisible(true);
        } else if (!Tab.isSystemButtonTab(tabId)) {
            setSeniorBarVisible(tabApp.getAppType().equals("external") ||
                    tabApp.getAppType().equals("http"));
        }

        // Keeps the floating bar's highlighted tab in step when the selection came from somewhere
        // else, such as openAppFromIntent.
        OscarBottomNavigationCustom custom = BottomNavService.bottomNavigationView;
        if (custom != null)
            custom.selectTab(tabId, tabApp.getId());
    }

    /**
     * Only LoginResult.SUCCESS does anything: a task posted 5 seconds later, enabling
     * WeatherDownloadReceiver without killing the app, subscribing the socket for the user, and
     * registering the appVersion receiver.
     */
    public void onConnectionStateChanged(LoginViewModel.LoginResult result) {
        if (isDestroyed) return;

        if (result == LoginViewModel.LoginResult.SUCCESS) {
            new Handler().postDelayed(new androidx.activity.d(this, 12), 5 * 1000);

            ComponentName component = new ComponentName(this, WeatherDownloadReceiver.class);
            getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            boolean debugMode = OscarApplication.debugMode;
            final SocketApi socketApi = com.lanlenex.oscar.OscarApplication.getInstance().socketConnection;
            // A missing socket is only logged, so the user is simply not subscribed on this pass.
            if (socketApi != null) {
                socketApi.subscribeTo(userSession.getUserId());
            } else {
                com.facebook.appevents.ml.h.logError("Socket connection is null");
            }

            LocalBroadcastManager.getInstance(this).unregisterReceiver(appVersionReceiver);
            LocalBroadcastManager.getInstance(this).registerReceiver(appVersionReceiver,
                    new IntentFilter("appVersion"));

            // Despite its name, the redirect opens the notifications screen and hides the top bar.
            if (pendingDashboardRedirect) {
                AppNavDirections.ActionNavNotificationsFragment directions =
                        new AppNavDirections.ActionNavNotificationsFragment();
                DeepLinkRouter.navigateSafely(getNavController(), directions);
                setSeniorBarVisible(false);
            }

            pendingDashboardRedirect = false;

            // Runs the subscription check requested in onStart once and then clears the flag.
            if (pendingSubscriptionCheck) {
                subscriptionRepository.fetchUser(userSession.getUserId(), new MainActivityCallback(this, 3));

                pendingSubscriptionCheck = false;
            }
        }
    }

    public void selectBottomNavItem(String code) {
        if (bottomNavigation != null)
            bottomNavigation.setSelectedItemId(code);
    }

    /**
     * Builds the nav_main graph, makes appToLaunch its start destination and installs it. Only
     * the senior home destination turns the top bar on; other destinations leave its visibility
     * unchanged.
     */
    public final void navigateToDestination(int appToLaunch) {
        androidx.navigation.NavGraph graph = getNavController().getNavInflater().inflate(R.navigation.nav_main);
        graph.setStartDestination(appToLaunch);
        getNavController().setGraph(graph);
        if (appToLaunch == R.id.nav_senior_home)
            setSeniorBarVisible(true);
    }

    @Override
    public void onCurrentRideSelected() {
        androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_global_currentRide);
        DeepLinkRouter.navigateSafely(getNavController(), action);
        setSeniorBarVisible(false);
    }

    /**
     * The top bar is transparent while connected and takes the no-connection colour while offline.
     */
    @Override
    public void hideNoConnection() {
        super.hideNoConnection();
        seniorBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Always returns true for this activity.
     */
    @Override
    public boolean isCallScreen() {
        return true;
    }

    @Override
    public void showNoConnection() {
        super.showNoConnection();
        seniorBar.setBackgroundColor(getResources().getColor(R.color.bg_no_connection));
    }

    /**
     * The bar is visible only when fullscreen is enabled in config and visibility is requested.
     * Example: visible true with fullscreen off gives GONE.
     */
    public void setSeniorBarVisible(boolean visible) {
        if (seniorBar != null) {
            seniorBar.setVisibility(appSettings.getConfig().isShowInFullscreen() &&
                    visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replacing the stored intent makes the getIntent() reads in onResume see the new extras.
     * callResponseHandled still prevents a second call extra from being handled by the same
     * instance.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public final void selectNotificationCenterTab() {
        if (appSettings.getConfig().isTabBarEnabled()) {
            if (bottomNavigation != null) {
                bottomNavigation.setSelectedItemId("notificationCenter");
            }
        }
    }

    /**
     * Any intent routed here opens the account-deactivated screen.
     */
    @Override
    public void handleIntent(Intent intent) {
        androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_global_accountDeactivated);
        DeepLinkRouter.navigateSafely(getNavController(), action);
    }

    /**
     * Data URIs take priority: DeepLinkRouter tries first, and AppLauncher.launchAppByUrl is the
     * fallback when the router returns false. Otherwise only the first present extra, in the order
     * add_friend, subscription, subscription-members, sales, is handled, and it is removed so
     * later onResume calls do not repeat it.
     */
    public final void handleIntentData() {
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();

            if (!DeepLinkRouter.handleDeepLink(getNavController(), uri))
                deepLinkHandler.launchAppByUrl(getNavController(), this,
                        uri.toString(),
                        userSession.getUserId(),
                        false,
                        0,
                        false,
                        null);

        } else if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String json = bundle.getString("add_friend");
            String subscription = bundle.getString("subscription");
            String members = bundle.getString("subscription-members");
            String sales = bundle.getString("sales");

            if (json != null) {
                AppNavDirections.ActionNavAddContact action =
                        AppNavDirections.actionNavAddContact(userSession.getUserId(), json);
                DeepLinkRouter.navigateSafely(getNavController(), action);
                getIntent().removeExtra("add_friend");
            } else if (subscription != null) {
                // A "subscription" extra and a "subscription-members" extra fetch the same user
                // but pass MainActivityCallback different modes, 3 and 1, to decide what follows.
                subscriptionRepository.fetchUser(userSession.getUserId(), new MainActivityCallback(this, 3));
                getIntent().removeExtra("subscription");
            } else if (members != null) {
                subscriptionRepository.fetchUser(userSession.getUserId(), new MainActivityCallback(this, 1));
                getIntent().removeExtra("subscription-members");
            } else if (sales != null) {
                androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_sales_fragment);
                DeepLinkRouter.navigateSafely(getNavController(), action);
                getIntent().removeExtra("sales");
            }
        }
    }

    /**
     * The guide opens only after sign-up, and only when it is enabled in config; the tab bar stays
     * disabled meanwhile. Every other path enables the tab bar and reports the main screen as
     * ready.
     */
    public final void handleInAppGuide() {
        if (appSettings.getConfig().isInAppGuideEnabled()) {
            if (getIntent().getBooleanExtra("afterSignUp", false)) {
                androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_global_inAppGuideFragment);
                DeepLinkRouter.navigateSafely(getNavController(), action);
                setTabBarEnabled(false);
            } else {
                setTabBarEnabled(true);
                mainViewModel.showNotifications();
            }
        } else {
            setTabBarEnabled(true);
            mainViewModel.showNotifications();
        }
    }

    /**
     * Gated by config. The station list request uses the session token, its result goes to
     * ForwardingCallback and its errors go to ReminderCallbacks.ERROR_LOGGER.
     */
    public final void loadTaxiStations() {
        if (appSettings.getConfig().isLoadTaxiStations()) {
            BaseViewModel viewModel = this.tripViewModel;
            ApiRepository apiRepository = viewModel.networkClient;
            apiRepository.applySchedulers(apiRepository.apiService.getTaxiStationsList(apiRepository.userSession.getCookie()))
                    .subscribe(new ForwardingCallback(viewModel, 24), ReminderCallbacks.ERROR_LOGGER);
        }
    }

    /**
     * The "call" extra is removed before parsing, so a later pass over the same intent does not
     * emit the call again. Its JSON is mapped to a GroupCall and emitted as a CallResponse.
     */
    public final void handleCallCreated(Intent intent) {
        final String call = intent.getStringExtra("call");
        if (call != null) {
            intent.removeExtra("call");
            final GroupCall message = JsonMapper.fromJson(call, GroupCall.class);
            callEventEmitter.onCallCreated(new CallResponse(message));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        boolean debugMode = OscarApplication.debugMode;
        // Clears the static reference that onResume sets, so it points at this activity only while
        // it is resumed.
        com.lanlenex.oscar.OscarApplication.getInstance().currentActivity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean debugMode = OscarApplication.debugMode;

        com.lanlenex.oscar.OscarApplication.getInstance().currentActivity = this;

        View mainLayout = findViewById(R.id.main_layout);
        mainLayout.postDelayed(new TaskRunnable(mainLayout, 4), 3000);

        // Checks for a Play Core app update on every resume and handles the result in the success
        // listener.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new androidx.room.b(this, appUpdateManager, 12));
        dashboardViewModel.fetchActiveCalls();

        // Observers are attached with this activity as owner, so the events they deliver follow
        // its lifecycle.
        if (!resultObserversAttached) {
            resultObserversAttached = true;
            this.mainViewModel.loginResultEvent.observe(this, new EventObserver(
                    new MainActivityListener(this, 3), 0));
            this.mainViewModel.loadingState.observe(this, new MainActivityObserver(this, 1));
            this.mainViewModel.googleTokenExpiredState.observe(this, new MainActivityStateObserver(this, 0));
            this.mainViewModel.loginErrorState.observe(this, new MainActivityObserver(this, 2));
        }

        com.facebook.appevents.AppEventsLogger.activateApp(getApplication());

        // Coming to the foreground resets every stored badge counter to zero, clears the launcher
        // and shortcut badges, and cancels two specific notification ids.
        getSharedPreferences("badge", Context.MODE_PRIVATE)
                .edit()
                .putInt("message", 0)
                .putInt("picture", 0)
                .putInt("missedCalls", 0)
                .putInt("friend", 0)
                .apply();

        BadgeHelper.updateBadge(0, this);
        BadgeHelper.updateShortcutBadge(0, this);

        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(243848206);
        mgr.cancel(166335928);

        handleIntentData();

        // Runs only on the first resume. A call in the extras brings the window over the lock
        // screen before the call is loaded by id, and the flag is set even when there was no call.
        if (!callResponseHandled) {
            final CallResponse callResponse = getIntent().getParcelableExtra("callResponse");
            if (callResponse != null && callResponse.getCall() != null) {
                setShowOverLockScreen(true);
                this.appUtils.fetchActiveCalls(callResponse.getCall().getCallId(), new androidx.room.h(
                        this, callResponse, 8));
            }
            callResponseHandled = true;
        }

        boolean activated = userSession.usersPrefs
                .getBoolean("is_account_activated", false);

        // An account that is not activated is sent to the deactivated screen on every resume.
        if (!activated) {
            androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_global_accountDeactivated);
            DeepLinkRouter.navigateSafely(getNavController(), action);
        }

        if (bottomNavigation != null && bottomNavigation.isItemsEnabled())
            bottomNavigation.setCurrentItemChecked(true);

        // After an external-app launch, the app opens directly. Otherwise "alarm" and "dashboard"
        // return to the senior home screen, and any other type opens through openAppFromIntent.
        if (getIntent().hasExtra("appType")) {
            String appType = getIntent().getStringExtra("appType");

            if (externalAppLaunched) {
                externalAppLaunched = false;
                openAppFromIntent();
            } else {
                if (appType.equals("alarm") || appType.equals("dashboard")) {
                    navigateToDestination(R.id.nav_senior_home);
                } else {
                    openAppFromIntent();
                }
            }
        }
    }

    /**
     * The "appType" extra is removed before the checks, so it is consumed even when the method
     * returns early.
     */
    public final void openAppFromIntent() {
        String appType = getIntent().getStringExtra("appType");
        getIntent().removeExtra("appType");

        TabBar tabBar = appSettings.getConfig().getTabBar();

        if (appType == null)
            return;

        // Reopening is skipped when the requested type is already selected in either the
        // in-activity bar or the service's bar and the tab bar is externally disabled.
        if (bottomNavigation != null && tabBar != null &&
                appType.equals(bottomNavigation.getSelectedItemCode()) &&
                tabBar.isExternallyDisabled()) {
            return;
        } else {
            BottomNavigationContract view = BottomNavService.bottomNavigationView;

            if (view != null && appType.equals(view.getSelectedItemCode()) &&
                    tabBar != null && tabBar.isExternallyDisabled()) {
                return;
            }
        }

        // The "tabApp" extra must be present here, because getId is called on it directly.
        UserApp app = getIntent().getParcelableExtra("tabApp");
        selectBottomNavItem(app.getId());
        onUserSelected(appType, app);
    }

    @Override
    public void onStart() {
        // While the activity is started, the application-wide screen receiver is not needed;
        // onStop registers it again.
        if (appSettings.getConfig().isKeepAppInForeground())
            unregisterScreenReceiver();

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.registerReceiver(brightnessReceiver, new IntentFilter("brightnessChanged"));
        manager.registerReceiver(reminderReceiver, new IntentFilter("reminderIntent"));
        manager.registerReceiver(locationRequestedReceiver, new IntentFilter("locationRequested"));

        io.reactivex.rxjava3.disposables.Disposable notificationDisposable = eventBus.observeEvent(this, "newNotification",
                new MainActivityListener(this, 8));
        navDisposables.add(notificationDisposable);
        io.reactivex.rxjava3.disposables.Disposable rideDisposable = eventBus.observeEvent(this, "newRide",
                new MainActivityCallback(this, 4));
        navDisposables.add(rideDisposable);

        autoLoginFailedDisposable = eventBus.observeEvent(this, "autoLoginFailed", new MainActivityListener(this, 9));

        manager.unregisterReceiver(appVersionReceiver);
        manager.registerReceiver(appVersionReceiver, new IntentFilter("appVersion"));

        manager.registerReceiver(shareScreenStartReceiver, new IntentFilter("shareScreenStart"));
        manager.registerReceiver(shareScreenStopReceiver, new IntentFilter("shareScreenStop"));

        // All of the app's notifications are cleared on start unless the start came from a call.
        // In that case the "from_call" extra is removed, so the next start clears them.
        if (!getIntent().getBooleanExtra("from_call", false)) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } else
            getIntent().removeExtra("from_call");

        boolean debugMode = OscarApplication.debugMode;

        // The socket-start receiver is registered only when no socket exists or it is not
        // connected.
        if (com.lanlenex.oscar.OscarApplication.getInstance().getSocket() == null
                || !com.lanlenex.oscar.OscarApplication.getInstance().getSocket().isConnected())
            LocalBroadcastManager.getInstance(this).registerReceiver(socketStartReceiver,
                    new IntentFilter("socketServiceStart"));

        presenceViewModel.fetchReminders(userSession.getUserId(), false);

        // "firstOpened" is written once and never reset here.
        if (!userSession.usersPrefs.getBoolean("firstOpened", false)) {
            userSession.usersPrefs.edit()
                    .putBoolean("firstOpened", true)
                    .apply();
        }

        super.onStart();

        // Requests a subscription check for the next successful login when the "subscription"
        // extra equals "1".
        if (getIntent().hasExtra("subscription") &&
                getIntent().getStringExtra("subscription").equals("1"))
            pendingSubscriptionCheck = true;

        new Handler().postDelayed(new MainActivityRunnable(this, 1), 2 * 1000);
    }

    @Override
    public void onStop() {
        // Mirrors onStart: with keep-in-foreground on, screen-on events are watched while the
        // activity is stopped.
        if (appSettings.getConfig().isKeepAppInForeground() && screenOnReceiver == null)
            registerScreenReceiver();

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);

        // Only the receivers registered in onStart are removed here. The share-screen receivers
        // are left alone; the socket receiver is removed too in case it has not removed itself.
        manager.unregisterReceiver(socketStartReceiver);
        manager.unregisterReceiver(brightnessReceiver);
        manager.unregisterReceiver(reminderReceiver);
        manager.unregisterReceiver(appVersionReceiver);
        manager.unregisterReceiver(locationRequestedReceiver);

        disposeSubscription(autoLoginFailedDisposable);

        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // When focus is lost, the close-system-dialogs broadcast is sent only before Android 12
        // (S), where apps may still send it; the catch keeps a rejected broadcast from crashing
        // the activity.
        super.onWindowFocusChanged(hasFocus);

        // Close system dialogs when focus is lost
        if (!hasFocus && Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            try {
                this.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void unregisterScreenReceiver() {
        // Every call also adds the dismiss-keyguard and show-when-locked window flags, even when
        // no receiver was registered.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        try {
            if (screenOnReceiver != null) {
                getApplicationContext().unregisterReceiver(screenOnReceiver);
            }
            screenOnReceiver = null;
        } catch (IllegalArgumentException e){
            screenOnReceiver = null;
        }
    }

    /**
     * Recording always hides the bar. When not recording, the bar is shown again only if
     * UserAppsViewModel has no pending sync. Example: isRecording false with pendingSync true
     * leaves it unchanged.
     */
    public void updateTabBarVisibility(boolean isRecording) {
        if (bottomNavigation != null && appSettings.getConfig().isTabBarEnabled()) {
            boolean pendingSync = new ViewModelProvider(this)
                    .get(UserAppsViewModel.class).isPendingSync();

            if (isRecording || !pendingSync) {
                bottomNavigation.setVisible(!isRecording);
            }
        }
    }

    /**
     * Gives the static handleConnectivityChange access to the base implementation, because a
     * static method cannot call super.
     */
    private void superOnConnectionChanged(Boolean connected) {
        super.onConnectionChanged(connected);
    }
}

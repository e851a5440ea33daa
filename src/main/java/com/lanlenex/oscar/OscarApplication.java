/*
 * Builds the app's process-wide state at startup and exposes it to screens and services. onCreate
 * runs first: it applies the locale, creates the AppComponent, copies the providers it needs into
 * public fields, and sets up socket dependencies, analytics, notification channels and image
 * caching. The other methods read those fields (remoteConfig, callManager, projectRepository,
 * socketConfig), so they must not run before onCreate has finished. The static instance, read
 * through getInstance(), holds this application for code that has no Context at hand.
 * connectSocket and getSocket share the lazily created socketConnection, and
 * startFloatingAndCallServices restarts overlay services using the remote configuration and call
 * state.
 */
package com.lanlenex.oscar;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDexApplication;

import com.cardinalcommerce.a.y0;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.analytics.EventTracker;
import com.lanlenex.oscar.di.AccountModule;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.di.ContextModule;
import com.lanlenex.oscar.di.DaoModule;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.network.ConnectionManager;
import com.lanlenex.oscar.network.NetworkClient;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.network.SocketDependencies;
import com.lanlenex.oscar.network.SocketService;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.ProjectConfigSaver;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.services.OngoingCallService;
import com.lanlenex.oscar.util.AppUtils;
import com.lanlenex.oscar.util.NotificationChannelHelper;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.util.ProjectConfigHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class OscarApplication extends MultiDexApplication {
    /**
     * Static, so every component in the process sees the same flag; startFloatingAndCallServices
     * sets it back to false, and other code must set it true.
     */
    public static boolean appInBackground = false;
    /**
     * Taken once when the class is first loaded, so it marks the process start time in
     * milliseconds, not the time of any later call.
     */
    public static long startTime = System.currentTimeMillis();
    public static boolean debugMode;
    private static OscarApplication instance;

    public static OscarApplication getInstance() {
        return instance;
    }
    public EventTracker analyticsTracker;
    public ConnectivityRepository broadcastRepository;
    public MutableLiveData<Boolean> themeLiveData = new MutableLiveData<>();
    public boolean initialized;
    public AccountManagerHelper account;

    public BaseActivity currentActivity;
    /**
     * Returns true if app is in foreground.
     */
    public static boolean isAppInForeground() {
        // getMyMemoryState fills in the object passed to it, so a fresh RunningAppProcessInfo is
        // created just to be filled; only IMPORTANCE_FOREGROUND counts, and any lower importance,
        // such as a visible but not focused process, returns false.
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
    /**
     * Returns false when TelephonyManager is unavailable or the SIM state is absent or unknown;
     * any other state counts as present, so a SIM that still waits for a PIN
     * (SIM_STATE_PIN_REQUIRED) returns true.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager =
                ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        boolean result = false;
        if (telephonyManager != null) {
            switch (telephonyManager.getSimState()) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    result = false;
                    break;
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    Log.wtf("OscarApplication", "Simstate unkwnon");
                    result = false;
                    break;
                default:
                    result = true;
                    break;
            }
        }
        return result;
    }
    /**
     * Starts the overlay services only while the process is not in the foreground, then always
     * schedules two delayed tasks on a main-thread Handler, one after 500 ms and one after 2000
     * ms, whatever the service checks decided.
     */
    public void startFloatingAndCallServices() {
        appInBackground = false;
        if (!isAppInForeground()) {
            if (remoteConfig.getConfig().isExternalFloatingBarEnabled() && !BottomNavService.externalFloatingActive) {
                // Stops the floating bar before starting it with fresh settings from the remote
                // config; stopFloatingBarService does nothing when the bar is marked always
                // visible.
                stopFloatingBarService();
                ScreenUtils.startServiceIfAllowed(this, BottomNavService.createIntent(this, remoteConfig.getConfig().getExternalFloatingBar(), true));
            }
            // All four conditions must hold: the call must be active and ongoing, the service must
            // not already be running, and the app must be allowed to draw overlays.
            if (callManager.hasToken() && callManager.ready && !OngoingCallService.running && android.provider.Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(this, OngoingCallService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // running is set before the start call so that a second call arriving before
                    // the service starts does not launch it twice; from Android O a background
                    // start must go through startForegroundService.
                    OngoingCallService.running = true;
                    startForegroundService(intent);
                } else {
                    OngoingCallService.running = true;
                    startService(intent);
                }
            }
        }
        androidx.activity.d delayedTask = new androidx.activity.d(this, 9);
        new Handler().postDelayed(new androidx.activity.d(delayedTask, 10), 2000L);
        androidx.activity.f shortDelayedTask = new androidx.activity.f(this, 8);
        new Handler().postDelayed(new androidx.activity.d(shortDelayedTask, 10), 500L);

    }
    public AccountManagerHelper accountManager;
    public SocketApi socketConnection;

    public SocketDependencies socketConfig;
    @Override
    public void attachBaseContext(Context base) {
        // The locale is applied to the base context before super attaches it, so resources
        // resolved through this application use that locale.
        AppUtils.applyLocale(base);
        super.attachBaseContext(base);

    }
    /**
     * Returns the field as it is, so callers receive null until connectSocket has run at least
     * once.
     */
    public SocketApi getSocket() {
        if (socketConnection == null) {
            com.facebook.appevents.ml.h.logError("Socket connection is null");
        }
        return socketConnection;
    }
    public final void stopFloatingBarService() {
        // Only stops BottomNavService when the external bar is enabled, configured and not always
        // visible; an always-visible bar keeps running.
        if (remoteConfig.getConfig().isExternalFloatingBarEnabled() && remoteConfig.getConfig().getExternalFloatingBar() != null &&
                !remoteConfig.getConfig().getExternalFloatingBar().isAlwaysVisible()) {
            Intent intent = new Intent(this, BottomNavService.class);
            stopService(intent);
        }
    }

    public AppComponent appComponent;

    /**
     * Synchronized so that two threads calling at once cannot each create a SocketService; the
     * first call builds it from socketConfig, which onCreate fills, and later calls only reconnect
     * when isConnected reports false.
     */
    public synchronized void connectSocket() {
        if (socketConnection == null) {
            SocketDependencies config = socketConfig;
            socketConnection = new SocketService(config.context, config.accountHelper, config.connectionManager,
                    config.connectivityRepository, config.userRepository, config.userActivityRepository,
                    config.projectConfigHolder, config.preferences);
            socketConnection.connect();
        } else {
            if (!socketConnection.isConnected()) {
                socketConnection.connect();
            }
        }
    }
    public boolean isLandscape() {
        // A non-null remote orientation decides alone: "landscape" gives true and any other value,
        // for example "portrait", gives false without checking the device; only a null value falls
        // back to the is_tablet resource.
        String orientation = remoteConfig.getConfig().getScreenOrientation();
        if (orientation != null) {
            return orientation.equals("landscape");
        }
        return getResources().getBoolean(R.bool.is_tablet);
    }
    /**
     * Each call creates a new holder and starts one request with the stored project id and the
     * current token; on success the config is saved (ChatCallbacks case 20) and posted to liveData, and on error the stack trace
     * is printed and the holder never receives a value.
     */
    public LiveData<ProjectConfig> fetchProjectConfig() {
        MutableLiveData<ProjectConfig> liveData = new MutableLiveData<>();
        ApiRepository apiRepository = projectRepository.api;
        String projectId = projectRepository.prefs.getProject();
        apiRepository.applySchedulers(apiRepository.apiService.getProjectConfig(apiRepository.userSession.getCookie(), projectId))
                .subscribe(new com.lanlenex.oscar.apps.chat.ChatCallbacks(projectRepository, liveData, 20), Throwable::printStackTrace);
        return liveData;
    }

    public NetworkClient networkClient;
    public ProjectConfigSaver projectRepository;
    public ProjectConfigHolder remoteConfig;
    public VirtualCallState callManager;
    public UserPreferences preferences;
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.applyLocale(this);
        // Published before the component is built, so code that reads this static during injection
        // already finds the application.
        instance = this;
        ContextModule module = new ContextModule(this);
        AccountModule accountModule = new AccountModule();
        com.facebook.internal.logging.monitor.f networkModule = new com.facebook.internal.logging.monitor.f();
        com.facebook.appevents.ml.g databaseModule = new com.facebook.appevents.ml.g();
        DaoModule daoModule = new DaoModule();
        AppComponent component = new AppComponent(module, accountModule, networkModule, databaseModule, daoModule);
        appComponent = component;
        accountManager = component.accountManagerHelperProvider.get();
        Context context = module.context;
        // The module must have been given a Context; a null here fails startup at once instead of
        // later inside the socket code.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        ConnectionManager connectionManager = component.connectionManagerProvider.get();
        AccountManagerHelper accountHelper = component.accountManagerHelperProvider.get();
        ConnectivityRepository repository = component.connectivityRepositoryProvider.get();
        LocalUserRepository contactsLoader = component.userRepository2Provider.get();
        UserActivityRepository activityManager = component.userActivityRepositoryProvider.get();
        ProjectConfigHolder configHolder = component.projectConfigHolderProvider.get();
        UserPreferences userPreferences = component.userPreferencesProvider.get();
        // Collected here so connectSocket can build SocketService later without reaching into the
        // component again.
        socketConfig = new SocketDependencies(context, connectionManager, accountHelper, repository, contactsLoader, activityManager, configHolder, userPreferences);
        analyticsTracker = component.eventTracker();
        projectRepository = component.projectConfigSaverProvider.get();
        broadcastRepository = component.connectivityRepositoryProvider.get();
        networkClient = component.networkClientProvider.get();
        remoteConfig = component.projectConfigHolderProvider.get();
        preferences = component.userPreferencesProvider.get();
        account = component.accountManagerHelperProvider.get();
        callManager = component.virtualCallStateProvider.get();
        sendBroadcast(new Intent("stopAccessibilityService"));
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(preferences.getUserId());
        AnalyticsLogger.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // send the events that were queued before Firebase Analytics was ready
        if (AnalyticsLogger.pendingEvents.size() > 0) {
            // Each queued bundle is logged as a "select_content" event in its own try block, so
            // one failing bundle does not stop the rest; the queue is cleared only after every
            // bundle was tried.
            for (Bundle bundle : AnalyticsLogger.pendingEvents) {
                try {
                    AnalyticsLogger.firebaseAnalytics.logEvent("select_content", bundle);
                    Objects.toString(bundle.get("item_name"));
                    Objects.toString(bundle.get("content_type"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AnalyticsLogger.pendingEvents.clear();
        }
        UserPreferences settings = preferences;
        analyticsSetup:
        {
            try {
                // The Flurry key comes from the manifest meta-data; a missing package is recorded
                // to Crashlytics, and user properties are still set in that case.
                ApplicationInfo info =
                        getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                String apiKey = info.metaData.getString("com.lanlenex.oscar.analytics.FLURRY_API_KEY");
                if (apiKey == null) {
                    // without a Flurry key the analytics user is not set up either
                    break analyticsSetup;
                }
                // Verbose logging, crash capture and background sessions on, the pulse off.
                new com.flurry.android.FlurryAgent.Builder()
                        .withPulseEnabled(false)
                        .withLogEnabled(true)
                        .withCaptureUncaughtExceptions(true)
                        .withLogLevel(2)
                        .withIncludeBackgroundSessionsInMetrics(true)
                        .build(this, apiKey);
            } catch (final PackageManager.NameNotFoundException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // User id, project id and the "project_role" set are read from the same preferences;
            // an absent role set becomes an empty list, not null.
            String user = settings.getUserId();
            String project = settings.getProject();
            Set<String> accountRoles = settings.usersPrefs.getStringSet("project_role", Collections.emptySet());
            AnalyticsTracker.setUserInfo(user, project, new ArrayList<>(accountRoles));
        }
        try {
            // Creating and destroying a WebView runs inside try so that a failure is recorded to
            // Crashlytics and does not abort onCreate.
            WebView webView = new WebView(this);
            webView.destroy();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        themeLiveData.postValue(ConnectivityHelper.isConnected(this));
        // Four channels are registered under fixed IDs; Android keys channel settings by ID, so
        // renaming an ID creates a new channel and leaves the old one as it was.
        NotificationChannelHelper.createNotificationChannel2(this, y0.getString(this, R.string.app_name_notification), getString(R.string.notification_chanel),
                NotificationManager.IMPORTANCE_DEFAULT, "Oscar_notification");
        NotificationChannelHelper.createNotificationChannel2(this, getString(R.string.calls_notification_chanel_title), getString(R.string.calls_notification_chanel_description),
                NotificationManager.IMPORTANCE_HIGH, "Oscar_call_notification");
        NotificationChannelHelper.createNotificationChannel2(this, getString(R.string.reminders_notification_chanel_title), getString(R.string.reminders_notification_chanel_description),
                NotificationManager.IMPORTANCE_HIGH, "Oscar_reminder_notification");
        NotificationChannelHelper.createNotificationChannel2(this, getString(R.string.bottom_nav_notification_chanel_title), getString(R.string.bottom_nav_notification_chanel_description),
                NotificationManager.IMPORTANCE_HIGH, "Oscar_bottom_nav_notification");
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());

        com.facebook.appevents.AppEventsLogger.activateApp(this);
        Context applicationContext = getApplicationContext();
        // Images are cached in memory and on disk, with EXIF orientation applied, unless a
        // display call passes its own options.
        com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .build();
        // A 50 MB disk cache with MD5 file names in "uil-images", a 20 MB LRU memory cache, five
        // loader threads at priority 3, and decoded images kept within 500 x 500 px. The processing
        // order is set to LIFO and then back to FIFO, so FIFO applies.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration =
                new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(applicationContext)
                        .threadPriority(3)
                        .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                        .diskCacheSize(52428800)
                        .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                        .threadPoolSize(5)
                        .defaultDisplayImageOptions(displayOptions)
                        .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(20971520))
                        .memoryCacheSize(20971520)
                        .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO)
                        .memoryCacheExtraOptions(500, 500)
                        .diskCacheExtraOptions(500, 500, null)
                        .build();
        // Only the first configuration is applied; ImageLoader logs and ignores a second one.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(new AppEventHandler(this));
        new HashMap<>();
        // The result is not observed here; the call only starts the request.
        this.fetchProjectConfig();
        AccountManagerHelper tokenHolder = accountManager;
        // The token can still be null early in startup, so the account helper is updated only when
        // one is available.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            tokenHolder.sendToken(token);
        }
        // The receiver is registered on the application stored in the static at the start of
        // onCreate, for Intent.ACTION_BATTERY_CHANGED broadcasts.
        this.broadcastRepository.observeEvent(instance,
                Intent.ACTION_BATTERY_CHANGED,
                new AppEventHandler(this));

    }

}

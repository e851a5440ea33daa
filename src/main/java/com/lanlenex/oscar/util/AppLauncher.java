/*
 * Turns a configured UserApp into an action. launchApp reads the app's URL and type and then does
 * one of these: opens an outside app with a VIEW intent, starts a system screen, requests an
 * operator call, opens OscarWebViewActivity through openWebView, changes the volume, starts back
 * navigation, runs an http request once the current user loads, or navigates in-app to the app's
 * URI. State carried across launches is currentApp, the last dashboard or folder opened, and
 * navigateBackObserver, the last back request. Collaborators arrive through the constructor, which
 * AppLauncherFactory fills.
 */
package com.lanlenex.oscar.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.analytics.EventTracker;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.viewmodels.EventViewModel;
import com.lanlenex.oscar.apps.viewmodels.SocketEmitViewModel;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.model.AppData;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.util.network.WifiConnector;
import com.lanlenex.oscar.util.network.WifiPermissionCallback;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.viewmodel.ProfileViewModel;
import com.lanlenex.oscar.webview.OscarWebViewActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public final class AppLauncher {
    public static final int defaultState = 0;
    public EventTracker analytics;
    public VirtualCallState callManager;
    /**
     * Set only by launchApp for dashboard and folder apps and never cleared here, so it keeps the
     * last one opened.
     */
    public UserApp currentApp;
    public boolean launchFlag;
    public ProjectConfigHolder appsStore;
    public ApiRepository networkMonitor;
    public UserPreferences preferences;
    public CallRequestManager operatorHelper;
    public UserAppRepository projectRepository;
    public CookieHelper sessionStore;
    /**
     * Assigned in the back branch before the observer is registered, so NavigateBackObserver can
     * find it through the launcher; each later back launch replaces it.
     */
    public Observer<Boolean> navigateBackObserver;
    public ConnectivityRepository repository;
    public LocalUserRepository syncRepository;
    public VolumeController routing;

    /**
     * Stores the collaborators as given, without checks; AppLauncherFactory passes them in this
     * order.
     */
    public AppLauncher(EventTracker analytics, ConnectivityRepository repository, VirtualCallState callManager, VolumeController routing, ProjectConfigHolder appsStore, ApiRepository networkMonitor, UserPreferences preferences, UserAppRepository projectRepository, CallRequestManager operatorHelper, CookieHelper sessionStore, LocalUserRepository syncRepository) {
        this.analytics = analytics;
        this.repository = repository;
        this.callManager = callManager;
        this.routing = routing;
        this.appsStore = appsStore;
        this.networkMonitor = networkMonitor;
        this.preferences = preferences;
        this.projectRepository = projectRepository;
        this.operatorHelper = operatorHelper;
        this.sessionStore = sessionStore;
        this.syncRepository = syncRepository;
    }

    public void openWifiPicker(final BaseActivity activity) {
        EventViewModel eventViewModel = new ViewModelProvider(activity).get(EventViewModel.class);

        WifiConnector wifiConnector = new WifiConnector(activity, eventViewModel);
        // Settings.Panel.ACTION_WIFI exists only from API 29, hence the version check. An explicit
        // Wi-Fi picker component from a device-management app is tried first. Only when that
        // activity is not installed does the system panel open, and its result returns to the
        // activity's onActivityResult with request code 123.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Intent wifiIntent = new Intent();
                wifiIntent.setComponent(new ComponentName("com.manageengine.mdm.android", "com.manageengine.mdm.framework.customsettings.WifiPickerActivity"));
                wifiConnector.activity.startActivity(wifiIntent);
            } catch (ActivityNotFoundException e) {
                Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                wifiConnector.activity.startActivityForResult(panelIntent, 123);
            }
        } else {
            // Below API 29 the work goes to the activity's IO executor, together with the activity
            // and a WifiPermissionCallback that wraps the connector.
            final WifiPermissionCallback wifiPermissionCallback = new WifiPermissionCallback(wifiConnector);
            activity.appExecutors.diskIO.execute(new androidx.constraintlayout.motion.widget.v(activity, wifiPermissionCallback, 14));
        }
    }

    /**
     * Returns null when the config holds no app list; otherwise the list and an object bound to id
     * go to h.firstOrNull, and its result is cast to UserApp.
     */
    public UserApp findApp(String id) {
        List<UserApp> apps = this.appsStore.getConfig().getApps();
        UserApp userApp = null;
        if (apps != null) {
            userApp = (UserApp) com.facebook.appevents.ml.h.firstOrNull(apps, new androidx.room.f(id, 15));
        }
        return userApp;
    }

    /**
     * A null string gives an empty map. Every top-level value is read with getString, so
     * {"a":1,"b":"x"} becomes a=1, b=x as strings. A parse failure is reported to Crashlytics and
     * the map keeps only the keys read before it.
     */
    public final Map<String, String> parseJsonMap(String string) {
        Map<String, String> parsed = new HashMap<>();
        if (string != null) {
            try {
                JSONObject json = new JSONObject(string);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    parsed.put(next, json.getString(next));
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return parsed;
    }

    /**
     * Does nothing when the app's URL is null. The checks run in a fixed order: the server-address
     * URL first, then the external-link filter, then the oscar scheme rewrite, then the type
     * branches, where the first matching type wins. onFinish is used only by the http branch.
     */
    public void launchApp(NavController navController, BaseActivity activity, UserApp userApp, String userId, boolean inAdminMode, int navigateUpOnFinish, boolean fromHome, final Runnable onFinish) {
        // Every URL edit below is made on the object returned by clone(); userApp itself is read
        // only for its id.
        final UserApp app = userApp.clone();
        final String url = app.getAppData().getUrl();
        if (url != null) {
            // Direct-analytics apps log their screen before any branch runs, even when the launch
            // later fails or returns early.
            if (app.isDirectAnalyticsApp()) {
                this.analytics.trackScreen(null, new Date(), userApp.getId());
            }
            if (url.equals("oscar://changeserveraddress") || url.equalsIgnoreCase("oscar://changeserveraddress")) {
                try {
                    Intent i = new Intent();
                    i.setData(app.getAppData().getUri());
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // When no activity handles the intent, the user sees unable_to_open_app
                    // instead of a crash.
                    Toast.makeText(activity, R.string.unable_to_open_app, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (this.appsStore.getConfig().isExternalLinksEnabled()) {
                    boolean internalLink = false;
                    // Both sides are lowercased, so the case of a prefix never matters. When
                    // external links are disabled this filter is skipped and every URL goes on
                    // below.
                    for (String prefix : com.cardinalcommerce.a.v0.IN_APP_URL_PREFIXES) {
                        if (url.toLowerCase().startsWith(prefix.toLowerCase())) {
                            internalLink = true;
                            break;
                        }
                    }
                    // Links without a known prefix are handed to an external app
                    if (!internalLink) {
                        openUri(activity, Uri.parse(url));
                        // Returns even when openUri reports false, so no other handling is tried
                        // for such a URL.
                        return;
                    }
                }
                boolean remoteControl;
                AppData appData = app.getAppData();
                // Only the scheme becomes oscar; authority, path and query are kept, and the type
                // checks and in-app navigation below see this form.
                appData.setUrl(appData.getUri().buildUpon().scheme("oscar").build().toString());

                // Remote control means admin mode while acting for someone other than the stored
                // user; a null userId also counts as someone else.
                if (inAdminMode && !preferences.isCurrentUser(userId)) {
                    remoteControl = true;
                } else {
                    remoteControl = false;
                }

                if (app.isAppType("appstore") && remoteControl) {
                    AnalyticsLogger.logSelectContent("addAppsForSenior", "ACTION");
                }
                // Remotely disabled apps are blocked only under remote control, and the toast ends
                // the launch.
                if (remoteControl && appData.isDisabledRemotely()) {
                    Toast.makeText(activity, R.string.cannot_use_in_remote_control, Toast.LENGTH_SHORT).show();
                } else if (app.isAppType("exit")) {
                    try {
                        // Every package whose lowercased name contains both android and launcher
                        // and that answers the HOME intent gets a MAIN intent. If at least one was
                        // started, the whole task affinity finishes; otherwise only this activity
                        // does. Any exception also ends in finish().
                        Intent homeIntent = new Intent("android.intent.action.MAIN");
                        homeIntent.addCategory("android.intent.category.HOME");
                        List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(homeIntent, 0);
                        Iterator<ResolveInfo> it = resolveInfo.iterator();
                        boolean isExternalLauncher = false;
                        if (!resolveInfo.isEmpty()) {
                            while (it.hasNext()) {
                                ResolveInfo resInfo = it.next();
                                String pkg = resInfo.activityInfo.packageName.toLowerCase();
                                if (pkg.contains("android") && pkg.contains("launcher")) {
                                    Intent startIntent = new Intent("android.intent.action.MAIN");
                                    startIntent.setPackage(pkg);
                                    activity.startActivity(startIntent);
                                    isExternalLauncher = true;
                                }
                            }
                        }
                        if (isExternalLauncher) {
                            activity.finishAffinity();
                        } else {
                            activity.finish();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        activity.finish();
                    }
                } else if (app.isAppType("operator")) {
                    // The LiveData from requestCall is observed for the activity's lifecycle. A
                    // false result logs a screen event under the original app's id, and true does
                    // nothing here.
                    this.operatorHelper.requestCall(activity, navController, true, appData.getCallRequestReason()).observe(activity, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean success) {
                            if (!success) {
                                AppLauncher.this.analytics.trackScreen(null, new Date(), userApp.getId());
                            }
                        }
                    });
                } else if (app.isAppType("external")) {
                    Intent externalIntent;
                    AnalyticsTracker.logEvent("External");
                    // The URL scheme is tried first. A missing scheme, or openUri returning false,
                    // moves on to the package. A package with a launch intent is started and
                    // tracked as ExternalApp. When neither a working scheme nor a package exists,
                    // nothing opens.
                    String scheme = app.getAppData().getURLScheme();
                    if (scheme == null || !openUri(activity, Uri.parse(scheme))) {
                        String packageName = app.getAppData().getExternalPackage();
                        if (packageName != null) {
                            PackageManager packageManager = activity.getPackageManager();
                            try {
                                externalIntent = packageManager.getLaunchIntentForPackage(packageName);
                                if (externalIntent == null) {
                                    try {
                                        // A package with no launch intent is sent to its market
                                        // details page. Failures there are only printed, while
                                        // other errors go to Crashlytics.
                                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                                    } catch (Exception e22) {
                                        e22.printStackTrace();
                                    }
                                } else {
                                    this.analytics.trackAction("ExternalApp");
                                    activity.startActivity(externalIntent);
                                }
                            } catch (Exception e3) {
                                FirebaseCrashlytics.getInstance().recordException(e3);
                            }
                        }
                    }
                } else if (app.isAppType("empty_app_placeholder")) {
                    // Placeholders have nothing to open
                } else {
                    if (app.isAppType("camera")) {
                        activity.startActivity(new Intent("android.media.action.STILL_IMAGE_CAMERA"));
                    } else if (app.isAppType("changeHomeApp")) {
                        LauncherSelectActivity.launchHomeSelector(activity);
                    } else if (app.isAppType("browser")) {
                        // The starting page is read before the defaults are applied. bookmarks and
                        // whitelist are filled only when empty, with %5B%5D, the percent-encoded
                        // form of [].
                        String startedUrl = app.getAppData().getUrlParam("url");
                        app.getAppData().setUrlParamIfEmpty("bookmarks", "%5B%5D");
                        app.getAppData().setUrlParamIfEmpty("whitelist", "%5B%5D");
                        openWebView(activity, userId, app, startedUrl, inAdminMode);
                    } else if (app.isAppType("wifi")) {
                        openWifiPicker(activity);
                    } else if (app.isAppType("news")) {
                        SocketEmitViewModel newsViewModel = new ViewModelProvider(activity).get(SocketEmitViewModel.class);
                        AppSelectionCallback callback = new AppSelectionCallback(this, activity, userId, app, inAdminMode);
                        // The user fetch for userId carries a ChatCallbacks built on the
                        // view model and this AppSelectionCallback, which opens the web view with
                        // the value it receives as the URL.
                        newsViewModel.userRepository.fetchUser(userId, new ChatCallbacks(newsViewModel, callback, 9));
                    } else if (app.isAppType("volumeUp")) {
                        // Each press asks for a one-step change, +1 here and -1 below.
                        changeVolume(activity, 1);
                    } else if (app.isAppType("volumeDown")) {
                        changeVolume(activity, -1);
                    } else if (app.isAppType("back")) {
                        final LiveData accessibilityEnabled = OscarAccessibilityService.showTurnOnDialog(activity, this.appsStore);
                        // The observer is stored in navigateBackObserver before it is passed to
                        // observeForever, so when it fires it reaches itself through the launcher.
                        accessibilityEnabled.observeForever(this.navigateBackObserver = new NavigateBackObserver(this, activity, accessibilityEnabled));
                    } else if (app.isAppType("http")) {
                        final Uri uri = appData.getUri();
                        // When the URI is null, sendRequest runs at once. Otherwise sendRequest,
                        // the URI, the activity and this launcher go to a g0 object that
                        // OneTimeObserver pairs with the current-user LiveData.
                        androidx.activity.f sendRequest = new androidx.activity.f(onFinish, 27);
                        if (uri == null) {
                            sendRequest.run();
                        } else {
                            LiveData currentUser = this.syncRepository.getCurrentUser();
                            com.braintreepayments.api.g0 prepareCookies = new com.braintreepayments.api.g0(this, uri, sendRequest, activity, 6);
                            new OneTimeObserver<>(currentUser, prepareCookies);
                        }
                    } else {
                        if (app.isAppType("contacts")) {
                            // Assumes the URL already has a query, so ...?a=1 becomes
                            // ...?a=1&isRemote=false, using the remoteControl value worked out
                            // above.
                            appData.setUrl(appData.getUrl() + "&isRemote=" + remoteControl);
                        }
                        ProfileViewModel model = new ViewModelProvider(activity).get(ProfileViewModel.class);
                        // userToken gets the userId argument and userId gets the app's id, as
                        // named here.
                        model.userToken = userId;
                        model.userId = userApp.getId();
                        Uri uri = appData.getUri();
                        // A null URI skips navigation without any notice.
                        if (uri != null) {
                            if (app.isAppType("dashboard") || app.isAppType("folder")) {
                                // Only dashboards and folders update currentApp; other types leave
                                // the previous value.
                                this.currentApp = app;
                            }
                            try {
                                // A nonzero navigateUpOnFinish pops back up to that destination,
                                // inclusive; zero navigates to the URI alone, the same call whether
                                // or not fromHome is set.
                                if (navigateUpOnFinish != 0) {
                                    navController.navigate(uri, new NavOptions.Builder().setPopUpTo(navigateUpOnFinish, true).build());
                                } else if (fromHome) {
                                    MainActivity mainActivity = (MainActivity) activity;
                                    navController.navigate(uri);
                                } else {
                                    navController.navigate(uri);
                                }
                            } catch (Throwable throwable) {
                                Objects.toString(appData.getUri());
                                FirebaseCrashlytics.getInstance().recordException(throwable);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps a bare URL in a new UserApp so it passes through the same launchApp checks. Only the
     * URL is set, so the type branches see whatever a fresh AppData reports.
     */
    public void launchAppByUrl(NavController navController, BaseActivity activity, String str, String userID, boolean isInAdminMode, int navigateUpOnFinish, boolean fromHome, Runnable onFinish) {
        UserApp userApp = new UserApp();
        AppData appData = new AppData();
        appData.setUrl(str);
        userApp.setAppData(appData);
        launchApp(navController, activity, userApp, userID, isInAdminMode, navigateUpOnFinish, fromHome, onFinish);
    }

    /**
     * Returns false only for ActivityNotFoundException, which lets launchApp fall back; other
     * exceptions propagate to the caller.
     */
    public boolean openUri(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Without permission to write system settings, it opens the system page for this package
     * (package: plus the package name) and returns without changing anything, so the user must
     * press again after granting. With permission, it loads the stored user and hands a
     * VolumeChangeCallback carrying the delta to the VolumeController's user repository.
     */
    public final void changeVolume(final Context activity, final int delta) {
        boolean settingsCanBeModified = Settings.System.canWrite(activity);
        if (!settingsCanBeModified) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("package:");
            stringBuilder.append(activity.getPackageName());
            intent.setData(Uri.parse(stringBuilder.toString()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }
        VolumeController volumeController = this.routing;
        DispatchingListener listener = new DispatchingListener(activity, 14);
        LocalUserRepository userRepository = volumeController.userRepository;
        VolumeCallback callback = new VolumeCallback(volumeController, activity, delta, true, listener);
        userRepository.fetchUser(userRepository.preferences.getUserId(), callback);
    }

    /**
     * Shows the first notice that applies: not on Android comes before not on this device, and an
     * app that is fully available hides the text. The device notice uses the tablet text when
     * isLandscape() is true and the phone text otherwise.
     */
    public void showAvailability(TextView text, UserApp app) {
        if (!app.getAppData().isAvailableOnAndroid()) {
            text.setText(R.string.app_not_available_on_android);
            text.setVisibility(View.VISIBLE);
        } else if (!app.getAppData().isAvailableOnDevice()) {
            int messageRes;
            boolean onPhone = true;
            if (OscarApplication.getInstance().isLandscape()) {
                onPhone = false;
            }
            if (onPhone) {
                messageRes = R.string.app_not_available_on_phone;
            } else {
                messageRes = R.string.app_not_available_on_tablet;
            }
            text.setText(messageRes);
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
    }

    /**
     * A null url is sent as the literal text null. After the url parameter is added, a trailing &
     * is appended to the app's URL. The modified app, the admin flag and the user id then travel
     * as extras to OscarWebViewActivity.
     */
    public final void openWebView(AppCompatActivity activity, String currentUserId, UserApp app, String url, boolean inAdminMode) {
        String searchQuery;
        AppData confUrl = app.getAppData();
        if (url == null) {
            searchQuery = "null";
        } else {
            searchQuery = url;
        }
        confUrl.addUrlParam("url", searchQuery);
        confUrl.setUrl(confUrl.getUrl() + '&');
        Intent intent = new Intent(activity, OscarWebViewActivity.class);
        intent.putExtra("app", app);
        intent.putExtra("isInAdminMode", inAdminMode);
        intent.putExtra("userID", currentUserId);
        activity.startActivity(intent);
    }
}

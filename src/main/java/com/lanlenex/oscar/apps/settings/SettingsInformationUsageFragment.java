/*
 * Shows device diagnostics on the information-and-usage screen: RAM, storage, battery, uptime,
 * connection type, app build, last update, OS, model, screen size and language. The values are
 * read from the local device only when viewModel.userToken (the user launchApp opened it for;
 * userId holds the app id) is the signed-in user; otherwise this
 * class leaves the text fields unset. usageReceiver, registered for "usageReported" in
 * onCreateView, passes each broadcast's "data" string to UsageInfoUpdater on the UI thread.
 * Dependencies come from AppComponent in onAttach, before onCreateView reads sessionManager. The
 * receiver is unregistered in onDestroy.
 */
package com.lanlenex.oscar.apps.settings;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ByteFormatter;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.analytics.AnalyticsTracker;

import java.util.Date;
import java.util.Locale;

public class SettingsInformationUsageFragment extends AppIdFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Each text view has a matching layout row; this class only writes the text views.
     */
    public TextView totalRamText;
    public TextView freeRamText;
    public TextView totalMemoryText;
    public TextView freeMemoryText;
    public TextView batteryText;
    public TextView uptimeText;
    public TextView connectionText;
    public TextView appVersionText;
    public TextView lastUpdatedText;
    public TextView osVersionText;
    public TextView osText;
    public TextView deviceText;
    public TextView resolutionText;
    public TextView languageText;
    public LinearLayout totalRamLayout;
    public LinearLayout uptimeLayout;
    public LinearLayout batteryLayout;
    public LinearLayout freeRamLayout;
    public LinearLayout totalMemoryLayout;
    public LinearLayout freeMemoryLayout;
    public LinearLayout connectionLayout;
    public LinearLayout appVersionLayout;
    public LinearLayout osLayout;
    public LinearLayout lastUpdatedLayout;
    public LinearLayout osVersionLayout;
    public LinearLayout deviceLayout;
    public LinearLayout resolutionLayout;
    public UserPreferences sessionManager;
    public LinearLayout languageLayout;
    public RelativeLayout backLayout;
    public TextView noDataText;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This must fill sessionManager before onCreateView calls isCurrentUser on it.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTrackerProvider.get();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        sessionManager = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //start tracking Analytics
        AnalyticsTracker.logEvent("InformationAndUsage");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsLogger.logSelectContent(SettingsFragment.TAG+" INFORMATION_AND_USAGE", "VIEW");
        View contentView = inflater.inflate(R.layout.settings_information_usage, container, false);

        backLayout = (RelativeLayout)contentView.findViewById(R.id.back);
        totalRamText = (TextView)contentView.findViewById(R.id.total_ram);
        totalRamLayout = (LinearLayout)contentView.findViewById(R.id.total_ram_layout);
        freeRamText = (TextView)contentView.findViewById(R.id.free_ram);
        freeRamLayout = (LinearLayout)contentView.findViewById(R.id.free_ram_layout);
        totalMemoryText = (TextView)contentView.findViewById(R.id.total_memory);
        totalMemoryLayout = (LinearLayout)contentView.findViewById(R.id.total_memory_layout);
        freeMemoryText = (TextView)contentView.findViewById(R.id.free_memory);
        freeMemoryLayout = (LinearLayout)contentView.findViewById(R.id.free_memory_layout);
        batteryText = (TextView)contentView.findViewById(R.id.battery);
        batteryLayout = (LinearLayout)contentView.findViewById(R.id.battery_layout);
        uptimeText = (TextView)contentView.findViewById(R.id.uptime);
        connectionText = (TextView)contentView.findViewById(R.id.connection);
        connectionLayout = (LinearLayout)contentView.findViewById(R.id.connection_layout);
        appVersionText = (TextView)contentView.findViewById(R.id.app_version);
        appVersionLayout = (LinearLayout)contentView.findViewById(R.id.app_version_layout);
        lastUpdatedText = (TextView)contentView.findViewById(R.id.last_updated);
        lastUpdatedLayout = (LinearLayout)contentView.findViewById(R.id.last_updated_layout);
        osVersionText = (TextView)contentView.findViewById(R.id.os_version);
        osVersionLayout = (LinearLayout)contentView.findViewById(R.id.os_version_layout);
        osText = (TextView)contentView.findViewById(R.id.os);
        osLayout = (LinearLayout)contentView.findViewById(R.id.os_layout);
        deviceText = (TextView)contentView.findViewById(R.id.device);
        deviceLayout = (LinearLayout)contentView.findViewById(R.id.device_layout);
        resolutionText = (TextView)contentView.findViewById(R.id.resolution);
        resolutionLayout = (LinearLayout)contentView.findViewById(R.id.resolution_layout);
        languageText = (TextView)contentView.findViewById(R.id.language);
        languageLayout = (LinearLayout)contentView.findViewById(R.id.language_layout);
        uptimeLayout = (LinearLayout)contentView.findViewById(R.id.uptime_layout);
        noDataText = contentView.findViewById(R.id.no_data);

        // Registered whenever the view is built, even when local values are filled below, so
        // broadcast data can update the screen for any user.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(usageReceiver, new IntentFilter("usageReported"));
        // The back row is handled by ViewClickDispatcher, with action code 18.
        backLayout.setOnClickListener(new ViewClickDispatcher(this, 18));

        // Local readings describe only this device, so they are taken only when the viewed user is
        // the signed-in one.
        if(sessionManager.isCurrentUser(viewModel.userToken)) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryInfo fills memoryInfo in place; availMem and totalMem are byte counts
            // formatted by ByteFormatter.
            activityManager.getMemoryInfo(memoryInfo);

            long freeRam = memoryInfo.availMem;
            freeRamText.setText(ByteFormatter.formatSize(freeRam));
            totalRamText.setText(ByteFormatter.formatSize(memoryInfo.totalMem));

            // Storage is taken from external storage when it is available, otherwise from the data
            // directory.
            if(ByteFormatter.isExternalStorageAvailable()) {
                totalMemoryText.setText(ByteFormatter.formatSize(ByteFormatter.isExternalStorageAvailable() ? ByteFormatter.getTotalSpace(Environment.getExternalStorageDirectory()) : 0));
                freeMemoryText.setText(ByteFormatter.formatSize(ByteFormatter.isExternalStorageAvailable() ? ByteFormatter.getFreeSpace(Environment.getExternalStorageDirectory()) : 0));
            }
            else {
                totalMemoryText.setText(ByteFormatter.formatSize(ByteFormatter.getTotalSpace(Environment.getDataDirectory())));
                freeMemoryText.setText(ByteFormatter.formatSize(ByteFormatter.getFreeSpace(Environment.getDataDirectory())));
            }

            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns
            // its last intent without keeping any receiver.
            Intent batteryStatus = getActivity().registerReceiver(null, ifilter);
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Level divided by scale gives a fraction; for example 45 / 100 gives 0.45, which
            // becomes 45 and shows as "45 %". The int cast truncates.
            float batteryPct = level / (float)scale;
            batteryPct *= 100;
            batteryText.setText((int)batteryPct+" %");

            // Time since boot, including sleep. Example: 93,780,000 ms is 93,780 s, 1,563 min, 26
            // h and 1 day, which shows as "1d 2h 3m".
            long msec = SystemClock.elapsedRealtime();
            long diffSeconds = msec / 1000;
            long diffMinutes = diffSeconds / 60;
            long diffHours = diffMinutes / 60;
            long diffDays = diffHours / 24;

            long minutes = diffMinutes % 60;

            // Days are shown only from 24 hours upward, and hours are then reduced mod 24; below
            // that the text is just hours and minutes.
            if (diffHours >= 24) {
                diffHours = diffHours % 24;
                uptimeText.setText(diffDays + "d " + diffHours + "h " + minutes + "m");
            } else {
                uptimeText.setText(diffHours + "h " + minutes + "m");
            }

            ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting counts as connected.
            boolean isConnected = activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
            // 0 = none, 1 = wifi, 2 = 2G, 3 = 3G, 4 = 4G
            int type = 0;

            if (isConnected) {
                // Network types other than Wi-Fi and mobile leave type at 0 and show as none.
                switch (activeNetInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        type = 1;
                        break;
                    case ConnectivityManager.TYPE_MOBILE: {
                        // getNetworkType can throw SecurityException without phone-state
                        // permission. The exception is recorded to Crashlytics and type stays 0;
                        // mobile types not listed here also stay 0.
                        try {
                            final TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                            switch (telephonyManager.getNetworkType()) {
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                    type = 2;
                                    break;

                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    type = 3;
                                    break;

                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    type = 4;
                                    break;
                            }
                        }
                        catch(SecurityException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
            }

            switch (type) {
                case 1:
                    connectionText.setText(R.string.connection_wifi);
                    break;
                case 0:
                    connectionText.setText(R.string.connection_none);
                    break;
                case 2:
                    connectionText.setText(R.string.connection_2g);
                    break;
                case 3:
                    connectionText.setText(R.string.connection_3g);
                    break;
                case 4:
                    connectionText.setText(R.string.connection_4g);
                    break;
            }

            // The version text is a fixed string, not read from package info.
            appVersionText.setText("7.19.3");

            try {
                // lastUpdateTime is milliseconds since the epoch for the named package; if the
                // package is not found, the field stays unset.
                long lastUpdated = getActivity().getPackageManager().getPackageInfo("com.lanlenex.oscar", 0).lastUpdateTime;
                lastUpdatedText.setText(DateUtils.formatDate(new Date(lastUpdated),true));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            osVersionText.setText(Build.VERSION.RELEASE);
            osText.setText(R.string.android);

            String phoneModel = Build.MANUFACTURER + " " + Build.MODEL;
            deviceText.setText(phoneModel);

            DisplayMetrics display = getResources().getDisplayMetrics();
            int width = display.widthPixels;
            int height = display.heightPixels;
            // Pixel size from the resources' display metrics, shown as width by height, for
            // example "1080 x 2340".
            resolutionText.setText(width+" x "+height);

            // The default locale's language, named in that same locale.
            languageText.setText(Locale.getDefault().getDisplayLanguage());
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(usageReceiver);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public BroadcastReceiver usageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data =  intent.getStringExtra("data");
            // Broadcasts can arrive after the fragment leaves its activity, so they are dropped
            // then. Otherwise the view updates are posted to the UI thread.
            if(getActivity() != null)
                getActivity().runOnUiThread(new UsageInfoUpdater(SettingsInformationUsageFragment.this, intent.getStringExtra("data")));
        }
    };

    @Override
    public String getScreenName() {
        return "InformationAndUsage";
    }
}

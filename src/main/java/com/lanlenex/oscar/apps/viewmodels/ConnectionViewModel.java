/*
 * Tracks connectivity and battery for the UI and reports device usage to the server. The battery
 * receiver turns each broadcast into a BatteryState handed to batteryState. When throttling
 * allows, it also uploads UsageInfo through ApiRepository. The connectivity receiver recomputes
 * signalIcon through updateNetworkIcon. Both receivers rely on the dependencies the constructor
 * copies from AppComponent.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeviceInfoHelper;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.receivers.BaseReceiver;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.concurrent.TimeUnit;

public class ConnectionViewModel extends BaseViewModel {

    public static final int INITIAL_VALUE = 0;

    public final MutableLiveData<Integer> signalIcon = new MutableLiveData<>();
    public final MutableLiveData<BatteryState> batteryState = new MutableLiveData<>();

    public BaseReceiver batteryReceiver = new BaseReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing level extra yields -1, and the broadcast is then ignored completely, with
            // no state change and no upload.
            int level = intent.getIntExtra("level", -1);
            if (level == -1) {
                return;
            }
            // Scale defaults to 1 when the extra is absent, and any non-zero plugged value counts
            // as plugged.
            int scale = intent.getIntExtra("scale", 1);
            int plugged = intent.getIntExtra("plugged", 0);
            boolean isPlugged = plugged != 0;
            // The level is a whole percentage with the fraction truncated. Level 45 on scale 50
            // gives 0.9 * 100 = 90, and level 1 on scale 3 gives 33. At 10 percent or less the
            // colour is red, otherwise grey.
            int percent = (int) ((((float) level) / ((float) scale)) * 100.0f);
            int color = percent <= 10 ? Color.RED : Color.parseColor("#BDBDBD");
            batteryState.postValue(new BatteryState(isPlugged, percent, color));

            // Usage is reported at most every five minutes unless frequent updates are enabled
            if (preferences.getConfig().isFrequentBatteryUpdates() || System.currentTimeMillis()
                    - appPreferences.usersPrefs.getLong("lastTimeUsageReported", 0) > TimeUnit.MINUTES.toMillis(5)) {
                // The timestamp is saved before the request is sent. A failed upload therefore
                // still waits out the next five minutes unless frequent updates are enabled.
                appPreferences.usersPrefs.edit().putLong("lastTimeUsageReported", System.currentTimeMillis()).apply();
                int status = intent.getIntExtra("status", -1);
                boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                intent.getIntExtra("plugged", -1);
                try {
                    // An exception from gathering usage info or building the request is only
                    // printed and does not escape onReceive. Errors from the request itself go to
                    // ReminderCallbacks.ERROR_CONSUMER.
                    UsageInfo info = DeviceInfoHelper.getUsageInfo(context);
                    info.setCharging(charging);
                    ApiRepository apiRepository = networkClient;
                    String userId = appPreferences.getUserId();
                    apiRepository.applySchedulers(apiRepository.apiService.updateUsageData(
                            apiRepository.userSession.getCookie(), userId, info))
                            .subscribe(CallErrorHandlers.ignoreViewModelResponse, ReminderCallbacks.ERROR_CRASH_LOGGER);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Every connectivity broadcast recomputes the signal icon, and the intent contents are not
     * read.
     */
    public BaseReceiver connectivityReceiver = new BaseReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean debugMode = OscarApplication.debugMode;
            updateNetworkIcon(OscarApplication.getInstance().currentActivity);
        }
    };


    public UserPreferences appPreferences;

    /**
     * The Application must be an OscarApplication, because its appComponent supplies every
     * dependency, including appPreferences, which stores the usage timestamp.
     */
    public ConnectionViewModel(Application application) {
        super(application);
        AppComponent applicationComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = applicationComponent.accountManagerHelperProvider.get();
        this.networkClient = applicationComponent.apiRepositoryProvider.get();
        this.executor = applicationComponent.appExecutorsProvider.get();
        this.preferences = applicationComponent.projectConfigHolderProvider.get();
        this.appPreferences = applicationComponent.userPreferencesProvider.get();
    }

    /**
     * A null activity does nothing. No network connected or connecting gives the off icon. Type 1
     * (Wi-Fi) maps the RSSI to one of three strength icons. Type 0 (mobile) requests
     * READ_PHONE_STATE instead of setting an icon. Any other type leaves the icon as it was.
     */
    public final void updateNetworkIcon(BaseActivity baseActivity) {
        if (baseActivity == null) {
            return;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) baseActivity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        WifiInfo connectionInfo = ((WifiManager) baseActivity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        int rssi = connectionInfo.getRssi();
        if (isConnected) {
            int type = activeNetworkInfo.getType();
            if (type != ConnectivityManager.TYPE_MOBILE) {
                if (type == ConnectivityManager.TYPE_WIFI) {
                    // With three levels the result is 0, 1 or 2, and each value has its own
                    // drawable.
                    int calculateSignalLevel = WifiManager.calculateSignalLevel(rssi, 3);
                    if (calculateSignalLevel != 0) {
                        if (calculateSignalLevel != 1) {
                            if (calculateSignalLevel == 2) {
                                signalIcon.postValue(R.drawable.network_signal_strength_2);
                            }
                        } else {
                            signalIcon.postValue(R.drawable.network_signal_strength_1);
                        }
                    } else {
                        signalIcon.postValue(R.drawable.network_signal_strength_0);
                    }
                }
            } else {
                // The callback is stored on the activity's phoneCallback before the request with
                // code 15 is made.
                baseActivity.requestPermissions(baseActivity.phoneCallback = new ChatCallbacks(this, baseActivity, 11), 15, "android.permission.READ_PHONE_STATE");
            }
        } else {
            signalIcon.postValue(R.drawable.network_signal_strength_off);
        }
    }

    /**
     * Immutable snapshot of one battery broadcast: whether a charger is plugged, the percentage,
     * and the display colour derived from it.
     */
    public static class BatteryState {

        public final boolean charging;

        public final int level;

        public final int color;

        public BatteryState(boolean charging, int level, int color) {
            this.charging = charging;
            this.level = level;
            this.color = color;
        }
    }
}

/*
 * Drives joining a Wi-Fi network from an activity: it checks the connection state, tells secured
 * networks from open ones, builds a WifiConfiguration and asks WifiManager to switch to it.
 * connect starts the sequence and subscribes a WifiPermissionCallback to connectivity updates; on
 * success that callback marks connected and disposes the subscription. WifiScanReceiver and the
 * password dialog listener call back into this class's toast, progress and receiver helpers. All
 * state lives in public fields that these helper classes share.
 */
package com.lanlenex.oscar.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.Toast;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.viewmodels.EventViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.TaskRunnable;
import com.lanlenex.oscar.util.LocationProvider;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

import io.reactivex.rxjava3.disposables.Disposable;

public class WifiConnector {
    public static final int DEFAULT_STATE;
    // управлява сканирането и свързването към WiFi мрежи.
    public WifiManager wifiManager;
    // регистрира се, за да слуша за събития, свързани със сканиране на мрежи.
    public BroadcastReceiver scanReceiver;
    // абонамент за свързаността, освобождава се след успешна връзка.
    public Disposable connectDisposable;
    /**
     * Id returned by addNetwork for the configuration added most recently.
     */
    public int networkId;
    // указва дали е успешна WiFi връзка
    public boolean connected;
    /**
     * Network passed to the latest connect call.
     */
    public ScanResult selectedNetwork;
    /**
     * Closed by dismissProgress, which accepts a null or already hidden dialog.
     */
    public LoadingDialog progressDialog;
    // проверява дали местоположението (GPS) е включено
    public LocationProvider permissionHelper;
    // активността, която инициира WiFi връзката
    public BaseActivity activity;
    // указва, че сканирането не е върнало мрежи.
    public boolean scanPending;
    // хранилище, което следи свързаността.
    public ConnectivityRepository repository;
    /**
     * Its resultEvent is given true when connect starts, and FALSE from WifiPermissionCallback
     * once Wi-Fi is confirmed.
     */
    public EventViewModel viewModel;

    public WifiConnector(BaseActivity activity, EventViewModel viewModel) {
        super();
        this.activity = activity;
        this.viewModel = viewModel;
        // Dependencies come from the AppComponent on OscarApplication. The activity's application
        // must therefore be an OscarApplication, or the casts throw ClassCastException.
        AppComponent component =
                (AppComponent) ((OscarApplication) activity.getApplication()).appComponent;
        permissionHelper = component.locationProviderProvider.get();
        repository = component.connectivityRepositoryProvider.get();
        ProjectConfigHolder configHolder = component.projectConfigHolderProvider.get();
        UserPreferences preferences = component.userPreferencesProvider.get();
    }

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Проверява дали има активна WiFi връзка.
     */
    public boolean isWifiConnected() {
        // Returns false when the connectivity service or its Wi-Fi NetworkInfo is unavailable; it
        // returns true only when the Wi-Fi network reports isConnected.
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null && networkInfo.isConnected()) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    /**
     * Показва съобщение за успешна WiFi връзка.
     */
    public final void showConnectedToast() { Toast.makeText(activity, R.string.wifi_connected, Toast.LENGTH_SHORT).show(); }

    /**
     * Отписва receiver-а за резултати от сканирането, ако е регистриран.
     */
    public final void unregisterScanReceiver() {
        // Clearing the field after unregistering makes a second call do nothing, because
        // unregistering the same receiver twice throws IllegalArgumentException.
        if (scanReceiver != null) {
            activity.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }

    /**
     * Проверява дали избрана мрежа е защитена.
     */
    public static boolean isSecured(ScanResult scanResult){
        // Matching is a plain substring search of the capabilities text, so the loop order has no
        // effect. For example, "[WPA2-PSK-CCMP][ESS]" contains "WPA2" and returns true, while
        // "[ESS]" matches nothing and returns false.
        String capabilities = scanResult.capabilities;
        String[] securityTypes = {"WEP","WPA", "WPA2", "WPA-EAP", "IEEE8021X"};
        for (int i = securityTypes.length-1; i>=0; i--)
            if (capabilities.contains(securityTypes[i]))
                return true;
        return false;
    }

    public static boolean shouldKeepWifiOn(UserPreferences prefs, ProjectConfigHolder configHolder) {
        // A stored keepAlwaysOnline preference takes precedence. If it is absent, the project
        // config flag is used, but only when a projectConfig entry is stored.
        if (prefs.usersPrefs.contains("keepAlwaysOnline"))
            return prefs.isKeepAlwaysOnline();
        else if (prefs.usersPrefs.contains("projectConfig"))
            return configHolder.getConfig().isKeepWiFiAlwaysOn();
            // по подразбиране True
        else return true;
    }

    /**
     * Опитва се да се свърже с WiFi мрежата идентифицирана от SSID
     */
    public final void connect(final ScanResult scanResult, String password) {
        // selectedNetwork and the resultEvent signal are set before anything else.
        selectedNetwork = scanResult;
        viewModel.resultEvent.postEvent(true);
        // абонамент за промени в свързаността
        if (connectDisposable != null && !connectDisposable.isDisposed())
            connectDisposable.dispose();
        connectDisposable = repository.observeConnectivity(activity, new WifiPermissionCallback(this));
        // изпълнява TaskRunnable след 30 секунди
        new Handler().postDelayed(new TaskRunnable(this, 6), 30000);
        WifiConfiguration wifiConfig = new WifiConfiguration();
        // SSID and key are wrapped in double quotes, the form WifiConfiguration expects for text
        // values: SSID Home becomes "Home" with its quotes, and password abc becomes "abc" with
        // its quotes. A null password instead marks the network as open with KeyMgmt.NONE.
        wifiConfig.SSID = "\"" + scanResult.SSID + "\"";
        if (password != null)
            wifiConfig.preSharedKey = "\"" + password + "\"";
        else
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        addAndEnable(wifiConfig);
    }

    public final void addAndEnable(WifiConfiguration wifiConfig) {
        // The steps run in order: the network is added to get its id, the current link is dropped,
        // enableNetwork with true makes this network the one to try, and reconnect starts the
        // attempt.
        networkId = wifiManager.addNetwork(wifiConfig);
        wifiManager.disconnect();
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
    }

    /**
     * Затваря Progress dialog
     */
    public void dismissProgress() { if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();}

}

/*
 * The Wi-Fi tile of the senior's home. From Android 10 on it opens the system's Wi-Fi panel
 * (unless a device-management picker is installed); on older Android the app scans itself: with
 * location on it lists the networks found, asks the password of a secured one, hands the network
 * to WifiManager and tells when the link is up, or after 30 s that it failed.
 */
package com.lanlenex.oscar.apps.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class WifiTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    @Test
    public void fromAndroid10TheSystemPanelOpens() throws Exception {
        FragmentActivity home = HomeScreen.annaWith("wifi");
        // no device-management picker on this device, the system settings' Wi-Fi panel
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ResolveInfo settings = new android.content.pm.ResolveInfo();
        settings.activityInfo = new android.content.pm.ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "WifiPanelActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.Panel.ACTION_WIFI), settings);
        shadowOf(app).checkActivities(true);
        HomeScreen.tapApp(home, "wifi");
        ShadowActivity.IntentForResult panel = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.Panel.ACTION_WIFI, panel.intent.getAction());
        assertEquals(123, panel.requestCode);
    }

    private static ScanResult network(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        return result;
    }

    private static AlertDialog pick(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Anna taps the Wi-Fi tile on an Android 9 device with location on; the scan finds the networks given. */
    private static WifiManager scan(ScanResult... networks) throws Exception {
        FragmentActivity home = HomeScreen.annaWith("wifi");
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(networks));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            HomeScreen.tapApp(home, "wifi");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        AppStart.settle();
        HomeScreen.allowPermissions(home);
        // the scan is done
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ShadowLooper.idleMainLooper();
        return wifi;
    }

    @Test
    public void beforeAndroid10TheAppScansAsksThePasswordAndConnects() throws Exception {
        WifiManager wifi = scan(network("Home", "[WPA2-PSK-CCMP][ESS]"), network("Cafe", "[ESS]"));
        Application app = RuntimeEnvironment.getApplication();
        AlertDialog password = pick(0);
        ((EditText) password.findViewById(R.id.etText)).setText("secret");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        WifiConfiguration home = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"Home\"", home.SSID);
        assertEquals("\"secret\"", home.preSharedKey);
        // the link comes up
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.wifi_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOpenNetworkThatNeverComesUpFailsAfter30Seconds() throws Exception {
        WifiManager wifi = scan(network("Home", "[WPA2-PSK-CCMP][ESS]"), network("Cafe", "[ESS]"));
        pick(1);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // the link stays down
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("\"Cafe\"", wifi.getConfiguredNetworks().get(0).SSID);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wifi_connection_failed, "Cafe"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyScanOnMobileDataDoesNotSayWifiIsConnected() throws Exception {
        // the device is on mobile data only, and the scan finds no network
        scan();
        assertNotEquals(RuntimeEnvironment.getApplication().getString(R.string.wifi_connected), ShadowToast.getTextOfLatestToast());
    }
}

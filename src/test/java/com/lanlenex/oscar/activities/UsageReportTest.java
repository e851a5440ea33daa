/*
 * The senior bar's battery and signal, and the usage report (ConnectionViewModel): the battery the
 * host broadcasts shows on the bar and is reported to the server with the device's usage, at most
 * once in five minutes; a charger shows the charging icon; the signal icon follows the Wi-Fi
 * strength and shows "off" without a connection.
 */
package com.lanlenex.oscar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

public class UsageReportTest extends AppTest {
    private static JSONObject usage(String cookie) throws Exception {
        java.net.URLConnection connection = new URL(AppStart.server.url + "/api/v2/user/u-anna/data").openConnection();
        connection.setRequestProperty("Cookie", cookie);
        return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next())
                .getJSONObject("data").getJSONObject("user").getJSONObject("usage");
    }

    @Test
    public void batteryShowsOnTheBarAndIsReportedOncePerFiveMinutes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host's battery gauge agrees with its sticky broadcast (80 %)
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        AppStart.signIn("anna@oscar.test", "anna-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        String cookie = post("/api/v2/user/login", null, "{\"email\": \"anna@oscar.test\", \"password\": \"anna-pass\"}").getString("cookie");
        // the app reports its usage to the server from another thread
        HomeScreen.waitFor(() -> {
            try {
                return usage(cookie).has("battery");
            } catch (Exception e) { // none reported yet
                return false;
            }
        });
        JSONObject reported = usage(cookie);
        assertEquals(80, reported.getInt("battery"));
        assertFalse(reported.getBoolean("batteryCharging"));

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 9)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        AppStart.settle();

        assertEquals("9%", ((TextView) main.findViewById(R.id.battery_value)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.charging).getVisibility());
        assertEquals(reported.getString("date"), usage(cookie).getString("date"));
    }

    @Test
    public void signalIconFollowsTheWifiAndShowsOffWithoutAConnection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.signIn("anna@oscar.test", "anna-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        ImageView signal = main.findViewById(R.id.wifi_signal);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the host's Wi-Fi at its weakest
        ShadowWifiManager.setSignalLevelInPercent(0f);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.settle();
        int wifi = shadowOf(signal.getDrawable()).getCreatedFromResId();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.settle();

        assertEquals(R.drawable.network_signal_strength_0, wifi);
        assertEquals(R.drawable.network_signal_strength_off, shadowOf(signal.getDrawable()).getCreatedFromResId());
    }
}

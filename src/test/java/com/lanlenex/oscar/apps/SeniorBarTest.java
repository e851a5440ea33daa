/*
 * The senior's top bar: with the name on in the project's config it greets the user by the first
 * name her log-in kept and shows today's date; the battery's level and plugged state follow the
 * system's battery broadcasts. The operator's top bar, on when the config names its action, shows
 * the operator and opens the account screen; the weather bar above the apps grid, on in landscape,
 * shows the weather now that the server gave for the device's location, and opens the weather
 * screen.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SeniorBarTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void operatorBarOpensTheAccount() throws Exception {
        AppStart.signIn("olaf@oscar.test", "olaf-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        OperatorTopBarFragment bar = (OperatorTopBarFragment) main.getSupportFragmentManager().findFragmentById(R.id.bar_senior);
        assertEquals("Olga", bar.nameView.getText().toString());
        assertFalse(bar.timeView.getText().toString().isEmpty());
        bar.getView().performClick();
        AppStart.settle();
        assertEquals(R.id.nav_account_settings, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void weatherBarShowsTheWeatherNow() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location madrid = new Location(LocationManager.GPS_PROVIDER);
        madrid.setLatitude(40.4);
        madrid.setLongitude(-3.7);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppStart.signIn("olaf@oscar.test", "olaf-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        HomeScreen.allowPermissions(main);
        // the device's position, found while the home shows
        madrid.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(madrid);
        MobileWeatherBarFragment bar = (MobileWeatherBarFragment) HomeScreen.appsGrid(main).getChildFragmentManager().findFragmentById(R.id.bar_senior);
        assertTrue(bar.binding.cityText.getText().toString(), HomeScreen.waitFor(() -> "Madrid".equals(bar.binding.cityText.getText().toString())));
        assertTrue(bar.binding.temperatureText.getText().toString().matches("-?\\d+C"));
        bar.binding.cityText.performClick();
        AppStart.settle();
        assertEquals(R.id.nav_weather, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void nameDateAndChargingBattery() throws Exception {
        MainActivity main = (MainActivity) HomeScreen.start("anna@oscar.test", "anna-pass");
        assertEquals("Anna", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertFalse(((TextView) main.findViewById(R.id.date)).getText().toString().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.charging).getVisibility());

        main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 55).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        AppStart.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.charging).getVisibility());
        assertEquals("55%", ((TextView) main.findViewById(R.id.battery_value)).getText().toString());
    }
}

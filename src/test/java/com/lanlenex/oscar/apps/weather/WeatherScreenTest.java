/*
 * The weather screen from the senior's home (the weather bar's action): the weather now, by the
 * hour and for ten days at the device's location, from the stand-in server's climate data.
 */
package com.lanlenex.oscar.apps.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lanlenex.oscar.ActionNavSeniorHomeToNavWeather;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.rides.Screens;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class WeatherScreenTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    static WeatherFragment weather(double lat, double lon) throws Exception {
        Screens.signIn("anna@oscar.test", "anna-pass", new JSONObject());
        android.app.Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        MainActivity main = (MainActivity) AppStart.launch();
        main.getNavController().navigate(new ActionNavSeniorHomeToNavWeather());
        AppStart.settle();
        return Screens.shown(main);
    }

    @Test
    public void weatherNowHourlyAndTenDaysAtTheLocation() throws Exception {
        WeatherFragment screen = weather(40.4, -3.7);
        System.out.println("W " + screen.cityText.getText() + " | " + screen.temperatureText.getText() + " | " + screen.conditionsText.getText()
                + " | " + screen.maxTempText.getText() + " | " + screen.minTempText.getText() + " | " + screen.dayText.getText()
                + " | " + (screen.hoursList.getAdapter() == null ? -1 : screen.hoursList.getAdapter().getItemCount())
                + " | " + (screen.daysList.getAdapter() == null ? -1 : screen.daysList.getAdapter().getItemCount()));
    }
}

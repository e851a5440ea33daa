/*
 * The weather screen from the senior's home (the weather bar's action): the weather now, by the
 * hour and for ten days at the device's location, from the stand-in server's climate data; the
 * unit switched to Fahrenheit in the settings; a city chosen in the Places search is kept by the
 * server until the user goes back to the location.
 */
package com.lanlenex.oscar.apps.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.rides.Screens;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class WeatherScreenTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    static WeatherFragment weather(double lat, double lon) throws Exception {
        Screens.signIn("anna@oscar.test", "anna-pass");
        android.app.Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        MainActivity main = (MainActivity) AppStart.launch();
        HomeScreen.tapApp(main, "weather");
        AppStart.settle();
        return Screens.shown(main);
    }

    /** Madrid's weather by the app: the max. of the first day in the unit the screen shows. */
    private static String firstMax(WeatherFragment screen) {
        return ((DailyForecastAdapter) screen.daysList.getAdapter()).mMaxTemps.get(0);
    }

    /**
     * On a phone (portrait) the screen shows no block for the weather now, which the app fills only
     * in landscape: the place, then the hours from "Now" on and the days.
     */
    @Test
    public void weatherNowHourlyAndTenDaysAtTheLocation() throws Exception {
        WeatherFragment screen = weather(40.4, -3.7);
        HomeScreen.waitForServer(() -> "Madrid".equals(screen.cityText.getText().toString()) && screen.daysList.getAdapter() != null
                && screen.daysList.getAdapter().getItemCount() == 10 && screen.hoursList.getAdapter() != null && screen.hoursList.getAdapter().getItemCount() > 0);
        assertEquals("Madrid", screen.cityText.getText().toString());
        assertFalse(screen.temperatureText.isShown());
        HourlyForecastAdapter.HourlyViewHolder now = (HourlyForecastAdapter.HourlyViewHolder) HomeScreen.row(screen.hoursList, 0);
        assertEquals(screen.getString(R.string.now), now.timeText.getText().toString());
        assertEquals(10, screen.daysList.getAdapter().getItemCount());
        // the hours from now on: past hours of today are left out
        int hours = screen.hoursList.getAdapter().getItemCount();
        assertTrue(hours > 0 && hours <= 24 + 1);
        JSONObject madrid = Screens.call("anna@oscar.test", "anna-pass", "/api/v2/weather?q=Madrid", null);
        String max = madrid.getJSONObject("forecast").getJSONArray("forecastday").getJSONObject(0).getJSONObject("day").getString("maxTempC");
        assertEquals(Math.round(Double.parseDouble(max)), Long.parseLong(firstMax(screen).replaceAll("[^0-9-]", "")));
    }

    /** On a tablet (landscape) the weather now: temperature, condition, today's max. and min. */
    @Test
    @Config(qualifiers = "w1024dp-h768dp-land")
    public void theWeatherNowOnATablet() throws Exception {
        WeatherFragment screen = weather(40.4, -3.7);
        HomeScreen.waitForServer(() -> screen.weatherRepository.weatherLiveData.getValue() != null && screen.temperatureText.getText().length() > 0);
        Weather madrid = screen.weatherRepository.weatherLiveData.getValue();
        Weather.Degree unit = screen.weatherRepository.getTemperatureUnit();
        assertEquals(madrid.getCurrentTemperature(unit), screen.temperatureText.getText().toString());
        assertEquals(madrid.getTemperatureMax(unit), screen.maxTempText.getText().toString());
        assertEquals(madrid.getTemperatureMin(unit), screen.minTempText.getText().toString());
        assertTrue(screen.conditionsText.getText().length() > 0);
    }

    @Test
    public void switchToFahrenheit() throws Exception {
        WeatherFragment screen = weather(40.4, -3.7);
        HomeScreen.waitForServer(() -> screen.daysList.getAdapter() != null && screen.daysList.getAdapter().getItemCount() > 0);
        long celsius = Long.parseLong(firstMax(screen).replaceAll("[^0-9-]", ""));
        screen.settingsButton.performClick();
        AppStart.settle();
        WeatherFragment.WeatherSettingsDialogFragment settings = (WeatherFragment.WeatherSettingsDialogFragment)
                screen.getParentFragmentManager().getFragments().stream().filter(f -> f instanceof WeatherFragment.WeatherSettingsDialogFragment).findFirst().get();
        settings.fahrenheitButton.performClick();
        settings.dismiss();
        AppStart.settle();
        HomeScreen.waitForServer(() -> !((DailyForecastAdapter) screen.daysList.getAdapter()).mMaxTemps.isEmpty()
                && Long.parseLong(firstMax(screen).replaceAll("[^0-9-]", "")) != celsius);
        assertEquals(Weather.Degree.FAHRENHEIT, screen.weatherRepository.getTemperatureUnit());
        assertEquals(celsius * 9 / 5.0 + 32, Long.parseLong(firstMax(screen).replaceAll("[^0-9-]", "")), 1.0);
    }

    @Test
    public void chooseTheCityThenGoBackToTheLocation() throws Exception {
        WeatherFragment screen = weather(40.4, -3.7);
        HomeScreen.waitForServer(() -> screen.weatherRepository.weatherLiveData.getValue() != null);
        MainActivity main = (MainActivity) screen.getActivity();
        screen.locationButton.performClick();
        AppStart.settle();
        ChooseLocationFragment choose = Screens.shown(main);
        // the search field is the Places autocomplete; Oslo is picked in it (Robolectric's Geocoder
        // finds no places, so the pick goes to the listener the screen gave it)
        assertNotNull((AutocompleteSupportFragment) choose.getChildFragmentManager().findFragmentById(R.id.fLocationAutocomplete));
        new ChooseLocationPlaceListener(choose).onPlaceSelected(new Place("Oslo", new LatLng(59.91, 10.75), new AddressComponents(
                Arrays.asList(new AddressComponent("Oslo", Collections.singletonList("locality")),
                        new AddressComponent("Norway", Collections.singletonList("country"))))));
        AppStart.settle();
        HomeScreen.waitForServer(() -> "Oslo".equals(Screens.call("anna@oscar.test", "anna-pass", "/api/v2/weather", null).getJSONObject("location").getString("city"))
                && "Oslo".equals(screen.weatherRepository.weatherLiveData.getValue().getLocation().getCity()));
        // the server keeps the city: a query without one gets Oslo's weather
        assertEquals("Oslo", Screens.call("anna@oscar.test", "anna-pass", "/api/v2/weather", null).getJSONObject("location").getString("city"));
        assertEquals("Oslo", screen.weatherRepository.weatherLiveData.getValue().getLocation().getCity());

        ((WeatherFragment) Screens.shown(main)).locationButton.performClick();
        AppStart.settle();
        choose = Screens.shown(main);
        choose.binding.labelText.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "Prague".equals(Screens.call("anna@oscar.test", "anna-pass", "/api/v2/weather", null).getJSONObject("location").getString("city"))
                && "Madrid".equals(screen.weatherRepository.weatherLiveData.getValue().getLocation().getCity()));
        assertEquals("Prague", Screens.call("anna@oscar.test", "anna-pass", "/api/v2/weather", null).getJSONObject("location").getString("city"));
        assertEquals("Madrid", screen.weatherRepository.weatherLiveData.getValue().getLocation().getCity());
    }
}

/*
 * The weather job against the stand-in backend through the app's ApiService: the weather of a
 * named city now, by the hour and for ten days, shown in the unit the user picked (the same
 * reading in Celsius and Fahrenheit); choosing a weather city makes it the one a query without a
 * city gets, and clearing it goes back; a city the server doesn't know is refused.
 */
package com.lanlenex.oscar.apps.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.EmailLoginRequest;
import com.lanlenex.oscar.model.remote.EmptyRequest;
import com.lanlenex.oscar.model.remote.UpdateWeatherCityRequest;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.network.ApiService;
import com.lanlenex.oscar.network.ApiServiceFactory;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.testing.StandInServer;
import com.lanlenex.oscar.util.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
    private StandInServer server;
    private UserPreferences prefs;
    private ApiService api;

    @Before
    public void signIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointAppAt(context);
        prefs = new UserPreferences(context);
        api = ApiServiceFactory.createApiService(new AppExecutors(), new ConnectivityRepository(), prefs, prefs.getHostUrl(), false);
        api.emailLogin(null, new EmailLoginRequest("anna@oscar.test", "anna-pass")).execute();
    }

    @After
    public void stopServer() {
        server.close();
    }

    private Weather weather(String city) {
        return api.getWeather(prefs.getCookie(), city).blockingFirst().getData();
    }

    @Test
    public void cityWeatherInEitherUnitAndTheChosenCity() {
        Weather madrid = weather("Madrid");
        assertEquals("Madrid", madrid.getLocation().getCity());
        assertEquals(10, madrid.getForecast().getForecastday().size());
        assertEquals(24, madrid.getForecast().getForecastday().get(0).getHour().size());
        // The unit switch: the same reading, converted.
        Weather.Degree unit = Weather.Degree.fromString(Weather.Degree.FAHRENHEIT.getTextValue());
        long celsius = Long.parseLong(madrid.getCurrentTemperature(Weather.Degree.CELSIUS));
        long fahrenheit = Long.parseLong(madrid.getCurrentTemperature(unit));
        assertEquals(celsius * 9 / 5.0 + 32, fahrenheit, 1.0);
        assertEquals(Weather.Degree.CELSIUS, Weather.Degree.fromString("kelvin"));

        String userId = "u-anna";
        String defaultCity = weather(null).getLocation().getCity();
        api.updateWeatherCity(prefs.getCookie(), userId, new UpdateWeatherCityRequest("Oslo", "Norway")).blockingFirst();
        assertEquals("Oslo", weather(null).getLocation().getCity());
        api.clearWeatherCity(prefs.getCookie(), userId, new EmptyRequest()).blockingFirst();
        assertEquals(defaultCity, weather(null).getLocation().getCity());
        assertNotEquals("Oslo", defaultCity);

        try {
            weather("Atlantis");
            fail("an unknown city is answered");
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
    }
}

/*
 * Supplies weather data for display. The last downloaded Weather is cached as JSON in the private
 * "weather" preferences file and loaded into weatherLiveData on construction. refreshWeather
 * builds a location query and sends it to ApiRepository.getWeather, whose result and error go to
 * the SettingsEventHandler and CallbackAdapter passed to subscribe. isWeatherStale decides from
 * the cached entries and download time whether a refresh is due. saveLocation stores the
 * coordinates that getSavedLocation later turns into a query. The chosen city lives in
 * UserPreferences, while location, unit and cache entries live in the weather preferences.
 */
package com.lanlenex.oscar.repositories;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.CallbackAdapter;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.util.network.WifiConnector;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class WeatherRepository {
    /**
     * City and country from reverse geocoding; either may stay null.
     */
    public class LocationInfo {
        public String city;
        public String country;
    }

    public static final int DEFAULT_FLAG = 0;
    public UserPreferences preferences;

    public ApiRepository weatherService;
    public SharedPreferences weatherPrefs;
    /**
     * In-memory copy of the latest weather. isWeatherStale treats a missing value, or one whose
     * location has no city, as stale.
     */
    public MutableLiveData<Weather> weatherLiveData = new MutableLiveData<>();
    public EventLiveData<Boolean> refreshEvent = new EventLiveData<>();

    public WeatherRepository(Context context, ApiRepository apiService, UserPreferences preferences
    ) {
        this.weatherService = apiService;
        this.preferences = preferences;

        weatherPrefs = context.getSharedPreferences("weather", Context.MODE_PRIVATE);

        // load cached weather into memory
        if (weatherPrefs.contains("weather")) {
            // Runs only when a cached entry exists, so weatherLiveData starts empty on first
            // launch.
            String lastWeatherData = weatherPrefs.getString("weather", null);
            Weather lastWeather = JsonMapper.fromJson(lastWeatherData, Weather.class);

            weatherLiveData.postValue(lastWeather);
        }
    }

    /**
     * Queries are tried in a fixed order: the favourite city from preferences, the city of the
     * saved location, the saved coordinates, the first public IPv4 address, and finally "auto:ip".
     * A null context is logged to Crashlytics and nothing is requested.
     */
    public void refreshWeather(Context context) {
        if (context == null) {
            FirebaseCrashlytics.getInstance().log("downloadWeatherData. context == null");
            return;
        }

        String favoriteCity =  preferences.usersPrefs.getString("weather_city", null);

        String situation;

        if (favoriteCity != null) {
            // Example: city Paris with country France gives "Paris, France"; a missing country
            // gives just "Paris".
            situation = buildLocationQuery(favoriteCity, preferences.usersPrefs.getString("weather_country", null));
            weatherService.getWeather(situation).subscribe(new SettingsEventHandler(this, context, 18), new CallbackAdapter(this, 3));

        } else {
            Location location = getSavedLocation();

            if (location != null) {
                // reverseGeocode never returns null, but its city is null when the geocoder fails
                // or finds nothing. That sends the request by coordinates instead.
                LocationInfo locationInfo = reverseGeocode(context, location);

                if (locationInfo.city != null) {
                    situation = buildLocationQuery(locationInfo.city, locationInfo.country);
                    weatherService.getWeather(situation).subscribe(new SettingsEventHandler(this, context, 18), new CallbackAdapter(this, 3));

                } else {
                    // Coordinates are joined without a space, e.g. latitude 48.5 and longitude
                    // 2.25 give "48.5,2.25".
                    situation = location.getLatitude() + "," + location.getLongitude();
                    weatherService.getWeather(situation).subscribe(new SettingsEventHandler(this, context, 18), new CallbackAdapter(this, 3));
                }

            } else {
                // fall back to the first public IPv4 address of the device
                int defaultState = WifiConnector.DEFAULT_STATE;
                // Stays null if no address qualifies or enumeration throws, which leads to the
                // auto:ip query.
                String wifiIpString = null;

                try {
                    interfaces:
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface networkInterface = en.nextElement();

                        for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();

                            // Skips loopback, IPv6 and private-range addresses such as
                            // 192.168.x.x. The labelled break leaves both loops at the first
                            // match.
                            if (!inetAddress.isLoopbackAddress()
                                    && (inetAddress instanceof Inet4Address)
                                    && !inetAddress.isSiteLocalAddress()) {
                                wifiIpString = inetAddress.getHostAddress();
                                break interfaces;
                            }
                        }
                    }

                } catch (SocketException ex) {
                    ex.printStackTrace();
                }

                if (wifiIpString != null) {
                    situation = wifiIpString;
                    weatherService.getWeather(situation).subscribe(new SettingsEventHandler(this, context, 18), new CallbackAdapter(this, 3));

                } else {
                    situation = "auto:ip";
                    weatherService.getWeather(situation).subscribe(new SettingsEventHandler(this, context, 18), new CallbackAdapter(this, 3));
                }
            }
        }
    }

    /**
     * Adds the comma and space only when a country is known.
     */
    public final String buildLocationQuery(String city, String country) {
        if (country != null) {
            return city + ", " + country;
        } else {
            return city;
        }
    }

    public LocationInfo reverseGeocode(Context context, Location location) {
        LocationInfo result = new LocationInfo();

        // Asks for at most one result. Locality is preferred and sublocality is the fallback; an
        // IOException leaves both city and country null.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if (addresses.size() > 0) {
                result.city = addresses.get(0).getLocality();

                if (result.city == null) {
                    result.city = addresses.get(0).getSubLocality();
                }

                result.country = addresses.get(0).getCountryName();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    //  USA - Fahrenheit, others - celsius
    public Weather.Degree getTemperatureUnit() {
        // The Fahrenheit default applies only when the default locale equals Locale.US exactly. A
        // value saved under "degree" always wins over the default.
        Weather.Degree defaultDegree = Locale.US.equals(Locale.getDefault())
                ? Weather.Degree.FAHRENHEIT
                : Weather.Degree.CELSIUS;

        String degreeValue = weatherPrefs.getString("degree", defaultDegree.getTextValue());

        return Weather.Degree.fromString(degreeValue);
    }

    public Location getSavedLocation() {
        // -200 lies outside every valid latitude and longitude, so it marks a missing value. If
        // either coordinate is missing, null is returned.
        float lat = weatherPrefs.getFloat("weather_current_location_latitude", -200);
        float lng = weatherPrefs.getFloat("weather_current_location_longitude", -200);

        if (lat != -200 && lng != -200) {
            // The provider string is empty; only latitude and longitude are set.
            Location currentLocation = new Location("");

            currentLocation.setLatitude(lat);
            currentLocation.setLongitude(lng);

            return currentLocation;
        }

        return null;

    }

    /**
     * 3 Hours
     * @param context
     * @return true if need refresh weather data, false - do not need
     */
    public boolean isWeatherStale(Context context) {
        // A null context reports not stale, matching refreshWeather, which does nothing without a
        // context.
        if (context == null) {
            return false;
        }

        // weather data is not initialized
        if (!weatherPrefs.contains("weather")) {
            return true;
        }

        // Any missing cached piece (weather JSON, current city, in-memory city, icon code) forces
        // a refresh before the age check.
        if (weatherPrefs.getString("weather_current_city", "").isEmpty()) {
            return true;
        }

        if (weatherLiveData.getValue() == null || weatherLiveData.getValue().getLocation().getCity() == null) {
            return true;
        }

        if (weatherPrefs.getString("weather_current_icon_code", "").isEmpty()) {
            return true;
        }

        // A missing timestamp reads as -1, which makes the age larger than three hours and so
        // stale.
        long lastDownloadedTime = weatherPrefs.getLong("last_data_downloaded", -1);
        // 3 × 60 × 60 × 1000 = 10,800,000 ms. Data downloaded 4 hours ago is 14,400,000 ms old and
        // triggers a refresh.
        long hourTimeMs = 3*60*60*1000;

        long now = Calendar.getInstance().getTime().getTime();

        if (now - lastDownloadedTime > hourTimeMs) {
            return true;
        }

        return false;
    }

    public void saveLocation(float latitude, float longitude) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getSavedLocation sees the new values immediately.
        weatherPrefs
                .edit()
                .putFloat("weather_current_location_latitude", latitude)
                .putFloat("weather_current_location_longitude", longitude)
                .apply();
    }
}

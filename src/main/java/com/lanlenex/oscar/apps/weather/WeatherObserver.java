/*
 * Acts as one LiveData observer for WeatherFragment and switches on caseId to decide what the
 * emitted value is: a FullUser, a Weather, or otherwise a location that only triggers
 * refreshWeather. For a Weather value it fills the current-conditions views, then builds a new
 * DailyForecastAdapter and a new HourlyForecastAdapter, so every emission replaces both lists. The
 * caseId given at construction must match the LiveData being observed, or the cast throws
 * ClassCastException.
 */
package com.lanlenex.oscar.apps.weather;

import android.util.TypedValue;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.weather.Forecast;
import com.lanlenex.oscar.model.weather.HourForecast;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.model.weather.WeatherCondition;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.WeatherImageLoader;

import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class WeatherObserver implements Observer {
    public final int caseId;
    public final WeatherFragment fragment;

    public WeatherObserver(WeatherFragment weatherFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = weatherFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.caseId;
        WeatherFragment weatherFragment = this.fragment;
        switch (i) {
            case 0:
                FullUser fullUser = (FullUser) obj;
                int i2 = WeatherFragment.FIRST_INDEX;
                if (fullUser == null) {
                    return;
                }
                // isLoading takes the user's isCanAdmin flag. Only when that flag is true and
                // debugMode is on is the city text enlarged to 30 sp.
                weatherFragment.isLoading = fullUser.isCanAdmin();
                if (weatherFragment.isLoading && OscarApplication.debugMode) {
                    weatherFragment.cityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
                    return;
                }
                return;
            case 1:
                Weather weather = (Weather) obj;
                weatherFragment.cityText.setText(weather.getLocation().getCity());
                // In debug mode only the city and the forecast lists are refreshed, and the
                // current temperatures, condition text and icon keep their previous values. Null
                // or empty minimum and maximum temperatures show as --.
                if (!OscarApplication.debugMode) {
                    Weather.Degree d = weatherFragment.weatherRepository.getTemperatureUnit();
                    weatherFragment.minTempText.setText((weather.getTemperatureMin(d) == null || weather.getTemperatureMin(d).isEmpty()) ? "--" : weather.getTemperatureMin(d));
                    weatherFragment.maxTempText.setText((weather.getTemperatureMax(d) == null || weather.getTemperatureMax(d).isEmpty()) ? "--" : weather.getTemperatureMax(d));
                    WeatherCondition condition = weather.getCurrent().getCondition();
                    // The condition text comes from a string resource named weather_ followed by
                    // the icon code. getIdentifier returns 0 when no such resource exists, and in
                    // that case the previous text stays in place.
                    if (weatherFragment.getResources().getIdentifier("weather_" + condition.getIconCode(), "string", weatherFragment.getActivity().getPackageName()) != 0) {
                        weatherFragment.conditionsText.setText(weatherFragment.getResources().getIdentifier("weather_" + condition.getIconCode(), "string", weatherFragment.getActivity().getPackageName()));
                    }
                    WeatherImageLoader.loadWeatherIcon(weatherFragment.currentIcon, condition.getIconCode(), condition.getIconUrl());
                    weatherFragment.temperatureText.setText(weather.getCurrentTemperature(d));
                }
                FirebaseCrashlytics.getInstance().log("updateDailyForecastUI");
                DailyForecastAdapter dailyForecastAdapter = new DailyForecastAdapter(weatherFragment.appContext, weatherFragment.weatherRepository.getTemperatureUnit(), weather.getForecast().getForecastday());
                weatherFragment.daysList.setAdapter(dailyForecastAdapter);
                FirebaseCrashlytics.getInstance().log("updateHourlyForecastUI");
                List<Forecast> forecastday = weather.getForecast().getForecastday();
                //drop the hours of today that lie more than an hour in the past
                if (!forecastday.isEmpty() && forecastday.get(0).getHour() != null && !forecastday.get(0).getHour().isEmpty()) {
                    long time = new Date().getTime();
                    Iterator<HourForecast> iterator = forecastday.get(0).getHour().iterator();
                    while (iterator.hasNext()) {
                        HourForecast next = iterator.next();
                        boolean isPast = false;
                        try {
                            if (time - DateUtils.parseDate(next.getTime(), "yyyy-MM-dd HH:mm").getTime() > 3600000) {
                                isPast = true;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (isPast) {
                            iterator.remove();
                        }
                    }
                }
                weatherFragment.hoursList.setAdapter(new HourlyForecastAdapter(weatherFragment.appContext, weatherFragment.weatherRepository.getTemperatureUnit(), forecastday));
                return;
            default:
                LatLng latLng = (LatLng) obj;
                int i3 = WeatherFragment.FIRST_INDEX;
                weatherFragment.refreshWeather();
                return;
        }
    }
}

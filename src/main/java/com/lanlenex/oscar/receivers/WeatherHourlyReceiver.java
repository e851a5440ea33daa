/*
 * On each broadcast, checks whether the hourly forecast still holds an entry for the current or a
 * later hour and, if so, sends the "AppsImageAdapter.Receiver" broadcast. The forecast is read as
 * a JSON array from the repository's preferences. isNewHour scans it, and checkNewHour compares
 * each entry's "time" with the start of the current hour. Debug mode suppresses the broadcast.
 */
package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.WeatherRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherHourlyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        final WeatherRepository weatherRepository = component.weatherRepositoryProvider.get();
        try {
            // A missing forecast defaults to "[]", which has no entries and sends nothing. An
            // entry without a "time" key throws JSONException, which is caught below and also
            // sends nothing.
            if (!OscarApplication.debugMode && isNewHour(new JSONArray(weatherRepository.preferences.usersPrefs.getString("weather_forecast_hourly", "[]")))) {
                context.sendBroadcast(new Intent("com.lanlenex.oscar.adapters.AppsImageAdapter.Receiver"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isNewHour(JSONArray arrayJSON) throws JSONException {
        for (int i = 0; i < arrayJSON.length(); i++) {
            JSONObject jsonObject = arrayJSON.getJSONObject(i);

            String itemDate = jsonObject.getString("time");
            // The scan stops at the first qualifying entry, so a single one is enough.
            boolean value = checkNewHour(itemDate);
            if (value) {
                return true;
            }
        }
        return false;
    }

    // True unless the forecast entry lies before the start of the current hour.
    private boolean checkNewHour(String time) {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            // parse reads from the start of the string, so trailing text such as seconds is
            // ignored. The pattern uses the default locale.
            Date date = formatter.parse(time);
            final Calendar calendar = new GregorianCalendar();
            final GregorianCalendar hourWeatherEvent = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), 0);
            Date hour = hourWeatherEvent.getTime();
            // Since before implies not after, this equals !date.before(hour). At 14:37 the hour is
            // 14:00: an entry at 13:00 gives false, and one at 14:00 or 15:00 gives true.
            return !(date.before(hour) && !date.after(hour));
        } catch (ParseException e) {
            // An unparsable time counts as new and triggers the broadcast.
            return true;
        }
    }
}

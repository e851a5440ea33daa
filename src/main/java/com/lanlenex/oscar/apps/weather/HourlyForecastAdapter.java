/*
 * Flattens the hourly entries of consecutive forecast days into one short list of RecyclerView
 * rows, each showing an hour label, a temperature and a condition icon. The constructor fills four
 * parallel lists in the same loop, caps them at about a day's worth of entries and replaces the
 * first time with the localized now string. onBindViewHolder parses each stored time and formats
 * it as an hour in the device's 12- or 24-hour style, using the saved context for that check.
 */
package com.lanlenex.oscar.apps.weather;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.weather.Forecast;
import com.lanlenex.oscar.model.weather.HourForecast;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.util.WeatherImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HourlyForecastAdapter extends RecyclerView.Adapter {
    public List<String> temperatures;
    public List<String> times;
    public List<String> iconCodes;
    public List<String> iconUrls;
    public Context context;

    public LayoutInflater inflater;


    public HourlyForecastAdapter(Context context, Weather.Degree degree, List<Forecast> forecasts) {
        this.context = context;
        temperatures = new ArrayList<>();
        times = new ArrayList<>();
        iconCodes = new ArrayList<>();
        iconUrls = new ArrayList<>();

        // counter is checked before it is incremented, so the cap ends at 24 or 25 entries. If the
        // first day holds exactly 24 hours, counter reaches 24 as that day ends and the outer
        // check stops with 24 entries. If the first day holds 20 hours, entries 21 to 25 come from
        // the next day, and the 25th is added while counter is 24, just before the inner break.
        int counter = 0;
        for (Forecast forecast : forecasts) {
            for (HourForecast hourForecast : forecast.getHour()) {
                temperatures.add(hourForecast.getTemperature(degree));
                times.add(hourForecast.getTime());
                iconCodes.add(hourForecast.getCondition().getIconCode());
                iconUrls.add(hourForecast.getCondition().getIconUrl());

                if (counter > 23) {
                    break;
                }
                counter++;
            }
            if (counter > 23) {
                break;
            }
        }

        //first time should be current time
        if (!times.isEmpty()) {
            // Index 0 becomes plain text rather than a timestamp. At bind time it fails to parse,
            // and the catch branch shows it as now at full opacity.
            times.set(0, context.getString(R.string.now));
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = inflater.inflate(R.layout.hourly_forecast_item, parent, false);
        return new HourlyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HourlyViewHolder viewHolder = (HourlyViewHolder) holder;
        //show the hour of the time
        String time = times.get(position);
        // Times that parse show dimmed at 0.54 alpha: 13:00 shows as 13, or as 1 PM in an English
        // locale with 12-hour time. Only position 0 resets alpha to full when parsing fails. Other
        // positions that fail to parse keep their old text and alpha.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date date = formatter.parse(time);
            SimpleDateFormat format ;
            if (DateFormat.is24HourFormat(context)) {
                format = new SimpleDateFormat("H", Locale.getDefault());
            } else {
                format = new SimpleDateFormat("h a", Locale.getDefault());
            }
            viewHolder.timeText.setText(format.format(date));
            viewHolder.timeText.setAlpha(0.54f);
        } catch (ParseException e) {
            if (position == 0) {
                //current
                viewHolder.timeText.setText(R.string.now);
                viewHolder.timeText.setAlpha(1.0f);
            }
        }

        viewHolder.tempText.setText(temperatures.get(position));

        WeatherImageLoader.loadWeatherIcon(viewHolder.iconView, iconCodes.get(position), iconUrls.get(position));

        viewHolder.itemView.setTag(viewHolder);
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    public static class HourlyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView tempText;
        public ImageView iconView;

        public HourlyViewHolder(View view){
            super(view);
            timeText = view.findViewById(R.id.time);
            tempText = view.findViewById(R.id.temp);
            iconView = view.findViewById(R.id.image);
        }

    }
}

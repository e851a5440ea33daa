/*
 * Turns a list of daily forecasts into RecyclerView rows that show the weekday name, the maximum
 * and minimum temperature and a condition icon. The constructor copies each forecast into five
 * parallel lists in one loop, so every index refers to the same day and the list lengths always
 * match. getItemCount uses the date list's size. onCreateViewHolder inflates a row and wraps it in
 * a DailyViewHolder that caches its views, and onBindViewHolder fills those views from the lists
 * at the bound position.
 */
package com.lanlenex.oscar.apps.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.weather.Forecast;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.WeatherImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DailyForecastAdapter extends RecyclerView.Adapter {
    public List<String> mMaxTemps;
    public List<String> mMinTemps;
    public List<String> mDates;
    public List<String> mIconCodes;
    public List<String> mIconUrls;

    public LayoutInflater inflater;

    public DailyForecastAdapter(Context context, Weather.Degree degree, List<Forecast> forecasts) {

        // This is only an initial capacity: the lists grow past ten entries, and an empty forecast
        // list leaves them empty so the adapter shows no rows.
        final int sizeAtleast = 10;

        this.mMaxTemps = new ArrayList<>(sizeAtleast);
        this.mMinTemps = new ArrayList<>(sizeAtleast);
        this.mDates = new ArrayList<>(sizeAtleast);
        this.mIconCodes = new ArrayList<>(sizeAtleast);
        this.mIconUrls = new ArrayList<>(sizeAtleast);

        //split forecast details into lists for the recycler view
        for (Forecast forecast : forecasts) {
            // Temperatures arrive as strings already in the requested degree unit. If getDay() or
            // getCondition() returns null for a forecast, a NullPointerException is thrown here
            // and the constructor fails.
            mMaxTemps.add(forecast.getDay().getTemperatureMax(degree));
            mMinTemps.add(forecast.getDay().getTemperatureMin(degree));
            mDates.add(forecast.getDate());
            mIconCodes.add(forecast.getDay().getCondition().getIconCode());
            mIconUrls.add(forecast.getDay().getCondition().getIconUrl());
        }
        this.inflater = LayoutInflater.from(context);

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(false);
        builder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
        builder.build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to its parent itself.
        final View itemView = inflater.inflate(R.layout.daily_forecast_item, parent, false);
        return new DailyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DailyViewHolder viewHolder = (DailyViewHolder) holder;
        //show the day name of the date
        String date = mDates.get(position);
        // Dates are expected as year-month-day separated by dashes, and the parsed Date is passed
        // on with the pattern EEEE, which SimpleDateFormat treats as the full weekday name. If
        // parsing fails, the label keeps whatever text it already has, which for a recycled holder
        // is the label of the row it showed before.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date d = formatter.parse(date);
            viewHolder.dayText.setText(DateUtils.formatDate(d, "EEEE"));
        } catch (ParseException e) {
            //keep the current label
        }

        viewHolder.maxTempText.setText(mMaxTemps.get(position));
        viewHolder.minTempText.setText(mMinTemps.get(position));

        // A null icon code is only reported to Crashlytics as a non-fatal exception that carries
        // the list size and the position. Binding continues, and the null code is still passed to
        // the icon loader below.
        if (mIconCodes.get(position) == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(
                    "iconCode == null: mIconCodes.size = " + mIconCodes.size() + ", position = " + position));
        }

        WeatherImageLoader.loadWeatherIcon(viewHolder.iconView, mIconCodes.get(position), mIconUrls.get(position));

        viewHolder.itemView.setTag(viewHolder);
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    public static class DailyViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView maxTempText;
        public ImageView iconView;
        public TextView minTempText;

        public DailyViewHolder(View view){
            super(view);
            dayText = view.findViewById(R.id.time);
            maxTempText = view.findViewById(R.id.max_temp);
            iconView = view.findViewById(R.id.image);
            minTempText = view.findViewById(R.id.min_temp);
        }

    }
}

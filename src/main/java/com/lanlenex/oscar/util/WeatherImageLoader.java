package com.lanlenex.oscar.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.R;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class WeatherImageLoader {

    /**
     * Shared by every call to loadWeatherIcon; because it is public and static, replacing it
     * changes how all later icons are displayed.
     */
    public static DisplayImageOptions imageOptions;

    static {
        // Runs once at class load, before any call to loadWeatherIcon can read imageOptions.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(false);
        builder.displayer(new SimpleBitmapDisplayer());
        imageOptions = builder.build();
    }

    public static void loadWeatherIcon(ImageView imageView, String currentConditions, String weatherURL) {
        // -1 marks that no bundled drawable matched, which selects the remote fallback at the end.
        int imageId = -1;
        // A null condition is treated as no_report, so it shows that bundled icon instead of going
        // to the URL; without this the String switch would throw a NullPointerException.
        if (currentConditions == null) {
            currentConditions = "no_report";
        }

        // Keys match by exact, case-sensitive string equality, so "Rain" or "rain " match no case.
        // Day and night variants are separate keys, and some conditions have only one: snow, ice
        // and mostly_sunny have no night key, and clear_night has no day key.
        switch (currentConditions) {
            case "no_report":
                imageId = R.drawable.no_report;
                break;
            case "mostly_sunny":
                imageId = R.drawable.mostly_sunny;
                break;
            case "mostly_cloudy":
                imageId = R.drawable.mostly_cloudy;
                break;
            case "mostly_cloudy_night":
                imageId = R.drawable.mostly_cloudy_night;
                break;
            case "partly_cloudy":
                imageId = R.drawable.partly_cloudy;
                break;
            case "partly_cloudy_night":
                imageId = R.drawable.partly_cloudy_night;
                break;
            case "drizzle":
                imageId = R.drawable.drizzle;
                break;
            case "drizzle_night":
                imageId = R.drawable.drizzle_night;
                break;
            case "ice":
                imageId = R.drawable.ice;
                break;
            case "fog":
                imageId = R.drawable.fog;
                break;
            case "fog_night":
                imageId = R.drawable.fog_night;
                break;
            case "heavy_rain":
                imageId = R.drawable.heavy_rain;
                break;
            case "heavy_rain_night":
                imageId = R.drawable.heavy_rain_night;
                break;
            case "rain":
                imageId = R.drawable.rain;
                break;
            case "rain_night":
                imageId = R.drawable.rain_night;
                break;
            case "scattered_showers":
                imageId = R.drawable.scattered_showers;
                break;
            case "scattered_showers_night":
                imageId = R.drawable.scattered_showers_night;
                break;
            case "scattered_thunderstorm":
                imageId = R.drawable.scattered_thunderstorm;
                break;
            case "scattered_thunderstorm_night":
                imageId = R.drawable.scattered_thunderstorm_night;
                break;
            case "severe_thunderstorm":
                imageId = R.drawable.severe_thunderstorm;
                break;
            case "severe_thunderstorm_night":
                imageId = R.drawable.severe_thunderstorm_night;
                break;
            case "sleet":
                imageId = R.drawable.sleet;
                break;
            case "sleet_night":
                imageId = R.drawable.sleet_night;
                break;
            case "snow":
                imageId = R.drawable.snow;
                break;
            case "blizzard":
                imageId = R.drawable.blizzard;
                break;
            case "blizzard_night":
                imageId = R.drawable.blizzard_night;
                break;
            case "blowing_snow":
                imageId = R.drawable.blowing_snow;
                break;
            case "clear_night":
                imageId = R.drawable.clear_night;
                break;
        }

        if (imageId != -1) {
            String drawableImageUrl = "drawable://" + imageId;
            ImageLoader.getInstance().displayImage(drawableImageUrl, imageView, imageOptions);

        } else {
            ImageLoader.getInstance().displayImage(weatherURL, imageView, imageOptions);
        }

    }
}

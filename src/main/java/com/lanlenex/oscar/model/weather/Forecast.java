/*
 * The forecast of one day: its date label, the day's lowest and highest temperature, and the
 * forecasts of its hours in order.
 */
package com.lanlenex.oscar.model.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Forecast {
    @SerializedName("date")
    private String date;
    @SerializedName("day")
    private Day day;
    @SerializedName("hour")
    private List<HourForecast> hour;

    public String getDate() {
        return date;
    }

    public Day getDay() {
        return day;
    }

    public List<HourForecast> getHour() {
        return hour;
    }

    /**
     * The day's extremes in both units; the getters format the one asked for.
     */
    public static class Day {
        @SerializedName("minTempC")
        private Double minTempC;
        @SerializedName("minTempF")
        private Double minTempF;
        @SerializedName("maxTempC")
        private Double maxTempC;
        @SerializedName("maxTempF")
        private Double maxTempF;
        @SerializedName("condition")
        private WeatherCondition condition;

        public WeatherCondition getCondition() {
            return condition;
        }

        public String getTemperatureMin(Weather.Degree degree) {
            return Weather.format(degree == Weather.Degree.FAHRENHEIT ? minTempF : minTempC);
        }

        public String getTemperatureMax(Weather.Degree degree) {
            return Weather.format(degree == Weather.Degree.FAHRENHEIT ? maxTempF : maxTempC);
        }
    }
}

/*
 * The forecast of one hour: its time label, temperature in Celsius and Fahrenheit, and the sky.
 */
package com.lanlenex.oscar.model.weather;

import com.google.gson.annotations.SerializedName;

public class HourForecast {
    @SerializedName("time")
    private String time;
    @SerializedName("tempC")
    private Double tempC;
    @SerializedName("tempF")
    private Double tempF;
    @SerializedName("condition")
    private WeatherCondition condition;

    public String getTime() {
        return time;
    }

    public String getTemperature(Weather.Degree degree) {
        return Weather.format(degree == Weather.Degree.FAHRENHEIT ? tempF : tempC);
    }

    public WeatherCondition getCondition() {
        return condition;
    }
}

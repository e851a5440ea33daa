/*
 * The weather of a place as the server reports it and as the weather preferences cache it: the
 * location, the current temperature and sky, and the forecast days, today first. Temperatures are
 * given in both units and handed out as whole-degree strings in the unit asked for; a missing
 * value gives null.
 */
package com.lanlenex.oscar.model.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Weather {

    /**
     * The temperature unit, saved in the weather preferences under its text value.
     */
    public enum Degree {
        CELSIUS("celsius"), FAHRENHEIT("fahrenheit");

        private final String textValue;

        Degree(String textValue) {
            this.textValue = textValue;
        }

        public String getTextValue() {
            return textValue;
        }

        /**
         * The unit with the given text value; any other value gives CELSIUS.
         */
        public static Degree fromString(String value) {
            return FAHRENHEIT.textValue.equals(value) ? FAHRENHEIT : CELSIUS;
        }
    }

    @SerializedName("location")
    private Location location;
    @SerializedName("current")
    private Current current;
    @SerializedName("forecast")
    private ForecastDays forecast;

    static String format(Double temperature) {
        return temperature == null ? null : String.valueOf(Math.round(temperature));
    }

    public Location getLocation() {
        return location;
    }

    public Current getCurrent() {
        return current;
    }

    public ForecastDays getForecast() {
        return forecast;
    }

    public String getCurrentTemperature(Degree degree) {
        return current == null ? null : format(degree == Degree.FAHRENHEIT ? current.tempF : current.tempC);
    }

    /**
     * Today's lowest temperature, taken from the first forecast day.
     */
    public String getTemperatureMin(Degree degree) {
        return today() == null ? null : today().getDay().getTemperatureMin(degree);
    }

    public String getTemperatureMax(Degree degree) {
        return today() == null ? null : today().getDay().getTemperatureMax(degree);
    }

    private Forecast today() {
        if (forecast == null || forecast.forecastday == null || forecast.forecastday.isEmpty()) {
            return null;
        }
        return forecast.forecastday.get(0);
    }

    public static class Location {
        @SerializedName("city")
        private String city;
        @SerializedName("country")
        private String country;

        public String getCity() {
            return city;
        }
    }

    public static class Current {
        @SerializedName("tempC")
        private Double tempC;
        @SerializedName("tempF")
        private Double tempF;
        @SerializedName("condition")
        private WeatherCondition condition;

        public WeatherCondition getCondition() {
            return condition;
        }
    }

    public static class ForecastDays {
        @SerializedName("forecastday")
        private List<Forecast> forecastday;

        public List<Forecast> getForecastday() {
            return forecastday;
        }
    }
}

/*
 * Request body setting the city and country for the weather.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class UpdateWeatherCityRequest {
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;

    public UpdateWeatherCityRequest(String city, String country) {
        this.city = city;
        this.country = country;
    }
}

/*
 * The sky of a moment: an icon code naming a bundled picture (mostly_sunny, drizzle, ...) and an
 * icon URL used when no bundled picture matches.
 */
package com.lanlenex.oscar.model.weather;

import com.google.gson.annotations.SerializedName;

public class WeatherCondition {
    @SerializedName("iconCode")
    private String iconCode;
    @SerializedName("iconUrl")
    private String iconUrl;

    public String getIconCode() {
        return iconCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}

/*
 * Describes the navigation from the weather screen to the choose-location screen and carries one
 * required userID string. The value is kept in a map under userID and copied into a new Bundle
 * each time getArguments is called, while getActionId supplies the destination action. equals and
 * hashCode depend only on that userID and the fixed action id, so two instances built with the
 * same user compare equal.
 */
package com.lanlenex.oscar.apps.weather;

import android.os.Bundle;

import androidx.appcompat.app.a0;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class NavWeatherToChooseLocationAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * A null userId is rejected at construction, so getUserID returns a non-null value for
     * instances built here. The second parameter is not used.
     */
    public NavWeatherToChooseLocationAction(String userId) {
        if (userId == null) {
            throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("userID", userId);
    }

    public String getUserID() {
        return (String) this.arguments.get("userID");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_weather_to_chooseLocation;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("userID")) {
            bundle.putString("userID", (String) this.arguments.get("userID"));
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This compares the exact class rather than using instanceof, so a subclass instance never
        // equals this one.
        if (obj == null || NavWeatherToChooseLocationAction.class != obj.getClass()) {
            return false;
        }
        NavWeatherToChooseLocationAction navWeatherToChooseLocationAction = (NavWeatherToChooseLocationAction) obj;
        if (this.arguments.containsKey("userID") != navWeatherToChooseLocationAction.arguments.containsKey("userID")) {
            return false;
        }
        if (getUserID() == null ? navWeatherToChooseLocationAction.getUserID() == null : getUserID().equals(navWeatherToChooseLocationAction.getUserID())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return a0.hashStep(getUserID() != null ? getUserID().hashCode() : 0, 31, 31, R.id.action_nav_weather_to_chooseLocation);
    }

    @Override
    public String toString() {
        return ActionStringBuilders.startWith("ActionNavWeatherToChooseLocation(actionId=", R.id.action_nav_weather_to_chooseLocation, "){userID=").append(getUserID()).append("}").toString();
    }
}

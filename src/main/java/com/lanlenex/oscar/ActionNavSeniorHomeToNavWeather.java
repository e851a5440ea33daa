/*
 * Navigation directions from the senior home screen to the weather screen; no arguments.
 */
package com.lanlenex.oscar;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public class ActionNavSeniorHomeToNavWeather implements NavDirections {

    @Override
    public int getActionId() {
        return R.id.action_nav_senior_home_to_nav_weather;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle();
    }
}

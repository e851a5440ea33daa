/*
 * Navigation directions from the senior home screen to the dial pad, carrying the number to
 * dial under "number"; getArguments copies it into a Bundle.
 */
package com.lanlenex.oscar;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ActionNavSeniorHomeToNavDialUp implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionNavSeniorHomeToNavDialUp(String number) {
        this.arguments.put("number", number);
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_senior_home_to_nav_dial_up;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("number", (String) this.arguments.get("number"));
        return bundle;
    }
}

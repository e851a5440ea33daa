/*
 * Turns a JSON string into a list of UserApp, falling back to an empty list.
 */
package com.lanlenex.oscar.db.converters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanlenex.oscar.model.UserApp;

import java.util.ArrayList;
import java.util.List;

public class UserAppConverter {
    public static final Gson gson = new Gson();

    public static List<UserApp> parseUserApps(String jsonString) {
        // An empty string returns an empty list without calling Gson.
        if(jsonString.isEmpty())
            return new ArrayList<>();

        try {
            return gson.fromJson(jsonString, new TypeToken<List<UserApp>>(){}.getType());
        } catch (IllegalStateException | JsonParseException e){
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Failed to parse user apps from string: " + jsonString, e));
            return new ArrayList<>();
        }
    }
}

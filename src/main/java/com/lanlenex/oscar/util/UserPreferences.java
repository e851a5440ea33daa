/*
 * Wraps four SharedPreferences files with typed reads that have fixed defaults, and writes for the
 * signed-in user's data. Almost everything lives in the users file; the host URL comes from
 * networkPreferences. Writes go through small helper calls or edit().apply().
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class UserPreferences {
    public SharedPreferences appSettingsPrefs;
    public SharedPreferences dataLoadPrefs;
    public SharedPreferences networkPrefs;
    public SharedPreferences usersPrefs;

    public UserPreferences(Context applicationContext) {
        this.usersPrefs = applicationContext.getSharedPreferences("users", Context.MODE_PRIVATE);
        this.networkPrefs = applicationContext.getSharedPreferences("networkPreferences", Context.MODE_PRIVATE);
        this.appSettingsPrefs = applicationContext.getSharedPreferences("application_settings", Context.MODE_PRIVATE);
        this.dataLoadPrefs = applicationContext.getSharedPreferences("dataload", Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as false; putFlag writes to the same file.
     */
    public final boolean getFlag(String flag) {
        return this.usersPrefs.getBoolean(flag, false);
    }

    public String getCookie() {
        return this.usersPrefs.getString("cookie", null);
    }

    public String getEmail() {
        return this.usersPrefs.getString("email", null);
    }

    public ProjectConfig getProjectConfig() {
        return JsonMapper.fromJson(this.usersPrefs.getString("projectConfig", null), ProjectConfig.class);
    }

    public String getHostUrl() {
        // Falls back to a built-in host when none has been stored.
        return this.networkPrefs.getString("hostUrlPreference", "https://api.launcher.example");
    }

    public String getFirstName() {
        return this.usersPrefs.getString("first", "");
    }

    public String getUserId() {
        return this.usersPrefs.getString("id", null);
    }

    /**
     * A stored lang wins over the device locale's language, so once setLanguage has run, the
     * device setting no longer matters.
     */
    public String getLanguage() {
        String locale = Locale.getDefault().getLanguage();
        String configSelection = this.usersPrefs.getString("lang", null);
        return configSelection != null ? configSelection : locale;
    }

    /**
     * Falls back to templatesDefault when no project is stored.
     */
    public String getProject() {
        String project = this.usersPrefs.getString("project", null);
        return project == null ? "templatesDefault" : project;
    }

    // The signed-in user as JSON under "user"; an empty object when none is stored.
    public String getUserJson() {
        return this.usersPrefs.getString("user", "{}");
    }

    public String getVirtualCallJwt() {
        return this.usersPrefs.getString("virtualCallJWT", null);
    }

    public boolean isContactAdded() {
        return this.usersPrefs.getBoolean("action_contact_added_1", false);
    }

    /**
     * Defaults to true, unlike the other booleans in this class.
     */
    public boolean isKeepAlwaysOnline() {
        return this.usersPrefs.getBoolean("keepAlwaysOnline", true);
    }

    /**
     * Both the id and the cookie must be stored; either one alone counts as logged out.
     */
    public boolean isLoggedIn() {
        return getUserId() != null && getCookie() != null;
    }

    /**
     * A null id is never the current user, and no id matches when none is stored.
     */
    public boolean isCurrentUser(String userId) {
        if (userId == null) {
            return false;
        }
        return userId.equals(getUserId());
    }

    public void putFlag(String flag, boolean value) {
        androidx.activity.e.putBoolean(this.usersPrefs, flag, value);
    }

    public void setContactAdded(boolean added) {
        androidx.activity.e.putBoolean(this.usersPrefs, "action_contact_added_1", added);
    }

    /**
     * The key includes the stored id, so id 42 gives isImagesSyncCompleted_42 and each user has a
     * separate flag; with no id stored, the key ends in null.
     */
    public void markImagesSynced() {
        putFlag("isImagesSyncCompleted_" + getUserId(), true);
    }

    public void setLastCallTimestamp(long timestamp) {
        this.usersPrefs.edit().putLong("last_successfull_call_timestamp", timestamp).apply();
    }

    /**
     * Maps a country code to a language code and stores it under lang. CN and TW give zh, and CZ
     * and SK give cs. Matching is case-sensitive, so null, unknown or lowercase codes such as de
     * all give en.
     */
    public void setLanguage(String country) {
        String language = "en";
        if (country != null) {
            switch (country) {
                case "CN":
                case "TW":
                    language = "zh";
                    break;
                case "CZ":
                case "SK":
                    language = "cs";
                    break;
                case "DE":
                    language = "de";
                    break;
                case "DK":
                    language = "da";
                    break;
                case "EE":
                    language = "et";
                    break;
                case "JP":
                    language = "ja";
                    break;
                case "NL":
                    language = "nl";
                    break;
                default:
                    break;
            }
        }
        androidx.appcompat.a.putString(this.usersPrefs, "lang", language);
    }

    public void setAccountActivated(boolean activated) {
        androidx.activity.e.putBoolean(this.usersPrefs, "is_account_activated", activated);
    }

    /**
     * A null or empty id is reported to Crashlytics and leaves the stored id as it was, but the
     * name, project, roles and language are still written. Roles are stored as a set, so
     * duplicates collapse and order is lost. lang goes to setLanguage, which reads it as a country
     * code.
     */
    public void saveUser(String id, String firstName, String project, List<String> roles, String lang) {
        if (id == null || id.isEmpty()) {
            String message = com.facebook.appevents.ml.h.logError("User id is null");
            FirebaseCrashlytics.getInstance().recordException(new Exception(message));
        } else {
            androidx.appcompat.a.putString(this.usersPrefs, "id", id);
        }
        androidx.appcompat.a.putString(this.usersPrefs, "first", firstName);
        androidx.appcompat.a.putString(this.usersPrefs, "project", project);
        this.usersPrefs.edit().putStringSet("project_role", new HashSet<>(roles)).apply();
        setLanguage(lang);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(id);
        AnalyticsTracker.setUserInfo(id, project, roles);
    }

    public void setWeatherCity(String city) {
        String newPref;
        // An empty city is stored as null; any other value, null included, is stored as given.
        if (city == null || !city.isEmpty()) {
            newPref = city;
        } else {
            newPref = null;
        }
        androidx.appcompat.a.putString(this.usersPrefs, "weather_city", newPref);
    }

    public void setWeatherCountry(String newPref) {
        // Same rule as setWeatherCity: an empty string becomes null before it is stored.
        if (newPref != null && newPref.isEmpty()) {
            newPref = null;
        }
        androidx.appcompat.a.putString(this.usersPrefs, "weather_country", newPref);
    }
}

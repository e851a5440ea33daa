/*
 * Holds the arguments of an openWebView call until a ValueCallback result arrives. invoke casts
 * the value it gets to String and opens the web view with it as the URL, using the stored
 * activity, user id, app and admin flag. AppLauncher's news branch creates it for the weather-city
 * lookup.
 */
package com.lanlenex.oscar.util;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.UserApp;

public final class AppSelectionCallback implements ValueCallback {
    public final AppLauncher launcher;
    public final AppCompatActivity activity;
    public final String userId;
    public final UserApp app;
    public final boolean inAdminMode;

    public AppSelectionCallback(AppLauncher launcher, AppCompatActivity activity, String userId, UserApp app, boolean inAdminMode) {
        this.launcher = launcher;
        this.activity = activity;
        this.userId = userId;
        this.app = app;
        this.inAdminMode = inAdminMode;
    }

    @Override
    public final void invoke(Object value) {
        launcher.openWebView(this.activity, this.userId, this.app, (String) value, this.inAdminMode);
    }
}

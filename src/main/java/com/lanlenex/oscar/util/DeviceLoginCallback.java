/*
 * Result of a device login sent by push: success and failure alike start the app again from the
 * splash screen, which opens the home screen of the newly signed-in user, or onboarding when the
 * login failed and the device stays signed out.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.activities.SplashActivity;
import com.lanlenex.oscar.model.remote.DeviceLoginResponse;
import com.lanlenex.oscar.util.listenerInterface.StateListener;

public final class DeviceLoginCallback implements StateListener {
    public final Context context;

    public DeviceLoginCallback(AppHelper loginHelper, DeviceLoginResponse loginResponse, Context context) {
        this.context = context;
    }

    @Override
    public void onStateChanged() {
        restart();
    }

    @Override
    public void onProgress(int status) {
        restart();
    }

    public void restart() {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

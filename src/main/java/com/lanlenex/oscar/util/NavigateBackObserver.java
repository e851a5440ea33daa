/*
 * Turns a Boolean LiveData into a back-navigation broadcast. When the value is true, it sends a
 * broadcast through the launcher's ConnectivityRepository and then passes the launcher's
 * navigateBackObserver to liveData.k. False values do nothing.
 */
package com.lanlenex.oscar.util;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.CallActivity;

public final class NavigateBackObserver implements Observer {
    public final AppLauncher launcher;
    public final Context context;
    public final LiveData liveData;

    @Override
    public final void onChanged(Object value) {
        Boolean enabled = (Boolean) value;
        if (enabled) {
            // navigateBack is sent only when the current activity is a CallActivity and the call
            // manager reports onHold; every other true value sends globalNavigateBack.
            if (OscarApplication.getInstance().currentActivity instanceof CallActivity && launcher.callManager.onHold) {
                launcher.repository.sendBroadcast(context, "navigateBack");
            } else {
                launcher.repository.sendBroadcast(context, "globalNavigateBack");
            }
            liveData.removeObserver(launcher.navigateBackObserver);
        }
    }

    public NavigateBackObserver(AppLauncher launcher, Context context, LiveData liveData) {
        this.launcher = launcher;
        this.context = context;
        this.liveData = liveData;
    }
}

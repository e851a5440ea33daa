/*
 * LiveData observer of AppsFragment's layout, told apart by kind: 0 the stored apps of the shown
 * user (hands them to onUserAppsChanged), 1 the activity's connectivity state (redraws the grid so
 * apps blocked offline show their state), 2 the unread chat count (the chat badge), 3 the device's
 * location updates (updateLocation).
 */
package com.lanlenex.oscar;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.model.UserToApps;

public final class AppsFragmentLayoutObserver implements Observer {
    public final AppsFragment fragment;
    public final int kind;

    public AppsFragmentLayoutObserver(AppsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                fragment.onUserAppsChanged((UserToApps) value);
                return;
            case 1:
                if (fragment.appsAdapter != null) {
                    fragment.appsAdapter.padWithPlaceholders();
                }
                return;
            case 3:
                fragment.updateLocation((com.google.android.gms.maps.model.LatLng) value);
                return;
            default:
                fragment.hasNewChat = value != null && (Integer) value > 0;
                fragment.updateChatIndicator();
        }
    }
}

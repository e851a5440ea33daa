/*
 * Handles the connection of the activity's location client. Once connected, it reads the last
 * known location, uses it if there is one, and disconnects, so each connect gives one read.
 */
package com.lanlenex.oscar.activities;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.lanlenex.oscar.OscarApplication;

public class LocationConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    public final MainActivity activity;

    public LocationConnectionCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public void onConnected(Bundle bundle) {
        Location location;
        try {
            // getLastLocation throws SecurityException when location permission is missing, and
            // that case is treated as no location.
            location = LocationServices.FusedLocationApi.getLastLocation(this.activity.googleApiClient);
        } catch (SecurityException e) {
            e.printStackTrace();
            location = null;
        }
        if (location != null) {
            // Enables the MainActivity component without killing the app.
            this.activity.getPackageManager().setComponentEnabledSetting(new ComponentName(this.activity, MainActivity.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            boolean debug = OscarApplication.debugMode;
            if (com.lanlenex.oscar.OscarApplication.getInstance().getSocket() != null) {
                com.lanlenex.oscar.OscarApplication.getInstance().getSocket().sendLocation(location.getLatitude(), location.getLongitude());
            }
        }
        // Disconnects in every case but leaves googleApiClient set, so MainActivityListener case 4
        // connects the same client again for the next request.
        this.activity.googleApiClient.disconnect();
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public void onConnectionSuspended(int cause) {
    }
}

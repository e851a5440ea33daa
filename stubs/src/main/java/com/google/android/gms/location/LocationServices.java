/*
 * Stand-in of Play services location that reads Android's LocationManager: the entry points the
 * app calls, a client for a context and the older API that reads through a connected
 * GoogleApiClient.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public class LocationServices {
    /** Names the location API to GoogleApiClient.Builder.addApi. */
    public static final Object API = "LocationServices.API";

    public static final FusedLocationProviderApi FusedLocationApi =
            client -> new FusedLocationProviderClient(client.getContext()).lastKnownLocation();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}

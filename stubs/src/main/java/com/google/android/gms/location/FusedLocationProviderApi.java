/*
 * Stand-in of Play services location that reads Android's LocationManager: the older location
 * API, read through a connected GoogleApiClient (LocationServices.FusedLocationApi).
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
    /** The newest fix any enabled provider holds, or null. */
    Location getLastLocation(GoogleApiClient client);
}

/*
 * Receives fused location updates, saves each latest fix through locationRepository and passes it
 * to liveData as a LatLng. When the platform reports location unavailable, it falls back to
 * LocationProvider.getLastLocation and feeds that result into the same liveData through a
 * ViewObserver.
 */
package com.lanlenex.oscar.util;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.activities.BaseActivity;

public class LocationUpdateCallback extends LocationCallback {
    public final LocationProvider locationProvider;
    public final BaseActivity activity;
    public final MutableLiveData<LatLng> liveData;

    public LocationUpdateCallback(LocationProvider locationProvider, BaseActivity activity, MutableLiveData<LatLng> liveData) {
        this.locationProvider = locationProvider;
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public void onLocationAvailability(LocationAvailability availability) {
        // Each report of unavailability starts a fresh last-location lookup.
        if (!availability.isLocationAvailable()) {
            FirebaseCrashlytics.getInstance().log("onLocationAvailability. isLocationAvailable = false");
            // fall back to the last known location
            LiveData<Location> location = locationProvider.getLastLocation(activity);
            location.observeForever(new ViewObserver(liveData, 25));
        } else {
            // When location is available, null is passed to liveData; coordinates arrive only
            // through onLocationResult.
            liveData.postValue(null);
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        FirebaseCrashlytics.getInstance().log("getLocationUpdates. locationResult " + locationResult);
        Location lastLocation = locationResult.getLastLocation();
        // A result without a last location neither saves nor emits.
        if (lastLocation != null) {
            // Coordinates are narrowed to float for saving, while the LatLng below keeps full
            // double precision.
            locationProvider.locationRepository.saveLocation((float) lastLocation.getLatitude(), (float) lastLocation.getLongitude());
        }

        Location location = locationResult.getLastLocation();
        if (location != null) {
            LatLng value = new LatLng(location.getLatitude(), location.getLongitude());
            liveData.setValue(value);
        }
    }

}

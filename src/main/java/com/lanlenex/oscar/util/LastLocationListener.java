/*
 * Finds a last known location for an activity and passes it to liveData. When toggled on, it
 * prefers a cached GPS fix, then a cached network fix. Only when neither exists does it ask the
 * fused location client, with a new instance of itself as the success listener. Only that fused
 * result is also saved through locationRepository.
 */
package com.lanlenex.oscar.util;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.helper.BooleanCallback;

import androidx.lifecycle.MutableLiveData;

public final class LastLocationListener implements BooleanCallback, OnSuccessListener {
    public final LocationProvider locationProvider;
    public final MutableLiveData liveData;
    public final BaseActivity activity;

    @Override
    public void onToggled(boolean isToggled) {
        LocationProvider locationProvider = this.locationProvider;
        BaseActivity activity = this.activity;
        MutableLiveData liveData = this.liveData;
        if (isToggled) {
            LocationManager locationManager = (LocationManager) activity.getSystemService("location");
            // A provider counts only when it is enabled and already holds a fix; GPS wins when
            // both qualify.
            if (locationManager.isProviderEnabled("gps") && locationManager.getLastKnownLocation("gps") != null) {
                liveData.setValue(locationManager.getLastKnownLocation("gps"));
            } else if (locationManager.isProviderEnabled("network")
                    && locationManager.getLastKnownLocation("network") != null) {
                liveData.setValue(locationManager.getLastKnownLocation("network"));
            } else {
                // The new listener carries the same provider, liveData and activity, so its
                // onSuccess finishes this request later.
                LocationServices.getFusedLocationProviderClient(activity).getLastLocation()
                        .addOnSuccessListener(new LastLocationListener(locationProvider, liveData, activity));
            }
        } else {
            // Toggled off means no location is looked up and null is passed to liveData.
            liveData.postValue(null);
        }
    }

    @Override
    public void onSuccess(Object result) {
        LocationProvider locationProvider = this.locationProvider;
        MutableLiveData liveData = this.liveData;
        Location location = (Location) result;
        FirebaseCrashlytics.getInstance().log("getLastLocation. location " + location);
        if (location != null) {
            liveData.postValue(location);
            // Coordinates are narrowed from double to float before saving.
            locationProvider.locationRepository.saveLocation((float) location.getLatitude(), (float) location.getLongitude());
        } else {
            // A null result from the fused client is passed on as null, the same as the
            // toggled-off case.
            liveData.postValue(null);
        }
    }

    public LastLocationListener(LocationProvider locationProvider, MutableLiveData liveData, BaseActivity activity) {
        this.locationProvider = locationProvider;
        this.liveData = liveData;
        this.activity = activity;
    }

    /**
     * Sets the same fields as the other constructor with activity and liveData swapped in the
     * argument list; getLastLocation uses this order.
     */
    public LastLocationListener(LocationProvider locationProvider, BaseActivity activity, MutableLiveData liveData) {
        this.locationProvider = locationProvider;
        this.activity = activity;
        this.liveData = liveData;
    }
}

/*
 * Entry point for location lookups from activities; fixes are saved through the WeatherRepository
 * held as locationRepository. getLastLocation and getLocationUpdates each create a fresh liveData,
 * start the work on the activity's network executor and return the liveData at once, before any
 * value exists. requestLocation asks the user to enable GPS when it is off, and otherwise observes
 * the update stream and hands results to the caller's callback.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.DialogClickListener;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.DialogClickHandler;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.ResultCallbackAdapter;
import com.lanlenex.oscar.repositories.WeatherRepository;

public class LocationProvider {
    /**
     * LastLocationListener and LocationUpdateCallback read this field to save each fix.
     */
    public WeatherRepository locationRepository;

    public LocationProvider(WeatherRepository locationRepository) {
        this.locationRepository = locationRepository;
    }

    public FusedLocationProviderClient fusedClient;
    public LocationCallback locationCallback;

    public LiveData<Location> getLastLocation(BaseActivity activity) {

        // A new liveData is created per call, so separate callers never share results.
        MutableLiveData<Location> liveData = new MutableLiveData<>();

        LastLocationListener listener = new LastLocationListener(this, activity, liveData);

        AppExecutors executors = activity.appExecutors;
        androidx.constraintlayout.motion.widget.v runnable =
                new androidx.constraintlayout.motion.widget.v(activity, listener, 14);
        // The lookup runs on networkIO; callers must observe the returned liveData and not expect
        // a value on return.
        executors.networkIO.execute(runnable);

        return liveData;
    }

    public LiveData<LatLng> getLocationUpdates(BaseActivity activity) {
        MutableLiveData<LatLng> liveData = new MutableLiveData<>();
        com.braintreepayments.api.f0 updateTask = new com.braintreepayments.api.f0(this, liveData, activity, 15);
        AppExecutors executors = activity.appExecutors;
        androidx.constraintlayout.motion.widget.v runnable =
                new androidx.constraintlayout.motion.widget.v(activity, updateTask, 14);
        executors.networkIO.execute(runnable);
        return liveData;
    }

    public boolean isGpsEnabled(Context context) {

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as GPS disabled.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    public final void showEnableLocationDialog(int messageId, BaseActivity activity,
                                               ValueCallback<LatLng> callback,
                                               ValueCallback<Boolean> cancelCallback) {
        // Not cancelable, so back presses and outside taps do not close it; only its two buttons
        // do.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogClickHandler(activity, cancelCallback, 1))
                .setNegativeButton(R.string.no, new DialogClickListener(callback, cancelCallback, 5));
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public void requestLocation(int messageId, MainActivity activity, ValueCallback<LatLng> callback) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context
                .LOCATION_SERVICE);
        if (!isGpsEnabled(activity)) {
            // No cancel callback is passed here, and no location update starts on this path; what
            // follows depends on the dialog's button handlers.
            showEnableLocationDialog(messageId, activity, callback, null);
        } else {
            LiveData<LatLng> liveData = getLocationUpdates(activity);
            ResultCallbackAdapter callback1 = new ResultCallbackAdapter(callback);
            // The caller's ValueCallback is adapted to the result-callback form that
            // OneTimeObserver takes, and receives LatLng values from the update stream.
            new OneTimeObserver<>(liveData, callback1);
        }
    }
}

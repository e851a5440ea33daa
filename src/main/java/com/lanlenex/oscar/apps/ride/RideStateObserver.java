/*
 * Reacts to ride state changes on CurrentRideFragment. Kind 0 starts ending the ride: it sets
 * rideEnding, shows a cancellable loading dialog and requests the current location, whose result
 * comes back as kind 2. Kind 1 copies a total price into the two price pickers. Kind 2 passes the
 * received location, possibly null, to endRideWithLocation, whose guard ignores it once the end is
 * done or cancelled.
 */
package com.lanlenex.oscar.apps.ride;

import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.helper.ValueCallback;

public final class RideStateObserver implements ValueCallback {
    public final int __kind;
    public final CurrentRideFragment fragment;
    public RideStateObserver(CurrentRideFragment xiFragment, int xiKind) {
        this.__kind = xiKind;
        this.fragment = xiFragment;
    }

    @Override
    public final void invoke(Object anyObject) {
        switch (__kind) {
            case 0: {
                CurrentRideFragment fragment = this.fragment;
                boolean starting = ((Boolean) anyObject);
                if (starting) {
                    fragment.rideEnding = true;
                    // Cancelling this dialog runs CancelListener kind 0, which clears rideEnding.
                    fragment.showProgressDialog(R.string.loading_current_location, true, new CancelListener(fragment, 0));
                    fragment.locationHelper.requestLocation(R.string.enable_gps_to_end_ride,
                            (MainActivity) fragment.getActivity(), new RideStateObserver(fragment, 2));
                    // Also schedules a task on a Handler that runs 8000 ms later.
                    new Handler().postDelayed(new androidx.activity.d(fragment, 26), 8000L);
                }
                return;
            }
            case 1: {
                CurrentRideFragment fragment = this.fragment;
                double dollars = ((Double) anyObject);
                // Update the pickers without triggering their listeners
                fragment.binding.minutePicker.setOnValueChangedListener(null);
                fragment.binding.hourPicker.setOnValueChangedListener(null);
                int wholePart = Integer.valueOf(com.facebook.appevents.ml.h.splitDecimals(dollars, 0)[0]);
                fragment.binding.minutePicker.setValue(wholePart);
                int decimalPart = Integer.valueOf(com.facebook.appevents.ml.h.splitDecimals(dollars, 2)[1]);
                // hourPicker indexes tens of the decimal part, so a decimal value of 50 selects
                // index 5, shown as "50".
                fragment.binding.hourPicker.setValue(decimalPart / 10);
                // New listeners are attached only after both values are set.
                fragment.binding.minutePicker.setOnValueChangedListener(new WholePartChangeListener(fragment, 1));
                fragment.binding.hourPicker.setOnValueChangedListener(new DecimalPartChangeListener(fragment, 1));
                return;
            }
            default: {
                CurrentRideFragment fragment = this.fragment;
                LatLng location = ((LatLng) anyObject);
                fragment.endRideWithLocation(location);
            }
        }
    }
}

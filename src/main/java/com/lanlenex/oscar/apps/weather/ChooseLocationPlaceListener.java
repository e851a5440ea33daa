/*
 * Bridges autocomplete callbacks to ChooseLocationFragment. A selected place shows the wait
 * indicator and is then saved. An error status is wrapped in an Exception and recorded in
 * Crashlytics as a non-fatal report.
 */
package com.lanlenex.oscar.apps.weather;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ChooseLocationPlaceListener implements PlaceSelectionListener {
    public final ChooseLocationFragment fragment;

    public ChooseLocationPlaceListener(ChooseLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaceSelected(Place place) {
        // Shown before saving because saveSelectedPlace starts a backend request and a weather
        // fetch.
        this.fragment.showPleaseWait();
        this.fragment.saveSelectedPlace(place);
    }

    @Override
    public void onError(Status status) {
        final String occurred = "An error occurred in place autocomplete ";
        // The message is the fixed prefix followed by the status's string form.
        final Exception exception = new Exception(occurred + status);

        exception.getMessage();
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}

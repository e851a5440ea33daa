/*
 * Dispatches clicks on the new-ride screen by the action code given at construction: go back, save
 * the ride, pick a date, or pick a time. Saving checks the ride held by the fragment's
 * NewRideViewModel in a fixed order. Only when every check passes does it send a create or update
 * request through ApiRepository. A fresh LiveData carries the outcome back to the fragment, which
 * observes it.
 */
package com.lanlenex.oscar.apps.ride;

import android.app.TimePickerDialog;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.viewmodels.NewRideViewModel;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.SaveRideRequest;
import com.lanlenex.oscar.network.ApiRepository;

import java.util.Date;

public final class NewRideClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 goes back, 1 saves, 2 opens the date picker, and any other
     * value opens the time picker.
     */
    public final int action;
    public final NewRideFragment fragment;

    public NewRideClickListener(NewRideFragment newRideFragment, int action) {
        this.action = action;
        this.fragment = newRideFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                NewRideFragment.showFromStations(this.fragment, view);
                return;
            case 1:
                {
                    // Validates the ride, then creates it or updates the existing one
                    NewRideFragment fragment = this.fragment;
                    NewRideViewModel viewModel = fragment.rideViewModel;
                    // loading is given TRUE before the checks, and the invalid branch below gives
                    // it FALSE again, so a failed check does not leave it TRUE.
                    viewModel.booleanEvent.postEvent(Boolean.TRUE);
                    // A new LiveData is made for each click and handed to the success consumer. It
                    // is observed below even when validation fails, but in that case nothing
                    // passes it on.
                    LiveData result = new MutableLiveData<>();
                    TaxiStation fromStation = viewModel.newRide.getFromStation();
                    boolean valid = false;
                    // The checks stop at the first failure, so only one message is shown: missing
                    // origin, then missing destination, same station twice, start in the past, and
                    // missing passenger.
                    if (fromStation == null) {
                        viewModel.postError(R.string.from_station_empty_error);
                    } else if (viewModel.newRide.getToStation() == null) {
                        viewModel.postError(R.string.to_station_empty_error);
                    } else if (viewModel.newRide.getFromStation().equals(viewModel.newRide.getToStation())) {
                        viewModel.messageEvent.postEvent(R.string.select_different_stations_warning);
                    } else if (viewModel.newRide.getPlannedStartAt().before(new Date())) {
                        viewModel.postError(R.string.ride_date_in_past);
                    } else if (viewModel.newRide.getPassenger() == null) {
                        viewModel.postError(R.string.passenger_empty_error);
                    } else {
                        valid = true;
                    }
                    if (!valid) {
                        viewModel.booleanEvent.postEvent(Boolean.FALSE);
                    } else {
                        io.reactivex.rxjava3.core.Observable call;
                        // A ride without an id is created, and one with an id is updated under
                        // that id. Both requests carry the session token and a SaveRideRequest
                        // built from the same ride.
                        if (viewModel.newRide.getId() == null) {
                            ApiRepository apiRepository = viewModel.networkClient;
                            Ride ride = viewModel.newRide;
                            SaveRideRequest saveRequest = SaveRideRequest.create(ride);
                            call = apiRepository.applySchedulers(apiRepository.apiService.createRide(apiRepository.userSession.getCookie(), saveRequest));
                        } else {
                            ApiRepository apiRepository = viewModel.networkClient;
                            Ride ride = viewModel.newRide;
                            SaveRideRequest saveRequest = SaveRideRequest.create(ride);
                            call = apiRepository.applySchedulers(apiRepository.apiService.updateRide(apiRepository.userSession.getCookie(), ride.getId(), saveRequest));
                        }
                        // Following RxJava's subscribe, the first consumer, which is given result,
                        // handles the emitted response and the second handles any error.
                        call.subscribe(new ChatCallbacks(viewModel, result, 8), new ContactCallbackDispatcher(viewModel, 23));
                    }
                    result.observe(fragment, new ViewObserver(fragment, 20));
                    return;
                }
            case 2:
                NewRideFragment.showToStations(this.fragment, view);
                return;
            default:
                {
                    NewRideFragment fragment = this.fragment;
                    // Opens a 24-hour time picker preset to the fragment's hour and minute. The
                    // chosen time goes to NewRideTimeSetListener.
                    new TimePickerDialog(fragment.getActivity(), new TimeSetListener(fragment), fragment.hourOfDay, fragment.minuteOfHour, true).show();
                    return;
                }
        }
    }
}

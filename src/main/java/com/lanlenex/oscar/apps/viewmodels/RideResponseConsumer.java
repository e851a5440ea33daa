/*
 * Handles a successful ride response for RidesViewModel and chooses by type how the data reaches
 * RideRepository. Type 0 unwraps a RidesResponse and queues its ride list on the repository's
 * diskIO executor. Any other type unwraps a single RideResponse and stores it with
 * insertRideAsync.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.oscar.model.remote.RidesResponse;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.RideRepository;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class RideResponseConsumer implements Consumer {
    public final int type;
    public final RidesViewModel viewModel;

    public RideResponseConsumer(RidesViewModel ridesViewModel, int type) {
        this.type = type;
        this.viewModel = ridesViewModel;
    }

    @Override
    public final void accept(Object obj) {
        Ride ride;
        int i = this.type;
        RidesViewModel ridesViewModel = this.viewModel;
        // The casts depend on type matching the request. loadRides builds type 0 for getRides, so
        // a RideResponse arriving as type 0 would fail with a ClassCastException.
        switch (i) {
            case 0:
                RideRepository rideRepository = ridesViewModel.rideRepository;
                List<Ride> rides = ((RidesResponse) ((Response) obj).getData()).getRides();
                AppExecutors appExecutors = rideRepository.executor4;
                appExecutors.diskIO.execute(new androidx.fragment.app.strictmode.a(rideRepository, rides, 22));
                return;
            default:
                ride = ((RideResponse) ((Response) obj).getData()).getRide();
                ridesViewModel.rideRepository.insertAsync(ride);
                return;
        }
    }
}

/*
 * Acts on one ride chosen in the dashboard list, by type: 0 cancels it on the server with a
 * reason, and any other type starts it from a location. The ride is fixed at construction, while
 * the value passed to invoke is the reason or the location.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import com.google.android.gms.maps.model.LatLng;
import com.lanlenex.oscar.apps.viewmodels.ErrorMessageConsumer;
import com.lanlenex.oscar.apps.viewmodels.RideResponseConsumer;
import com.lanlenex.oscar.apps.viewmodels.RidesViewModel;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.CancelRideRequest;
import com.lanlenex.oscar.network.ApiRepository;

public final class RideActionCallback implements ValueCallback {
    public final int type;
    public final TaxiDashboardFragment fragment;
    public final Ride ride;

    public RideActionCallback(TaxiDashboardFragment taxiDashboardFragment, Ride ride, int type) {
        this.type = type;
        this.fragment = taxiDashboardFragment;
        this.ride = ride;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                TaxiDashboardFragment taxiDashboardFragment = this.fragment;
                Ride ride2 = this.ride;
                // The value is the cancel reason text and goes into the request body; the call
                // names the ride only by its ID.
                String reason = (String) obj;
                RidesViewModel viewModel = taxiDashboardFragment.dashboardViewModel;
                ApiRepository apiRepository = viewModel.networkClient;
                String rideId = ride2.getId();
                CancelRideRequest request = new CancelRideRequest(reason);
                // The call uses the repository's current token. RideResponseConsumer type 1 and
                // ErrorMessageConsumer type 1 on the dashboard's view model receive the result and
                // the error.
                apiRepository.applySchedulers(apiRepository.apiService.cancelRide(apiRepository.userSession.getCookie(), rideId, request))
                        .subscribe(new RideResponseConsumer(viewModel, 1), new ErrorMessageConsumer(viewModel, 1));
                return;
            default:
                // The location may be null, in which case startRide keeps the ride's stored start
                // location. startRide does nothing unless a start is still pending.
                this.fragment.startRide(this.ride, (LatLng) obj);
                return;
        }
    }
}

/*
 * Handles a ride row's edit and repeat buttons, chosen by the action code. Both reach the
 * TaxiDashboardFragment through the adapter's host and navigate to the new-ride screen with a
 * ride. Edit passes the row's own ride. Repeat first resets the dashboard's NewRideViewModel ride,
 * then copies the stations and passenger into it.
 */
package com.lanlenex.oscar.apps.rides;

import android.view.View;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardDirections;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.Ride;

public final class RideItemClickListener implements View.OnClickListener {
    /**
     * 0 edits; any other value repeats.
     */
    public final int action;
    public final RidesAdapter.RideViewHolder viewHolder;
    public final Ride ride;

    public RideItemClickListener(RidesAdapter.RideViewHolder rideViewHolder, Ride ride, int action) {
        this.action = action;
        this.viewHolder = rideViewHolder;
        this.ride = ride;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    // Edit the ride
                    Ride ride = this.ride;
                    RidesAdapter.ItemHost host = viewHolder.getRidesAdapter().host;
                    if (host != null) {
                        // host is cast to TaxiDashboardFragment, so any other host type fails
                        // here.
                        BaseFragment fragment = (TaxiDashboardFragment) host;
                        TaxiDashboardDirections.TaxiDashboardToNewRideAction directions = TaxiDashboardDirections.fromRide(ride);
                        DeepLinkRouter.navigateSafely(fragment.navigateUpController(), directions);
                    }
                    return;
                }
            default:
                {
                    // Repeat: a fresh ride with the same stations and passenger
                    Ride ride = this.ride;
                    RidesAdapter.ItemHost host = viewHolder.getRidesAdapter().host;
                    if (host != null) {
                        TaxiDashboardFragment fragment = (TaxiDashboardFragment) host;
                        // The reset runs before the copies so it cannot overwrite them. Fields not
                        // copied keep whatever resetRide left.
                        fragment.sharedViewModel.createNewRide();
                        Ride newRide = fragment.sharedViewModel.newRide;
                        newRide.setFromStation(ride.getFromStation());
                        newRide.setToStation(ride.getToStation());
                        newRide.setPassenger(ride.getPassenger());
                        TaxiDashboardDirections.TaxiDashboardToNewRideAction directions = TaxiDashboardDirections.fromRide(newRide);
                        DeepLinkRouter.navigateSafely(fragment.navigateUpController(), directions);
                    }
                    return;
                }
        }
    }
}

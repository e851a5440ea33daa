/*
 * Handles a ride row's start and cancel buttons, chosen by the action code. Start marks the
 * dashboard fragment as starting a ride and shows a cancellable progress message. It then asks the
 * GPS helper to have location enabled, with RideActionCallback receiving the ride, and schedules a
 * delayed task with the same fragment and ride. Cancel opens a dialog of cancellation reasons
 * whose callback is RideActionCallback with the ride.
 */
package com.lanlenex.oscar.apps.rides;

import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.motion.widget.v;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.taxidashboard.RideActionCallback;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardCancelListener;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.uicomponents.selectdialog.SelectDialogBuilder;

import java.util.Arrays;

public final class RideButtonClickListener implements View.OnClickListener {
    /**
     * 0 starts the ride; any other value cancels it.
     */
    public final int action;
    public final RidesAdapter.RideViewHolder viewHolder;
    public final Ride ride;

    public RideButtonClickListener(RidesAdapter.RideViewHolder rideViewHolder, Ride ride, int action) {
        this.action = action;
        this.viewHolder = rideViewHolder;
        this.ride = ride;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    // Start the ride once the current location is known
                    Ride ride = this.ride;
                    RidesAdapter.ItemHost host = viewHolder.getRidesAdapter().host;
                    if (host != null) {
                        TaxiDashboardFragment fragment = (TaxiDashboardFragment) host;
                        // Set before any of the calls below, so it is already true if one of them
                        // calls back into the fragment at once.
                        fragment.isStartPending = true;
                        fragment.showProgressDialog(R.string.loading_current_location, true,
                                new TaxiDashboardCancelListener(fragment));
                        // RideActionCallback code 1 is used for starting, and code 0 for the
                        // cancel dialog below.
                        fragment.locationProvider.requestLocation(R.string.enable_gps_to_start_ride, (MainActivity) fragment.getActivity(),
                                new RideActionCallback(fragment, ride, 1));
                        // The new Handler binds to the clicking thread's Looper, so the task runs
                        // there 8000 ms (8 s) after the click.
                        new Handler().postDelayed(new v(fragment, ride, 23), 8000L);
                    }
                    return;
                }
            default:
                {
                    // Ask for a cancellation reason
                    Ride ride = this.ride;
                    RidesAdapter.ItemHost host = viewHolder.getRidesAdapter().host;
                    if (host != null) {
                        TaxiDashboardFragment fragment = (TaxiDashboardFragment) host;
                        // The reasons come from a string array resource, in resource order.
                        String[] stringArray = fragment.getResources().getStringArray(R.array.ride_cancel_reasons);
                        // The dialog has confirm and back buttons, and its callback is
                        // RideActionCallback code 0, built with this fragment and ride.
                        new SelectDialogBuilder<>(R.string.title_reason_of_cancellation,
                                R.string.confirm, R.string.back, Arrays.asList(stringArray), new RideActionCallback(fragment, ride, 0))
                                .show(fragment.getActivity());
                    }
                    return;
                }
        }
    }
}

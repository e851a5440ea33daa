/*
 * Handles a tap in a station dialog: kind 0 sets the drop-off station and any other kind sets the
 * pickup station. pickStation first shows the title in the matching text view.
 */
package com.lanlenex.oscar.apps.ride;

import android.content.DialogInterface;

import com.lanlenex.oscar.model.TaxiStation;

public final class StationPickListener implements DialogInterface.OnClickListener {
    public final int __kind;

    public final NewRideFragment fragment;
    public StationPickListener(NewRideFragment xiFragment, int xiKind) {
        this.__kind = xiKind;
        this.fragment = xiFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        switch (__kind) {
            case 0: {
                NewRideFragment fragment = this.fragment;
                final TaxiStation station =
                        fragment
                        .pickStation(fragment.toView, index);

                // Assumes newRide is set, as it is whenever this fragment has arguments or kept a
                // draft.
                fragment.rideViewModel.newRide.setToStation(station);
                return;
            }
            default: {
                NewRideFragment fragment = this.fragment;
                final TaxiStation station =
                        fragment
                        .pickStation(fragment.fromView, index);
                fragment.rideViewModel.newRide.setFromStation(station);
            }
        }
    }
}

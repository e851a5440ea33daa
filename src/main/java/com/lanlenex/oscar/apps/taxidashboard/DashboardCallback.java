/*
 * Handles event values for TaxiDashboardFragment by type. Type 0 takes a filter mode from the
 * filter dialog and applies it with setFilterMode. Any other type takes a ride whose state changed
 * and refreshes that ride's row.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import com.lanlenex.oscar.apps.rides.RidesAdapter;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.Ride;

public final class DashboardCallback implements ValueCallback {
    public final int type;
    public final TaxiDashboardFragment fragment;

    public DashboardCallback(TaxiDashboardFragment taxiDashboardFragment, int type) {
        this.type = type;
        this.fragment = taxiDashboardFragment;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.type;
        TaxiDashboardFragment taxiDashboardFragment = this.fragment;
        switch (i) {
            case 0:
                int intValue = (Integer) obj;
                int i2 = TaxiDashboardFragment.DEFAULT_ID;
                taxiDashboardFragment.setFilterMode(intValue);
                return;
            default:
                Ride ride = (Ride) obj;
                RidesAdapter ridesAdapter = taxiDashboardFragment.ridesAdapter;
                // indexOf relies on Ride.equals. A ride not in the current list gives -1 and no
                // row is refreshed, for example while past rides are shown.
                int indexOf = ridesAdapter.items.indexOf(ride);
                if (indexOf >= 0) {
                    ridesAdapter.notifyItemChanged(indexOf);
                }
                return;
        }
    }
}

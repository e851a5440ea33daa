/*
 * Observes three LiveData streams of TaxiDashboardFragment, chosen by type: 0 for the current
 * ride, 1 for the upcoming rides list, and any other value for the result of starting a ride. It
 * updates the fragment's RidesAdapter or bottom navigation directly. The fragment's adapter and
 * view models must therefore exist before these observers fire.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.rides.RidesAdapter;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

import java.util.List;

public final class DashboardObserver implements Observer {
    public final int type;
    public final TaxiDashboardFragment fragment;

    public DashboardObserver(TaxiDashboardFragment taxiDashboardFragment, int type) {
        this.type = type;
        this.fragment = taxiDashboardFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean canStart = false;
        switch (this.type) {
            case 0:
                TaxiDashboardFragment taxiDashboardFragment = this.fragment;
                Ride ride = (Ride) obj;
                RidesAdapter ridesAdapter = taxiDashboardFragment.ridesAdapter;
                // Rides can be started only while there is no current ride. The whole list is
                // redrawn so every row picks up the new flag.
                if (ride == null) {
                    canStart = true;
                }
                ridesAdapter.canStart = canStart;
                taxiDashboardFragment.ridesAdapter.notifyDataSetChanged();
                return;
            case 1:
                TaxiDashboardFragment taxiDashboardFragment2 = this.fragment;
                List<Ride> list = (List) obj;
                // The adapter's items are replaced rather than merged, so an empty list empties
                // the screen.
                taxiDashboardFragment2.ridesAdapter.items.clear();
                taxiDashboardFragment2.ridesAdapter.items.addAll(list);
                taxiDashboardFragment2.ridesAdapter.notifyDataSetChanged();
                // Each new list replaces the fragment's rideStartedEvent observer with one that
                // refreshes the changed row through DashboardCallback type 1. The same list is
                // then stored in the view model.
                taxiDashboardFragment2.ridesHistoryViewModel.rideStartedEvent.removeObservers(taxiDashboardFragment2);
                taxiDashboardFragment2.ridesHistoryViewModel.rideStartedEvent.observe(taxiDashboardFragment2, new EventObserver(new DashboardCallback(taxiDashboardFragment2, 1), 0));
                taxiDashboardFragment2.ridesHistoryViewModel.tickListener.start();
                taxiDashboardFragment2.ridesHistoryViewModel.rides = list;
                return;
            default:
                BaseFragment baseFragment = this.fragment;
                Ride ride2 = (Ride) obj;
                int i = TaxiDashboardFragment.DEFAULT_ID;
                // A null result leaves the screen as it is. A started ride moves the bottom
                // navigation to the current ride item, if the activity has a bottom navigation.
                if (ride2 != null) {
                    BottomNavigationContract bottomNavigation = ((MainActivity) baseFragment.getActivityAs(MainActivity.class)).bottomNavigation;
                    if (bottomNavigation != null) {
                        bottomNavigation.setSelectedItemId("currentRide");
                    }
                }
                return;
        }
    }
}

/*
 * Receives values for CurrentRideFragment. Kind 0 takes the current ride loaded from the DAO and
 * makes it the view model's ride. Any other kind takes a rideSaved flag and, when it is true,
 * moves the user to the rides area.
 */
package com.lanlenex.oscar.apps.ride;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.viewmodels.RideTrackingViewModel;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.RepeatingTask;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

public final class RideDataObserver implements ValueCallback {
    public final int __kind;
    public final CurrentRideFragment fragment;
    public RideDataObserver(CurrentRideFragment xiFragment, int xiKind) {
        this.__kind = xiKind;
        this.fragment = xiFragment;
    }

    @Override
    public final void invoke(Object anyObject) {
        switch (__kind) {
            case 0: {
                CurrentRideFragment fragment = this.fragment;
                Ride ride = ((Ride) anyObject);
                if (ride != null) {
                    RideTrackingViewModel viewModel = fragment.viewModel;
                    Ride previous = viewModel.ride;
                    // Carry over an end of the ride that was made in the app
                    if (previous != null && previous.isEndedInApp()) {
                        ride.setEndedInApp(true);
                        ride.setEndLocation(viewModel.ride.getEndLocation());
                        ride.setTotalPrice(viewModel.ride.getTotalPrice());
                        viewModel.totalPriceEvent.postEvent(viewModel.ride.getTotalPrice());
                    }
                    viewModel.ride = ride;
                    // resultLiveData is given Boolean.TRUE whenever a non-null ride arrives.
                    viewModel.rideRepository.resultLiveData.postValue(Boolean.TRUE);
                    viewModel.notifyPropertyChanged(0);
                    viewModel.notifyPropertyChanged(7);
                    if (viewModel.ride != null) {
                        RepeatingTask durationTracker = viewModel.durationTracker;
                        // Start tracking unless it is already running
                        if (durationTracker.tickRunnable == null || durationTracker.paused) {
                            durationTracker.start();
                        }
                    }
                    viewModel.finishRide();
                }
                return;
            }
            default: {
                CurrentRideFragment fragment = this.fragment;
                // Unboxed from the event value; nothing happens unless it is true.
                boolean saved = ((Boolean) anyObject);
                if (saved) {
                    fragment.dashboardViewModel.setFilter(2);
                    // rideSaved is given Boolean.FALSE after it is handled.
                    fragment.viewModel.rideSaved.postEvent(Boolean.FALSE);
                    BottomNavigationContract bottomNavigation =
                            fragment.getActivityAs(MainActivity.class).bottomNavigation;
                    // The navigation may be absent; the tab is still selected in the dashboard
                    // view model.
                    if (bottomNavigation != null) {
                        bottomNavigation.setSelectedItemId("rides");
                    }
                }
            }
        }
    }
}

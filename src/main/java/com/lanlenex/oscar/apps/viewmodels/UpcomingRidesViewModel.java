/*
 * Keeps a list of rides. On each tick of tickListener it emits every ride that starts soon through
 * rideStartedEvent. notifiedRideIds records the ids already emitted, so each ride id fires at most
 * once for the life of this view model, even if rides is replaced.
 */
package com.lanlenex.oscar.apps.viewmodels;

import androidx.lifecycle.ViewModel;

import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.ScheduledTask;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UpcomingRidesViewModel extends ViewModel {
    public List<Ride> rides = new ArrayList();
    public EventLiveData<Ride> rideStartedEvent;
    /**
     * Never cleared here, so a ride id that was already emitted is never emitted again.
     */
    public Set<String> notifiedRideIds = new HashSet();
    public ScheduledTask tickListener = new ScheduledTask() {

        // Emits each ride that starts soon once
        @Override
        public void tick() {
            // rides must not be changed while tick iterates it, or the ArrayList iterator throws
            // ConcurrentModificationException.
            for (Ride ride : UpcomingRidesViewModel.this.rides) {
                if (ride.isStartsSoon() && !UpcomingRidesViewModel.this.notifiedRideIds.contains(ride.getId())) {
                    UpcomingRidesViewModel.this.rideStartedEvent.postEvent(ride);
                    UpcomingRidesViewModel.this.notifiedRideIds.add(ride.getId());
                }
            }
        }
    };

    public UpcomingRidesViewModel() {
        super();
        this.rideStartedEvent = new EventLiveData<>();
    }
}

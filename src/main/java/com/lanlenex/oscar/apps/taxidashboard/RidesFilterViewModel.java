/*
 * Holds the rides filter mode, which starts at upcoming, plus event streams for mode changes and
 * dialog dismissal, shared by the dashboard and its filter dialog.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import androidx.lifecycle.ViewModel;

import com.lanlenex.oscar.util.events.EventLiveData;

public class RidesFilterViewModel extends ViewModel {

    public EventLiveData<Integer> filterEvents = new EventLiveData<>();
    public EventLiveData<Boolean> dismissEvents = new EventLiveData<>();
    public int filterMode = RidesFilterDialogFragment.FILTER_MODE_NEXT;

    public void setFilter(int filterMode) {
        this.filterMode = filterMode;
        // The mode is stored before posting, so an observer that reads filterMode sees the new
        // value.
        filterEvents.postEvent(filterMode);
    }

}

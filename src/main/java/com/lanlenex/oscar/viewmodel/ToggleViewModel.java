/*
 * Toggle view model. It exposes a loading flag and a toggle stream, and setToggle posts its
 * argument to toggleEvent.
 */
package com.lanlenex.oscar.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.util.events.EventLiveData;

public class ToggleViewModel extends BaseViewModel {

    public EventLiveData<Boolean> loadingEvent = new EventLiveData<>();
    public EventLiveData<Boolean> toggleEvent = new EventLiveData<>();
    public ToggleViewModel(Application app) {
        super(app);
    }

    public void setToggle(boolean val) {
        toggleEvent.postEvent(val);
    }
}

/*
 * Toggle view model. It exposes a loading flag and a toggle stream, and setToggle posts its
 * argument to toggleEvent. As the main screen's session view model it also keeps the signed-in
 * user and the group list that the main activity's observers store on it.
 */
package com.lanlenex.oscar.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.List;

public class ToggleViewModel extends BaseViewModel {

    public EventLiveData<Boolean> loadingEvent = new EventLiveData<>();
    public EventLiveData<Boolean> toggleEvent = new EventLiveData<>();
    public FullUser user;
    public List groups;
    public ToggleViewModel(Application app) {
        super(app);
    }

    public void setToggle(boolean val) {
        toggleEvent.postEvent(val);
    }
}

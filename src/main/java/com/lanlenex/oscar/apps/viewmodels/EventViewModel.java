/*
 * Bare view model that adds only resultEvent, an EventLiveData through which a single Boolean
 * result can be sent.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class EventViewModel extends BaseViewModel {

    public EventLiveData<Boolean> resultEvent = new EventLiveData<>();

    public EventViewModel(@NonNull Application application) {
        super(application);
    }

}

/*
 * Holds the phone number under verification plus successEvent carrying a Boolean and errorEvent
 * carrying an Integer; no verification logic lives here.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class PhoneVerificationViewModel extends BaseViewModel {

    public String phone;

    public EventLiveData<Boolean> successEvent = new EventLiveData<>();

    public EventLiveData<Integer> errorEvent = new EventLiveData<>();

    public PhoneVerificationViewModel(@NonNull Application application) {
        super(application);
    }

}

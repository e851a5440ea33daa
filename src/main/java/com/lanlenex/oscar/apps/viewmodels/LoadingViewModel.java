/*
 * Runs one data load and exposes its state. loadingState starts as false through j and is set to
 * true through j when loadData begins. The response goes to a ForwardingCallback and any error to
 * a ContactCallbackDispatcher, both built around this view model. loadData also posts a runnable
 * that runs after 10000 ms on a Handler for the calling thread's Looper.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class LoadingViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> loadingState;
    public MutableLiveData<DataLoadResponse> responseData;
    public MutableLiveData<Throwable> errorState;
    public boolean requestPending;
    private Handler timeoutHandler;

    public LoadingViewModel(Application application) {
        super(application);
        this.loadingState = new MutableLiveData<>();
        this.responseData = new MutableLiveData<>();
        this.errorState = new MutableLiveData<>();
        this.loadingState.postValue(false);
    }

    /**
     * Must be called on a thread that has a Looper, such as the main thread, because new Handler()
     * throws otherwise.
     */
    public void loadData(String userId) {
        this.loadingState.postValue(true);
        // requestPending is reset to false before the request is sent.
        this.requestPending = false;
        this.networkClient.loadUserData(userId).subscribe(new ForwardingCallback(this, 18), new ContactCallbackDispatcher(this, 21));
        if (this.timeoutHandler == null) {
            this.timeoutHandler = new Handler();
        }
        this.timeoutHandler.postDelayed(new androidx.activity.f(this, 19), 10000);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (this.timeoutHandler != null) {
            this.timeoutHandler.removeCallbacksAndMessages(null);
        }
    }
}

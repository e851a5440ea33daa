/*
 * Keeps the timing and subscriptions for pinging an active call: a Handler reposts pingRunnable
 * after the call's ping interval, the current CallResponse supplies the call ID and the interval,
 * and subscribeCallUpdates wires a listener to the repository's "callUpdated" event. Until
 * callResponse is set, a fixed fallback delay is used instead of the server interval.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import android.content.Context;
import android.os.Handler;

import com.lanlenex.oscar.apps.calls.CallResponseListener;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.events.EventLiveData;

import io.reactivex.rxjava3.disposables.Disposable;

public class CallPinger {

    public static final int DEFAULT_VALUE = 0;
    public Handler handler;
    public int retryCount = DEFAULT_VALUE;
    public CallResponse callResponse;
    public Runnable pingRunnable;
    public ConnectivityRepository callRepository;
    public EventLiveData<Boolean> connectedEvent = new EventLiveData<>();
    public Disposable pingDisposable;
    public Disposable updateDisposable;
    public final ApiRepository callApi;
    public CallStatsReporter statsTracker;

    public CallPinger(ApiRepository callApi, ConnectivityRepository callRepository, CallStatsReporter statsTracker) {
        this.callApi = callApi;
        this.callRepository = callRepository;
        this.statsTracker = statsTracker;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // the pinger must be built on a thread with a Looper, and pings run on that thread.
        handler = new Handler();
        // Posted again after each ping interval by schedulePing()
        pingRunnable = new androidx.activity.f(this, 20);
    }

    /**
     * Returns null while no CallResponse is set; otherwise reads the ID from the wrapped call,
     * which must be non-null.
     */
    public final String getCallId2() {
        if(callResponse!=null) {
            return callResponse.getCall().getCallId();
        }
        return null;
    }

    public void schedulePing() {
        // Fallback delay of 60000 ms (one minute) until a CallResponse arrives; after that the
        // call's ping interval replaces it and goes to postDelayed as milliseconds.
        long timeout = 60000l;
        if (callResponse != null) {
            timeout = callResponse.getCall().getPingInterval();
        }
        handler.postDelayed(pingRunnable, timeout);
    }

    /**
     * The returned Disposable belongs to the caller and must be disposed to stop "callUpdated"
     * events from reaching the listener.
     */
    public Disposable subscribeCallUpdates(Context context, CallResponseListener listener) {
        return callRepository.observeEvent(
                context,
                "callUpdated",
                new ContactCallbackDispatcher(listener, 29)
        );
    }
}

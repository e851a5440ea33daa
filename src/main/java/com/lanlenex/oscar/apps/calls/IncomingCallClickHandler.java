/*
 * Routes call-state updates and RxJava errors for the incoming call screen back to its
 * IncomingCallFragment. kind picks the error handling in accept, while onCallResponse ignores it.
 */
package com.lanlenex.oscar.apps.calls;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;

import io.reactivex.rxjava3.functions.Consumer;

public final class IncomingCallClickHandler
    implements CallResponseListener, Consumer {

    /**
     * Selects the branch in accept: 1 records the error to Crashlytics and ends the call, and any
     * other value hands it to the fragment's handleError.
     */
    public final int kind;

    public final IncomingCallFragment fragment;

    public IncomingCallClickHandler(IncomingCallFragment incomingCallFragment, int kind) {
        this.kind = kind;
        this.fragment = incomingCallFragment;
    }

    @Override
    public void onCallResponse(CallResponse callResponse) {
        IncomingCallFragment incomingCallFragment = this.fragment;
        GroupCall call = callResponse.getCall();
        // By operator precedence this reads ENDED, or TIMEOUT, or ACCEPTED with unusedFlag false.
        // Both status lookups use the fragment's callTimer.
        if ("ENDED".equals(call.getStatus()) || "TIMEOUT".equals(call.getMyStatus(incomingCallFragment.callTimer)) || "ACCEPTED".equals(call.getMyStatus(incomingCallFragment.callTimer)) && !incomingCallFragment.unusedFlag) {
            incomingCallFragment.callHandled = true;
            incomingCallFragment.stopRinging();
            // Disposing stateDisposable before endCall stops further state updates from reaching
            // this method once the call is being ended.
            incomingCallFragment.disposeIfNeeded(incomingCallFragment.stateDisposable);
            incomingCallFragment.endCall();
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1: {
                IncomingCallFragment incomingCallFragment = this.fragment;
                // The cast is unchecked, so accept is only valid as an error consumer that
                // receives a Throwable.
                Throwable th = (Throwable) obj;
                FirebaseCrashlytics.getInstance().recordException(th);
                incomingCallFragment.endCall();
                return;
            }
            default: {
                BaseFragment baseFragment = this.fragment;
                Throwable th = (Throwable) obj;
                baseFragment.handleError(th);
                return;
            }
        }
    }
}

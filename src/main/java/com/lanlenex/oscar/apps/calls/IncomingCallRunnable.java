/*
 * Runs one of two deferred actions on an IncomingCallFragment: kind 0 plays the entry animation,
 * and any other kind sends the accept-call request.
 */
package com.lanlenex.oscar.apps.calls;

import com.lanlenex.oscar.apps.viewmodels.calls.CallPinger;

public final class IncomingCallRunnable
    implements Runnable {

    public final int kind;

    public final IncomingCallFragment fragment;

    public IncomingCallRunnable(IncomingCallFragment incomingCallFragment, int kind) {
        this.kind = kind;
        this.fragment = incomingCallFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                IncomingCallFragment incomingCallFragment = this.fragment;
                // The image fades in over 500 ms. The name waits 500 ms, then slides back to its
                // resting offset and fades in over 350 ms, so it starts just as the image
                // finishes.
                incomingCallFragment.userImageView.animate().alpha(1.0f).setDuration(500L).start();
                incomingCallFragment.userNameView.animate().translationY(0.0f).alpha(1.0f).setDuration(350L).setStartDelay(500L).start();
                return;
            }
            default: {
                IncomingCallFragment incomingCallFragment2 = this.fragment;
                CallPinger callPinger = incomingCallFragment2.callViewModel3;
                // With kind 2 handlers, success opens the group call screen and errors go to the
                // fragment's handleError. The subscription is kept in ringDisposable so the
                // fragment can dispose of it.
                incomingCallFragment2.ringDisposable = callPinger.callApi.acceptCall(callPinger.getCallId2()).subscribe(new IncomingCallResponseHandler(incomingCallFragment2, 2), new IncomingCallClickHandler(incomingCallFragment2, 2));
                return;
            }
        }
    }
}

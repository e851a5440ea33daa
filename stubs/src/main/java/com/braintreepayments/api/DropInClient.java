/*
 * Stand-in of Braintree's Drop-in client (billing can't be had here): no payment sheet opens, every
 * launchDropIn answers the listener as a cancelled Drop-in, so a plan is never paid through it.
 */
package com.braintreepayments.api;

import androidx.fragment.app.Fragment;

public class DropInClient {
    private final ClientTokenProvider clientTokenProvider;
    private DropInListener listener;

    public DropInClient(Fragment fragment, ClientTokenProvider clientTokenProvider) {
        this.clientTokenProvider = clientTokenProvider;
    }

    public void setListener(DropInListener listener) {
        this.listener = listener;
    }

    public void launchDropIn(DropInRequest request) {
        if (listener != null) {
            listener.onDropInFailure(new UserCanceledException("User canceled DropIn."));
        }
    }
}

/*
 * Stand-in of Braintree's Drop-in request: holds the 3-D Secure request (the amount) it is given.
 */
package com.braintreepayments.api;

public class DropInRequest {
    private ThreeDSecureRequest threeDSecureRequest;

    public void setThreeDSecureRequest(ThreeDSecureRequest threeDSecureRequest) {
        this.threeDSecureRequest = threeDSecureRequest;
    }
}

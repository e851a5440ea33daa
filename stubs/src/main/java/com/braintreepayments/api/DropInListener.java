/*
 * Stand-in of Braintree's Drop-in listener: the answer of a Drop-in launch.
 */
package com.braintreepayments.api;

public interface DropInListener {
    void onDropInSuccess(DropInResult result);

    void onDropInFailure(Exception error);
}

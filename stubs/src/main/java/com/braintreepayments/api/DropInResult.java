/*
 * Stand-in of Braintree's Drop-in result: the nonce of a chosen payment method. The Drop-in
 * stand-in never produces one, since it always answers cancelled.
 */
package com.braintreepayments.api;

public class DropInResult {
    private final PaymentMethodNonce paymentMethodNonce;

    public DropInResult(PaymentMethodNonce paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }
}

/*
 * Answers the engine's SDP offer: the answer SDP, or an error text.
 */
package com.obrenor.minirtcsdk;

public interface SendOfferCompilationHandler {
    void handle(String sdpAnswer, String error);
}

/*
 * Thrown when a second client is built while the first still exists.
 */
package com.obrenor.client;

public class NexmoClientExceptionAlreadyBuilt extends Exception {
    public NexmoClientExceptionAlreadyBuilt() {
        super("NexmoClient was already built; use NexmoClient.get()");
    }
}

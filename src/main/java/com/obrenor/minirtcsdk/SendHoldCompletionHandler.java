/*
 * Answers the engine's hold request: whether it was applied, else an error text.
 */
package com.obrenor.minirtcsdk;

public interface SendHoldCompletionHandler {
    void handle(boolean isSuccess, String error);
}

/*
 * Answers the engine's mute request: whether it was applied, else an error text.
 */
package com.obrenor.minirtcsdk;

public interface SendMuteCompletionHandler {
    void handle(boolean isSuccess, String error);
}

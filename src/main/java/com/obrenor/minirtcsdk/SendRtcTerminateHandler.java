/*
 * Answers the engine's request to end an rtc leg: null when done, else an error text.
 */
package com.obrenor.minirtcsdk;

public interface SendRtcTerminateHandler {
    void handle(String error);
}

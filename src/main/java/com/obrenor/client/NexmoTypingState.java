/*
 * A member started or stopped typing.
 */
package com.obrenor.client;

public enum NexmoTypingState {
    ON, OFF
}

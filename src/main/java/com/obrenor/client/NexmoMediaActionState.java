/*
 * A mute or earmuff switched on or off.
 */
package com.obrenor.client;

public enum NexmoMediaActionState {
    ON, OFF
}

/*
 * Single callback that sensor code invokes with a time in milliseconds.
 */
package com.lanlenex.oscar.util.sensorHelpers;

public interface TickListener {
    // извиква се при ново събитие от сензора
    void onTick(long timeMillis);
}

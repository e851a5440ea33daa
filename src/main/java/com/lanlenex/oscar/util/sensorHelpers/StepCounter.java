/*
 * Adds to a distance total on every sensor tick and copies the running total into the service
 * behind its listener.
 */
package com.lanlenex.oscar.util.sensorHelpers;

import com.lanlenex.oscar.services.SensorService.SensorServiceBinder;

public class StepCounter implements TickListener {

    public float distance = 0;
    public StepListener listener;

    public StepCounter(StepListener listener) { this.listener = listener; }

    @Override
    public void onTick(long timeMilis) {
        // Each tick adds 40 / 100000 = 0.0004 and ignores timeMilis, so 2500 ticks give about 1.0.
        // The listener must be a SensorServiceBinder, or the cast throws.
        distance += (float) (40f / 100000.0);
        ((SensorServiceBinder) listener).service.distance = distance;
    }

    public interface StepListener {
    }

}

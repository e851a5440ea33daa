/*
 * Counts ticks and pushes the new total to every registered listener after each one.
 */
package com.lanlenex.oscar.util.sensorHelpers;

import java.util.ArrayList;

public class SensorAggregator implements TickListener {

    public int count = 0;
    public ArrayList<Listener> listeners = new ArrayList<>();

    @Override
    public void onTick(long timeMilis) {
        count++;
        notifyListeners();
    }

    /**
     * Field initializers run first, so the list is still empty here and this call notifies no one;
     * listeners added later first hear a count of 1 on the first tick.
     */
    public SensorAggregator() { notifyListeners(); }

    public interface Listener {
        // брои
        void onCount(int count);
    }

    public void notifyListeners() { for (Listener listener : listeners) listener.onCount(count); }

}

/*
 * Mutable holder for one sensor's working values: arrays of six slots, a history of two rows of
 * six, an index, a timestamp, and the tick listeners.
 */
package com.lanlenex.oscar.util.sensorHelpers;

import java.util.ArrayList;

public class SensorState {
    public float lastValue;
    public final float[] rawValues;
    public float[] filteredValues;
    public float[][] history;
    public float[] deltas;
    public int index;
    public long lastTime;
    // слушатели за събития от сензора
    public ArrayList<TickListener> listeners;
    // слушател за събития от сензора
    public TickListener listener;

    public SensorState() {
        lastValue = 0;
        rawValues = new float[6];
        filteredValues = new float[6];
        history = new float[2][6];
        deltas = new float[6];
        // index starts at -1, which is outside every array here.
        index = -1;
        lastTime = 0;
        listeners = new ArrayList<>();
    }
}

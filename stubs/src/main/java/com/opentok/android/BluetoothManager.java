/*
 * Stand-in of the OpenTok SDK's BluetoothManager (the real SDK has native code): whether audio
 * goes over a Bluetooth headset; the stand-in has none, so the SDK's step a turns it off.
 */
package com.opentok.android;

public class BluetoothManager {
    boolean bluetoothOn;

    static void a(BluetoothManager manager) {
        manager.bluetoothOn = false;
    }
}

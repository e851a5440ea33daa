/*
 * Stand-in of the OpenTok SDK's DefaultAudioDevice (the real SDK has native code): the device
 * AudioDeviceManager hands out; with no audio to play it only keeps whether it is started.
 */
package com.opentok.android;

public class DefaultAudioDevice extends BaseAudioDevice {
    boolean started;

    // The SDK's audio-thread steps, run by the runnables of this package: a starts, b stops.
    static void a(DefaultAudioDevice device) {
        device.started = true;
    }

    static void b(DefaultAudioDevice device) {
        device.started = false;
    }
}

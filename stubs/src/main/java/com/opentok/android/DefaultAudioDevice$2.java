/*
 * Stand-in of the OpenTok SDK's headset receiver of DefaultAudioDevice (the real SDK has native
 * code): a headset plugged in or out routes the device's output to the handset or the speaker.
 */
package com.opentok.android;

public class DefaultAudioDevice$2 {
    final DefaultAudioDevice device;
    boolean headsetPlugged;

    DefaultAudioDevice$2(DefaultAudioDevice device) {
        this.device = device;
    }

    // The SDK's step run by the runnable c: applies the headset state to the output route.
    static void a(DefaultAudioDevice$2 receiver) {
        receiver.device.setOutputMode(receiver.headsetPlugged ? BaseAudioDevice.OutputMode.Handset : BaseAudioDevice.OutputMode.SpeakerPhone);
    }
}

/*
 * Stand-in of the OpenTok SDK's AudioDeviceManager (the real SDK has native code): holds the one
 * audio device of the process, a DefaultAudioDevice unless the app sets its own.
 */
package com.opentok.android;

public class AudioDeviceManager {
    private static BaseAudioDevice audioDevice;

    public static synchronized BaseAudioDevice getAudioDevice() {
        if (audioDevice == null) {
            audioDevice = new DefaultAudioDevice();
        }
        return audioDevice;
    }

    public static synchronized void setAudioDevice(BaseAudioDevice device) {
        audioDevice = device;
    }
}

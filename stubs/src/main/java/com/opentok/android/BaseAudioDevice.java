/*
 * Stand-in of the OpenTok SDK's BaseAudioDevice (the real SDK plays and records with native
 * code): the audio device's output route, handset or speaker.
 */
package com.opentok.android;

public abstract class BaseAudioDevice {
    public enum OutputMode { SpeakerPhone, Handset }

    private OutputMode outputMode = OutputMode.SpeakerPhone;

    public boolean setOutputMode(OutputMode mode) {
        this.outputMode = mode;
        return true;
    }

    public OutputMode getOutputMode() {
        return outputMode;
    }
}

/*
 * Reads the peak amplitude from a MediaRecorder and stops the recorder, releasing it and clearing
 * the field so that later calls see no recorder.
 */
package com.lanlenex.oscar.util.sensorHelpers;

import android.media.MediaRecorder;

public class SoundLevelMeter {

    public static SoundLevelMeter instance;

    public MediaRecorder recorder = null;
    public boolean recording = false;

    /**
     * Returns the recorder's peak since the previous read, 0 when that read throws
     * IllegalArgumentException, and 5 when no recorder is set.
     */
    public float getAmplitude() {
        if (recorder != null) {
            try {
                return recorder.getMaxAmplitude();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 5;
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            // stop can throw RuntimeException, which is ignored. The finally block still resets
            // and releases the recorder so its resources are freed, and recording ends as false
            // either way.
            try {
                recorder.stop();
            } catch (RuntimeException ignored) { } finally {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
        }
        recording = false;
    }

}

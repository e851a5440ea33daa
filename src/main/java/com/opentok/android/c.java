/*
 * Runnable that hands its stored target to one of three static methods, picked by the type number.
 */
package com.opentok.android;

public final class c implements Runnable {
    public final int c;
    public final Object d;

    public c(Object target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final void run() {
        // Type 0 expects a Camera2VideoCapturer, 1 a DefaultAudioDevice and anything else a
        // DefaultAudioDevice$2; a mismatch fails at run time.
        switch (this.c) {
            case 0:
                Camera2VideoCapturer.c((Camera2VideoCapturer) this.d);
                return;
            case 1:
                DefaultAudioDevice.b((DefaultAudioDevice) this.d);
                return;
            default:
                DefaultAudioDevice$2.a((DefaultAudioDevice$2) this.d);
                return;
        }
    }
}

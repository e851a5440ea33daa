/*
 * Runnable that calls Camera2VideoCapturer's static d when its type is 0 and static b for any
 * other type, passing the stored capturer.
 */
package com.opentok.android;

public final class b implements Runnable {
    public final int c;
    public final Camera2VideoCapturer d;

    public b(Camera2VideoCapturer target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                Camera2VideoCapturer.d(this.d);
                return;
            default:
                Camera2VideoCapturer.b(this.d);
                return;
        }
    }
}

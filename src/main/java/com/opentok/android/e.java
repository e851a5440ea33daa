/*
 * Runnable that passes its stored target and an int to one of three static methods, picked by the
 * type number.
 */
package com.opentok.android;

import com.vonage.webrtc.SurfaceTextureHelper;

public final class e implements Runnable {
    public final int c;
    public final Object f;
    public final int d;

    public e(Object target, int index, int type) {
        this.c = type;
        this.f = target;
        this.d = index;
    }

    @Override
    public final void run() {
        // Type 0 expects a Publisher, type 1 one SurfaceTextureHelper class and any other value a
        // SurfaceTextureHelper from a different package.
        switch (this.c) {
            case 0:
                Publisher.w((Publisher) this.f, this.d);
                return;
            case 1:
                ((SurfaceTextureHelper) this.f).setFrameRotation(this.d);
                return;
            default:
                ((org.amazon.chime.webrtc.SurfaceTextureHelper) this.f).setFrameRotation(this.d);
                return;
        }
    }
}

/*
 * Stand-in of the OpenTok SDK's Publisher (the real SDK has native code): a PublisherKit with a
 * builder (name, optional capturer such as a screen capturer, else the camera) and a camera that
 * can be cycled.
 */
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    public static class Builder {
        private final Context context;
        private String name;
        private BaseVideoCapturer capturer;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder capturer(BaseVideoCapturer capturer) {
            this.capturer = capturer;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name, capturer);
        }
    }

    private int cameraIndex;

    protected Publisher(Context context, String name, BaseVideoCapturer capturer) {
        super(context, name, capturer != null ? capturer : new Camera2VideoCapturer());
    }

    /** Switches between the front (0) and back (1) camera. */
    public void cycleCamera() {
        cameraIndex = 1 - cameraIndex;
    }

    public int getCameraId() {
        return cameraIndex;
    }

    // The SDK's camera dispatchers; the stand-in has no camera to report on.
    static void v(Publisher p, OpentokError error) { }
    static void w(Publisher p, int cameraId) { }
}

/*
 * Stand-in of the OpenTok SDK's BaseVideoCapturer (the real SDK encodes frames with native
 * code): a capturer the app subclasses; the frames it provides are counted and dropped, as the
 * stand-in sends no media.
 */
package com.opentok.android;

public abstract class BaseVideoCapturer {
    public static class CaptureSettings {
        public int width;
        public int height;
        public int fps;
        public int format;
        public int expectedDelay;
    }

    int framesProvided;

    public abstract void init();

    public abstract int startCapture();

    public abstract int stopCapture();

    public abstract void destroy();

    public abstract boolean isCaptureStarted();

    public abstract CaptureSettings getCaptureSettings();

    public abstract void onPause();

    public abstract void onResume();

    public void provideIntArrayFrame(int[] data, int format, int width, int height, int rotation, boolean mirrorX) {
        framesProvided++;
    }
}

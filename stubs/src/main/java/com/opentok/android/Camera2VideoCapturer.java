/*
 * Stand-in of the OpenTok SDK's camera capturer (the real SDK drives the camera with native
 * code): the default capturer of a Publisher; it only tracks whether it captures, as the
 * stand-in sends no media.
 */
package com.opentok.android;

public class Camera2VideoCapturer extends BaseVideoCapturer {
    public enum CameraState { CLOSED, SETUP, OPEN, CAPTURE, ERROR }

    private CameraState state = CameraState.CLOSED;

    @Override
    public void init() {
        state = CameraState.SETUP;
    }

    @Override
    public int startCapture() {
        state = CameraState.CAPTURE;
        return 0;
    }

    @Override
    public int stopCapture() {
        state = CameraState.OPEN;
        return 0;
    }

    @Override
    public void destroy() {
        state = CameraState.CLOSED;
    }

    @Override
    public boolean isCaptureStarted() {
        return state == CameraState.CAPTURE;
    }

    @Override
    public CaptureSettings getCaptureSettings() {
        CaptureSettings settings = new CaptureSettings();
        settings.width = 640;
        settings.height = 480;
        settings.fps = 30;
        return settings;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    // The SDK's camera-thread steps, run by the runnables of this package: a sets the state,
    // b and d start and stop capturing, c closes the camera.
    static void a(Camera2VideoCapturer capturer, CameraState state) {
        capturer.state = state;
    }

    static void b(Camera2VideoCapturer capturer) {
        capturer.startCapture();
    }

    static void c(Camera2VideoCapturer capturer) {
        capturer.destroy();
    }

    static void d(Camera2VideoCapturer capturer) {
        capturer.stopCapture();
    }
}

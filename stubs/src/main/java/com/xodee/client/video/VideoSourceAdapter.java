/*
 * Stand-in of the Amazon Chime SDK's video source adapter (the real SDK feeds a native capturer):
 * a(adapter) stops the adapter's source, b(adapter, context) attaches it to a shared EGL context.
 */
package com.xodee.client.video;

import android.opengl.EGLContext;

public class VideoSourceAdapter {
    private EGLContext eglContext;
    private boolean stopped;

    public static void a(VideoSourceAdapter adapter) {
        adapter.stopped = true;
    }

    public static void b(VideoSourceAdapter adapter, EGLContext eglContext) {
        adapter.eglContext = eglContext;
        adapter.stopped = false;
    }
}

/*
 * Stand-in of the Amazon Chime SDK's (xodee) VideoSourceAdapter (the SDK feeds frames to its
 * native media engine): binds a video source to the GL context it renders on, and lets it go.
 */
package com.xodee.client.video;

import android.opengl.EGLContext;

public class VideoSourceAdapter {
    public EGLContext eglContext;

    public void setEglContext(EGLContext eglContext) {
        this.eglContext = eglContext;
    }

    public void release() {
        eglContext = null;
    }
}

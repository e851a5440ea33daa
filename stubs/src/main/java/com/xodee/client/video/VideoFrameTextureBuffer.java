/*
 * Stand-in of the Amazon Chime SDK's texture frame buffer (the real SDK renders with native code):
 * release frees the buffer once; further calls do nothing.
 */
package com.xodee.client.video;

public class VideoFrameTextureBuffer {
    private boolean released;

    public void release() {
        released = true;
    }
}

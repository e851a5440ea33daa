/*
 * Stand-in of the Amazon Chime SDK's (xodee) VideoFrameTextureBuffer (the SDK draws frames with
 * native GL code): a video frame held in a texture; release() frees it once.
 */
package com.xodee.client.video;

public class VideoFrameTextureBuffer {
    public boolean released;

    public void release() {
        released = true;
    }
}

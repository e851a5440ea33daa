/*
 * Stand-in of Amazon Chime's SurfaceTextureHelper (the real one renders through native GL): keeps
 * the frame rotation it is given; nothing is drawn.
 */
package org.amazon.chime.webrtc;

public class SurfaceTextureHelper {
    private int frameRotation;

    public void setFrameRotation(int rotation) {
        this.frameRotation = rotation;
    }
}

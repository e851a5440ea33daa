/*
 * Stand-in of the Vonage ML transformers' bitmap converter (the real one renders on a native GL
 * thread): its RenderThread keeps the last bitmap handed to it for drawing.
 */
package com.vonage.mltransformers;

import android.graphics.Bitmap;

public class BitmapConverter {

    public static class RenderThread {
        private Bitmap bitmap;

        public static void a(RenderThread thread, Bitmap bitmap) {
            thread.bitmap = bitmap;
        }
    }
}

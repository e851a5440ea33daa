/*
 * Stand-in of Vonage's ML transformers BitmapConverter (the library converts frames with native
 * code): its render thread takes the bitmaps to convert; the stand-in keeps the latest one.
 */
package com.vonage.mltransformers;

import android.graphics.Bitmap;

public class BitmapConverter {
    public static class RenderThread {
        public Bitmap lastBitmap;

        public void render(Bitmap bitmap) {
            lastBitmap = bitmap;
        }
    }
}

/*
 * Turns an Android View into an OpenTok video source. It draws the view into a bitmap at a fixed
 * rate and passes the pixels to provideIntArrayFrame. startCapture sets the capturing flag and
 * posts a Runnable that redraws and reposts itself every 1000 / frameRate ms. With 15 fps that is
 * 66 ms, due to integer division. stopCapture clears the flag and removes pending runs. The flag
 * check also stops a run that is already executing from rescheduling itself.
 */
package com.lanlenex.oscar.apps.calls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.opentok.android.BaseVideoCapturer;

public class ViewVideoCapturer extends BaseVideoCapturer {

    public boolean capturing;

    public int frameRate;

    public View capturedView;

    public int captureWidth;
    public int captureHeight;

    public Bitmap frameBitmap;

    public int[] pixelBuffer;

    public Canvas frameCanvas;

    public Handler captureHandler;

    public Runnable captureTask;

    public ViewVideoCapturer(Context context, View captureView) {
        super();

        frameRate = 15;
        capturedView = captureView;

        capturing = false;
        // new Handler() binds to the constructing thread's looper, so every capture runs on that
        // thread.
        captureHandler = new Handler();

        captureWidth = 0;
        captureHeight = 0;

        captureTask = new Runnable() {
            @Override
            public void run() {
                if (capturing) {
                    int width = capturedView.getWidth();
                    int height = capturedView.getHeight();

                    // Buffers are allocated on the first frame and again whenever the view's size
                    // changes. The old bitmap is recycled first. createBitmap needs a width and
                    // height above zero, so the view must be laid out before capture starts.
                    if (pixelBuffer == null || captureWidth != width || captureHeight != height) {

                        captureWidth = width;
                        captureHeight = height;

                        if (frameBitmap != null) {
                            frameBitmap.recycle();
                            frameBitmap = null;
                        }


                        frameBitmap = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_8888);
                        frameCanvas = new Canvas(frameBitmap);
                        // Holds one int per pixel; for example, 640 by 480 needs 307200 entries.
                        pixelBuffer = new int[width * height];
                    }


                    // saveLayer and the restore below bracket the scroll translation. Without
                    // restore, the offsets would accumulate from frame to frame.
                    frameCanvas.saveLayer(0, 0, width, height, null);
                    // Shifts the canvas by the view's scroll offset so the scrolled-to content is
                    // drawn at the origin.
                    frameCanvas.translate(-capturedView.getScrollX(), -capturedView.getScrollY());
                    capturedView.draw(frameCanvas);
                    // Copies the full frame with a row stride equal to the width, matching the
                    // size passed to provideIntArrayFrame.
                    frameBitmap.getPixels(pixelBuffer, 0, width, 0, 0, width, height);

                    provideIntArrayFrame(pixelBuffer, 2, width, height, 0, false);

                    frameCanvas.restore();

                    captureHandler.postDelayed(captureTask, 1000 / frameRate);
                }
            }
        };
    }

    @Override
    public void init() {
    }

    @Override
    public int startCapture() {
        capturing = true;
        captureHandler.postDelayed(captureTask, 1000 / frameRate);
        return 0;
    }

    @Override
    public int stopCapture() {
        capturing = false;
        captureHandler.removeCallbacks(captureTask);
        return 0;
    }

    @Override
    public void destroy() {
    }

    /**
     * Width and height are set only inside the capture task, so this reports 0 by 0 until the
     * first frame has been drawn.
     */
    @Override
    public CaptureSettings getCaptureSettings() {

        CaptureSettings captureSettings = new CaptureSettings();
        captureSettings.fps = frameRate;
        captureSettings.width = captureWidth;
        captureSettings.height = captureHeight;
        captureSettings.format = 2;
        return captureSettings;
    }

    @Override
    public boolean isCaptureStarted() {
        return capturing;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

}

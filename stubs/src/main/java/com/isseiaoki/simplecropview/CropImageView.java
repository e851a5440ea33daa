/*
 * Stand-in for simplecropview's CropImageView (the library is not served here). It shows the
 * image, turns it by 90 degrees on request and, on startCrop, cuts the centred frame (the initial
 * frame scale of each side) and writes it as JPEG to the save Uri on a background thread, then
 * tells the save callback that Uri on the main thread. A crop asked for while one runs, and any
 * failure, go to both callbacks' onError. The crop guide is not drawn, so setGuideShowMode only
 * records the mode.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends ImageView {

    public static final int JPEG_QUALITY = 100;

    public enum ShowMode { SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW }

    public enum RotateDegrees {
        ROTATE_90D(90);

        public final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Bitmap source;
    public ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    public float initialFrameScale = 1f;
    public boolean cropping;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
    }

    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale;
    }

    public void rotateImage(RotateDegrees rotation) {
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation.degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        if (cropping) {
            postError(cropCallback, saveCallback, new IllegalStateException("Cropping is in progress"));
            return;
        }
        cropping = true;
        Bitmap image = source;
        executor.submit(() -> {
            try {
                int width = Math.round(image.getWidth() * initialFrameScale);
                int height = Math.round(image.getHeight() * initialFrameScale);
                Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2,
                        (image.getHeight() - height) / 2, width, height);
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
                }
                mainHandler.post(() -> saveCallback.onSuccess(saveUri));
            } catch (IOException | RuntimeException e) {
                postError(cropCallback, saveCallback, e);
            } finally {
                mainHandler.post(() -> cropping = false);
            }
        });
    }

    public void postError(CropCallback cropCallback, SaveCallback saveCallback, Throwable e) {
        mainHandler.post(() -> {
            cropCallback.onError(e);
            saveCallback.onError(e);
        });
    }
}

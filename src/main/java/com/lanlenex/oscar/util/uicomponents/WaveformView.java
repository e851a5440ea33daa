/*
 * Draws an int sample array as a single path across the view, taking background color, paint and a
 * reused Path from a WaveformPathRenderer. setWaveform stores a copy of the samples and
 * invalidates; onDraw then rebuilds the path from scratch each time.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * WaveformView is a custom view that provides a visual representation for waveform data.
 * 
 * It must be renderer with a {@link WaveformRenderer} and provided with waveform sample data.
 */
public class WaveformView extends View {
    public WaveformRenderer renderer;
    public int[] samples;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Copied to locals so the whole pass works on one consistent renderer and array.
        WaveformRenderer renderer = this.renderer;
        if (renderer != null) {
            int[] samples = this.samples;
            // Only WaveformPathRenderer is handled; any other WaveformRenderer fails this cast
            // with ClassCastException.
            WaveformPathRenderer pathRenderer = (WaveformPathRenderer) renderer;
            canvas.drawColor(pathRenderer.color);
            float width = canvas.getWidth();
            float height = canvas.getHeight();
            // The shared path is cleared every draw; otherwise segments from earlier frames would
            // pile up.
            pathRenderer.path.reset();
            if (samples != null) {
                float xSpacing = width / samples.length;
                float ySpacing = height / 255.0F;
                Path path = pathRenderer.path;
                // Truncated to whole pixels: height 101 gives 50.
                float middle = (int) (0.5F * height);
                path.moveTo(0.0F, middle);
                // Sample 0 is skipped and the path starts at the left edge at mid-height instead;
                // an empty array draws only the closing line to the right edge.
                for (int i = 1; i < samples.length; i++) {
                    // Positive samples rise from the bottom edge and the rest are measured down
                    // from the top: with height 255, sample 100 lands at y 155, sample -100 at y
                    // 100, and 0 at y 0.
                    float y = samples[i] > 0 ? height - samples[i] * ySpacing : -(samples[i] * ySpacing);
                    pathRenderer.path.lineTo(i * xSpacing, y);
                }
                pathRenderer.path.lineTo(width, middle);
            } else {
                // Draw a straight horizontal line if there are no samples
                Path path = pathRenderer.path;
                float middle = (int) (height * 0.5F);
                path.moveTo(0.0F, middle);
                pathRenderer.path.lineTo(width, middle);
            }
            canvas.drawPath(pathRenderer.path, pathRenderer.paint);
        }
    }

    public void setRenderer(WaveformRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Changes the backing waveform.
     */
    public void setWaveform(int[] samples) {
        // The copy keeps later edits to the caller's array from changing the drawing; a null
        // argument throws here.
        this.samples = Arrays.copyOf(samples, samples.length);
        invalidate();
    }
}

/*
 * WaveformView fills the canvas with color, rebuilds path in place and strokes it with paint on
 * every draw, so several views sharing one renderer also share one path.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Holds the background color, paint and path that {@link WaveformView} uses to draw a waveform as a path.
 */
public class WaveformPathRenderer implements WaveformRenderer {
    public final int color;
    public final Paint paint;
    public final Path path;

    /**
     * Create a waveform renderer that draws the waveform as an outlined path.
     *
     * @param color Background color
     * @param paint Paint parameters for the path.
     * @param path The path instance reused for drawing.
     */
    public WaveformPathRenderer(int color, Paint paint, Path path) {
        // Stored as given, so later changes to the paint take effect on the next draw.
        this.color = color;
        this.paint = paint;
        this.path = path;
    }
}

/*
 * Empty marker type; WaveformView casts it to WaveformPathRenderer before drawing.
 */
package com.lanlenex.oscar.util.uicomponents;

public interface WaveformRenderer {
}

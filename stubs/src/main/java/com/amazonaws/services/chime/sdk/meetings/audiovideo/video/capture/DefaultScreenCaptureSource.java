/*
 * Stand-in of the Amazon Chime SDK's DefaultScreenCaptureSource: captures the screen through the
 * MediaProjection the Intent grants. The stand-in captures no frames: start() and stop() only tell
 * the observers, in the order they were added.
 */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;

import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultScreenCaptureSource implements VideoSource {
    private final Set<CaptureSourceObserver> observers = new LinkedHashSet<>();

    public DefaultScreenCaptureSource(Context context, ConsoleLogger logger,
                                      DefaultSurfaceTextureCaptureSourceFactory factory, int resultCode,
                                      Intent data, DisplayManager displayManager,
                                      MediaProjectionManager projectionManager) {
    }

    public void addCaptureSourceObserver(CaptureSourceObserver observer) {
        observers.add(observer);
    }

    public void start() {
        for (CaptureSourceObserver observer : observers) {
            observer.onCaptureStarted();
        }
    }

    public void stop() {
        for (CaptureSourceObserver observer : observers) {
            observer.onCaptureStopped();
        }
    }
}

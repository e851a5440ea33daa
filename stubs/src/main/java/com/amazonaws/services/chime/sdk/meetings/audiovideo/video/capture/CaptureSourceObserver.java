/* Stand-in of the Amazon Chime SDK's CaptureSourceObserver: a capture source started, stopped or failed. */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

public interface CaptureSourceObserver {
    void onCaptureFailed(CaptureSourceError error);
    void onCaptureStopped();
    void onCaptureStarted();
}

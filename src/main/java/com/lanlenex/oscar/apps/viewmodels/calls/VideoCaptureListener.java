/*
 * Listens on the screen capture source that ScreenCaptureObserver registers it with. Callback a
 * calls h on the meeting session's getAudioVideo(). Callback c passes the current sessionState to
 * s. Callback b does nothing.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import java.util.Objects;

public class VideoCaptureListener implements com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceObserver {

    public final MeetingCallViewModel callViewModel;

    public VideoCaptureListener(MeetingCallViewModel meetingCallViewModel) {
        this.callViewModel = meetingCallViewModel;
    }

    @Override 
    public void onCaptureFailed(com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceError error) {
        int i = MeetingCallViewModel.DEFAULT_FLAG;
        Objects.toString(error);
        Objects.toString(error);
        callViewModel.meetingSession.getAudioVideo().stopContentShare();
    }

    @Override 
    public void onCaptureStopped() {
    }

    @Override 
    public void onCaptureStarted() {
        // sessionState is read when the callback fires, so it is the holder most recently set by
        // ScreenCaptureObserver.
        callViewModel.meetingSession.getAudioVideo().startContentShare(this.callViewModel.sessionState);
    }
}

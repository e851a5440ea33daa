/*
 * Stand-in of the Amazon Chime SDK's AudioVideoObserver: the session's connection events, called
 * on the main thread by AudioVideoFacade.
 */
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;

import java.util.List;

public interface AudioVideoObserver {
    void onCameraSendAvailabilityUpdated(boolean available);
    void onAudioSessionStopped(MeetingSessionStatus status);
    void onAudioSessionCancelledReconnect();
    void onConnectionRecovered();
    void onVideoSessionStopped(MeetingSessionStatus status);
    void onRemoteVideoSourceUnavailable(List<RemoteVideoSource> sources);
    void onAudioSessionStartedConnecting(boolean reconnecting);
    void onAudioSessionDropped();
    void onAudioSessionStarted(boolean reconnecting);
    void onConnectionBecamePoor();
    void onVideoSessionStarted(MeetingSessionStatus status);
    void onRemoteVideoSourceAvailable(List<RemoteVideoSource> sources);
}

/*
 * Passes a few Chime meeting session callbacks on to the shared connection records in
 * CallSessionBase and to the stats reporter; the remaining callbacks have empty bodies.
 */
package com.lanlenex.oscar.apps.calls.session;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;

import java.util.List;

public class ChimeSessionObserver extends CallSessionBase implements com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver {
    public ChimeSessionObserver(CallStatsReporter statsCollector, String callId) {
        super(statsCollector, callId);
    }

    @Override
    public void onAudioSessionStopped(MeetingSessionStatus status) {
    }

    @Override
    public void onAudioSessionCancelledReconnect() {
    }

    @Override
    public void onConnectionRecovered() {
        // Recovery records both the generic session_reconnected event and a connection_recovered
        // event, so the stats log shows two entries for it.
        this.onReconnected2();
        this.statsCollector.addEventDescription("connection_recovered", (String)null);
    }

    @Override
    public void onVideoSessionStopped(MeetingSessionStatus status) {
    }

    @Override
    public void onRemoteVideoSourceUnavailable(List<com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource> arg1) {
    }

    @Override
    public void onAudioSessionStartedConnecting(boolean isReconnecting) {
        // Only the start of reconnecting is recorded; a false flag is ignored.
        if (isReconnecting) {
            this.onReconnecting2();
        }

    }

    @Override
    public void onAudioSessionDropped() {
        this.handleDisconnect();
    }

    @Override
    public void onAudioSessionStarted(boolean isConnected) {
        // false reaches onConnected2, which also stamps the call start time. true only records a
        // reconnection, so the start time is left as it was.
        if (!isConnected) {
            this.onConnected2();
        } else {
            this.onReconnected2();
        }

    }

    @Override
    public void onConnectionBecamePoor() {
        // Poor connection is only logged; no session state changes.
        this.statsCollector.addEventDescription("poor_connection", (String)null);
    }

    @Override
    public void onVideoSessionStarted(MeetingSessionStatus status) {
    }

    @Override
    public void onRemoteVideoSourceAvailable(List<com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource> arg1) {
    }

    @Override
    public void handleDisconnect() {
        throw null;
    }

    @Override
    public void onCameraSendAvailabilityUpdated(boolean sessionIsReconnecting) {
    }
}

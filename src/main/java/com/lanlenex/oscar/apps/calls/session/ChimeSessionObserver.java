/*
 * Passes a few Chime meeting session callbacks on to the shared connection records in
 * CallSessionBase and to the stats reporter; the remaining callbacks have empty bodies.
 */
package com.lanlenex.oscar.apps.calls.session;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;

import java.util.List;

public class ChimeSessionObserver extends CallSessionBase implements com.amazonaws.services.chime.sdk.meetings.audiovideo.e {
    public ChimeSessionObserver(CallStatsReporter statsCollector, String callId) {
        super(statsCollector, callId);
    }

    @Override
    public void b(MeetingSessionStatus status) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        // Recovery records both the generic session_reconnected event and a connection_recovered
        // event, so the stats log shows two entries for it.
        this.onReconnected2();
        this.statsCollector.addEventDescription("connection_recovered", (String)null);
    }

    @Override
    public void e(MeetingSessionStatus status) {
    }

    @Override
    public void g(List<com.amazonaws.services.chime.sdk.meetings.audiovideo.video.g> arg1) {
    }

    @Override
    public void h(boolean isReconnecting) {
        // Only the start of reconnecting is recorded; a false flag is ignored.
        if (isReconnecting) {
            this.onReconnecting2();
        }

    }

    @Override
    public void i() {
        this.handleDisconnect();
    }

    @Override
    public void j(boolean isConnected) {
        // false reaches onConnected2, which also stamps the call start time. true only records a
        // reconnection, so the start time is left as it was.
        if (!isConnected) {
            this.onConnected2();
        } else {
            this.onReconnected2();
        }

    }

    @Override
    public void k() {
        // Poor connection is only logged; no session state changes.
        this.statsCollector.addEventDescription("poor_connection", (String)null);
    }

    @Override
    public void l(MeetingSessionStatus status) {
    }

    @Override
    public void m(List<com.amazonaws.services.chime.sdk.meetings.audiovideo.video.g> arg1) {
    }

    @Override
    public void handleDisconnect() {
        throw null;
    }

    @Override
    public void a(boolean sessionIsReconnecting) {
    }
}

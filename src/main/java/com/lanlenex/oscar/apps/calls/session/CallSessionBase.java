/*
 * Shared base for the OpenTok and Chime session listeners. It keeps the call id and the stats
 * reporter and records connect, reconnecting and reconnected events, leaving disconnect handling
 * to subclasses.
 */
package com.lanlenex.oscar.apps.calls.session;

import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;

public abstract class CallSessionBase {
    public String callId;
    public CallStatsReporter statsCollector;

    public CallSessionBase(CallStatsReporter statsCollector, String callId) {
        this.statsCollector = statsCollector;
        this.callId = callId;
    }

    public abstract void handleDisconnect();

    public void onConnected2() {
        this.statsCollector.addEventDescription("session_connected", (String)null);
        // Overwritten on every call, so a second onConnected2 moves the call start to the later
        // time. Reconnect events never touch it.
        this.statsCollector.reportPayload.callData.start = System.currentTimeMillis();
    }

    public void onReconnected2() {
        this.statsCollector.addEventDescription("session_reconnected", (String)null);
    }

    public void onReconnecting2() {
        this.statsCollector.addEventDescription("session_began_reconnecting", (String)null);
    }
}

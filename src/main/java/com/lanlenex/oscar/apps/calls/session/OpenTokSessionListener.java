/*
 * Turns OpenTok session and connection events into stats events and funnels every loss of
 * connection into handleDisconnect. Subclasses supply handleDisconnect and any listener methods
 * not overridden here. Each handler logs first and then disconnects, so the stats reporter already
 * holds the cause when teardown runs.
 */
package com.lanlenex.oscar.apps.calls.session;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Session;

public abstract class OpenTokSessionListener extends CallSessionBase implements Session.ReconnectionListener, Session.SessionListener, Session.ConnectionListener {
    public OpenTokSessionListener(CallStatsReporter statsCollector, String callId) {
        super(statsCollector, callId);
    }

    @Override
    public void onConnectionCreated(Session session, Connection connection) {
        this.statsCollector.addEventDescription("session_stream_created", (String)null);
    }

    @Override
    public void onConnectionDestroyed(Session session, Connection connection) {
       this.statsCollector.addEventDescription("session_stream_destroyed", (String)null);
        handleDisconnect();
    }

    @Override
    public void onDisconnected(Session session) {
        this.statsCollector.addEventDescription("session_disconnected", (String)null);
        handleDisconnect();
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        // With an error object, a message carrying the call id, error code and text goes to the
        // stats reporter. It also goes to Crashlytics, wrapped around the SDK exception as its
        // cause. Without an error object, only a bare session_failed event is logged. Both paths
        // end in handleDisconnect.
        if (opentokError != null) {
            Exception ex = opentokError.getException();
            String errorCode = opentokError.getErrorCode().toString();
            String errorMessage = opentokError.getMessage();
            String msg = "SessionListener#onError (callID = " + this.callId + "): " + errorCode + " " + errorMessage;
            this.statsCollector.addEventDescription("session_failed", msg);
            FirebaseCrashlytics.getInstance().recordException(new Exception(msg, ex));
            handleDisconnect();
        } else {
            this.statsCollector.addEventDescription("session_failed", (String)null);
            handleDisconnect();
        }
    }

}

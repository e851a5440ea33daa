/*
 * Holds the provider session id and auth token for a call, and passes the call id and the constant 5 to
 * the superclass.
 */
package com.lanlenex.oscar.apps.calls.session;

public class SessionInfo extends CallJoinInfo {
    public String authToken;
    public String sessionId;

    public SessionInfo(String callId, String sessionId, String authToken) {
        super(callId, 5);
        this.sessionId = sessionId;
        this.authToken = authToken;
    }
}

/*
 * Holds the meeting URL and auth token for a call, and passes the call id and the constant 5 to
 * the superclass.
 */
package com.lanlenex.oscar.apps.calls.session;

public class SessionInfo extends androidx.constraintlayout.core.motion.utils.d {
    public String authToken;
    public String meetingUrl;

    public SessionInfo(String callId, String meetingUrl, String authToken) {
        super(callId, 5);
        this.meetingUrl = meetingUrl;
        this.authToken = authToken;
    }
}

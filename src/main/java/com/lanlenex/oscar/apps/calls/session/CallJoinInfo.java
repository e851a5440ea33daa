/*
 * The base of a call's join parameters for one video provider (SessionInfo for OpenTok,
 * MeetingJoinInfo for Chime): the call id and the kind tag the subclass passes.
 */
package com.lanlenex.oscar.apps.calls.session;

public class CallJoinInfo {
    public final String callId;
    public final int kind;

    public CallJoinInfo(String callId, int kind) {
        this.callId = callId;
        this.kind = kind;
    }
}

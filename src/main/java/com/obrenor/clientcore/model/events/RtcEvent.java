/*
 * A call leg (rtc) event: answered (with the answer SDP), hung up (with the reason) or
 * transferred to another conversation (from the previous one).
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.ERTCState;
import com.obrenor.clientcore.model.user.User;

public class RtcEvent extends Event {
    private final ERTCState state;
    private final String rtcId;
    private final String data;

    public RtcEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo, ERTCState state, String rtcId, String data) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.state = state;
        this.rtcId = rtcId;
        this.data = data;
    }

    public ERTCState getState() {
        return state;
    }

    public String getRtcId() {
        return rtcId;
    }

    /** The answer SDP, the hang-up reason or the previous conversation id, by state. */
    public String getData() {
        return data;
    }
}

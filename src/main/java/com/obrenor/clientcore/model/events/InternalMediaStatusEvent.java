/*
 * The media engine's connection state of the user's own rtc leg in a conversation.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.EMediaConnectionState;

public class InternalMediaStatusEvent {
    private final String memberId;
    private final String conversationId;
    private final String rtcId;
    private final EMediaConnectionState state;

    public InternalMediaStatusEvent(String memberId, String conversationId, String rtcId, EMediaConnectionState state) {
        this.memberId = memberId;
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.state = state;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getRtcId() {
        return rtcId;
    }

    public EMediaConnectionState getState() {
        return state;
    }
}

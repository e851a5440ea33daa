/*
 * A call leg opened before its conversation exists (a server call): keyed by the prewarm
 * conversation id given to the media; the rtc id arrives when the leg connects and the real
 * conversation and member when the callee joins. The listener hears the connect or its failure.
 */
package com.obrenor.client;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;

public class PrewarmLeg {
    private final String prewarmConversationId;
    private final ICoreAPIActionListener<PrewarmLeg> listener;
    private String connectionRtcId;
    private String conversationId;
    private String memberId;

    public PrewarmLeg(String prewarmConversationId, ICoreAPIActionListener<PrewarmLeg> listener) {
        this.prewarmConversationId = prewarmConversationId;
        this.listener = listener;
    }

    public void onSuccessfullyConnected(String rtcId) {
        this.connectionRtcId = rtcId;
        listener.onSuccess(this);
    }

    public void onErrorConnecting(CoreConversationApiError error) {
        listener.onError(error);
    }

    public String getPrewarmConversationId() {
        return prewarmConversationId;
    }

    public String getConnectionRtcId() {
        return connectionRtcId;
    }

    /** The prewarm id until the callee's conversation is known. */
    public String getConversationId() {
        return conversationId != null ? conversationId : prewarmConversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public String toString() {
        return "PrewarmLeg{prewarmConversationId='" + prewarmConversationId + "', rtcId='" + connectionRtcId + "', conversationId='" + conversationId + "', memberId='" + memberId + "'}";
    }
}

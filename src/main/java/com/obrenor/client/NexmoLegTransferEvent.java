/*
 * A call leg moved into this conversation from another one: the conversation it came from.
 */
package com.obrenor.client;

import com.obrenor.clientcore.model.events.RtcEvent;

public class NexmoLegTransferEvent extends NexmoEvent {
    private final String previousConversationId;

    public NexmoLegTransferEvent(RtcEvent event, NexmoConversation conversation) {
        super(NexmoEventType.LEG_TRANSFER, event.getSequenceId() != null ? event.getSequenceId() : 0, event.getTimestamp(), event.getFromMemberId(),
                event.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(event.getEventEmbeddedInfo()) : null, conversation);
        this.previousConversationId = event.getData();
    }

    public String getPreviousConversationId() {
        return previousConversationId;
    }
}

/*
 * An image sent to a conversation, in its three sizes, with the members recorded as having had
 * it delivered or seen.
 */
package com.obrenor.client;

import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NexmoAttachmentEvent extends NexmoEvent {
    private final NexmoImageRepresentation original;
    private final NexmoImageRepresentation medium;
    private final NexmoImageRepresentation thumbnail;
    private final ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState;

    public NexmoAttachmentEvent(int id, String timestamp, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo,
                                NexmoImageRepresentation original, NexmoImageRepresentation medium, NexmoImageRepresentation thumbnail,
                                NexmoConversation conversation, ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState) {
        super(NexmoEventType.ATTACHMENT, id, timestamp, fromMemberId, embeddedInfo, conversation);
        this.original = original;
        this.medium = medium;
        this.thumbnail = thumbnail;
        this.eventState = eventState != null ? eventState : new ConcurrentHashMap<>();
    }

    public NexmoImageRepresentation getOriginal() {
        return original;
    }

    public NexmoImageRepresentation getMedium() {
        return medium;
    }

    public NexmoImageRepresentation getThumbnail() {
        return thumbnail;
    }

    public ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> getEventState() {
        return eventState;
    }
}

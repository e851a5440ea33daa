/*
 * A message event of a conversation: a new text, image or message, or a receipt (delivered,
 * seen) or deletion of an earlier one, whose id is then the referenced event id (for a new one it
 * is its own id).
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.events.message.Message;
import com.obrenor.clientcore.model.user.User;

public class MessageEvent extends Event {
    private final EMessageType messageType;
    private final EMessageState state;
    private final int refEventId;
    private final String content;
    private final ImageRepresentation imageRepresentation;
    private final Message message;

    public MessageEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo,
                        EMessageType messageType, EMessageState state, int refEventId, String content, ImageRepresentation imageRepresentation, Message message) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.messageType = messageType;
        this.state = state;
        this.refEventId = refEventId;
        this.content = content;
        this.imageRepresentation = imageRepresentation;
        this.message = message;
    }

    public EMessageType getMessageType() {
        return messageType;
    }

    public EMessageState getState() {
        return state;
    }

    public int getRefEventId() {
        return refEventId;
    }

    public String getContent() {
        return content;
    }

    public ImageRepresentation getImageRepresentation() {
        return imageRepresentation;
    }

    public Message getMessage() {
        return message;
    }
}

/*
 * Callback contract for message activity in a conversation: one method per incoming event kind,
 * one for deletions, and one for each of five receipt kinds tied to a sent message.
 */
package com.obrenor.client;

public interface NexmoMessageEventListener {
    void onTextEvent(NexmoTextEvent textEvent);

    void onAttachmentEvent(NexmoAttachmentEvent attachmentEvent);

    void onTypingEvent(NexmoTypingEvent typingEvent);

    void onMessageEvent(NexmoMessageEvent messageEvent);

    void onEventDeleted(NexmoDeletedEvent deletedEvent);

    void onSubmittedReceipt(NexmoSubmittedEvent updatedEvent);

    void onDeliveredReceipt(NexmoDeliveredEvent updatedEvent);

    void onUndeliverableReceipt(NexmoUndeliverableEvent updatedEvent);

    void onRejectedReceipt(NexmoRejectedEvent updatedEvent);

    void onSeenReceipt(NexmoSeenEvent updatedEvent);
}

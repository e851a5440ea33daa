/*
 * The kinds of conversation events the client hands out.
 */
package com.obrenor.client;

public enum NexmoEventType {
    TEXT, MESSAGE, ATTACHMENT, CUSTOM, DTMF, TYPING, MEMBER, LEG_TRANSFER, MEMBER_MESSAGE_STATUS,
    EVENT_SEEN, EVENT_DELIVERED, EVENT_SUBMITTED, EVENT_REJECTED, EVENT_UNDELIVERABLE, EVENT_DELETED
}

/*
 * A mute or earmuff switched on or off for a member ("audio:mute:on", "audio:earmuff:off", ...).
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.user.User;

public class MediaActionEvent extends Event {
    public enum Action { MUTE, EARMUFF }

    private final Action action;
    private final boolean on;
    private final String memberId;

    public MediaActionEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo, Action action, boolean on, String memberId) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.action = action;
        this.on = on;
        this.memberId = memberId;
    }

    public Action getAction() {
        return action;
    }

    public boolean isOn() {
        return on;
    }

    public String getMemberId() {
        return memberId;
    }
}

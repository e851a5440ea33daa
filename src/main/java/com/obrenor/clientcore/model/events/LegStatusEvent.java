/*
 * A call leg's status change ("leg:status:update"): the leg, its member and the status name
 * (ringing, started, answered, completed, ...).
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.user.User;

public class LegStatusEvent extends Event {
    private final String legId;
    private final String memberId;
    private final String status;

    public LegStatusEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo, String legId, String memberId, String status) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.legId = legId;
        this.memberId = memberId;
        this.status = status;
    }

    public String getLegId() {
        return legId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getStatus() {
        return status;
    }
}

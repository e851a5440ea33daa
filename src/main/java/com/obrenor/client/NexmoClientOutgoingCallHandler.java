/*
 * Tells the join of a callee that a server call (knocking) waits for among member events, and
 * hands it to the waiting request.
 */
package com.obrenor.client;

import com.obrenor.clientcore.model.events.MemberEvent;

class NexmoClientOutgoingCallHandler {
    private final NexmoClientKnockingRequestsManager knockingRequestsManager;

    NexmoClientOutgoingCallHandler(NexmoClientKnockingRequestsManager knockingRequestsManager) {
        this.knockingRequestsManager = knockingRequestsManager;
    }

    boolean isOutgoingPhoneCall(MemberEvent memberEvent) {
        return knockingRequestsManager.isPendingJoin(memberEvent);
    }

    void onMemberEvent(MemberEvent memberEvent) {
        knockingRequestsManager.onMemberJoined(memberEvent);
    }
}

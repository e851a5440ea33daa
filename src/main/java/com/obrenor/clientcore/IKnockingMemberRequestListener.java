/*
 * Told when the member that a knocking (phone) request asked for joins the call, or that it did
 * not join in time.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.events.MemberEvent;

public interface IKnockingMemberRequestListener {
    void onMemberJoinEvent(MemberEvent memberEvent);

    void onTimeoutMemberJoinEvent(CoreConversationApiError error);
}

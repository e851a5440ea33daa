/*
 * Told when the member that a knocking (phone) request asked for joins the call.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.MemberEvent;

public interface IKnockingMemberRequestListener {
    void onMemberJoinEvent(MemberEvent memberEvent);
}

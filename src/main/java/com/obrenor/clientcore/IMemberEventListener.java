/*
 * Receives member events (joined, invited, left) of any conversation of the user.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.MemberEvent;

public interface IMemberEventListener {
    void onMemberEvent(MemberEvent memberEvent);
}

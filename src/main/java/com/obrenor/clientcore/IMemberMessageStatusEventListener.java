/*
 * Callback interface that receives MemberMessageStatusEvent objects through a single method.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;

public interface IMemberMessageStatusEventListener {

    void onMemberMessageStatusEvent(MemberMessageStatusEvent event);


}

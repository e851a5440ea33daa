/*
 * Receives the events that arrive by push (message, member and custom events), each with the
 * push's own data.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;

public interface IPushEventListener {
    void onMessageEvent(MessageEvent messageEvent, PushEventInfo pushEventInfo);

    void onMemberEvent(MemberEvent memberEvent, PushEventInfo pushEventInfo);

    void onCustomEvent(CustomEvent customEvent, PushEventInfo pushEventInfo);
}

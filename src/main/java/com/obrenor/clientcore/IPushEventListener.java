/*
 * Receives the message events that arrive by push, with the push's own data.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.events.MessageEvent;

public interface IPushEventListener {
    void onMessageEvent(MessageEvent messageEvent, PushEventInfo pushEventInfo);
}

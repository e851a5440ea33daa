/*
 * Receives message events of any conversation of the user.
 */
package com.obrenor.clientcore;

import com.obrenor.clientcore.model.events.MessageEvent;

public interface IMessageEventListener {
    void onMessageEvent(MessageEvent messageEvent);
}

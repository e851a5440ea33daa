/*
 * Takes what the socket delivers: each frame (a JSON array of event name and payload, as an
 * IEventsListener) and each connection state change (as an INetworkListener).
 */
package com.obrenor.clientcore.network.socket;

import com.obrenor.clientcore.network.socket.event_listener.IEventsListener;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;

public interface ISocketReceiver extends IEventsListener, INetworkListener {
}

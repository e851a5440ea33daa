/*
 * The socket's connection states, as socket.io reports them.
 */
package com.obrenor.clientcore.network.socket.network_listener;

public enum ENetworkState {
    NONE, CONNECTING, CONNECTED, CONNECT_ERROR, CONNECT_TIMEOUT, DISCONNECTED, RECONNECTING, RECONNECTED
}

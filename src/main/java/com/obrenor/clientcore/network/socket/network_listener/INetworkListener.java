/*
 * Told of every change of the socket's connection state, with socket.io's event arguments (the
 * error first, for the error states).
 */
package com.obrenor.clientcore.network.socket.network_listener;

public interface INetworkListener {
    void onNetworkStateChange(ENetworkState networkState, Object[] args);
}

/*
 * Ties one fixed ENetworkState to an INetworkListener. SocketRouter creates one instance per
 * socket event, so call reports that preset state plus the event's raw arguments, whatever the
 * event sent.
 */
package com.obrenor.clientcore.network.socket.network_listener;

import com.obrenor.utils.logger.Log;

import io.socket.emitter.Emitter;

public class NetworkStateRouter implements Emitter.Listener {


    private static final String TAG = NetworkStateRouter.class.getCanonicalName();
    /**
     * Fixed at construction. Several events can share one state: disconnect and reconnect_failed
     * both carry DISCONNECTED.
     */
    private final ENetworkState networkState;
    private final INetworkListener networkListener;

    public NetworkStateRouter(ENetworkState networkState, INetworkListener networkListener) {
        this.networkState = networkState;
        this.networkListener = networkListener;
    }

    @Override
    public final void call(Object... args) {
        Log.d(TAG, "NetworkStateRouter: new state: " + networkState);
        networkListener.onNetworkStateChange(networkState, args);
    }
}

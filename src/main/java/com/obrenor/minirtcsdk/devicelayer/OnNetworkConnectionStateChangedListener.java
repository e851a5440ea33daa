/*
 * Relays network state changes to a caller-supplied listener, which the setter can replace at any
 * time.
 */
package com.obrenor.minirtcsdk.devicelayer;

import java.util.Objects;

public class OnNetworkConnectionStateChangedListener implements INetworkConnectionChangedStatusListener {
    private static final String TAG = OnNetworkConnectionStateChangedListener.class.getCanonicalName();
    /**
     * Not final, so the target can be swapped or cleared after construction.
     */
    private INetworkConnectionChangedStatusListener callerNetworkListener;

    public OnNetworkConnectionStateChangedListener(INetworkConnectionChangedStatusListener callerNetworkListener) {
        this.callerNetworkListener = callerNetworkListener;
    }

    @Override
    public void OnNetworkConnectionStatusChanged(ENetworkState networkState) {
        Objects.toString(networkState);

        // A null caller listener, whether it came from the constructor or the setter, means the
        // change is dropped rather than causing a NullPointerException.
        if (this.callerNetworkListener != null) {
            callerNetworkListener.OnNetworkConnectionStatusChanged(networkState);
        }
    }

    public void setCallerNetworkListener(INetworkConnectionChangedStatusListener callerNetworkListener) {
        this.callerNetworkListener = callerNetworkListener;
    }
}

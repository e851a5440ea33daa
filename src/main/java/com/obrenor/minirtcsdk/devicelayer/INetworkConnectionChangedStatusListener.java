/*
 * Told when the device's network connects or disconnects.
 */
package com.obrenor.minirtcsdk.devicelayer;

public interface INetworkConnectionChangedStatusListener {
    void OnNetworkConnectionStatusChanged(ENetworkState networkState);
}

/*
 * Turns connectivity broadcasts into ENetworkState callbacks. On each broadcast it reads the
 * active network from the system ConnectivityManager, keeps it in a field, and tells the listener
 * whether the device is connected or disconnected.
 */
package com.obrenor.minirtcsdk.devicelayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {
    private static final String TAG = NetworkReceiver.class.getName();
    private NetworkInfo networkInfo;
    /**
     * Must be non-null, because onReceive calls it without a check.
     */
    private final INetworkConnectionChangedStatusListener listener;

    public NetworkReceiver(NetworkInfo info, INetworkConnectionChangedStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager)context.getApplicationContext()
                                    .getSystemService(Context.CONNECTIVITY_SERVICE);

        networkInfo = cm.getActiveNetworkInfo();

        intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);

        // Having no active network at all is reported the same way as a network in the
        // DISCONNECTED state.
        if (networkInfo == null) {
            listener.OnNetworkConnectionStatusChanged(ENetworkState.DISCONNECTED);
        }
        else {
            // Only the CONNECTED and DISCONNECTED states produce a callback; transitional states
            // such as CONNECTING or SUSPENDED are passed over without notifying anyone.
            switch (networkInfo.getState())
            {
                case CONNECTED: {
                    listener.OnNetworkConnectionStatusChanged(ENetworkState.CONNECTED);
                    break;
                }
                case DISCONNECTED: {
                    listener.OnNetworkConnectionStatusChanged(ENetworkState.DISCONNECTED);
                    break;
                }
            }
        }
    }
}

/*
 * Dialog cancel handler whose receiver type depends on the kind: kind 0 clears
 * CurrentRideFragment.rideEnding, so a location arriving after the user cancels the loading dialog
 * is ignored; any other kind unregisters a WifiConnector's scan receiver.
 */
package com.lanlenex.oscar.apps.ride;

import android.content.DialogInterface;

import com.lanlenex.oscar.util.network.WifiConnector;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int __kind;

    /**
     * Its type must match __kind, since onCancel casts it without checking.
     */
    public final Object __receiver;
    public CancelListener(Object xiReceiver, int xiKind) {
        this.__kind = xiKind;
        this.__receiver = xiReceiver;
    }

    @Override
    public final void onCancel(DialogInterface xiInterface) {
        switch (__kind) {
            case 0: {
                ((CurrentRideFragment) this.__receiver).rideEnding = false;
                return;
            }
            default: {
                ((WifiConnector) this.__receiver).unregisterScanReceiver();
            }
        }
    }
}

/*
 * Own Runnable R8 left in a library package, one case per kind. Kind 1 (the default): the Wi-Fi
 * scan that WifiConnector started has had its time; the scan receiver is unregistered and the
 * search dialog closed.
 */
package com.xodee.client.video;

import com.lanlenex.oscar.util.network.WifiConnector;

public final class a implements Runnable {
    public final Object target;
    public final int kind;

    public a(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                WifiConnector connector = (WifiConnector) target;
                connector.unregisterScanReceiver();
                connector.dismissProgress();
                return;
            }
        }
    }
}

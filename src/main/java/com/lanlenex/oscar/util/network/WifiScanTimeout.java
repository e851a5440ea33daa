/*
 * Runnable posted when a Wi-Fi scan starts, one case per kind. Kind 1 (the default): the Wi-Fi
 * scan that WifiConnector started has had its time; the scan receiver is unregistered and the
 * search dialog closed.
 */
package com.lanlenex.oscar.util.network;

public final class WifiScanTimeout implements Runnable {
    public final Object target;
    public final int kind;

    public WifiScanTimeout(Object target, int kind) {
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

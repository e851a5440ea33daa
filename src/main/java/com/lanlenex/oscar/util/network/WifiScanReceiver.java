/*
 * Handles the broadcast for a finished Wi-Fi scan and turns its results into a dialog for picking
 * a network. Choosing an entry goes to DialogClickListener with the connector and the same result
 * list. After a non-empty scan it always unregisters itself through the connector; after an empty
 * one it does so only when the connector's isWifiConnected returns true.
 */
package com.lanlenex.oscar.util.network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.DialogClickListener;
import com.lanlenex.oscar.apps.wifi.WifiScanResultAdapter;

import java.util.List;

public class WifiScanReceiver extends BroadcastReceiver {
    public final WifiConnector connector;

    public WifiScanReceiver(WifiConnector connector) { this.connector = connector; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Results are read from the connector's WifiManager, not from the intent extras.
        final List<ScanResult> results = connector.wifiManager.getScanResults();
        if (results.isEmpty()) {
            // scanPending records that this scan returned no networks. The toast, the progress
            // dismissal and the unregistration run only when the connector's isWifiConnected
            // returns true; otherwise the receiver stays registered for the next broadcast.
            connector.scanPending = true;
            if (connector.isWifiConnected()) {
                connector.showConnectedToast();
                connector.dismissProgress();
                connector.unregisterScanReceiver();
            }

        } else {
            Activity activity = connector.activity;
            // The picker is skipped when the activity is missing or finishing, so no dialog is
            // attached to a closing window; unregistration below still runs.
            if (activity != null && !activity.isFinishing()) {
                new MaterialAlertDialogBuilder(new ContextThemeWrapper(connector.activity, R.style.AlertDialogTheme))
                        .setTitle(R.string.select_wifi_network)
                        .setAdapter(new WifiScanResultAdapter(connector.activity, results), new DialogClickListener(connector, results, 6))
                        .show();
                // The progress dialog is closed only after the picker has been shown.
                connector.dismissProgress();
            }
            connector.unregisterScanReceiver();
        }
    }
}

/*
 * Dialog button handler that reads the typed password at the moment the button is pressed and
 * passes it, with the scan result captured at construction, to WifiConnector.connect.
 */
package com.lanlenex.oscar.util.network;

import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.widget.EditText;

public final class WifiPasswordClickListener implements DialogInterface.OnClickListener {

    public final WifiConnector owner;
    public final EditText passwordField;
    public final ScanResult scanResult;

    @Override
    public final void onClick(DialogInterface dialog, int which) { owner.connect(scanResult, passwordField.getText().toString()); }

    public WifiPasswordClickListener(WifiConnector owner, EditText passwordField, ScanResult scanResult) {
        this.owner = owner;
        this.passwordField = passwordField;
        this.scanResult = scanResult;
    }
}

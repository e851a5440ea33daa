/*
 * Adapts a list of Wi-Fi scan results for a selection dialog, where each row uses the
 * dialog_item_wifi layout and text from ReminderCallbacks.scanResultFormatter. Each row's icon is
 * then chosen by whether WifiConnector treats that network as secured.
 */
package com.lanlenex.oscar.apps.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.util.network.WifiConnector;
import com.lanlenex.oscar.util.uicomponents.selectdialog.SelectDialogAdapter;

import java.util.List;

public class WifiScanResultAdapter extends SelectDialogAdapter<ScanResult > {
    public WifiScanResultAdapter(Context context, List<ScanResult> data) {
        super(context, R.layout.dialog_item_wifi, data);
        // Set after the super constructor, so every row built by super.getView uses this
        // formatter.
        callbacks = ReminderCallbacks.scanResultFormatter;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = super.getView(position, convertView, parent);
        ScanResult scanResult = getItem(position);
        // A null item leaves the row as the superclass built it, with no icon chosen.
        if (scanResult == null)
            return resultView;
        ImageView ivType = resultView.findViewById(R.id.ivWifiType);
        // The plain icon is the default, and the lock icon replaces it only for secured networks.
        int resId = R.drawable.ic_wifi_black;
        if (WifiConnector.isSecured(scanResult)) resId = R.drawable.ic_wifi_lock_black;
        ivType.setImageDrawable(resultView.getContext().getResources().getDrawable(resId));
        return resultView;
    }
}

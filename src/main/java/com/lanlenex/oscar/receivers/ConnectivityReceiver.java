/*
 * Turns a connectivity change into signals for the rest of the app. The boolean from
 * ConnectivityHelper.isConnected is handed to themeLiveData.postValue and chooses between a global
 * "connected" and "disconnected" broadcast. When the app is in the foreground and the result is
 * false, it also sends local "callRejected" and "callAnsweredOthers" broadcasts with status
 * "network_down".
 */
package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean isConnected = ConnectivityHelper.isConnected(context);
        OscarApplication.getInstance().themeLiveData.postValue(isConnected);
        if (isConnected) {
            // context.sendBroadcast goes through the system, unlike the LocalBroadcastManager
            // calls below, which stay inside this process.
            context.sendBroadcast(new Intent("connected"));
        } else {
            context.sendBroadcast(new Intent("disconnected"));
        }
        if (OscarApplication.isAppInForeground() && !isConnected) {
            Intent w = new Intent("callRejected");
            w.putExtra("code", 409);
            w.putExtra("status", "network_down");
            LocalBroadcastManager.getInstance(context).sendBroadcast(w);
            Intent send = new Intent("callAnsweredOthers");
            send.putExtra("status", "network_down");
            LocalBroadcastManager.getInstance(context).sendBroadcast(send);
        }
    }
}

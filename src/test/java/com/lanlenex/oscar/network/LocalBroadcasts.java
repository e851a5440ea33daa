/*
 * Collects the app's local broadcasts of one action, for the network tests.
 */
package com.lanlenex.oscar.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

final class LocalBroadcasts {
    private LocalBroadcasts() {
    }

    /** The list that every local broadcast of ACTION is added to from now on. */
    static List<Intent> received(Context context, String action) {
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }
}

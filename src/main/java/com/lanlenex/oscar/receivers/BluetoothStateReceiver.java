/*
 * Reacts only to Bluetooth connection-state changes, ignoring other actions and a null action. It
 * fetches the CallHolder from the app component and, one second later, runs a task built from it
 * and the context.
 */
package com.lanlenex.oscar.receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.CallHolder;

public class BluetoothStateReceiver extends BroadcastReceiver {

    public CallHolder bluetoothMonitor;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        bluetoothMonitor = component.callHolderProvider.get();
        String action = intent.getAction();
        // Handler() binds to the calling thread's Looper, so the delayed task runs on the same
        // thread as onReceive.
        if (action != null && action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED))
            new Handler().postDelayed(new androidx.fragment.app.strictmode.a(bluetoothMonitor, context, 28), 1000L);
    }
}

/*
 * Static connection helpers of the app's screens: isConnected tells whether the device has a
 * connected network, and showNotConnected tells the user that it has none. Screens call isConnected
 * before network work and showNotConnected in its place. Also a child view lookup by id.
 */
package com.lanlenex.oscar.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.R;

public final class ConnectivityHelper {

    private ConnectivityHelper() {
    }

    /**
     * True when the active network is connected; false without one or without the service.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the short "not connected" message.
     */
    public static void showNotConnected(Context context) {
        Toast.makeText(context, R.string.not_connected, Toast.LENGTH_SHORT).show();
    }

    /**
     * The descendant of view with the given id, or null.
     */
    public static View findView(View view, int id) {
        return view.findViewById(id);
    }
}

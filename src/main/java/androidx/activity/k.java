/*
 * Static connection helpers that the shrinker gathered from the app's screens: f tells whether the
 * device has a connected network, and j tells the user that it has none. Screens call f before
 * network work and j in its place. Also a child view lookup by id.
 */
package androidx.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.R;

public final class k {

    private k() {
    }

    /**
     * True when the active network is connected; false without one or without the service.
     */
    public static boolean f(Context context) {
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
    public static void j(Context context) {
        Toast.makeText(context, R.string.not_connected, Toast.LENGTH_SHORT).show();
    }

    /**
     * The descendant of view with the given id, or null.
     */
    public static View e(View view, int id) {
        return view.findViewById(id);
    }
}

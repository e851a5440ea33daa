/*
 * Watches the system broadcast that closes system dialogs. When its reason is the home key, it
 * calls onAfterLogin on the activity behind the listener. The filter matches only that action.
 * Because the receiver is an inner class, it reads whichever listener is set when a broadcast
 * arrives.
 */
package com.lanlenex.oscar.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanlenex.oscar.activities.ActivityRef;

public class SystemDialogWatcher {

    public DialogListener listener;
    public CloseDialogReceiver receiver;
    public Context context;
    public IntentFilter filter;

    public SystemDialogWatcher(Context context) {
        this.context = context;
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public interface DialogListener {
    }

    public class CloseDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                // Nothing happens until listener is set, and a broadcast without a reason extra is
                // ignored; for the home key, listener must be an ActivityRef or the cast throws.
                if (reason != null && listener != null) {
                    if (reason.equals("homekey")) {
                        ((ActivityRef) listener).activity.onAfterLogin();
                    } else if (reason.equals("recentapps")) {
                        // nothing is done for the recent-apps key
                    }
                }
            }
        }
    }
}

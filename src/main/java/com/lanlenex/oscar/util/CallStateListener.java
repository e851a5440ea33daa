/*
 * Watches telephony call-state changes. It sends a local broadcast with action
 * com.lanlenex.oscar.util.PhoneCallAnsweredReceiver when state 2 follows state 1 or another
 * state 2. The flag is static, so all instances share it.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CallStateListener extends PhoneStateListener {
    public static boolean callAnswered;
    public Context context;

    public CallStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case 0:
                callAnswered = false;
                return;
            case 1:
                callAnswered = true;
                return;
            // State 2 straight after state 0 only sets the flag, so the sequence 1, 2 broadcasts
            // once and the sequence 0, 2 does not.
            case 2:
                if (callAnswered) {
                    LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("com.lanlenex.oscar.util.PhoneCallAnsweredReceiver"));
                }
                callAnswered = true;
                return;
            default:
                return;
        }
    }
}

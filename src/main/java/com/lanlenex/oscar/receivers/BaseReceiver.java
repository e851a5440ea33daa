/*
 * Abstract broadcast receiver base that adds only a public registered flag.
 */
package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;

public abstract class BaseReceiver extends BroadcastReceiver {

    public boolean registered;

}

/*
 * Broadcast receiver that calls e() on the g0 given to its constructor each time a broadcast
 * arrives.
 */
package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.g0;

public class FragmentBackStackReceiver extends BroadcastReceiver {

  public g0 fragmentManager;

  public FragmentBackStackReceiver(g0 fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Any exception is printed and dropped, so it never leaves onReceive.
    try {
      fragmentManager.e();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

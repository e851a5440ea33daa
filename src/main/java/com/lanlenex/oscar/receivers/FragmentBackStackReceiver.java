/*
 * Broadcast receiver that commits the FragmentTransaction given to its constructor each time a
 * broadcast arrives.
 */
package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

public class FragmentBackStackReceiver extends BroadcastReceiver {

  public FragmentTransaction fragmentManager;

  public FragmentBackStackReceiver(FragmentTransaction fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Any exception is printed and dropped, so it never leaves onReceive.
    try {
      fragmentManager.commit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

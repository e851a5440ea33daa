/*
 * Keeps a BaseActivity reference for SystemDialogWatcher's dialog listener type and declares no
 * methods of its own.
 */
package com.lanlenex.oscar.activities;

import com.lanlenex.oscar.util.SystemDialogWatcher;

public class ActivityRef implements SystemDialogWatcher.DialogListener {

  public final BaseActivity activity;

  public ActivityRef(final BaseActivity activity) {
    this.activity = activity;
  }
}

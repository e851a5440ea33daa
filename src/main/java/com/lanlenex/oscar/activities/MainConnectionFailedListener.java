/*
 * Handles a failed GoogleApiClient connection for MainActivity by posting follow-up work that
 * carries the activity and the failure result.
 */
package com.lanlenex.oscar.activities;

import android.os.Handler;

import androidx.constraintlayout.motion.widget.v;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Objects;

public final class MainConnectionFailedListener implements
    GoogleApiClient.OnConnectionFailedListener {

  public final MainActivity activity;

  public MainConnectionFailedListener(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConnectionFailed(final ConnectionResult result) {
    final MainActivity activity = this.activity;
    final ConnectionResult connectionResult = result;
    Objects.requireNonNull(activity);
    // new Handler() binds to the current thread's Looper, so this must run on a thread that has
    // one. The work is delayed by 2000 ms.
    new Handler().postDelayed(
        new v(activity, connectionResult, 16), 2000L);
  }
}

/*
 * Reacts to GoogleApiClient connection callbacks for a BaseActivity. A successful connection does
 * nothing, while a suspension immediately asks the activity's client to connect again.
 */
package com.lanlenex.oscar.activities;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public class ApiConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
  public final BaseActivity activity;

  public ApiConnectionCallbacks(final BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onConnected(final Bundle bundle) { }

  @Override public void onConnectionSuspended(final int cause) {
    activity.googleApiClient.connect();
  }
}

/*
 * Handles the outcome of a location settings check by letting the user resolve unmet settings from
 * the activity.
 */
package com.lanlenex.oscar.activities;

import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationSettingsResultCallback implements ResultCallback {
  public final BaseActivity activity;

  public LocationSettingsResultCallback(final BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(final Result result) {
    final Status status = ((LocationSettingsResult) result).getStatus();
    // Only status code 6 starts a resolution and any other status is ignored; 100 is the request
    // code returned with the activity's result.
    if (status.getStatusCode() == 6) {
      try {
        status.startResolutionForResult(activity, 100);
      } catch (IntentSender.SendIntentException exception) {
        final String[] permissions = BaseActivity.REQUIRED_PERMISSIONS;
      }
    }
  }
}

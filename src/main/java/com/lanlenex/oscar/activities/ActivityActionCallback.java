/*
 * Routes intents and an availability flag from app-wide listeners to a BaseActivity. kind chooses
 * the intent handler in onEvent: 0 handles a general intent, 1 a launch intent, and any other
 * value acts as a back press. invoke ignores kind.
 */
package com.lanlenex.oscar.activities;

import android.content.Intent;

import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.repositories.ConnectivityRepository;

import java.util.Objects;

public final class ActivityActionCallback implements ConnectivityRepository.Callback2,
    ValueCallback {

  public final BaseActivity activity;
  public final int kind;

  public ActivityActionCallback(final BaseActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onEvent(final Intent intent) {
    switch (this.kind) {
      case 0:
        this.activity.handleIntent(intent);
        break;
      case 1:
        this.activity.handleLaunchIntent(intent);
        break;
      default:
        this.activity.onBackPressed();
        break;
    }
  }

  @Override
  public void invoke(final Object value) {
    final BaseActivity activity = this.activity;
    // The flag is unboxed in the check below, so a null value throws NullPointerException.
    final Boolean isAvailable = (Boolean) value;
    Objects.requireNonNull(activity);
    // Navigation to the assistant happens only when it is available and wasListening is false;
    // otherwise nothing is done.
    if (isAvailable && !activity.assistant.wasListening) {
      final AppNavDirections.ActionGlobalAssistant action = AppNavDirections.actionGlobalAssistant();
      DeepLinkRouter.navigateSafely(activity.getNavController(), action);
    }
  }
}

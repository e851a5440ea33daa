/*
 * Adapts one BaseActivity to three callback interfaces, and the kind number given at construction
 * picks which activity method a shared callback reaches. In invoke, kind 0 opens the screen saver,
 * kind 3 forwards a connection flag, and any other kind navigates to the fullscreen notification.
 * In onEvent, kind 1 goes to onNavigationIntent and every other kind to onResumeIntent. onToggled
 * ignores kind.
 */
package com.lanlenex.oscar.activities;

import android.content.Intent;

import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.repositories.ConnectivityRepository;

import java.util.Objects;

public final class ActivityCallback implements ValueCallback,
    ConnectivityRepository.Callback2, BooleanCallback {

  public final BaseActivity activity;
  /**
   * Read by both invoke and onEvent, so an instance built for one interface still answers the
   * other according to the same number.
   */
  public final int kind;

  public ActivityCallback(final BaseActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onToggled(final boolean enabled) {
    final BaseActivity activity = this.activity;
    Objects.requireNonNull(activity);
    // Only a true flag with an assistant present activates it; false never deactivates anything.
    if (enabled && activity.assistant != null) activity.assistant.startDialog("user", true);
  }

  @Override
  public void invoke(final Object value) {
    switch (this.kind) {
      case 0 -> {
        final BaseActivity activity = this.activity;
        final Boolean openCardboard = (Boolean) value;
        // Requires Boolean.TRUE, so a null or false value leaves the screen unchanged, and nothing
        // opens while the main screen is disabled.
        if (activity.isMainScreenEnabled() && openCardboard != null && openCardboard) {
          activity.startActivity(new Intent(activity,
                  ScreenSaverActivity.class));
        }
      }
      case 3 -> this.activity.onConnectionChanged((Boolean) value);
      default -> {
        final BaseActivity activity = this.activity;
        Objects.requireNonNull(activity);
        final int id = R.id.action_global_fullscreenNotification;
        // An action with no arguments, so the global notification route gets no extra data.
        final ActionOnlyNavDirections action = new ActionOnlyNavDirections(id);
        // a full-screen notification already shown takes the next one itself (its binding follows the
        // view model); a second copy on top would clear the current one as the first one's view goes
        if (activity.getNavController() == null || activity.getNavController().getCurrentDestination() == null
                || activity.getNavController().getCurrentDestination().getId() != R.id.fullscreenNotification) {
            DeepLinkRouter.navigateSafely(activity.getNavController(), action);
        }
      }
    }
  }

  @Override
  public void onEvent(final Intent intent) {
    switch (this.kind) {
      case 1 -> this.activity.onNavigationIntent(intent);
      default -> this.activity.handleAssistantIntent(intent);
    }
  }
}

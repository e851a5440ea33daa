/*
 * Reacts to LiveData values observed by MainActivity, with kind selecting which stream an instance
 * handles. Kind 0 runs startup follow-ups once the group is valid, and kind 1 shows an offline
 * snackbar. Kind 2 shows or hides the session-expired dialog, and any other kind stores the loaded
 * user or, when none is stored, loads it from the server. Each branch casts the value to its
 * expected type, so an instance must be registered only on the matching stream.
 */
package com.lanlenex.oscar.activities;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.motion.widget.v;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.ActionClickListener;
import com.lanlenex.oscar.DialogShowListener;
import com.lanlenex.oscar.NotificationBaseActivity;

import java.util.Objects;

public final class MainActivityObserver implements Observer {

  public final MainActivity activity;
  public final int kind;

  public MainActivityObserver(final MainActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onChanged(final Object value) {
    switch (this.kind) {
      case 0:
        final MainActivity activity = this.activity;
        // The value is unboxed here, so the stream must never emit null.
        final boolean isValidGroup = (Boolean) value;
        Objects.requireNonNull(activity);
        if (isValidGroup) {
          if (activity.appSettings.getConfig().hasTab("contacts")) {
            // Runs only when the configured tabs include contacts, and is handed to runWhenReady
            // instead of running immediately.
            activity.requestContactsPermission(new MainActivityListener(activity, 7));
          }
          if (activity.locationRequestPending) {
            // A pending location request is continued once on the network IO executor, off the
            // main thread.
            activity.locationRequestPending = false;
            activity.appExecutors.networkIO.execute(new v(activity,
                new MainActivityListener(activity, 4), 14));
          }
          // The overlay permission check runs at most once per activity: startupHandled is set
          // before the call, so later emissions skip it, and seniortaxi clients never reach it.
          if (!activity.userSession.getProject().equals("seniortaxi")
              && !activity.startupHandled
              && activity.appSettings.getConfig().isExternalFloatingBarEnabled()) {
            activity.startupHandled = true;
            ScreenUtils.ensureOverlayPermission(activity);
          }
        }
        break;
      case 1:
        final MainActivity activity2 = this.activity;
        final boolean connected = (Boolean) value;
        Objects.requireNonNull(activity2);
        // A false value shows the offline snackbar; true leaves any snackbar already shown
        // untouched.
        if (!connected) {
          activity2.snackbar = Snackbar.make(
              activity2.findViewById(R.id.main_fragment),
              R.string.offline_mode, -2);
          activity2.snackbar.setAction(R.string.close,
              new ClickDispatcher(activity2, 2));
          activity2.snackbar.show();
        }
        break;
      case 2:
        final NotificationBaseActivity activity3 = this.activity;
        final Boolean expired = (Boolean) value;
        Objects.requireNonNull(activity3);
        if (expired) {
          // The dialog is stored on the activity so that a later false value can dismiss it;
          // setCancelable(false) stops back presses and outside taps from closing it.
          activity3.dialog = new MaterialAlertDialogBuilder(
              new ContextThemeWrapper(activity3, R.style.AlertDialogTheme))
              .setTitle(R.string.session_expired)
              .setPositiveButton(R.string.relogin, null)
              .setNegativeButton(R.string.logout,
                  new ActionClickListener(activity3, 0))
              .setCancelable(false)
              .create();
          activity3.dialog.setOnShowListener(new DialogShowListener(activity3));
          activity3.dialog.show();
        } else {
          // Dismissing an already dismissed dialog has no effect, and the field is never cleared,
          // so repeated false values are harmless.
          final AppCompatDialog dialog = activity3.dialog;
          if (dialog != null) {
            dialog.dismiss();
          }
        }
        break;
      default:
        final MainActivity activity4 = this.activity;
        final FullUser user = (FullUser) value;
        // A null user, when none is stored yet, is loaded from the server, and the stored user
        // comes back here; any other user is stored on sessionViewModel without further checks.
        if (user == null) {
          activity4.mainViewModel.loadUserData();
        } else {
          activity4.sessionViewModel.user = user;
        }
        break;
    }
  }
}

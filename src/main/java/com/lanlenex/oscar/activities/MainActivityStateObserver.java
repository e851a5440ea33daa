/*
 * Applies three more MainActivity LiveData streams, with kind picking the stream and the value
 * cast to that stream's type. A valid-group flag starts a silent social sign-in, and the group
 * list is saved on sessionViewModel. Any other kind shows a count as the badge on the notification
 * tab.
 */
package com.lanlenex.oscar.activities;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.braintreepayments.api.f0;
import com.lanlenex.oscar.apps.viewmodels.SocialSignInViewModel;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationMaterial;
import com.lanlenex.oscar.viewmodel.LoginViewModel;

import java.util.List;
import java.util.Objects;

public final class MainActivityStateObserver implements Observer {

  public final MainActivity activity;
  public final int kind;

  public MainActivityStateObserver(final MainActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onChanged(final Object value) {
    switch (this.kind) {
      case 0:
        final MainActivity activity = this.activity;
        final Boolean isValidGroup = (Boolean) value;
        Objects.requireNonNull(activity);
        if (isValidGroup) {
          // The view model is fetched from the activity's ViewModelProvider, so later emissions
          // reuse the same instance, and the sign-in client is created only while it is still
          // null.
          activity.authViewModel = new ViewModelProvider(activity).get(SocialSignInViewModel.class);
          final LoginViewModel callback = activity.mainViewModel;
          activity.authViewModel.listener = callback;
          if (activity.authViewModel.googleClient == null) {
            activity.authViewModel.configureGoogleSignIn(activity);
          }
          // Assigned again after initClient, so silentSignIn runs with mainViewModel as the
          // listener even if initClient changed it.
          activity.authViewModel.listener = callback;
          activity.authViewModel.googleClient.silentSignIn()
              .addOnCompleteListener(new f0(activity.authViewModel, activity, callback, 11));
        }
        break;
      case 1:
        this.activity.sessionViewModel.groups = (List) value;
        break;
      default:
        final MainActivity activity3 = this.activity;
        final Integer count = (Integer) value;
        Objects.requireNonNull(activity3);
        // The badge is set only for a non-null count and a bottom bar that is an
        // OscarBottomNavigationMaterial; anything else is skipped silently.
        if (count != null && activity3.bottomNavigation != null && activity3.bottomNavigation instanceof OscarBottomNavigationMaterial) {
          activity3.bottomNavigation.setBadgeCount("notificationCenter", count);
        }
        break;
    }
  }
}

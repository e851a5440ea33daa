/*
 * Serves MainActivity through three callback interfaces, with kind choosing the behaviour of the
 * two that branch. onEvent, whatever the kind, moves to the rides tab unless a ride is being
 * planned. onFullUserLoaded opens adding a member to a group subscription for kind 1, and
 * subscription info for any other kind. invoke toggles the call background for kind 0, and
 * otherwise checks the socket subscription with the session token.
 */
package com.lanlenex.oscar.activities;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.subscription.ProjectSubscriptionToAddMemberAction;
import com.lanlenex.oscar.apps.taxidashboard.RidesFilterViewModel;
import com.lanlenex.oscar.apps.viewmodels.NewRideViewModel;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.repositories.ConnectivityRepository;

import java.util.Objects;

public final class MainActivityCallback implements ValueCallback,
    AppExecutors.ResultCallback2, ConnectivityRepository.Callback2 {

  public final MainActivity activity;
  public final int kind;

  public MainActivityCallback(final MainActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onEvent(final Intent intent) {
    final MainActivity activity = this.activity;
    Objects.requireNonNull(activity);
    // Activity-scoped view models are reused for as long as the activity lives, so ridePlanned
    // reflects state set elsewhere on this activity.
    final NewRideViewModel viewModel = new ViewModelProvider(activity).get(NewRideViewModel.class);
    if (!viewModel.ridePlanned) {
      final RidesFilterViewModel ridesFilterViewModel = new ViewModelProvider(activity).get(RidesFilterViewModel.class);
      // Tab 2 of the rides filter is selected first; a null bottomNavigation skips only the bar
      // update.
      ridesFilterViewModel.setFilter(2);
      if (activity.bottomNavigation != null) {
        activity.bottomNavigation.setSelectedItemId("rides");
      }
    }
  }

  @Override
  public void onResult(final Object value) {
    switch (this.kind) {
      case 1:
        final BaseActivity activity = this.activity;
        final FullUser fullUser = (FullUser) value;
        Objects.requireNonNull(activity);
        // A null user does nothing, and a user without a group subscription gets a short toast
        // instead of navigation.
        if (fullUser != null) {
          if (fullUser.hasGroupSubscription()) {
            final String appLinkDestination = fullUser.getUserID();
            // The user id is the first argument of the action and the second is null.
            final ProjectSubscriptionToAddMemberAction action = new ProjectSubscriptionToAddMemberAction(appLinkDestination);
            DeepLinkRouter.navigateSafely(activity.getNavController(), action);
          } else {
            Toast.makeText(activity, R.string.not_a_family_subscription, Toast.LENGTH_SHORT).show();
          }
        }
        break;
      default:
        final BaseActivity activity2 = this.activity;
        final FullUser user = (FullUser) value;
        Objects.requireNonNull(activity2);
        if (user != null) {
          // Paid means paidUntil is present and not "-": null or "-" gives false, while any other
          // string gives true.
          final boolean isPaid = user.getPaidUntil() != null && !user.getPaidUntil().equals("-");
          // The configured subscription info URL builds the destination, with isPaid as the fourth
          // argument of createNavAction.
          final NavDirections action2 = DeepLinkRouter.createNavAction(activity2.appSettings.getConfig().getSubscriptionInfoUrl(), null, false, isPaid, null);
          DeepLinkRouter.navigateSafely(activity2.getNavController(), action2);
        }
        break;
    }
  }

  @Override
  public void invoke(final Object value) {
    switch (this.kind) {
      case 0:
        final MainActivity activity = this.activity;
        final Boolean showCallBackground = (Boolean) value;
        Objects.requireNonNull(activity);
        if (showCallBackground != null) {
          // 0 and 8 are View.VISIBLE and View.GONE, and GONE also removes the view from layout; a
          // null flag leaves visibility as it was.
          activity.callBackgroundView.setVisibility(showCallBackground ? 0 : 8);
        }
        break;
      default:
        final MainActivity activity2 = this.activity;
        final SocketApi socketApi = (SocketApi) value;
        // The value must be a non-null SocketApi and is called with the session's current auth
        // token.
        socketApi.isSubscribed(activity2.userSession.getCookie());
        break;
    }
  }
}

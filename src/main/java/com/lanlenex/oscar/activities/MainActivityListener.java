/*
 * Routes MainActivity callbacks through one class, and caseId picks the body that runs, so one
 * type can serve as a value callback, an intent event handler and a boolean toggle handler. Value
 * callbacks do several jobs: they adjust the navigation fragment layout when connectivity changes,
 * react to the logged-in user, forward login results, load notifications and jump to the current
 * ride tab. Event handlers schedule delayed work, attach the bottom navigation once the service
 * publishes it, start the sign-in flow for the stored login type, or go back. Toggle handlers
 * start a one-time location lookup or queue a contacts query on the disk executor. Every branch
 * reads and changes state on the shared activity.
 */
package com.lanlenex.oscar.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.repositories.QueryTask;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.util.SoundPlayer;
import com.lanlenex.oscar.util.enums.EnumNumbers;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;
import com.lanlenex.oscar.viewmodel.LoginViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Shared callback for MainActivity; caseId selects which callback body runs.
 */
public final class MainActivityListener implements ValueCallback, ConnectivityRepository.Callback2, BooleanCallback {
    /**
     * Chooses the switch branch in every callback method. An id that a method does not match falls
     * to that method's default branch, so one id can mean different things in invoke, onEvent and
     * onToggled.
     */
    public final int caseId;
    /**
     * Every branch reads and changes this activity's fields and methods. The requireNonNull calls
     * fail fast with NullPointerException if it is null.
     */
    public final MainActivity activity;

    public MainActivityListener(MainActivity mainActivity, int caseId) {
        this.caseId = caseId;
        this.activity = mainActivity;
    }

    @Override
    public final void invoke(Object value) {
        switch (this.caseId) {
            // Case 0 takes a Boolean connectivity flag and builds new layout params for the
            // navigation fragment instead of editing the current ones.
            case 0: {
                MainActivity mainActivity = this.activity;
                boolean connected = ((Boolean) value).booleanValue();
                Objects.requireNonNull(mainActivity);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                layoutParams.leftToLeft = 0;
                layoutParams.rightToRight = 0;
                // When the flag is true, the tab bar is shown. When it is false, the layout refers
                // to no_connection_layout and, if a bottom navigation already exists, to its view
                // id, and then the tab bar is hidden.
                if (connected) {
                    layoutParams.topToTop = 0;
                    layoutParams.bottomToBottom = 0;
                    mainActivity.updateTabBarVisibility(true);
                } else {
                    layoutParams.topToBottom = R.id.no_connection_layout;
                    BottomNavigationContract bottomNavigationContract = mainActivity.bottomNavigation;
                    if (bottomNavigationContract != null) {
                        layoutParams.bottomToTop = bottomNavigationContract.getViewId();
                    } else {
                        // Without a bottom navigation there is no view id to use, so l gets 0 as
                        // it does in the connected branch.
                        layoutParams.bottomToBottom = 0;
                    }
                    mainActivity.updateTabBarVisibility(false);
                }
                mainActivity.navFragmentLayout.setLayoutParams(layoutParams);
                return;
            }
            // Case 1 handles the loaded user. If a password change is required, it navigates to
            // the change-password destination with isAfterLogin set to true and disables the tab
            // bar; otherwise it runs the in-app guide.
            case 1: {
                MainActivity mainActivity = this.activity;
                FullUser fullUser = (FullUser) value;
                Objects.requireNonNull(mainActivity);
                if (fullUser.isChangePasswordNeeded()) {
                    AppNavDirections.ActionGlobalChangePassword directions = new AppNavDirections.ActionGlobalChangePassword();
                    directions.values.put("isAfterLogin", Boolean.TRUE);
                    mainActivity.getNavController().navigate(directions);
                    mainActivity.setTabBarEnabled(false);
                } else {
                    mainActivity.handleInAppGuide();
                }
                return;
            }
            // Case 3 passes the LoginResult unchanged to onConnectionStateChanged.
            case 3:
                this.activity.onConnectionStateChanged((LoginViewModel.LoginResult) value);
                return;
            // Case 6 loads notifications through the login view model only when the Boolean is
            // true. A false value does nothing, and a null value throws when unboxed.
            case 6: {
                NotificationBaseActivity notificationBaseActivity = this.activity;
                Boolean loadNotifications = (Boolean) value;
                Objects.requireNonNull(notificationBaseActivity);
                if (loadNotifications.booleanValue()) {
                    notificationBaseActivity.mainViewModel.loadRecentNotifications();
                }
                return;
            }
            // Every other id treats the value as a Ride. A null ride leaves the tab selection
            // alone; a non-null ride selects the currentRide tab once a bottom navigation exists.
            default: {
                MainActivity mainActivity = this.activity;
                Ride ride = (Ride) value;
                Objects.requireNonNull(mainActivity);
                if (ride != null) {
                    BottomNavigationContract bottomNavigationContract = mainActivity.bottomNavigation;
                    if (bottomNavigationContract != null) {
                        bottomNavigationContract.setSelectedItemId("currentRide");
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onEvent(Intent intent) {
        switch (this.caseId) {
            // Case 2 waits 2000 ms on a Handler bound to the calling thread's looper. It then runs
            // MainActivityRunnable case 3, which subscribes to navigateBack while a call is
            // active.
            case 2: {
                MainActivity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                new Handler().postDelayed(new MainActivityRunnable(mainActivity, 3), 2000L);
                return;
            }
            // Case 5 runs when the bottom navigation service publishes its view. Disposing
            // externalBottomNavDisposable first stops further events, so the attach steps below
            // run once per subscription.
            case 5: {
                MainActivity mainActivity = this.activity;
                mainActivity.externalBottomNavDisposable.dispose();
                // Reads the static view held by BottomNavService. Until this assignment
                // mainActivity.bottomNavigation can be null, which is why invoke case 0 and its
                // default branch check it.
                BottomNavigationContract bottomNavigationContract = BottomNavService.bottomNavigationView;
                mainActivity.bottomNavigation = bottomNavigationContract;
                mainActivity.updateBottomMargin();
                // A tab bar setup that was requested before the bottom navigation existed is
                // applied now through setTabBarEnabled(true).
                if (mainActivity.pendingTabBarSetup) {
                    mainActivity.setTabBarEnabled(true);
                }
                mainActivity.addLayoutListener();
                mainActivity.showCurrentRideHint();
                return;
            }
            // Case 8 builds a SoundPlayer for the application context rather than the activity,
            // and hands it to a task posted 2000 ms later on a new Handler.
            case 8: {
                Activity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                if (intent != null && intent.getExtras() != null) {
                    Objects.toString(intent.getExtras().keySet());
                }
                SoundPlayer soundPlayer = new SoundPlayer(mainActivity.getApplicationContext(), SoundPlayer.TYPE_NOTIFICATION, true, true);
                new Handler().postDelayed(new androidx.activity.d(soundPlayer, 13), 2000L);
                return;
            }
            // Case 9 first disposes autoLoginFailedDisposable, so that subscription stops before a
            // new sign-in begins.
            case 9: {
                MainActivity mainActivity = this.activity;
                mainActivity.disposeSubscription(mainActivity.autoLoginFailedDisposable);
                // the sign-in's outcome goes to the main view model, as in signInWithProvider
                mainActivity.authViewModel.listener = mainActivity.mainViewModel;
                // Starts the sign-in flow that matches the stored login type
                int loginType = EnumNumbers.ordinal(mainActivity.accountManager.getCurrentAccountType());
                // For value 0, the disposable returned by appPreferences.signIn is kept on
                // loginViewModel.contactsDisposable so it can be disposed later.
                if (loginType == 0) {
                    LoginViewModel loginViewModel = mainActivity.mainViewModel;
                    loginViewModel.contactsDisposable = loginViewModel.appPreferences.logout(mainActivity, true);
                    return;
                } else if (loginType != 1) {
                    if (loginType == 2) {
                        mainActivity.authViewModel.configureGoogleSignIn(mainActivity);
                        mainActivity.startActivityForResult(mainActivity.authViewModel.getGoogleSignInIntent(), 2);
                        return;
                    }
                    return;
                } else {
                    mainActivity.authViewModel.registerFacebookCallback();
                    com.facebook.login.LoginManager loginManager = com.facebook.login.LoginManager.getInstance();
                    List<String> emptyList = Collections.emptyList();
                    loginManager.logInWithReadPermissions(mainActivity, emptyList);
                    return;
                }
            }
            // Every id without its own branch calls onBackPressed, including id 11, which
            // MainActivityRunnable uses for the navigateBack subscription.
            default: {
                MainActivity mainActivity = this.activity;
                mainActivity.onBackPressed();
                return;
            }
        }
    }

    @Override
    public final void onToggled(boolean granted) {
        switch (this.caseId) {
            // Case 4 reacts only to true. The location client is built once and connected for each
            // request, so every request that the permission allows is answered.
            case 4: {
                MainActivity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                if (!granted) {
                    return;
                }
                // LocationConnectionCallbacks reads the last location on connect and then
                // disconnects. Connection failures go to MainConnectionFailedListener.
                if (mainActivity.googleApiClient == null) {
                    mainActivity.googleApiClient = new GoogleApiClient.Builder(mainActivity).addConnectionCallbacks(new LocationConnectionCallbacks(mainActivity)).addOnConnectionFailedListener(new MainConnectionFailedListener(mainActivity)).addApi(LocationServices.API).build();
                }
                mainActivity.googleApiClient.connect();
                return;
            }
            // Other ids, and only on true, run a QueryTask with id 4 over chatRepository2 and the
            // activity on the disk IO executor. The executors and androidx.room.d.x are passed to
            // androidx.room.q.
            default: {
                MainActivity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                if (!granted) {
                    return;
                }
                DeviceContactsLoader deviceContactsLoader = mainActivity.chatRepository2;
                androidx.room.d callback = androidx.room.d.x;
                AppExecutors appExecutors = deviceContactsLoader.executor;
                QueryTask queryTask = new QueryTask(deviceContactsLoader, mainActivity, 4);
                appExecutors.diskIO.execute(new androidx.room.q(appExecutors, queryTask, callback, 7));
                return;
            }
        }
    }
}

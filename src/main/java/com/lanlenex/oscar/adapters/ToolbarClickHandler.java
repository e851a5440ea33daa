/*
 * Handles a click whose three untyped fields are cast differently depending on actionType. For 0
 * they are a JuniorContactsAdapter, a ClientListFragment and a FullUser: after a check on the
 * activity and a runtime-permission check, an instant call to that user is started. For any other
 * value they are an AddAppAdapter, a UserApp and its AppViewHolder: the app is assigned to the
 * view model's user, added and saved, and then the fragment and the row's button are refreshed.
 */
package com.lanlenex.oscar.adapters;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.external_app.AddAppFragment;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.util.ArrayList;
import java.util.Objects;

public final class ToolbarClickHandler implements View.OnClickListener {
    /**
     * For action 0 this is the JuniorContactsAdapter; otherwise it is the AddAppAdapter.
     */
    public final Object target;
    /**
     * For action 0 this is the ClientListFragment; otherwise it is the UserApp.
     */
    public final Object subject;

    /**
     * For action 0 this is the FullUser; otherwise it is the AddAppAdapter.AppViewHolder.
     */
    public final Object extra;

    public final int actionType;

    public ToolbarClickHandler(Object target, Object subject, Object extra, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.subject = subject;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            default: {
                // Throws ClassCastException if the fields were not created in the order that this
                // branch expects.
                com.lanlenex.oscar.apps.external_app.AddAppAdapter addAppAdapter = (com.lanlenex.oscar.apps.external_app.AddAppAdapter) this.target;
                UserApp userApp = (UserApp) this.subject;
                com.lanlenex.oscar.apps.external_app.AddAppAdapter.AppViewHolder appViewHolder = (com.lanlenex.oscar.apps.external_app.AddAppAdapter.AppViewHolder) this.extra;
                AddAppFragment addAppFragment = (AddAppFragment) addAppAdapter.listener;
                UserAppsViewModel userAppsViewModel = addAppFragment.appsViewModel;
                // The app is tagged with the view model's user before it is added, so the saved
                // list holds it under that user.
                userApp.setUserID(userAppsViewModel.userId);
                userAppsViewModel.userToApps.addApp(userApp);
                userAppsViewModel.userToAppsState.postValue(userAppsViewModel.userToApps);
                // The order matters: the app is added to the in-memory userToApps, that object is
                // pushed to userToAppsState, and then the list returned by getUserApps is saved.
                userAppsViewModel.saveUserApps(userAppsViewModel.getUserApps());
                addAppFragment.updateInstalledIds();
                // The button is switched to its installed state only after the fragment has
                // refreshed its installed ids.
                addAppAdapter.setButtonState(userApp, appViewHolder, true);
                return;
            }
            case 0: {
                JuniorContactsAdapter juniorContactsAdapter = (JuniorContactsAdapter) this.target;
                ClientListFragment clientListFragment = (ClientListFragment) this.subject;
                FullUser fullUser = (FullUser) this.extra;
                // Throws NullPointerException when the adapter is null, even though it is not used
                // until the call.
                Objects.requireNonNull(juniorContactsAdapter);
                Activity activity = clientListFragment.getActivity();
                // A fragment with no activity, for example one that is detached, makes the click
                // do nothing.
                if (activity == null) {
                    return;
                }

                boolean ok = ConnectivityHelper.isConnected(activity);
                if (!ok) {
                    // If the check fails, only ConnectivityHelper.showNotConnected runs; no
                    // permissions are requested and no call is started.
                    ConnectivityHelper.showNotConnected(activity);
                } else {
                    ArrayList permissions = new ArrayList();
                    boolean requestPermissions = false;

                    // Any checkSelfPermission answer other than PERMISSION_GRANTED
                    // marks the permission as missing.
                    if (activity.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                        permissions.add("android.permission.CAMERA");
                        requestPermissions = true;
                    }
                    if (activity.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                        permissions.add("android.permission.RECORD_AUDIO");
                        requestPermissions = true;
                    }
                    if (activity.checkSelfPermission("android.permission.MODIFY_AUDIO_SETTINGS") != PackageManager.PERMISSION_GRANTED) {
                        permissions.add("android.permission.MODIFY_AUDIO_SETTINGS");
                        requestPermissions = true;
                    }
                    if (activity.checkSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
                        permissions.add("android.permission.WAKE_LOCK");
                        requestPermissions = true;
                    }

                    // The call only starts once every permission is granted
                    if (requestPermissions) {
                        // Only the missing permissions are requested, with request code 42. For
                        // example, if just CAMERA is missing, the array is {CAMERA}.
                        activity.requestPermissions((String[]) permissions.toArray(new String[0]), 42);
                        // Clearing ok skips the call on this click, and nothing in this method
                        // retries it after the request.
                        ok = false;
                    }
                    if (ok) {
                        AnalyticsLogger.logSelectContent("instantCall", "ACTION");
                        // The event is logged first, then the call is started with the user's id
                        // and a null third argument.
                        juniorContactsAdapter.callRepository.subscribeTo(clientListFragment, fullUser.getUserID(), null);
                    }
                }
            }
        }
    }
}

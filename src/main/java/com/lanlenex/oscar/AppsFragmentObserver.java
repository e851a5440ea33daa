/*
 * LiveData observer of AppsFragment, one instance per stream, told apart by kind: 0 the login view
 * model's notificationsState (true opens the notification centre app), 1 the apps view model's
 * navigationState (navigates with the posted directions), 2 its selectedIndex (scrolls the grid to
 * that position), 3 the unread notification count (the notification centre badge), 5 the stored
 * apps after leaving a folder (redraws the top level).
 */
package com.lanlenex.oscar;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;

public final class AppsFragmentObserver implements Observer {
    public final AppsFragment fragment;
    public final int kind;

    public AppsFragmentObserver(AppsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                if (Boolean.TRUE.equals(value) && fragment.appsAdapter != null && fragment.appsAdapter.apps != null) {
                    for (UserApp app : fragment.appsAdapter.apps) {
                        if (app.isAppType("notificationCenter")) {
                            fragment.openApp(app);
                            return;
                        }
                    }
                }
                return;
            case 1: {
                NavController navController = fragment.navigateUpController();
                if (value != null && navController != null) {
                    navController.navigate((NavDirections) value);
                }
                return;
            }
            case 2:
                if (value != null && fragment.recyclerView != null) {
                    fragment.recyclerView.scrollToPosition((Integer) value);
                }
                return;
            case 3:
                fragment.countIndicator = value == null ? 0 : (Integer) value;
                fragment.updateNotificationIndicator();
                return;
            default:
                fragment.onUserAppsChanged((UserToApps) value);
        }
    }
}

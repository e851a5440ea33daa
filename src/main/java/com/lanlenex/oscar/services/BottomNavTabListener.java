/*
 * Routes taps on the bottom navigation for BottomNavService. Only app taps do anything:
 * navigateToApp forwards to onUserSelected, which handles system button tabs by app type. Any
 * other tab opens the call screen while a call is active, or otherwise the tapped app through
 * MainActivity. All the other menu callbacks do nothing.
 */
package com.lanlenex.oscar.services;

import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.projectconfig.Tab;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.NavigateBackObserver;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

public class BottomNavTabListener implements BottomNavigationContract.MenuActionListener {
    public final BottomNavService service;

    public BottomNavTabListener(BottomNavService service) {
        super();
        this.service = service;
    }

    @Override
    public void onDashboardSelected() {
// empty
    }

    @Override
    public void onAccountSelected() {
// empty
    }

    @Override
    public void onClientsSelected() {
// empty
    }

    @Override
    public void onContactsSelected() {
// empty
    }

    @Override
    public void onRidesSelected() {
// empty
    }

    @Override
    public void onCurrentRideSelected() {
// empty
    }

    @Override
    public void onCallRequestsSelected() {
// empty
    }

    @Override
    public void onNotificationsSelected() {
// empty
    }

    @Override
    public void onSettingsSelected() {
// empty
    }

    @Override
    public void navigateToApp(String tabId, UserApp app) {
        onUserSelected(tabId, app);
    }

    @Override
    public void onAlertsSelected() {
        // empty
    }

    @Override
    public void onUserSelected(String tabId, UserApp app) {
        // System button tabs never reach the call or launch logic below; an unknown app type on
        // such a tab does nothing.
        if (Tab.isSystemButtonTab(tabId)) {
            AppLauncher appHelper = this.service.appHelper;
            if (app.isAppType("volumeUp")) {
                // Volume changes by one step per tap: +1 for up and -1 for down.
                appHelper.changeVolume(this.service, 1);
            } else if (app.isAppType("volumeDown")) {
                appHelper.changeVolume(this.service, -1);
            } else if (app.isAppType("back")) {
                LiveData<Boolean> liveData = OscarAccessibilityService.showTurnOnDialog(this.service, appHelper.appsStore);
                // The observer is stored on appHelper before it is attached, so the helper holds
                // the one watching this LiveData.
                appHelper.navigateBackObserver = new NavigateBackObserver(appHelper, this.service, liveData);
                liveData.observeForever(appHelper.navigateBackObserver);
            } else if (app.isAppType("operator")) {
                BottomNavService service2 = this.service;
                // The intent uses the app's own type instead of tabId.
                service2.startActivity(MainActivity.createAppIntent(service2, app.getAppType(), app));
            }
            return;
        }
        // dispatch click specific for call activity
        if (this.service.callManager.hasToken()) {
            Intent intent = new Intent(this.service, CallActivity.class);
            // NEW_TASK is required because the activity is started from a service.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtra("fakeActivity", true);
            this.service.startActivity(intent);
        } else {
            Intent launchIntent = MainActivity.createAppIntent(this.service, tabId, app);
            this.service.startActivity(launchIntent);
        }
    }
}

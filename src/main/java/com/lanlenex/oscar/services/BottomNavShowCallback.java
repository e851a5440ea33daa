/*
 * Event callback that mirrors BottomNavHideCallback. Type 0 clears the checked state of the
 * current navigation item whenever the current activity is not MainActivity. Any other value makes
 * the shared bottom navigation view visible again. Both paths do nothing when no navigation view
 * exists.
 */
package com.lanlenex.oscar.services;

import android.content.Intent;
import android.view.View;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;

public final class BottomNavShowCallback implements ConnectivityRepository.Callback2 {
    public final int type;

    public final BottomNavService service;

    public BottomNavShowCallback(BottomNavService service, int type) {
        this.type = type;
        this.service = service;
    }

    @Override
    public final void onEvent(Intent intent) {
        switch (this.type) {
            case 0:
                boolean debugMode = OscarApplication.debugMode;
                OscarBottomNavigationCustom bottomNavigationView = BottomNavService.bottomNavigationView;
                if (bottomNavigationView != null) {
                    // While MainActivity is current, the checked item is left as it is.
                    if (!(com.lanlenex.oscar.OscarApplication.getInstance().currentActivity instanceof MainActivity)) {
                        bottomNavigationView.setCurrentItemChecked(false);
                    }
                }
                break;
            default:
                //show bottom nav
                OscarBottomNavigationCustom bottomNavigationView2 = BottomNavService.bottomNavigationView;
                // Reverses the GONE that BottomNavHideCallback sets.
                if (bottomNavigationView2 != null) bottomNavigationView2.setVisibility(View.VISIBLE);
        }
    }
}

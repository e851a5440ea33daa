/*
 * One event callback whose type picks the action: 0 stops BottomNavService when the project config
 * disables the tab bar, and any other value hides the shared bottom navigation view if it exists.
 */
package com.lanlenex.oscar.services;

import android.content.Intent;
import android.view.View;

import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;

public final class BottomNavHideCallback implements ConnectivityRepository.Callback2 {
    public final int type;

    public final BottomNavService service;

    public BottomNavHideCallback(BottomNavService service, int type) {
        this.type = type;
        this.service = service;
    }

    @Override
    public final void onEvent(Intent intent) {
        switch (type) {
            case 0:
                // The config is read again each time the event fires, so the service stops only
                // while the tab bar is switched off.
                BottomNavService service = this.service;
                if (!service.appSettings.getConfig().isTabBarEnabled())
                    service.stopSelf();
                return;
            default:
                //hide bottom nav
                OscarBottomNavigationCustom bottomNavigationView = BottomNavService.bottomNavigationView;
                // Only visibility changes; the view stays in place for a later show.
                if (bottomNavigationView != null) bottomNavigationView.setVisibility(View.GONE);
        }

    }
}

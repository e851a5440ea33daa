/*
 * Passes LiveData values to one of three unrelated targets according to caseId, casting target to
 * the type that case expects. Case 0 takes a Location for WeatherFragment, case 1 a list for
 * DebugFragment, and any other case an Integer badge count for OscarBottomNavigationCustom. Null
 * values are ignored, except in case 1, which shows a Null toast.
 */
package com.lanlenex.oscar.apps.weather;

import android.location.Location;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.debug.DebugFragment;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;

import java.util.List;

public final class ForwardingObserver implements Observer {
    public final int caseId;
    public final Object target;

    public ForwardingObserver(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.caseId;
        Object target = this.target;
        switch (i) {
            case 0:
                Location location = (Location) obj;
                int i2 = WeatherFragment.FIRST_INDEX;
                WeatherFragment weatherFragment = (WeatherFragment) target;
                if (location != null) {
                    // Coordinates are narrowed from double to float, which keeps about seven
                    // significant digits, and are stored before refreshWeather is called.
                    weatherFragment.weatherRepository.saveLocation((float) location.getLatitude(), (float) location.getLongitude());
                    weatherFragment.refreshWeather();
                    return;
                }
                return;
            case 1:
                List list = (List) obj;
                int i3 = DebugFragment.DEFAULT_INDEX;
                BaseFragment debugFragment = (DebugFragment) target;
                if (list != null) {
                    debugFragment.showToastMessage("Unread " + list.size());
                    return;
                } else {
                    debugFragment.showToastMessage("Null ");
                    return;
                }
            default:
                Integer num = (Integer) obj;
                int i4 = OscarBottomNavigationCustom.DEFAULT_ZERO;
                OscarBottomNavigationCustom oscarBottomNavigationCustom = (OscarBottomNavigationCustom) target;
                if (num != null) {
                    // The count is shown on the item keyed notificationCenter.
                    oscarBottomNavigationCustom.setBadgeCount("notificationCenter", num);
                }
                return;
        }
    }
}

/*
 * LiveData observer tied to a screen, told apart by kind: 0 a call's activity flag for a
 * BaseFragment's view (disabled while a call is active, enabled again after it), 4 the call
 * centre's clients for the MainActivity (kept in the ClientsViewModel, their number shown on the
 * clientAlerts tab's badge).
 */
package com.lanlenex.oscar;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.viewmodels.ClientsViewModel;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

public final class ScreenObserver implements Observer {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ScreenObserver(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 4) {
            List<FullUser> clients = (List<FullUser>) value;
            MainActivity activity = (MainActivity) argument;
            if (clients == null) {
                return;
            }
            ((ClientsViewModel) target).users = clients;
            if (activity.bottomNavigation != null) {
                activity.bottomNavigation.setBadgeCount("clientAlerts", clients.size());
            }
            return;
        }
        BaseFragment fragment = (BaseFragment) target;
        if (Boolean.TRUE.equals(value)) {
            fragment.disableView((View) argument);
        } else {
            fragment.enableView((View) argument);
        }
    }
}

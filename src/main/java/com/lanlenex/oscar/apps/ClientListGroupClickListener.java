/*
 * Decides whether a click on a client row in the expandable list is consumed. The row is left to
 * expand only when the remote settings list a recentActivity app and that client has admin rights.
 * In every other case the click is consumed, which stops the list's default expand and collapse.
 */
package com.lanlenex.oscar.apps;

import android.view.View;
import android.widget.ExpandableListView;

import com.lanlenex.oscar.model.UserApp;

import java.util.Iterator;

public final class ClientListGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ClientListFragment fragment;

    public ClientListGroupClickListener(ClientListFragment clientListFragment) {
        this.fragment = clientListFragment;
    }

    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        ClientListFragment clientListFragment = this.fragment;
        int i2 = ClientListFragment.DEFAULT_INT;
        // The scan stops at the first app of type recentActivity.
        Iterator<UserApp> it = clientListFragment.remoteConfig.getConfig().getSettingsApps().iterator();
        boolean hasRecentActivity = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().isAppType("recentActivity")) {
                hasRecentActivity = true;
                break;
            }
        }
        // The group position is used directly as an index into the adapter's clients list.
        return !hasRecentActivity || !clientListFragment.adapter.users.get(groupPosition).isCanAdmin();
    }
}

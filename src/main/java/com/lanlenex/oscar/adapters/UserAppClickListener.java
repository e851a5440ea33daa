/*
 * Opens the bound app through its grid view holder when the view is clicked.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;

import com.lanlenex.oscar.model.UserApp;

public final class UserAppClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Id 0 and every other id both call holder.openApp with the same
     * app.
     */
    public final int caseId;
    public final AppListAdapter.GridViewHolder holder;
    public final UserApp app;

    public UserAppClickListener(AppListAdapter.GridViewHolder gridViewHolder, UserApp userApp, int caseId) {
        this.caseId = caseId;
        this.holder = gridViewHolder;
        this.app = userApp;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                this.holder.openApp(this.app);
                return;
            default:
                this.holder.openApp(this.app);
                return;
        }
    }
}

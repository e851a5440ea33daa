/*
 * Routes clicks in RidesFilterDialogFragment by type. Type 0, set on the past rides row, picks the
 * past filter through setFilter. Any other type, used for the dismiss area, only calls the parent
 * fragment manager and leaves the filter unchanged.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import android.view.View;

public final class DashboardClickListener implements View.OnClickListener {
    public final int type;
    public final RidesFilterDialogFragment owner;

    public DashboardClickListener(RidesFilterDialogFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RidesFilterDialogFragment ridesFilterDialogFragment = this.owner;
                int i = RidesFilterDialogFragment.DEFAULT_ID;
                // 1 is FILTER_MODE_PAST.
                ridesFilterDialogFragment.setFilter(1);
                return;
            default:
                RidesFilterDialogFragment ridesFilterDialogFragment2 = this.owner;
                int i2 = RidesFilterDialogFragment.DEFAULT_ID;
                ridesFilterDialogFragment2.getParentFragmentManager().popBackStack();
                return;
        }
    }
}

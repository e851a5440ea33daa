/*
 * Cancels a pending ride start when a dialog is cancelled: clearing isStartPending makes any later
 * startRide call on the fragment do nothing.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import android.content.DialogInterface;

public final class TaxiDashboardCancelListener implements DialogInterface.OnCancelListener {
    public final TaxiDashboardFragment fragment;

    public TaxiDashboardCancelListener(TaxiDashboardFragment taxiDashboardFragment) {
        this.fragment = taxiDashboardFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.isStartPending = false;
    }
}

/*
 * Click handler for NewRideFragment fields: kind 0 opens the drop-off station dialog, kind 1 the
 * pickup station dialog, and any other kind a DatePickerDialog seeded from the fragment's stored
 * date.
 */
package com.lanlenex.oscar.apps.ride;

import android.app.DatePickerDialog;
import android.view.View;

public final class RideFieldClickListener implements View.OnClickListener {
    public final int __kind;
    public final NewRideFragment fragment;

    public RideFieldClickListener(final NewRideFragment fragment, int xiKind) {
        this.__kind = xiKind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (__kind) {
            case 0: {
                NewRideFragment.showToStations(this.fragment, view); return;
            }
            case 1: {
                NewRideFragment.showFromStations(this.fragment, view); return;
            }
            default: {
                NewRideFragment fragment = this.fragment;
                // The stored month is 1-based, so it is reduced by 1 for the picker; a stored 1
                // opens on picker month 0.
                new DatePickerDialog(fragment.getActivity(), new DateSetListener(fragment),
                        fragment.year, fragment.month - 1, fragment.dayOfMonth).show();
            }
        }
    }
}

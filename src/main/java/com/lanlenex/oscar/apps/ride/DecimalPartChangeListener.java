/*
 * Forwards the tens-of-decimal picker's value to setCents; that value is the index 0 to 9, so the
 * label "30" arrives as 3.
 */
package com.lanlenex.oscar.apps.ride;

import android.widget.NumberPicker;

public final class DecimalPartChangeListener implements NumberPicker.OnValueChangeListener {
    public final CurrentRideFragment fragment;
    public DecimalPartChangeListener(CurrentRideFragment xiFragment, int _i) {
        this.fragment = xiFragment;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        this.fragment.viewModel.setCents(newValue);
    }
}

/*
 * Forwards each new value of the whole-part price picker (0 to 1000) to the view model's
 * setDollars; the int constructor argument is not stored.
 */
package com.lanlenex.oscar.apps.ride;

import android.widget.NumberPicker;

public final class WholePartChangeListener implements NumberPicker.OnValueChangeListener {
    public final CurrentRideFragment fragment;
    public WholePartChangeListener(CurrentRideFragment xiFragment, int _i) {
        this.fragment = xiFragment;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        this.fragment.viewModel.setDollars(newValue);
    }
}

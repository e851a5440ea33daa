/*
 * Handles the keyboard action key for two fragments, chosen by mode: mode 0 passes the event to
 * the browser's URL handler, and any other mode presses the ride form's confirm button when Done
 * is pressed.
 */
package com.lanlenex.oscar.apps;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.ride.NewRideFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int mode;
    public final Object target;

    public EditorActionListener(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (mode) {
            case 0:
                return ((BrowserFragment) target).onUrlSubmitted(v, actionId, event);
            default: {
                // This cast expects the constructor to have been given a NewRideFragment for this
                // mode; any other fragment throws ClassCastException here.
                NewRideFragment rideFragment = (NewRideFragment) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    rideFragment.placeButton.performClick();
                    return true;
                }
                return false;
            }
        }
    }
}

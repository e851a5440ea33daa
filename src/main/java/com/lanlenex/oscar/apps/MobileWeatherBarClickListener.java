/*
 * Forwards every click to MobileWeatherBarFragment.onWeatherClicked along with the clicked view;
 * the mode is stored, but every value takes the same default branch.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

public final class MobileWeatherBarClickListener implements View.OnClickListener {



    public final int mode;
    public final   MobileWeatherBarFragment fragment;

    public MobileWeatherBarClickListener(MobileWeatherBarFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {

           default -> MobileWeatherBarFragment.onWeatherClicked(fragment, v);
        }

    }
}

/*
 * Routes clicks for ChooseLocationFragment by actionId: 0 pops the back stack from the clicked
 * view, and any other value clears the chosen place through saveSelectedPlace(null).
 */
package com.lanlenex.oscar.apps.weather;

import android.view.View;

public final class ChooseLocationClickListener implements View.OnClickListener {
    public final ChooseLocationFragment fragment;

    public final int actionId;

    public ChooseLocationClickListener(ChooseLocationFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                this.fragment.popBackStackFromView(view);
                return;

            // The default covers action 1, used by the location label, so any unknown id also
            // clears the place.
            default:
                ChooseLocationFragment frag = this.fragment;
                frag.saveSelectedPlace(null);
        }
    }
}

/*
 * Closes the request detail screen on click by popping the fragment's back stack from the clicked
 * view.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

import com.lanlenex.oscar.BaseFragment;

public final class RequestDetailClickListener implements View.OnClickListener {

    public final int type;
    public final RequestDetailFragment fragment;

    public RequestDetailClickListener(RequestDetailFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same thing, so every type value pops the back stack.
        switch (this.type){
            case 0:
                final BaseFragment backFragment = this.fragment;
                backFragment.popBackStackFromView(view);
                return;
            default:
                final BaseFragment defaultFragment = this.fragment;
                defaultFragment.popBackStackFromView(view);
        }
    }
}

/*
 * Records in the fragment's editing flag whether the address field has focus, then redraws the
 * field text from the view model's current URL.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

public final class BrowserFocusListener implements View.OnFocusChangeListener {

    public final BrowserFragment fragment;

    public BrowserFocusListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        fragment.editing = hasFocus;
        fragment.setUrlText(fragment.browserViewModel.lastUrl);
    }
}

/*
 * Long-pressing clears the dial-pad number field; returning false marks the long click as not
 * consumed.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

public final class DialupLongClickListener implements View.OnLongClickListener {

    public final DialupFragment fragment;

    public DialupLongClickListener(DialupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        fragment.numberField.setText("");
        return false;
    }
}

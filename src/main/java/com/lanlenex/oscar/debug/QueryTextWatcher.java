/*
 * Filters DebugFragment's log view: after each change of the query text the log is read again with
 * that text as the filter.
 */
package com.lanlenex.oscar.debug;

import android.text.Editable;
import android.text.TextWatcher;

public final class QueryTextWatcher implements TextWatcher {
    public final DebugFragment fragment;

    public QueryTextWatcher(DebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.showLogcat(s.toString());
    }
}

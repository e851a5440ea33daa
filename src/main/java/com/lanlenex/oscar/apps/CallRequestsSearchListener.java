/*
 * Passes the search box text to CallRequestsFragment.filterRequests on every edit and on submit,
 * turning an empty query into null.
 */
package com.lanlenex.oscar.apps;

import android.widget.SearchView;

public class CallRequestsSearchListener implements SearchView.OnQueryTextListener {

    public final CallRequestsFragment fragment;

    public CallRequestsSearchListener(CallRequestsFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning false leaves the SearchView free to run its default submit action.
        newText = newText.length() > 0 ? newText : null;
        fragment.filterRequests(newText);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        newText = newText.length() > 0 ? newText : null;
        fragment.filterRequests(newText);
        return false;
    }
}

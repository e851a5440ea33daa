/*
 * Filters the alerts fragment's users on every keystroke and on submit, passing null in place of
 * an empty string.
 */
package com.lanlenex.oscar.apps;

import android.widget.SearchView;

public class AlertsQueryListener implements SearchView.OnQueryTextListener {

    public final AlertsFragment fragment;

    public AlertsQueryListener(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.filterUsers(query.length() <= 0 ? null : query);
        // Returning false leaves the SearchView to run its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.filterUsers(newText.length() <= 0 ? null : newText);
        return false;
    }
}

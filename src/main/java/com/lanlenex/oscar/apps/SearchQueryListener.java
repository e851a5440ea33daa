/*
 * Filters the call centre home's client list on every keystroke and on submit, passing null in
 * place of an empty string, like the other search listeners of the carer screens.
 */
package com.lanlenex.oscar.apps;

import android.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final CentreHomeFragment fragment;

    public SearchQueryListener(CentreHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.filterUsers(query.length() <= 0 ? null : query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.filterUsers(newText.length() <= 0 ? null : newText);
        return false;
    }
}

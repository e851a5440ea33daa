/*
 * Forwards every change and every submit of the contact search box to ContactListFragment's static
 * filterContacts, passing the text unchanged, empty string included.
 */
package com.lanlenex.oscar.apps;

import android.widget.SearchView;

public class ContactSearchListener implements SearchView.OnQueryTextListener {

    public final ContactListFragment fragment;

    public ContactSearchListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        ContactListFragment.filterContacts(fragment, query);
        // Returning false lets the SearchView go on with its own submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ContactListFragment.filterContacts(fragment, newText);
        return false;
    }
}

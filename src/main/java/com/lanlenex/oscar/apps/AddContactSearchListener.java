/*
 * Connects the contact search box to the fragment's contact search. A submitted query is searched
 * at once. Each text change is stamped into the fragment's lastUpdateTime and may be answered by a
 * search posted 500 ms later.
 */
package com.lanlenex.oscar.apps;

import android.os.Handler;
import android.widget.SearchView;

public class AddContactSearchListener implements SearchView.OnQueryTextListener {
    public final AddContactFragment fragment;

    public AddContactSearchListener(AddContactFragment addContactFragment) {
        this.fragment = addContactFragment;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextChange(final String query) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.fragment.lastUpdateTime > 500) {
            AddContactFragment.searchContacts(this.fragment, query);
        } else {
            // The lambda captures the text as it was typed, so each posted search runs on its own
            // snapshot even if more keys follow.
            new Handler().postDelayed(() -> searchDelayed(query), 500L);
        }
        this.fragment.lastUpdateTime = currentTimeMillis;
        // Returning false leaves the SearchView's own handling in place.
        return false;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextSubmit(String query) {
        AddContactFragment.searchContacts(this.fragment, query);
        return false;
    }

    public void searchDelayed(String query) {
        AddContactFragment.searchContacts(this.fragment, query);
    }
}

/*
 * Success callback of AddContactFragment's friend actions, told apart by mode: 0 a request sent,
 * 1 a request cancelled. Either way the progress goes and the search of the current query runs
 * again, so the list shows the contact's new request state from the server.
 */
package com.lanlenex.oscar.apps;

import com.lanlenex.oscar.db.model.ContactItem;

import io.reactivex.rxjava3.functions.Consumer;

public final class ContactRequestCallbacks implements Consumer {
    public final AddContactFragment fragment;
    public final ContactItem contact;
    public final int mode;

    public ContactRequestCallbacks(AddContactFragment fragment, ContactItem contact, int mode) {
        this.fragment = fragment;
        this.contact = contact;
        this.mode = mode;
    }

    @Override
    public void accept(Object response) {
        fragment.dismissProgress();
        if (fragment.getActivity() != null && fragment.searchView != null) {
            AddContactFragment.searchContacts(fragment, fragment.searchView.getQuery().toString());
        }
    }
}

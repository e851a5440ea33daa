/*
 * Routes two kinds of value to SelectContactFragment by variant. Variant 0 takes a Boolean that
 * sets whether the create button is enabled. Any other variant takes search text and shows the
 * matching subset of the view model's phone contacts.
 */
package com.lanlenex.oscar.apps.chat;

import com.lanlenex.oscar.helper.ValueCallback;

import java.util.List;

public final class SelectContactObserver implements ValueCallback {
    // Selects which callback body invoke() runs
    public final int variant;
    public final SelectContactFragment fragment;

    public SelectContactObserver(SelectContactFragment selectContactFragment, int variant) {
        this.variant = variant;
        this.fragment = selectContactFragment;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                SelectContactFragment selectContactFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                int i = SelectContactFragment.CONTACTS_DEFAULT;
                selectContactFragment.updateCreateButtonEnabled(bool);
                return;
            default:
                SelectContactFragment selectContactFragment2 = this.fragment;
                String query = (String) obj;
                // The predicate built from query is applied to the full phoneContacts, not to the
                // previous result, so widening a search brings entries back. The outcome replaces
                // the adapter's items.
                List filtered = com.facebook.appevents.ml.h.filter(selectContactFragment2.viewModel.phoneContacts, new androidx.room.f(query, 6));
                selectContactFragment2.contactsAdapter.submitParticipants(filtered);
                return;
        }
    }
}

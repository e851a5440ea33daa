/*
 * Callbacks of AddContactFragment, told apart by mode: 0 receives the device contacts (a
 * ValueCallback through OneTimeObserver) and shows them, 1 a failed user search (the progress goes
 * and the empty state shows), 2 a failed friend request and 3 a failed cancel (both go to
 * handleRequestError, which turns the HTTP status into its message).
 */
package com.lanlenex.oscar.apps;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.ValueCallback;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class AddContactCallbacks implements ValueCallback, Consumer {
    public final AddContactFragment fragment;
    public final int mode;

    public AddContactCallbacks(AddContactFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void invoke(Object value) {
        if (value != null && fragment.contactAdapter != null) {
            fragment.contactAdapter.submitContacts(new ArrayList<>((List<ContactItem>) value));
        }
    }

    @Override
    public void accept(Object throwable) {
        if (mode == 1) {
            fragment.dismissProgress();
            fragment.setEmptyStateVisible(true);
        } else {
            AddContactFragment.handleRequestError(fragment, (Throwable) throwable);
        }
    }
}

/*
 * Feeds ContactListFragment from three LiveData sources, chosen by the type passed in. Type 0
 * turns notification models into friend-request items, and type 1 passes an already-built item
 * list as Oscar contacts. Both of these only hand items to updateContactItems along with a section
 * key and a header key. Any other type pushes the fragment's accumulated contactItems into the
 * adapter and then uses its size to decide what the screen shows.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives friend requests, Oscar contacts and list refreshes for ContactListFragment
 */
public final class ContactListRequestObserver implements Observer {
    public final int type;
    public final ContactListFragment fragment;

    public ContactListRequestObserver(ContactListFragment contactListFragment, int type) {
        this.type = type;
        this.fragment = contactListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ContactListFragment contactListFragment = this.fragment;
                List requests = (List) obj;
                ArrayList<ContactItem> items = new ArrayList<>();
                for (NotificationModel model : (List<NotificationModel>) requests) {
                    items.add(ContactItem.createFriendRequest(model));
                }
                contactListFragment.updateContactItems(items, "friend_request", "friend_request_header");
                return;
            case 1:
                this.fragment.updateContactItems((List) obj, "oscar", "oscar_header");
                return;
            default:
                ContactListFragment contactListFragment2 = this.fragment;
                contactListFragment2.contactAdapter.submitContacts(contactListFragment2.contactItems);
                // A non-empty list shows the list view and hides the placeholder text. An empty
                // list only sets the no-contacts message and leaves view visibility as it was.
                if (contactListFragment2.contactItems.size() > 0) {
                    contactListFragment2.contactList.setVisibility(View.VISIBLE);
                    contactListFragment2.emptyListText.setVisibility(View.GONE);
                    return;
                }
                contactListFragment2.emptyListText.setText(R.string.no_contacts);
                return;
        }
    }
}

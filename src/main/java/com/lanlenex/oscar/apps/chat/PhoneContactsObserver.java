/*
 * Takes the phone contact list delivered by LiveData and converts each entry into a
 * GroupParticipant. It publishes the result both to the view model's phoneContacts and to the
 * fragment's adapter.
 */
package com.lanlenex.oscar.apps.chat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.LinkedHashSet;
import java.util.List;

public class PhoneContactsObserver implements Observer {
    public final SelectContactFragment fragment;
    public final LiveData liveData;
    public final LinkedHashSet contactSet;

    public PhoneContactsObserver(SelectContactFragment selectContactFragment, LiveData liveData, LinkedHashSet linkedHashSet) {
        this.fragment = selectContactFragment;
        this.liveData = liveData;
        this.contactSet = linkedHashSet;
    }

    @Override
    public void onChanged(Object obj) {
        List<PhoneContact> phoneContacts = (List) obj;
        this.liveData.removeObserver(this);
        // contactSet is shared and may already hold entries. As a LinkedHashSet it drops
        // duplicates according to GroupParticipant.equals and keeps first-seen order.
        for (PhoneContact phoneContact : phoneContacts) {
            this.contactSet.add(GroupParticipant.createFromPhoneContact(phoneContact));
        }
        SelectContactFragment selectContactFragment = this.fragment;
        LinkedHashSet linkedHashSet = this.contactSet;
        ChatViewModel chatViewModel = selectContactFragment.viewModel;
        // phoneContacts is cleared before the copy so it mirrors contactSet exactly. This keeps it
        // the full source that search filtering works from.
        chatViewModel.phoneContacts.clear();
        chatViewModel.phoneContacts.addAll(linkedHashSet);
        this.fragment.contactsAdapter.submitParticipants(this.contactSet);
    }
}

/*
 * Receives LiveData values for the contact detail fragment, and the action code decides how each
 * value is read. Action 0 treats the value as a FullUser and makes it the contact shown on screen.
 * Any other action treats the value as a group id: it opens that group chat, or on null hands the
 * contact id to the fragment's startChat.
 */
package com.lanlenex.oscar.apps.contacts;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.apps.viewmodels.ContactViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

public final class ContactLiveDataObserver implements Observer {

    public final int action;
    public final ContactDetailFragment fragment;

    public ContactLiveDataObserver(ContactDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (action) {
            case 0: {
                FullUser user = (FullUser) t;
                if (user != null) {
                    // The new ContactItem is written to both the fragment and its view model
                    // before notifyPropertyChanged(0) and loadImage run, so both read the same contact. A null
                    // user changes nothing and leaves the previous contact displayed.
                    ContactItem item = fragment.contact = ContactItem.createOscarContact(user);
                    ContactViewModel viewModel = fragment.contactViewModel;
                    viewModel.contact = item;
                    viewModel.notifyPropertyChanged(0);
                    fragment.loadImage();
                }
                return;
            }
            default: {
                String groupId = (String) t;
                // The "message" event is logged only on the navigation path. The null case sends
                // only the contact id to startChat.
                if (groupId != null) {
                    ActionNavContactDetailFragmentToNavGroupChat directions =
                            new ActionNavContactDetailFragmentToNavGroupChat(groupId);
                    DeepLinkRouter.navigateSafely(fragment.navigateUpController(), directions);
                    AnalyticsLogger.logSelectContent("message", "ACTION");
                } else {
                    fragment.chatViewModel.fetchGroup(fragment.contact.getId());
                }
            }
        }
    }
}

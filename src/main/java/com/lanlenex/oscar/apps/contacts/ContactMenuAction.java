/*
 * Runnable steps for the contact options menu and its dialogs, selected by the action code. Code 0
 * asks for confirmation before cancelling admin, 1 opens the phone-contact editor, and 2 removes
 * the contact. Any other code hides the progress indicator, which is the step ContactCallback
 * passes to perform.
 */
package com.lanlenex.oscar.apps.contacts;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

public final class ContactMenuAction implements Runnable {

    public final int action;
    public final ContactDetailFragment fragment;

    public ContactMenuAction(ContactDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AnalyticsLogger.logSelectContent("adminRemove", "ACTION");
                // Open popups are dismissed first so the confirmation dialog is not stacked on top
                // of them. The dialog is given ContactAdminAction with action 3, whose default
                // branch sends adminDelete.
                fragment.dismissProgress();
                fragment.showConfirmDialog(R.string.title_cancel_admin_alert,
                        fragment.getString(R.string.text_cancel_admin_alert, fragment.contact.getName()),
                        new ContactAdminAction(fragment, 3));
                return;
            case 1: {
                ContactItem item = fragment.contact;
                ActionNavContactDetailFragmentToNavEditPhoneContact directions =
                        new ActionNavContactDetailFragmentToNavEditPhoneContact(item);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), directions);
                return;
            }
            case 2:
                // The removal result is wrapped in EventObserver around ContactErrorCallback with
                // action 3. That callback's default invoke branch pops the back stack when removal
                // reports true.
                fragment.adminViewModel.verifyContact(fragment.contact, fragment.sessionManager.getUserId())
                        .observe(fragment, new EventObserver(new ContactErrorCallback(fragment, 3), 0));
                return;
            default:
                fragment.dismissProgress();
        }
    }
}

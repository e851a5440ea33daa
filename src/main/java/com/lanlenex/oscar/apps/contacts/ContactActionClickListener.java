/*
 * Dispatches a tap on a contact detail action control by the action code fixed at construction.
 * Code 0 looks up a group for the contact and then opens a chat, 1 asks for permissions, 2
 * requests remote admin, and 3 opens an SMS app. Any other code builds and shows the contact's
 * options menu. Every branch reads its state from the fragment passed in (its contact, view model
 * and remote config), so that fragment must already hold its contact when a tap arrives.
 * Built for a ContactFragment instead, it handles that screen's taps (onContactClick): kinds 0
 * and 1 do the same thing: they clear lastRequestId and pop the back stack from the tapped view.
 * Every other kind logs a "message"/"ACTION" select-content event and opens group chat for the
 * fragment's senderId through DeepLinkRouter.navigateSafely.
 */
package com.lanlenex.oscar.apps.contacts;

import com.lanlenex.oscar.apps.notification_center.GroupChatNavArgs;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.viewmodels.ContactViewModel;
import com.lanlenex.oscar.apps.viewmodels.LookupCallback;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

public final class ContactActionClickListener implements View.OnClickListener {

    public final int action;
    public final ContactDetailFragment fragment;

    public final ContactFragment contactFragment;

    public ContactActionClickListener(ContactDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
        this.contactFragment = null;
    }

    public ContactActionClickListener(ContactFragment fragment, int kind) {
        this.action = kind;
        this.fragment = null;
        this.contactFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (contactFragment != null) {
            onContactClick(v);
            return;
        }
        // The action code picks one branch per tap, and each branch returns straight away, so only
        // one action ever runs.
        switch (action) {
            case 0: {
                ContactViewModel viewModel = fragment.contactViewModel;
                String id = fragment.contact.getId();
                // groupId is a holder shared by two objects: LookupCallback receives it along with
                // the contact id, and ContactLiveDataObserver with action 1 is handed to its f
                // method. That observer either navigates to the group chat for a non-null id or,
                // on null, passes the contact id to startChat.
                androidx.lifecycle.MutableLiveData groupId = new androidx.lifecycle.MutableLiveData<>();
                LiveData groups = viewModel.userRepository.groupChatDao.getAllLive();
                LookupCallback callback = new LookupCallback(id, groupId);
                new OneTimeObserver<>(groups, callback);
                groupId.observe(fragment, new ContactLiveDataObserver(fragment, 1));
                return;
            }
            case 1: {
                // The cast throws ClassCastException if the host activity is not a BaseActivity.
                // permissionCallback is assigned inside the call's argument, so it is already set
                // when askPermissions runs with request code 10.
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                activity.requestPermissions(activity.bluetoothCallback = new ContactCallback(fragment, 0), 10,
                        BaseActivity.REQUIRED_PERMISSIONS);
                return;
            }
            case 2:
                fragment.requestAdmin();
                return;
            case 3:
                // A blocked action leaves the tap with no effect: nothing is logged and no
                // activity starts.
                if (!fragment.showMissingNumberDialog()) {
                    AnalyticsLogger.logSelectContent("message", "ACTION");
                    String numbers = fragment.contact.getNumbers();
                    try {
                        // The numbers string is placed after the smsto: scheme as it stands, so
                        // "555" becomes "smsto:555". A null value becomes the text "smsto:null".
                        Uri uri = Uri.parse(String.format("smsto:%s", numbers));
                        fragment.startActivity(new Intent("android.intent.action.SENDTO", uri));
                    } catch (ActivityNotFoundException e) {
                        fragment.showToast(R.string.no_sms_app_found, Toast.LENGTH_SHORT);
                    }
                }
                return;
            default: {
                ContactMenuFragment menu = new ContactMenuFragment();
                // CANCEL is added for every contact, and it is added before any other option.
                menu.menuItems.add(new Pair(ContactMenuFragment.MenuAction.CANCEL,
                        com.lanlenex.oscar.helper.NoOpCallback.CONTACT_MENU_CANCEL));
                if (fragment.contact.isOscarContact()) {
                    if (fragment.remoteConfig.getConfig().isAdminRequestEnabled()) {
                        ContactViewModel viewModel = fragment.contactViewModel;
                        // REQUEST_REMOTE is offered only to an Oscar contact that the user cannot
                        // admin and that is not their admin, and only when no admin request is
                        // pending.
                        if (viewModel.contact.isOscarContact() && !viewModel.contact.isCanAdmin()
                                && !viewModel.contact.isMyAdmin() && fragment.contactViewModel.canRequestAdmin()) {
                            menu.menuItems.add(new Pair(ContactMenuFragment.MenuAction.REQUEST_REMOTE,
                                    new ContactAdminAction(fragment, 0)));
                        }
                    }
                    if (fragment.remoteConfig.getConfig().isAdminRequestEnabled()) {
                        ContactViewModel viewModel = fragment.contactViewModel;
                        // The isMyAdmin test here is the reverse of the one above, so
                        // REQUEST_REMOTE and CANCEL_REMOTE never appear together.
                        if (viewModel.contact.isOscarContact() && viewModel.contact.isMyAdmin()) {
                            menu.menuItems.add(new Pair(ContactMenuFragment.MenuAction.CANCEL_REMOTE,
                                    new ContactMenuAction(fragment, 0)));
                        }
                    }
                    menu.menuItems.add(new Pair(ContactMenuFragment.MenuAction.REMOVE, new ContactAdminAction(fragment, 1)));
                } else if (fragment.contact.isPhoneContact()) {
                    // A phone contact gets EDIT in place of the admin and remove options. A
                    // contact that is neither an Oscar contact nor a phone contact gets only
                    // CANCEL.
                    menu.menuItems.add(new Pair(ContactMenuFragment.MenuAction.EDIT, new ContactMenuAction(fragment, 1)));
                }
                menu.show(fragment.getActivity().getSupportFragmentManager(), "contactMenuFragment");
            }
        }
    }

    private void onContactClick(View view) {
        switch (this.action) {
            case 0:
                ContactFragment contactFragment = this.contactFragment;
                contactFragment.lastRequestId = "";
                contactFragment.popBackStackFromView(view);
                return;
            case 1:
                ContactFragment requestFragment = this.contactFragment;
                requestFragment.lastRequestId = "";
                requestFragment.popBackStackFromView(view);
                return;
            default:
                ContactFragment chatFragment = this.contactFragment;
                int mode = ContactFragment.DEFAULT_MODE;
                AnalyticsLogger.logSelectContent("message", "ACTION");
                // The second argument is passed as null, so only senderId identifies the chat to
                // open.
                GroupChatNavArgs action = new GroupChatNavArgs(chatFragment.senderId);
                DeepLinkRouter.navigateSafely(chatFragment.navigateUpController(), action);
        }
    }
}

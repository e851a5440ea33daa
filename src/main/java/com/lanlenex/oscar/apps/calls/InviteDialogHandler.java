/*
 * Serves an UnlimitedGroupCallFragment in two value roles chosen by kind, plus one error role.
 * Kind 0 makes a participant the fragment's active one. Any other kind takes the contact list,
 * removes contacts that are excluded and opens a SelectDialog whose confirm action is
 * GroupCallInviteHandler kind 2. accept is the error consumer of that handler's invite request and
 * ignores kind.
 */
package com.lanlenex.oscar.apps.calls;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.uicomponents.selectdialog.SelectDialogBuilder;
import com.lanlenex.oscar.util.uicomponents.selectdialog.FullUserSelectAdapter;

import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles events within the context of a group call UI: setting the active participant,
 * showing the invite dialog and handling errors of the invite request.
 */
public final class InviteDialogHandler implements ValueCallback, Consumer {
    // Integer flag for identifying the specific handler type.
    public final int kind;
    // Reference to the UnlimitedGroupCallFragment to execute actions and updates within the fragment context.
    public final UnlimitedGroupCallFragment fragment;

    /**
     * Constructor for InviteDialogHandler.
     *
     * @param fragment The <code>UnlimitedGroupCallFragment</code> instance.
     * @param kind The type of handler to create.  0 = set the active participant, otherwise = show the invite dialog.
     */
    public InviteDialogHandler(UnlimitedGroupCallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Dispatches the invocation to the appropriate handling method based on the <code>kind</code> field.
     *
     * @param arg The argument passed to the <code>invoke</code> method, cast to the expected type based on <code>kind</code>.
     */
    @Override
    public void invoke(Object arg) {
        switch (kind) {
            case 0 : {
                UnlimitedGroupCallFragment fragment = this.fragment;
                CallParticipantHolder participant = (CallParticipantHolder) arg;
                fragment.setActiveParticipant(participant);
                break;
            }
            default : {
                UnlimitedGroupCallFragment fragment = this.fragment;
                List<FullUser> contacts = (List) arg;
                // Drop contacts that must not be offered for invitation
                Iterator<FullUser> it = contacts.iterator();
                while (it.hasNext()) {
                    FullUser next = it.next();
                    // These are the same two checks as GroupCallInviteHandler.test: the contact
                    // helper first, and the participant check only when that misses. A change to
                    // one should be matched in the other.
                    boolean remove = fragment.contactHelper.isCurrentUser(next.getUserID());
                    if (!remove) {
                        remove = com.facebook.appevents.ml.h.any(fragment.callViewModel2.getParticipants2(), new androidx.room.v(next, 27));
                    }
                    if (remove) {
                        it.remove();
                    }
                }
                SelectDialogBuilder selectDialog = new SelectDialogBuilder(R.string.dialog_title_invite_call_participant, R.string.add, R.string.cancel, contacts, new GroupCallInviteHandler(fragment, 2), true);
                // A non-empty list gets an adapter. An empty list, for example when every contact
                // was removed above, shows an empty-state message instead.
                if (!contacts.isEmpty()) {
                    selectDialog.adapter = new FullUserSelectAdapter(fragment.getActivity(), contacts);
                } else {
                    selectDialog.messageResId = R.string.call_no_contacts_to_add;
                }
                selectDialog.show(fragment.getActivity());
            }
        }
    }

    /**
     * Records and handles an error of the invite request.
     *
     * @param arg The error thrown during the request.
     */
    @Override
    public void accept(Object arg) {
        UnlimitedGroupCallFragment fragment = this.fragment;
        Throwable th = (Throwable) arg;
        // The error is recorded with Crashlytics before handleError reports it. Here false is
        // passed, where CallUiUpdater passes true.
        FirebaseCrashlytics.getInstance().recordException(th);
        fragment.utilHelper.handleThrowable(fragment.getOscarActivity(), th,false);
    }
}

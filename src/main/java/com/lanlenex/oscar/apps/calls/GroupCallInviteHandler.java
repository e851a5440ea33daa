/*
 * Serves an UnlimitedGroupCallFragment in three roles chosen by kind: refreshing every
 * participant's video view, starting or stopping the watch on the session's inactivity timer, and
 * sending call invitations for chosen contacts. As a Predicate, test marks contacts that must not
 * be invited, using the same two checks InviteDialogHandler applies when it filters its dialog
 * list. The invite branch is the confirm action of that dialog: it turns the chosen contacts into
 * user IDs, posts them for the current call and keeps the subscription in the fragment's
 * disposables.
 */
package com.lanlenex.oscar.apps.calls;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.ScreenObserver;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.InviteToCallRequest;
import com.lanlenex.oscar.network.ApiRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Handles participant view updates, the observation of user inactivity and the inviting
 * of contacts for an UnlimitedGroupCallFragment.
 */
public final class GroupCallInviteHandler implements ValueCallback, Predicate {

    // Integer flag for identifying the specific handler type.
    public final int kind;
    // Reference to the UnlimitedGroupCallFragment to execute actions and updates within the fragment context.
    public final UnlimitedGroupCallFragment fragment;

    /**
     * Constructor for GroupCallInviteHandler.
     *
     * @param fragment The <code>UnlimitedGroupCallFragment</code> instance.
     * @param kind The type of handler to create.  0 = update views, 1 = start/stop observing inactivity, otherwise = invite participants.
     */
    public GroupCallInviteHandler(UnlimitedGroupCallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Implements the <code>Predicate</code> interface to determine if a user should be excluded from the inviteable contact list.
     *
     * @param contact The contact to evaluate.
     * @return True if the contact should be excluded, or false otherwise.
     */
    @Override
    public boolean test(Object contact) {
        UnlimitedGroupCallFragment fragment = this.fragment;
        FullUser fullUser = (FullUser) contact;
        // Return true immediately if the user is found in the contact helper.
        if (fragment.contactHelper.isCurrentUser(fullUser.getUserID())) return true;
        // Otherwise the result rests on the check of the contact against the view model's current
        // participants.
        return com.facebook.appevents.ml.h.any(fragment.callViewModel2.getParticipants2(), new androidx.room.v(fullUser, 27));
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
                Collection<CallParticipantHolder> participants = (Collection) arg;
                Iterator<CallParticipantHolder> it = participants.iterator();
                while (it.hasNext()) {
                    fragment.updateVideoView(it.next());
                }
                break;
            }
            case 1 : {
                UnlimitedGroupCallFragment fragment = this.fragment;
                Boolean screenShare = (Boolean) arg;
                // Nothing happens for a null value or a fragment that is no longer added, since
                // both branches use the fragment's view lifecycle owner.
                if (screenShare == null || !fragment.isAdded()) return;
                LiveData liveData = fragment.callViewModel2.sessionManager.timeText;
                if (screenShare) {
                    // The observer is bound to the view lifecycle, so it stops receiving timer
                    // values once the fragment's view is destroyed.
                    liveData.observe(fragment.getViewLifecycleOwner(), new ScreenObserver(fragment, liveData, 2));
                } else {
                    // This removes every observer of the timer registered with this view lifecycle
                    // owner. The call is hung up for inactivity only when a dialog is still held,
                    // and that dialog is cleared first; with no dialog, stopping just detaches the
                    // observers.
                    liveData.removeObservers(fragment.getViewLifecycleOwner());
                    if (fragment.dialog != null) {
                        fragment.dialog = null;
                        fragment.callViewModel2.hangUp("by_user_inactivity");
                    }
                }
                break;
            }
            default : {
                UnlimitedGroupCallFragment fragment = this.fragment;
                List<FullUser> contacts = (List) arg;
                // An empty selection sends no request.
                if (contacts.isEmpty()) return;
                ArrayList<String> userIds = new ArrayList<>();
                Iterator<FullUser> it = contacts.iterator();
                while (it.hasNext()) {
                    userIds.add(it.next().getUserID());
                }
                ApiRepository apiRepository = fragment.apiService;
                CallResponse callResponse = fragment.callViewModel2.callResponse;
                String callId = (callResponse != null ? callResponse.getCall() : null).getCallId();
                InviteToCallRequest inviteToCallRequest = new InviteToCallRequest(userIds);
                // A successful result is ignored. An error goes to InviteDialogHandler.accept,
                // which records and reports it.
                Disposable subscribe = apiRepository.applySchedulers(apiRepository.apiService.inviteToCall(apiRepository.userSession.getCookie(), callId, inviteToCallRequest)).subscribe(CallErrorHandlers.ignoreGroupCallResponse, new InviteDialogHandler(fragment, 2));
                // Adding the subscription to createDisposables lets the fragment dispose of it
                // together with its other subscriptions.
                fragment.createDisposables.add(subscribe);
                break;
            }
        }
    }
}

/*
 * Turns a tap on a participant into navigation to that person's contact detail screen, built from
 * the FullUser it receives. It ignores the tap when the user is null or the fragment has no
 * activity.
 */
package com.lanlenex.oscar.apps.chat;

import com.lanlenex.oscar.adapters.GroupParticipantAdapter;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.Objects;

public final class ParticipantClickListener implements GroupParticipantAdapter.ParticipantListener, ValueCallback {
    public final ParticipantsFragment fragment;

    public ParticipantClickListener(ParticipantsFragment participantsFragment) {
        this.fragment = participantsFragment;
    }

    @Override
    public void invoke(Object obj) {
        ParticipantsFragment participantsFragment = this.fragment;
        FullUser fullUser = (FullUser) obj;
        int i = ParticipantsFragment.PARTICIPANTS_DEFAULT;
        Objects.requireNonNull(participantsFragment);
        // The activity check stops navigation once the fragment is no longer attached. The user is
        // wrapped as a ContactItem to fill the action's required contact argument.
        if (fullUser != null && participantsFragment.getActivity() != null) {
            ActionNavParticipantToContactDetail actionNavParticipantToContactDetail = new ActionNavParticipantToContactDetail(ContactItem.createOscarContact(fullUser));
            DeepLinkRouter.navigateSafely(participantsFragment.navigateUpController(), actionNavParticipantToContactDetail);
        }
    }
}

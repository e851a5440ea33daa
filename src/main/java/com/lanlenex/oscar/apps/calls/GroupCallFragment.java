/*
 * Drives the group call screen on top of AbstractCallFragment. onCreate picks the chat name,
 * initCallViews maps four participant slots to views, and the connect and disconnect callbacks
 * keep one focusedParticipant, which isOneToOne tests against. callViewModel2.callMode moves
 * between 1 and 3 here: onParticipantRemoved sets 3 and shows the exit fullscreen button, and a
 * disconnect of the self-view participant in mode 3 returns it to 1. Changes touching several
 * slots end in updateAllViews; single-participant changes call applyCallState on that holder.
 */
package com.lanlenex.oscar.apps.calls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braintreepayments.api.e5;
import com.braintreepayments.api.j6;
import com.github.ybq.android.spinkit.SpinKitView;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ScreenObserver;

import java.util.Collection;
import java.util.List;

public class GroupCallFragment extends AbstractCallFragment {
    public static final int LAYOUT_FLAGS = 0;

    public TextView chatNameView;
    public View exitFullscreenButton;

    public String chatName;
    /**
     * Null until the first remote subscriber connects; later subscribers do not replace it, but a
     * disconnect in a group call may move it to another active participant.
     */
    public CallParticipantHolder focusedParticipant;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_call;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupCallFragmentArgs args = GroupCallFragmentArgs.fromBundle(getArguments());
        // An incoming call takes its name from groupCall, an outgoing one from the fragment
        // arguments; either way it also becomes callViewModel2.callGroupId.
        if (args.getIsIncomming()) {
            chatName = groupCall.getName();
            callViewModel2.callGroupId = chatName;
        } else {
            chatName = args.getChatname();
            callViewModel2.callGroupId = chatName;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up only on the first call; later calls return the existing rootView, so
        // chatNameView and exitFullscreenButton keep their first bindings.
        if (rootView == null) {
            View v = super.onCreateView(inflater, container, savedInstanceState);

            this.chatNameView = (TextView) v.findViewById(R.id.chat_name);
            this.chatNameView.setText(chatName);
            this.exitFullscreenButton = v.findViewById(R.id.button_exit_fullscreen);
        }
        return rootView;
    }

    @Override
    public CallViewHolder initCallViews(View v) {
        // Every list is indexed by slot 0 to 3, and index i in one list belongs to the same
        // participant as index i in the others. Slot 0 has only an avatar, a publisher loader, a
        // container and a view id; the other lists hold null at index 0 so they still line up, and
        // code reading them must allow for that null.
        CallViewHolder callViews = new CallViewHolder();

        //Participant avatars
        ImageView avatarView = (ImageView) v.findViewById(R.id.participant_avatar_1);
        callViews.avatars.add(avatarView);
        avatarView = (ImageView) v.findViewById(R.id.participant_avatar_2);
        callViews.avatars.add(avatarView);
        avatarView = (ImageView) v.findViewById(R.id.participant_avatar_3);
        callViews.avatars.add(avatarView);
        avatarView = (ImageView) v.findViewById(R.id.participant_avatar_4);
        callViews.avatars.add(avatarView);

        //Participant Placeholders
        callViews.placeholders.add(null);
        callViews.placeholders.add(v.findViewById(R.id.participant_full_coverage_2));
        callViews.placeholders.add(v.findViewById(R.id.participant_full_coverage_3));
        callViews.placeholders.add(v.findViewById(R.id.participant_full_coverage_4));

        //Avatar Placeholders
        callViews.hiddenViews.add(null);
        callViews.hiddenViews.add(v.findViewById(R.id.participant_avatar_coverage_2));
        callViews.hiddenViews.add(v.findViewById(R.id.participant_avatar_coverage_3));
        callViews.hiddenViews.add(v.findViewById(R.id.participant_avatar_coverage_4));

        //Center loaders
        callViews.subscriberLoaders.add(null);
        callViews.subscriberLoaders.add((SpinKitView) v.findViewById(R.id.participant_center_loader_2));
        callViews.subscriberLoaders.add((SpinKitView) v.findViewById(R.id.participant_center_loader_3));
        callViews.subscriberLoaders.add((SpinKitView) v.findViewById(R.id.participant_center_loader_4));

        //Participant loaders
        callViews.publisherLoaders.add((SpinKitView) v.findViewById(R.id.participant_loader_1));
        callViews.publisherLoaders.add((SpinKitView) v.findViewById(R.id.participant_loader_2));
        callViews.publisherLoaders.add((SpinKitView) v.findViewById(R.id.participant_loader_3));
        callViews.publisherLoaders.add((SpinKitView) v.findViewById(R.id.participant_loader_4));

        //Call subscriber views
        callViews.publisherViews.add((ViewGroup) v.findViewById(R.id.subscriber_container_1));
        callViews.publisherViews.add((ViewGroup) v.findViewById(R.id.subscriber_container_2));
        callViews.publisherViews.add((ViewGroup) v.findViewById(R.id.subscriber_container_3));
        callViews.publisherViews.add((ViewGroup) v.findViewById(R.id.subscriber_container_4));

        //Name Labels
        callViews.nameLabels.add(null);
        callViews.nameLabels.add((TextView) v.findViewById(R.id.participant_name_2));
        callViews.nameLabels.add((TextView) v.findViewById(R.id.participant_name_3));
        callViews.nameLabels.add((TextView) v.findViewById(R.id.participant_name_4));

        //Call status Labels
        callViews.statusLabels.add(null);
        callViews.statusLabels.add((TextView) v.findViewById(R.id.participant_left_text_2));
        callViews.statusLabels.add((TextView) v.findViewById(R.id.participant_left_text_3));
        callViews.statusLabels.add((TextView) v.findViewById(R.id.participant_left_text_4));

        //Fullscreen Icons
        callViews.secondaryAvatars.add(null);
        callViews.secondaryAvatars.add((ImageView) v.findViewById(R.id.participant_fullscreen_2));
        callViews.secondaryAvatars.add((ImageView) v.findViewById(R.id.participant_fullscreen_3));
        callViews.secondaryAvatars.add((ImageView) v.findViewById(R.id.participant_fullscreen_4));

        //Other views
        callViews.extraViews.add(null);
        callViews.extraViews.add(v.findViewById(R.id.participant_speaking_2));
        callViews.extraViews.add(v.findViewById(R.id.participant_speaking_3));
        callViews.extraViews.add(v.findViewById(R.id.participant_speaking_4));

        //Call containers
        callViews.publisherViewIds.add(R.id.call_subscriber_1);
        callViews.publisherViewIds.add(R.id.call_subscriber_2);
        callViews.publisherViewIds.add(R.id.call_subscriber_3);
        callViews.publisherViewIds.add(R.id.call_subscriber_4);

        return callViews;
    }

    @Override
    public void startScreenShare() {
        super.startScreenShare();
        // For group calls the chat name is hidden during screen share, otherwise shown; the exit
        // fullscreen button is hidden in both cases.
        if (callViewModel2.isGroupCall()) {
            chatNameView.setVisibility(View.GONE);
        } else {
            chatNameView.setVisibility(View.VISIBLE);
        }
        this.exitFullscreenButton.setVisibility(View.GONE);
    }

    @Override
    public void onParticipantRemoved(CallParticipantHolder participantHolder) {
        // The mode and self-view flag are set before updateAllViews redraws every slot; the exit
        // button shown next gets a listener bound to this participant.
        callViewModel2.callMode = 3;
        participantHolder.setSelfView(true);
        updateAllViews();
        this.exitFullscreenButton.setVisibility(View.VISIBLE);
        this.exitFullscreenButton.setOnClickListener(new e5(this, participantHolder, 8));
    }

    @Override
    public void startPolling() {
        super.startPolling();
        updateAllViews();
    }

    @Override
    public void onSubscriberDisconnected(CallParticipantHolder participant) {
        super.onSubscriberDisconnected(participant);

        if (participant.isUserSelf()) {
            return;
        }
        participant.isSpeakingLive.removeObservers(this);
        boolean conclusionIsReached = false;

        // First case: in a group call the focused participant left, so focus moves to the first
        // participant that is neither the local user nor the same user and is active. With self, A
        // focused and leaving, B inactive, C active, self and A are skipped, B fails isActive, and
        // C becomes focused. If none qualifies, focus stays on the leaving participant.
        if (callViewModel2.isGroupCall() && isOneToOne(participant)) {
            Collection<CallParticipantHolder> rawParticipants = callViewModel2.getParticipants2();
            for (CallParticipantHolder otherParticipant : rawParticipants) {
                if (otherParticipant.isUserSelf() || otherParticipant.isSameUser(participant))
                    continue;
                if (otherParticipant.isActive()) {
                    conclusionIsReached = true;
                    focusedParticipant = otherParticipant;
                    break;
                }
            }
        } else if (callViewModel2.callMode == 3 && participant.isSelfView) {
            conclusionIsReached = true;
            callViewModel2.callMode = 1;
            participant.setSelfView(false);
        }

        // Either case changes more than one slot, so everything is redrawn; otherwise only the
        // leaving participant's state is reapplied.
        if (conclusionIsReached) {
            updateAllViews();
        } else {
            participant.applyCallState(isConnecting, callViewModel2.callMode, isOneToOne(participant));
        }
    }

    @Override
    public boolean isOneToOne(CallParticipantHolder participant) {
        // False whenever no participant is focused; otherwise user ids are compared with equals,
        // so the given participant's user id must not be null.
        return focusedParticipant != null && participant.getUserId().equals(focusedParticipant.getUserId());
    }

    @Override
    public void onSubscriberConnected(CallParticipantHolder subscriberHolder) {
        super.onSubscriberConnected(subscriberHolder);

        // Only remote subscribers get the speaking observer, focus and a status icon listener; the
        // icon may be absent, hence the null check.
        if (!subscriberHolder.isUserSelf()) {
            subscriberHolder.isSpeakingLive.removeObservers(this);
            subscriberHolder.isSpeakingLive.observe(this, new ScreenObserver(this, subscriberHolder, 1));

            if (focusedParticipant == null) {
                focusedParticipant = subscriberHolder;
            }

            if (subscriberHolder.statusIcon != null) {
                subscriberHolder.statusIcon.setOnClickListener(new j6(this, subscriberHolder, 9));
            }
        }
        // Every subscriber, the local user included, then gets its state applied for the current
        // mode and focus.
        subscriberHolder.applyCallState(isConnecting, callViewModel2.callMode, isOneToOne(subscriberHolder));
    }
}

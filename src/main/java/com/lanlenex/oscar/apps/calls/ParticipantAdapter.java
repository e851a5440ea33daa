/*
 * Shows call participants in a RecyclerView, one row per CallParticipantHolder, and hands each
 * row's views over to the holder bound to it. The layoutMode, muted and activeParticipant fields
 * are shared by all rows. On every bind and every single update they go into the holder's
 * updateState, together with whether that holder is the active one. updateParticipant pushes new
 * state straight into the holder instead of asking RecyclerView to rebind. The adapter sends no
 * change notifications itself, so callers must notify after replacing the list or changing the
 * shared fields.
 */
package com.lanlenex.oscar.apps.calls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lanlenex.oscar.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Adapter to manage call participants
 */
public class ParticipantAdapter extends RecyclerView.Adapter {
    public int layoutMode;
    public boolean muted;
    /**
     * Starts empty, so getItemCount is 0 until a list is assigned. updateParticipant finds entries
     * through indexOf, which relies on the holder's equals.
     */
    public List<CallParticipantHolder> participants = Collections.emptyList();
    public CallParticipantHolder activeParticipant;

    /**
     * Compares participant ids, not identity, and returns false when the second holder is null, as
     * when there is no active participant. The first argument must not be null, because its id is
     * read directly.
     */
    public static boolean isSameParticipant(CallParticipantHolder participantHolder, CallParticipantHolder participantHolder2) {
        return participantHolder2 != null && participantHolder.getUserId().equals(participantHolder2.getUserId());
    }

    /**
     * Update a single participant
     */
    public void updateParticipant(CallParticipantHolder participantHolder) {
        // A holder that is not in the list (index -1) is ignored and gets no state update. A match
        // replaces the stored entry with the given instance before its state is refreshed.
        int indexOf = this.participants.indexOf(participantHolder);
        if (indexOf != -1) {
            this.participants.set(indexOf, participantHolder);
            participantHolder.applyCallState(this.muted, this.layoutMode, isSameParticipant(participantHolder, this.activeParticipant));
        }
    }

    @Override
    public int getItemCount() {
        return this.participants.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ParticipantViewHolder participantViewHolder = (ParticipantViewHolder) viewHolder;
        CallParticipantHolder participantHolder = this.participants.get(position);
        boolean isMuted = this.muted;
        int mode = this.layoutMode;
        CallParticipantHolder activeParticipant = this.activeParticipant;
        Objects.requireNonNull(participantViewHolder);
        // reuse the current container when it is already attached, otherwise attach to the new one
        if (isSameParticipant(participantHolder, activeParticipant) || (participantHolder.subscriberViewContainer != null && participantViewHolder.subscriberContainer == participantHolder.subscriberViewContainer)) {
            // Only a holder already attached to this very row's container skips attachTo.
            participantHolder.subscriberViewContainer = participantViewHolder.subscriberContainer;
        } else {
            participantHolder.setSubscriberContainer(participantViewHolder.subscriberContainer);
        }
        // Views are wired whenever the holder is bound to a row other than the one it last used.
        // refreshViews is called before the views list is filled and again after each name field
        // is set.
        if (participantHolder.avatarView != participantViewHolder.avatarView) {
            participantHolder.allViews.clear();
            ImageView avatarView = participantViewHolder.avatarView;
            participantHolder.avatarView = avatarView;
            participantHolder.bindUserInfo();
            participantHolder.allViews.add(avatarView);
            View avatarCoverage = participantViewHolder.avatarCoverage;
            participantHolder.avatarCoverageView = avatarCoverage;
            participantHolder.allViews.add(avatarCoverage);
            SpinKitView loaderView = participantViewHolder.loaderView;
            participantHolder.bottomLoaderView = loaderView;
            participantHolder.allViews.add(loaderView);
            View fullCoverage = participantViewHolder.fullCoverage;
            participantHolder.fullCoverageView = fullCoverage;
            participantHolder.allViews.add(fullCoverage);
            SpinKitView centerLoader = participantViewHolder.centerLoader;
            participantHolder.centerLoaderView = centerLoader;
            participantHolder.allViews.add(centerLoader);
            View speakingIndicator = participantViewHolder.speakingIndicator;
            participantHolder.speakingBorder = speakingIndicator;
            participantHolder.allViews.add(speakingIndicator);
            TextView nameView = participantViewHolder.nameView;
            participantHolder.nameView = nameView;
            participantHolder.bindUserInfo();
            participantHolder.allViews.add(nameView);
            TextView leftNameView = participantViewHolder.leftNameView;
            participantHolder.nameLeftView = leftNameView;
            participantHolder.bindUserInfo();
            participantHolder.allViews.add(leftNameView);
            TextView leftTextView = participantViewHolder.leftTextView;
            participantHolder.leftTextView = leftTextView;
            participantHolder.allViews.add(leftTextView);
        }
        // Runs on every bind, so the current muted, layoutMode and active flag reach the holder
        // even when its views were wired earlier.
        participantHolder.applyCallState(isMuted, mode, isSameParticipant(participantHolder, activeParticipant));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The viewType is ignored, so every row uses item_call_participant.
        return new ParticipantViewHolder(androidx.appcompat.app.u.inflate(viewGroup, R.layout.item_call_participant, viewGroup, false));
    }

    /**
     * Looks up each row's views once, when the row is created, so binding makes no findViewById
     * calls.
     */
    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public ViewGroup subscriberContainer;
        public View avatarCoverage;
        public SpinKitView loaderView;
        public View fullCoverage;
        public SpinKitView centerLoader;
        public View speakingIndicator;
        public TextView nameView;
        public TextView leftNameView;
        public TextView leftTextView;

        public ParticipantViewHolder(View view) {
            super(view);
            this.avatarView = (ImageView) view.findViewById(R.id.participant_avatar);
            this.subscriberContainer = (ViewGroup) view.findViewById(R.id.subscriber_container);
            this.avatarCoverage = view.findViewById(R.id.participant_avatar_coverage);
            this.loaderView = (SpinKitView) view.findViewById(R.id.participant_loader);
            this.fullCoverage = view.findViewById(R.id.participant_full_coverage);
            this.centerLoader = (SpinKitView) view.findViewById(R.id.participant_center_loader);
            this.speakingIndicator = view.findViewById(R.id.participant_speaking);
            this.nameView = (TextView) view.findViewById(R.id.participant_name);
            this.leftNameView = (TextView) view.findViewById(R.id.participant_left_name);
            this.leftTextView = (TextView) view.findViewById(R.id.participant_left_text);
        }
    }
}

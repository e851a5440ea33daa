/*
 * Shows a call with one selected participant drawn in the main video area and every other
 * participant as a row in a horizontal scrolling list, plus a callee avatar and name while the
 * call connects. Participant changes from the view model arrive at updateAllViews. It sorts a copy
 * of the participants, hands the copy to the adapter, then redraws the current participant and
 * decides whether the list is shown. setActiveParticipant and onParticipantRemoved work as a pair:
 * they move the self-view flag to one participant and rebind every other participant that had it.
 * The add-participant button and the participant list both follow a per-participant setting that
 * falls back to the provider config. Both stay off in the mode where isGroupCall() returns true.
 */
package com.lanlenex.oscar.apps.calls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.e5;
import com.braintreepayments.api.j6;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ScreenObserver;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.ImageOptionsFactory;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UnlimitedGroupCallFragment extends AbstractCallFragment {

    public static final int NO_FLAG = 0;
    public RecyclerView participantsList;
    public ParticipantAdapter participantsAdapter;
    public DisplayImageOptions imageOptions;
    public ImageView calleeAvatar;
    public ImageView scrollBackButton;
    public ImageView scrollForwardButton;
    public TextView calleeName;
    public androidx.appcompat.app.AlertDialog dialog;
    public LocalUserRepository callRepository;
    public UserPreferences contactHelper;
    public ImageView addParticipantButton;
    /**
     * Name shown in the header when the call is not one-to-one. onCreate sets it from the chat for
     * incoming calls and from the chatname argument otherwise, and also stores it as the view
     * model's callGroupId.
     */
    public String calleeDisplayName;

    @Override public int getLayoutId() {
        return R.layout.fragment_unlimited_group_call;
    }

    /**
     * The base visibility pass runs first and the add-participant rule is applied last, so that
     * rule has the final say over the button.
     */
    @Override public void updateControlVisibility() {
        super.updateControlVisibility();
        updateAddParticipantButton();
    }

    /**
     * In group-call mode this pushes false to flagEvents and always hides the list.
     * Otherwise it pushes true and leaves the list to the usual visibility rule.
     */
    @Override public void toggleScreenSharing(Intent data) {
        super.toggleScreenSharing(data);
        if (callViewModel2.isGroupCall()) {
            utilHelper.flagEvents.postEvent(false);
            participantsList.setVisibility(View.GONE);
        } else {
            utilHelper.flagEvents.postEvent(true);
            updateParticipantsListVisibility();
        }
    }

    /**
     * The local user, and the participant that isOneToOne matches (same user id as
     * localParticipant), are drawn through applyCallState with the current connecting flag and
     * callMode. Every other participant is refreshed as an adapter row.
     */
    @Override public void updateVideoView(CallParticipantHolder participant) {
        if (!participant.isUserSelf() && !isOneToOne(participant)) {
            participantsAdapter.updateParticipant(participant);
        } else {
            participant.applyCallState(isConnecting, callViewModel2.callMode,
                    isOneToOne(participant));
        }
    }

    @Override public void updateAllViews() {
        CallParticipantHolder activeParticipant =
                callViewModel2.localParticipant;
        if (activeParticipant != null) {
            updateVideoView(activeParticipant);
        }
        // The adapter's state is copied before any row is rebound, so rebinding uses the current
        // connecting flag, mode and selection.
        participantsAdapter.muted = isConnecting;
        participantsAdapter.layoutMode = callViewModel2.callMode;
        participantsAdapter.activeParticipant = callViewModel2.localParticipant;
        // The list is copied, so sorting below reorders only this copy and never the view model's
        // collection.
        ArrayList<CallParticipantHolder> itemList2 =
                new ArrayList<>(callViewModel2.getParticipants2());
        com.facebook.appevents.ml.h.removeAll(itemList2, androidx.room.e.z);
        // Uses CallParticipantHolder's natural ordering, so the row order depends on its
        // compareTo.
        Collections.sort(itemList2);
        ParticipantAdapter adapter = participantsAdapter;
        // If the count is unchanged, the sorted list simply replaces the old one and no insert
        // notifications are sent. A different count takes the diff branch below.
        if (adapter.participants.size() == itemList2.size()) {
            adapter.participants = itemList2;
            com.facebook.appevents.ml.h.forEach(itemList2, new androidx.room.v(adapter, 26));
        } else {
            // Compare old and new items by user id to find inserted positions
            List<CallParticipantHolder> oldItems = adapter.participants;
            ArrayList<Integer> insertedPositions = new ArrayList<>();
            ArrayList<Integer> removedPositions = new ArrayList<>();
            // Maps each old user id to its old position and item. If two old items share a user
            // id, the later one overwrites the earlier.
            HashMap<String, androidx.core.util.Pair> oldItemsById = new HashMap<>();
            int newPosition = 0;
            int oldPosition = 0;
            for (CallParticipantHolder oldItem : oldItems) {
                String userId = oldItem.getUserId();
                oldItemsById.put(userId, new androidx.core.util.Pair<>(oldPosition, oldItem));
                oldPosition++;
            }
            // Example: old [A, B] and new [A, C, B]. A and B are found and removed from the map. C
            // is missing, so new position 1 is recorded and notifyItemInserted(1) is sent.
            for (CallParticipantHolder newItem : itemList2) {
                String userId = newItem.getUserId();
                // An id not seen before is recorded at its index in the new list. A matched id is
                // removed, so only the vanished participants stay in the map.
                if (oldItemsById.get(userId) == null) {
                    insertedPositions.add(newPosition);
                } else {
                    oldItemsById.remove(userId);
                }
                newPosition++;
            }
            // Entries left in the map belong to participants absent from the new list. Their old
            // index is looked up with indexOf on the old item.
            for (String userId : oldItemsById.keySet()) {
                androidx.core.util.Pair entry = oldItemsById.get(userId);
                if (entry != null) {
                    removedPositions.add(oldItems.indexOf(entry.second));
                }
            }
            // The new list is assigned before notifyItemInserted, so the inserted rows read from
            // it when they are bound.
            adapter.participants = itemList2;
            Collections.sort(removedPositions, Collections.reverseOrder());
            for (Integer position : removedPositions) {
                adapter.notifyItemRemoved(position);
            }
            for (Integer position : insertedPositions) {
                adapter.notifyItemInserted(position);
            }
        }
        // Redraws the current participant after the list refresh. Visibility is checked last
        // because it depends on the new adapter.participants size.
        updateVideoView(callViewModel2.getCurrentParticipant());

        updateParticipantsListVisibility();
    }

    /**
     * Changes the selection only while isSpeakerOn is false, the participant isn't already
     * selected and it is active. It then relies on onParticipantRemoved to move the self-view flag
     * and redraw. While onParticipantUpdated holds isSpeakerOn at true, the selection stays
     * frozen.
     */
    public final void setActiveParticipant(CallParticipantHolder participant) {
        if (!callViewModel2.isSpeakerOn
                && !isOneToOne(participant)
                && participant.isActive()) {
            callViewModel2.localParticipant = participant;
            onParticipantRemoved(participant);
        }
    }

    /**
     * Picks a participant in three steps. First, the first non-self active participant that has a
     * video view. Then a fallback lookup over the participants. Last, any non-self active
     * participant. If nothing matches, the current selection is left as it is.
     */
    public final void selectDefaultParticipant() {
        CallParticipantHolder active = null;
        for (CallParticipantHolder participant : callViewModel2.getParticipants2()) {
            if (!participant.isUserSelf()
                    && participant.hasVideoView()
                    && participant.isActive()) {
                active = participant;
                break;
            }
        }

        if (active == null) {
            active = (CallParticipantHolder) com.facebook.appevents.ml.h.firstOrNull(
                    callViewModel2.getParticipants2(), androidx.room.e.A);
        }
        if (active == null) {
            for (CallParticipantHolder participant : callViewModel2.getParticipants2()) {
                if (!participant.isUserSelf()
                        && participant.isActive()) {
                    active = participant;
                    break;
                }
            }
        }
        if (active != null) {
            // setActiveParticipant can still reject the choice, for example while isSpeakerOn is
            // true.
            setActiveParticipant(active);
        }
    }

    /**
     * In a one-to-one call the header shows the first non-self participant's avatar. Their full
     * name is set only when the first name is non-null, so otherwise the previous text stays. Any
     * other call shows the default group icon and calleeDisplayName.
     */
    public void updateCalleeView() {
        if (callViewModel2.isOneToOne) {
            for (CallParticipantHolder participantHolder : callViewModel2.getParticipants2()) {
                if (!participantHolder.isUserSelf()) {
                    String chatPictureUrl = participantHolder.user.getAvatarUrl();
                    ImageLoader.getInstance().displayImage(chatPictureUrl, calleeAvatar,
                            imageOptions);
                    if (participantHolder.user.getFirst() != null) {
                        calleeName.setText(participantHolder.user.getFullName());
                    }
                    break;
                }
            }
        } else {
            calleeAvatar.setImageResource(R.drawable.ic_default_group_big);
            calleeName.setText(calleeDisplayName);
        }

        // The pulsing animation needs a context, so it starts only while the fragment is attached
        // to an activity.
        if (getActivity() != null) {
            Animation anim =
                    AnimationUtils.loadAnimation(getActivity(), R.anim.calling_anim);
            calleeAvatar.startAnimation(anim);
        }
    }

    /**
     * The participant's own flag wins when it is non-null; otherwise the provider config decides.
     * The button shows only if the flag is enabled, the count is under the remote limit and the
     * call is not in group-call mode. Example: with a limit of 4, three participants show the
     * button and four hide it. getCurrentParticipant() must not return null here.
     */
    public final void updateAddParticipantButton() {
        CallParticipantHolder participant =
                callViewModel2.getCurrentParticipant();
        boolean featureEnabled = participant.participant != null && participant.participant.getCallAddParticipantEnabled() != null
                ? participant.participant.getCallAddParticipantEnabled()
                : participant.callStateProvider.getConfig().isCallAddParticipantEnabled();
        boolean isVisible = featureEnabled
                && callViewModel2.getParticipants2().size() < remoteConfig.getConfig().getCallParticipantsLimit()
                && !callViewModel2.isGroupCall();
        setViewVisible(addParticipantButton, isVisible);
    }

    /**
     * Uses the same per-participant override as the add-participant button. The list is shown only
     * with more than one adapter item. In group-call mode a true result leaves the list untouched,
     * and toggleScreenSharing keeps it hidden there.
     */
    public final void updateParticipantsListVisibility() {
        CallParticipantHolder participant =
                callViewModel2.getCurrentParticipant();
        boolean featureEnabled = participant.participant != null && participant.participant.getParticipantsListEnabled() != null
                ? participant.participant.getParticipantsListEnabled()
                : participant.callStateProvider.getConfig().isParticipantsListEnabled();
        boolean isVisible = featureEnabled
                && participantsAdapter.participants != null
                && participantsAdapter.participants.size() > 1;
        if (isVisible) {
            if (!callViewModel2.isGroupCall()) {
                // Scroll buttons are recomputed before the list appears, so they match the current
                // scroll position.
                updateScrollButtons();
                participantsList.setVisibility(View.VISIBLE);
            }
        } else {
            scrollBackButton.setVisibility(View.GONE);
            scrollForwardButton.setVisibility(View.GONE);
            participantsList.setVisibility(View.GONE);
        }
    }

    /**
     * The back button is disabled while the first item is fully visible. The forward button is
     * disabled while the last item is fully visible. Both buttons are hidden only when both ends
     * are fully visible at once, meaning every item fits. Otherwise both are shown, one of them
     * possibly disabled. Example: three items that all fit give first 0 and last 2, which equals
     * getItemCount() - 1, so both are hidden.
     */
    public final void updateScrollButtons() {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) participantsList.getLayoutManager();

        boolean buttonsVisible = true;
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            disableView(scrollBackButton);
        } else {
            enableView(scrollBackButton);
            buttonsVisible = false;
        }
        if (layoutManager.findLastCompletelyVisibleItemPosition()
                == participantsAdapter.getItemCount() - 1) {
            disableView(scrollForwardButton);
        } else {
            enableView(scrollForwardButton);
            buttonsVisible = false;
        }
        if (buttonsVisible) {
            scrollBackButton.setVisibility(View.GONE);
            scrollForwardButton.setVisibility(View.GONE);
        } else {
            scrollBackButton.setVisibility(View.VISIBLE);
            scrollForwardButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the header only when another user joins a one-to-one call.
     */
    @Override public void onParticipantAdded(CallParticipantHolder participant) {
        if (!contactHelper.isCurrentUser(
                participant.getUserId()) && callViewModel2.isOneToOne) {
            updateCalleeView();
        }
    }

    /**
     * Makes this participant the self view. Outside group-call mode it first forces callMode to 3.
     * It then clears the self-view flag on every other participant that had it and rebinds those
     * rows with the current adapter state. Next it redraws this participant. Finally it reattaches
     * every participant's video view so each surface matches the new layout.
     */
    @Override public void onParticipantRemoved(CallParticipantHolder participant) {
        if (!callViewModel2.isGroupCall()) {
            callViewModel2.callMode = 3;
        }
        participant.setSelfView(true);
        for (CallParticipantHolder participantHolder : callViewModel2.getParticipants2()) {
            if (!participant.isSameUser(participantHolder)
                    && participantHolder.isSelfView) {
                participantHolder.setSelfView(false);
                participantsAdapter.muted = isConnecting;
                participantsAdapter.layoutMode = callViewModel2.callMode;
                participantsAdapter.activeParticipant = callViewModel2.localParticipant;
                participantsAdapter.updateParticipant(participantHolder);
            }
        }
        updateVideoView(participant);

        for (CallParticipantHolder participantHolder : callViewModel2.getParticipants2()) {
            participantHolder.reattachVideoView();
        }
    }

    /**
     * Fills one slot in each per-publisher list, with the avatar slot left null. It also binds the
     * single full-screen subscriber view, avatar and name.
     */
    @Override public CallViewHolder initCallViews(View view) {
        CallViewHolder views = new CallViewHolder();
        views.avatars.add(null);
        views.publisherViews.add(view.findViewById(R.id.publisherview));
        views.publisherViewIds.add(R.id.publisherview);
        views.publisherLoaders.add(view.findViewById(R.id.publisher_loader));
        views.subscriberView = view.findViewById(R.id.subscriberview);
        views.subscriberAvatar = view.findViewById(R.id.subscriber_fullscreen_avatar);
        views.subscriberName = view.findViewById(R.id.subscriber_fullscreen_name);
        return views;
    }

    /**
     * Returns true only when a participant is selected and the user ids are equal. With no
     * selection it always returns false.
     */
    @Override public boolean isOneToOne(CallParticipantHolder participant) {
        CallParticipantHolder activePublisher = callViewModel2.localParticipant;
        return activePublisher != null && activePublisher.getUserId().equals(participant.getUserId());
    }

    @Override public void updateCallControls() {
        super.updateCallControls();
        // In group-call mode the add-participant button is always hidden after the base controls
        // pass.
        if (callViewModel2.isGroupCall()) {
            addParticipantButton.setVisibility(View.GONE);
        }
    }

    @Override public void startPolling() {
        super.startPolling();
        updateAllViews();
    }

    /**
     * opened is a Boolean, so null is treated the same as false.
     */
    @Override public void onCallStateChanged(Boolean opened) {
        if (opened != null && opened) {
            updateAddParticipantButton();
        }
    }

    /**
     * Fills the injected fields that later lifecycle methods read, such as remoteConfig,
     * callRepository and contactHelper. This runs before onCreate and onCreateView.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        com.lanlenex.oscar.di.AppComponent appComponent =
                (com.lanlenex.oscar.di.AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTracker();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        utilHelper = appComponent.callErrorHandler();
        userSession = appComponent.userPreferencesProvider.get();
        callRepository = appComponent.userRepository2Provider.get();
        contactHelper = appComponent.userPreferencesProvider.get();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Incoming calls take the name from the call. Outgoing calls take it from the chatname
        // navigation argument.
        GroupCallFragmentArgs args = GroupCallFragmentArgs.fromBundle(getArguments());
        if (args.getIsIncomming()) {
            calleeDisplayName = args.getCallResponse().getCall().getName();
        } else {
            calleeDisplayName = args.getChatname();
        }
        callViewModel2.callGroupId = calleeDisplayName;
        imageOptions = ImageOptionsFactory.createImageOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound only on the first call. Later calls reuse rootView. super.onCreateView
        // must already have set rootView, because the list is looked up from rootView rather than
        // view.
        if (rootView == null) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            calleeAvatar = view.findViewById(R.id.callee_avatar);
            calleeName = view.findViewById(R.id.callee_name);
            scrollBackButton = view.findViewById(R.id.bScrollParticipantsBack);
            scrollForwardButton = view.findViewById(R.id.bScrollParticipantsForward);
            addParticipantButton = view.findViewById(R.id.bAddParticipant);
            androidx.core.content.res.a.attachPressAnimation(scrollBackButton);
            androidx.core.content.res.a.attachPressAnimation(scrollForwardButton);
            androidx.core.content.res.a.attachPressAnimation(addParticipantButton);
            addParticipantButton.setOnClickListener(new ClickListener(this, 7));
            participantsList = rootView.findViewById(R.id.rvParticipants);
            participantsAdapter = new ParticipantAdapter();
            participantsList.setAdapter(participantsAdapter);

            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) participantsList.getLayoutManager();
            // Scroll handling and the scroll button clicks are wired only when the list has a
            // layout manager.
            if (layoutManager != null) {
                participantsList.addOnScrollListener(new GroupCallScrollListener(this));
                scrollBackButton.setOnClickListener(
                        new e5(this, layoutManager, 9));
                scrollForwardButton.setOnClickListener(
                        new j6(this, layoutManager, 10));
            }
        }

        // These observers are tied to getViewLifecycleOwner(), so they are registered again on
        // every call, even when rootView is reused. They are dropped when that view is destroyed.
        callViewModel2
                .timeoutTimers.callsChangedEvent.observe(getViewLifecycleOwner(),
                new EventObserver(
                        new GroupCallInviteHandler(this, 0), 0));
        callViewModel2
                .timeoutTimers.activeCallEvent.observe(getViewLifecycleOwner(),
                new EventObserver(new InviteDialogHandler(this, 0), 0));

        callViewModel2
                .sessionManager.statusEvent.observe(getViewLifecycleOwner(),
                new EventObserver(
                        new GroupCallInviteHandler(this, 1), 0));
        updateCalleeView();
        return rootView;
    }

    @Override public void onStart() {
        super.onStart();
        // Paired with onStop, so flagEvents is true only while the fragment is started. In
        // group-call mode neither method touches it.
        if (!callViewModel2.isGroupCall()) {
            utilHelper.flagEvents.postEvent(true);
        }
    }

    @Override public void onStop() {
        super.onStop();
        if (!callViewModel2.isGroupCall()) {
            utilHelper.flagEvents.postEvent(false);
        }
    }

    /**
     * The passed collection is not read; updateAllViews takes the participants from the view
     * model.
     */
    @Override public void onParticipantsChanged(Collection<CallParticipantHolder> participants) {
        updateAllViews();
    }

    @Override public void onSubscriberConnected(CallParticipantHolder participant) {
        super.onSubscriberConnected(participant);
        // The first connected subscriber ends the connecting header, so its animation is cleared
        // and the avatar and name are hidden.
        calleeAvatar.clearAnimation();
        calleeAvatar.setVisibility(View.INVISIBLE);
        calleeName.setVisibility(View.INVISIBLE);
        if (!participant.isUserSelf()) {
            // A remote subscriber gets a default selection only when nothing is selected yet.
            if (callViewModel2.localParticipant == null) {
                selectDefaultParticipant();
            }
            participant.isSpeakingLive.removeObservers(this);
            participant.isSpeakingLive.observe(this,
                    new ScreenObserver(this, participant, 3));
            if (participant.statusIcon != null) {
                participant.statusIcon.setOnClickListener(new j6(this, participant, 11));
            }
        }
        updateVideoView(participant);
    }

    @Override public void onSubscriberDisconnected(CallParticipantHolder participant) {
        super.onSubscriberDisconnected(participant);
        // Handling is deferred by 3000 ms through a CallStateTimeoutTask. new Handler() binds to
        // the calling thread's looper, so the task runs on that thread.
        final long startTimeUtcSeconds = androidx.activity.e.currentTimeMillis();
        new Handler().postDelayed(new CallStateTimeoutTask(this, participant, startTimeUtcSeconds), 3000L);
    }

    @Override public void onParticipantUpdated(CallParticipantHolder participant) {
        // The order matters. setActiveParticipant runs while isSpeakerOn is still false, so this
        // participant gets through, and only then is the selection frozen. A null value unfreezes
        // the selection and restores the default layout.
        if (participant != null) {
            setActiveParticipant(participant);
            callViewModel2.isSpeakerOn = true;
            shareScreenButton.setVisibility(View.GONE);
        } else {
            callViewModel2.isSpeakerOn = false;
            selectDefaultParticipant();
        }
    }

    @Override public void onCameraTypeChanged(CallParticipantHolder participant) {
        // The "camera" video view is dropped before redrawing, so the participant is rendered with
        // a fresh view.
        participant.removeVideoView("camera");
        updateVideoView(participant);
        if (isOneToOne(participant)) {
            updateVideoView(participant);
        }
    }

    @Override public void onVideoTypeChanged(CallParticipantHolder participant) {
        super.onVideoTypeChanged(participant);
        // Group-call mode stops after the base handling. Otherwise callMode is forced to 3, and a
        // new default is chosen if there is no selection or the selection has no video view.
        if (callViewModel2.isGroupCall()) {
            return;
        } else {
            callViewModel2.callMode = 3;

            if (callViewModel2.localParticipant == null
                    || !callViewModel2.localParticipant.hasVideoView()) {
                selectDefaultParticipant();
            }
        }
        updateVideoView(participant);
        CallParticipantHolder
                activePublisher = callViewModel2.getCurrentParticipant();
        // Records the current participant's container layout params as they are after the redraw.
        activePublisher.subscriberViewLayoutParams =
                activePublisher.subscriberViewContainer.getLayoutParams();
    }

    @Override public void observeViewModel(CallResponse callResponse) {
        super.observeViewModel(callResponse);
        // List visibility is re-evaluated after the base class has processed the call response.
        updateParticipantsListVisibility();
    }
}

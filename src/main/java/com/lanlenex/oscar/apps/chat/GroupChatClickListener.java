/*
 * One click listener class serves three controls of the group chat screen, chosen by the type
 * given at construction. Type 0 starts a call, type 1 opens contact selection, and any other type
 * navigates with GroupChatDirections built from the fragment's group id. The call path reads the
 * group from the fragment's shared ChatViewModel and checks its size against the configured limit.
 * It then starts either a direct call to the one other member or a group call.
 */
package com.lanlenex.oscar.apps.chat;

import android.view.View;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.ArrayList;
import java.util.Set;

public final class GroupChatClickListener implements View.OnClickListener {
    /**
     * Chooses the branch taken in onClick; it is fixed for the life of the listener.
     */
    public final int type;
    public final GroupChatFragment fragment;

    public GroupChatClickListener(GroupChatFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                GroupChat chat = fragment.viewModel.groupChat;
                // With no loaded group there is nobody to call, so the click is ignored.
                if (chat == null) {
                    return;
                }
                Set<GroupParticipant> participants = chat.getParticipants();
                int limit = fragment.preferences.getConfig().getCallParticipantsLimit();
                // The count includes the current user. With a limit of 8, a group of 9 members is
                // rejected even though only 8 of them would be called.
                if (participants.size() > limit) {
                    fragment.showToastMessage(fragment.getString(R.string.error_max_call_participants_archived,
                            Integer.valueOf(fragment.preferences.getConfig().getCallParticipantsLimit())));
                    return;
                }
                // Disabled before the call starts so a second tap cannot start another one; this
                // method never enables it again.
                view.setEnabled(false);
                ArrayList<String> callees = new ArrayList<>();
                // Every participant except the current user becomes a callee, identified by user
                // id.
                for (GroupParticipant participant : participants) {
                    if (!fragment.session.isCurrentUser(participant.getUser())) {
                        callees.add(participant.getUser());
                    }
                }
                // A single other participant gets a direct call
                if (callees.size() == 1) {
                    GroupParticipant callee = null;
                    for (GroupParticipant participant : participants) {
                        if (participant.getUser().equals(callees.get(0))) {
                            callee = participant;
                            break;
                        }
                    }
                    fragment.mediaHelper.checkCallAvailability((BaseActivity) fragment.getActivity(), callee.getUser(), null);
                    return;
                }
                // Any callee count other than one takes this group path: the event is logged, then
                // a group call is started.
                AnalyticsTracker.logEvent("Call");
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                ChatViewModel viewModel = fragment.viewModel;
                GroupChat current = viewModel.groupChat;
                // The group's own name is used when it has one; otherwise viewModel.groupName is
                // the fallback.
                CallActivity.startGroupCallWithParticipants(activity, callees,
                        current != null && current.getName() != null ? viewModel.groupChat.getName() : viewModel.groupName);
                return;
            }
            case 1: {
                androidx.navigation.ActionOnlyNavDirections directions = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_group_chat_to_nav_select_contact);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), directions);
                return;
            }
            default: {
                // Requires the fragment's arguments to carry the group id, since fromBundle reads
                // it directly.
                String groupId = GroupChatFragmentArgs.fromBundle(fragment.getArguments()).getGroupId();
                ActionNavGroupChatToNavParticipantFragment directions = new ActionNavGroupChatToNavParticipantFragment(groupId);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), directions);
                return;
            }
        }
    }
}

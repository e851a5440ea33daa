/*
 * Receives the results of background work for the group chat screen. Type 0 handles the loaded
 * GroupChat. It stores the chat in the shared view model, sets the title, starts the active call
 * lookup for the member set, and subscribes to the group's users, which in turn sets up the
 * message list. Any other type posts an action on the main thread for the user apps view model.
 */
package com.lanlenex.oscar.apps.chat;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.CallStatusViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public final class GroupChatLoadHandler implements AppExecutors.ResultCallback2 {
    public final int type;
    public final GroupChatFragment fragment;

    public GroupChatLoadHandler(GroupChatFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        switch (type) {
            case 0: {
                GroupChat chat = (GroupChat) obj;
                // A null result means loading failed, so a toast is shown, the screen closes, and
                // nothing below runs.
                if (chat == null) {
                    fragment.showToast(R.string.failed_to_load_group_chat, Toast.LENGTH_SHORT);
                    fragment.navigateUp();
                    return;
                }
                // Stored first so the observers registered below find chatViewModel.groupChat set;
                // GroupChatDataObserver type 1 returns early without it.
                fragment.viewModel.setGroupChat(chat);
                // The group's newest page of messages; ChatCallbacks 0 stores it and pages on.
                com.lanlenex.oscar.network.ApiRepository api = fragment.viewModel.apiClient;
                api.applySchedulers(api.apiService.getGroupMessageList(api.userSession.getCookie(), chat.getId(), null))
                        .subscribe(new ChatCallbacks(fragment.viewModel, chat.getId(), 0), androidx.room.e.F);
                fragment.titleView.setText(chat.getName());
                // Null participants skip the title override and the call lookup, but the group's
                // users are still observed.
                if (chat.getParticipants() != null) {
                    fragment.viewModel.fetchParticipantUsers();
                    // One-to-one chats are titled with the other participant's name
                    if (chat.isOneToOne()) {
                        for (GroupParticipant participant : chat.getParticipants()) {
                            if (!fragment.session.isCurrentUser(participant.getUser())) {
                                fragment.titleView.setText(participant.getName());
                                break;
                            }
                        }
                    }
                    fragment.callStatusViewModel.fetchActiveCalls();
                    CallStatusViewModel callStatus = fragment.callStatusViewModel;
                    HashSet<String> userIds = new HashSet<>();
                    for (GroupParticipant participant : chat.getParticipants()) {
                        userIds.add(participant.getUser());
                    }
                    // Ids are deduplicated and then sorted so the key does not depend on
                    // participant order; for example, {u2, u1, u2} becomes "u1,u2".
                    ArrayList<String> sortedIds = new ArrayList<>(userIds);
                    Collections.sort(sortedIds);
                    String joinedIds = TextUtils.join(",", sortedIds);
                    // Each emitted call id, null or not, updates the call controls through
                    // GroupChatStateObserver type 1. The active calls are stored as active-call
                    // notifications keyed by call id, which hold only the caller of each call, so
                    // the chat's call is the first one started by one of its members ("u1,u2").
                    androidx.lifecycle.Transformations.map(
                            callStatus.notificationRepository.notificationDao.getByTypes(new String[]{"active_call", "active_webinar"}),
                            notifications -> {
                                for (com.lanlenex.oscar.db.model.NotificationModel notification : notifications) {
                                    if (sortedIds.contains(notification.getFromId())) {
                                        return notification.getRequestId();
                                    }
                                }
                                return null;
                            })
                            .observe(fragment, new GroupChatStateObserver(fragment, 1));
                }
                fragment.viewModel.getGroupUsers().observe(fragment, new GroupChatDataObserver(fragment, 1));
                return;
            }
            default: {
                AppExecutors executors = fragment.executor;
                UserAppsViewModel appsViewModel = fragment.userAppsViewModel;
                executors.mainThread.execute(new androidx.activity.d(appsViewModel, 21));
                return;
            }
        }
    }
}

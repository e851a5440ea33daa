/*
 * Connects results back into ChatViewModel. As an RxJava Consumer it handles a group Response in
 * the way its variant selects. As a ResultCallback2 it merges a list of FullUser records into the
 * current group's participants. Neither path keeps state of its own: both read and write fields of
 * the shared ChatViewModel. ChatViewModel.fetchParticipantUsers creates it with variant 2 and
 * queues it, together with a user lookup task, on the background executor. So onResult depends on
 * groupChat still being set when the users arrive.
 */
package com.lanlenex.oscar.apps.chat;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Response;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public final class ChatResultHandler implements Consumer, AppExecutors.ResultCallback2 {
    // Selects which callback body accept() runs
    public final int variant;
    public final ChatViewModel viewModel;

    public ChatResultHandler(ChatViewModel chatViewModel, int variant) {
        this.variant = variant;
        this.viewModel = chatViewModel;
    }

    @Override
    public void accept(Object obj) {
        switch (this.variant) {
            case 0:
                ChatViewModel.applyGroupResponse(this.viewModel, (Response) obj);
                return;
            case 1:
                ChatViewModel chatViewModel = this.viewModel;
                Response response = (Response) obj;
                // This branch never reads the response body.
                chatViewModel.isLoading.setValue(Boolean.FALSE);
                chatViewModel.successEvent.postEvent(Boolean.TRUE);
                return;
            default:
                ChatViewModel.applyGroupResponse(this.viewModel, (Response) obj);
                return;
        }
    }

    @Override
    public void onResult(Object obj) {
        ChatViewModel chatViewModel = this.viewModel;
        List<FullUser> list = (List) obj;
        // With no group loaded there is nothing to merge into. The list is dropped, and neither
        // participants nor participantsLive changes.
        if (chatViewModel.groupChat != null) {
            for (FullUser fullUser : list) {
                GroupParticipant groupParticipant = null;
                Iterator<GroupParticipant> iterator = chatViewModel.groupChat.getParticipants().iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        GroupParticipant next = iterator.next();
                        // Matching is by user ID, and the first participant whose user equals this
                        // FullUser's ID wins. A user with no matching participant is skipped.
                        if (fullUser.getUserID().equals(next.getUser())) {
                            groupParticipant = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (groupParticipant != null) {
                    groupParticipant.setName(fullUser.getFullName());
                    groupParticipant.setAvatar(fullUser.getAvatarUrl());
                    groupParticipant.setFullUser(fullUser);
                }
            }
            // The set is rebuilt from the group's list only after every participant has been
            // enriched. Because it is a LinkedHashSet, it keeps the group's order and collapses
            // duplicates according to GroupParticipant.equals.
            chatViewModel.participants.clear();
            chatViewModel.participants.addAll(chatViewModel.groupChat.getParticipants());
            chatViewModel.participantsLive.postValue(chatViewModel.groupChat.getParticipants());
        }
    }
}

/*
 * Handles three actions of the group chat screen, chosen by type. Type 0 goes back and hides the
 * keyboard. Type 1 sends the typed text message. Any other type runs a permission-gated action for
 * the current group. Sending builds a ChatItem marked unsent, saves it on the disk executor, and
 * posts the text through ApiRepository. The request's error consumer, GroupChatCallbackHandler,
 * hides the progress indicator again.
 */
package com.lanlenex.oscar.apps.chat;

import android.view.View;
import android.widget.Toast;

import com.braintreepayments.api.w1;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.MessagePayload;
import com.lanlenex.oscar.network.ApiRepository;

import java.util.Date;
import java.util.UUID;

public final class GroupChatActionClickListener implements View.OnClickListener {
    public final int type;
    public final GroupChatFragment fragment;

    public GroupChatActionClickListener(GroupChatFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                fragment.popBackStackFromView(view);
                com.cardinalcommerce.a.y0.hideKeyboard(view);
                return;
            case 1: {
                // Trimmed first, so input made only of spaces counts as empty and shows a prompt
                // instead of being sent.
                String message = fragment.messageInput.getText().toString().trim();
                if (message.isEmpty()) {
                    fragment.showToast(R.string.type_a_message, Toast.LENGTH_SHORT);
                    return;
                }
                // The group id comes from the arguments, so without them nothing is sent and the
                // typed text stays in the input.
                if (fragment.getArguments() == null) {
                    return;
                }
                if (fragment.viewModel.groupChat == null) {
                    return;
                }
                String groupId = GroupChatFragmentArgs.fromBundle(fragment.getArguments()).getGroupId();
                fragment.sendProgress.setVisibility(View.VISIBLE);
                // The same random id names the local row and is also passed, together with the
                // fragment, to the success consumer of the request.
                String messageId = UUID.randomUUID().toString();
                ChatItem item = new ChatItem();
                item.setId(messageId);
                item.setType("text");
                item.setGroupID(fragment.viewModel.groupChat.getId());
                item.setMessage(message);
                item.setCreatedAt(new Date());
                item.setSenderID(fragment.session.getUserId());
                // The item starts unsent, with the current time as its creation time and the
                // session user as its sender.
                item.setSent(Boolean.FALSE);

                // Store the pending message locally before sending it
                AppExecutors executors = fragment.executor;
                androidx.emoji2.text.f saveTask = new androidx.emoji2.text.f(fragment, message, item, 6);
                androidx.activity.d onSaved = new androidx.activity.d(message, 20);
                // The save is queued on the disk executor while the request below starts at once,
                // so nothing here orders the local save before the network call.
                executors.diskIO.execute(new androidx.emoji2.text.f(executors, saveTask, onSaved, 9));

                ChatViewModel viewModel = fragment.viewModel;
                io.reactivex.rxjava3.core.Observable request;
                if (viewModel.groupChat != null) {
                    MessagePayload payload = new MessagePayload();
                    payload.setMessage(message);
                    ApiRepository apiRepository = viewModel.apiClient;
                    // The request carries the session token and the group id taken from the
                    // arguments, not the id of viewModel.groupChat.
                    request = apiRepository.applySchedulers(
                            apiRepository.apiService.createMessage(apiRepository.userSession.getCookie(), groupId, payload));
                } else {
                    request = null;
                }
                // In RxJava the second consumer receives errors, so a failed send hides the
                // sending progress through GroupChatCallbackHandler.accept.
                request.subscribe(new androidx.room.b(fragment, messageId), new GroupChatCallbackHandler(fragment));
                // The input is cleared as soon as the request is subscribed, before any result
                // comes back.
                fragment.messageInput.getText().clear();
                return;
            }
            default: {
                com.cardinalcommerce.a.y0.hideKeyboard(fragment.messageInput);
                GroupChat chat = fragment.viewModel.groupChat;
                // Only runs once a group is loaded; its id and the "group_chat" tag are passed
                // into the permission-gated action.
                if (chat != null) {
                    String id = chat.getId();
                    ((BaseActivity) fragment.getActivity()).requestCameraAndAudio(new w1(fragment, id, "group_chat", 8));
                }
                return;
            }
        }
    }
}

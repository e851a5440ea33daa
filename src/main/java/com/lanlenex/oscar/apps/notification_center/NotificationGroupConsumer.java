/*
 * Handles the answer to a group list request for NotificationCenterViewModel. As an RxJava consumer it
 * saves each returned group chat through the view model's group repository and queues a matching
 * conversation for the disk executor. As a ValueCallback it passes a thrown error to the view
 * model's error handler. Both paths use only the repositories, current user and error handler that
 * the view model holds.
 */
package com.lanlenex.oscar.apps.notification_center;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.GroupListResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.ArgumentTaskRunnable;

import java.util.Iterator;

/**
 * Stores the groups of a group list response and creates a conversation for each of them
 */
public final class NotificationGroupConsumer implements io.reactivex.rxjava3.functions.Consumer, ValueCallback {
    /**
     * Supplies both callbacks with the group and conversation repositories, the current user and
     * handleError, so those must be set before a response arrives.
     */
    public final NotificationCenterViewModel viewModel;

    public NotificationGroupConsumer(NotificationCenterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        NotificationCenterViewModel viewModel = this.viewModel;
        Response response = (Response) o;
        GroupListResponse groupListResponse = (GroupListResponse) response.getData();
        Iterator it = null;
        // A missing payload or a null group list leaves the iterator null, so the response is
        // ignored: nothing is saved and no error is raised.
        if (!(groupListResponse == null || groupListResponse.getGroups() == null)) {
            it = groupListResponse.getGroups().iterator();
        }
        if (it != null) {
            while (it.hasNext()) {
                GroupChat groupChat = (GroupChat) it.next();
                viewModel.groupRepository.insertAsync(groupChat);
                LocalConversation conversation = LocalConversation.createFromGroup(groupChat, viewModel.currentUser);
                BaseRepository repository = viewModel.conversationRepository;
                AppExecutors executors = repository.executor;
                // Each group queues its own task on the repository's disk executor, so a response
                // with three groups gives three separate conversation writes off the calling
                // thread.
                executors.diskIO.execute(new ArgumentTaskRunnable(repository, conversation, 0));
            }
        }
    }

    @Override
    public void invoke(Object o) {
        this.viewModel.handleError((Throwable) o);
    }
}

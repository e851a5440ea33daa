/*
 * Packs three unrelated RxJava callbacks into one Consumer, chosen by kind, each using a boolean
 * flag and a target object fixed at construction. Kind 0 stores a fetched group list locally and
 * can queue each group to be opened. Kind 1 handles an error for a reminder view model by
 * optionally posting false and then reporting the throwable. Any other kind, which the second
 * constructor sets to 2, navigates only when the flag is true. In accept, the target and the
 * emitted value are cast to the types that kind expects, so a mismatch throws ClassCastException.
 */
package com.lanlenex.oscar.apps.chat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.remote.GroupListResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.ArgumentTaskRunnable;
import com.lanlenex.oscar.util.CallRequestManager;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class ChatResultConsumer implements Consumer {
    // selects which callback this consumer performs
    public final int kind;
    /**
     * Meaning depends on kind: for 0, whether to schedule opening each group; for 1, whether to
     * post false first; otherwise, whether to navigate.
     */
    public final boolean flag;
    /**
     * Holds a ChatViewModel for kind 0, a ReminderViewModel for kind 1, or the navigation object
     * for kind 2; it is typed Object so that one field can serve all three.
     */
    public final Object target;

    /**
     * Callers must pair kind 0 or 1 with a view model of the matching subclass; any other kind
     * here would make accept cast a view model to the navigation type and fail.
     */
    public ChatResultConsumer(BaseViewModel baseViewModel, boolean flag, int kind) {
        this.kind = kind;
        this.target = baseViewModel;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ChatViewModel chatViewModel = (ChatViewModel) this.target;
                boolean openGroups = this.flag;
                Response response = (Response) obj;
                Objects.requireNonNull(chatViewModel);
                // A null payload or a null group list skips the loop, and the callback then does
                // nothing.
                GroupListResponse groupListResponse = (GroupListResponse) response.getData();
                if (groupListResponse != null && groupListResponse.getGroups() != null) {
                    for (GroupChat groupChat : groupListResponse.getGroups()) {
                        // Each group row is inserted asynchronously, and a conversation built from
                        // the group is queued as an ArgumentTaskRunnable with argument 0 on the
                        // repository's executor, so both writes may finish after accept returns.
                        chatViewModel.groupRepository.insertAsync(groupChat);
                        LocalConversation localConversationCreateFromGroup = LocalConversation.createFromGroup(groupChat, chatViewModel.preferences2);
                        ConversationRepository repository = chatViewModel.messageRepository;
                        repository.executor.diskIO.execute(new ArgumentTaskRunnable(repository, localConversationCreateFromGroup, 0));
                        // Scheduling happens once per group, so a response with three groups
                        // queues three opens.
                        if (openGroups) {
                            chatViewModel.scheduleGroupOpen(groupChat.getId());
                        }
                    }
                    break;
                }
                break;
            case 1:
                BaseViewModel reminderViewModel = (ReminderViewModel) this.target;
                boolean resetState = this.flag;
                Throwable throwable = (Throwable) obj;
                Objects.requireNonNull(reminderViewModel);
                if (resetState) {
                    reminderViewModel.postBooleanEvent(false);
                }
                // The throwable is printed and recorded with Crashlytics but not rethrown, so
                // handling of this error ends here.
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(throwable);
                break;
            default:
                boolean navigate = this.flag;
                androidx.navigation.NavController navController = (androidx.navigation.NavController) this.target;
                Response callResponse = (Response) obj;
                int initState = CallRequestManager.DEFAULT_STATE;
                // When the flag is false nothing happens, and the response value is never read in
                // either case.
                if (navigate) {
                    DeepLinkRouter.navigateSafely(navController, new AppNavDirections.ActionNavCallRequested());
                    break;
                }
                break;
        }
    }

    /**
     * Sets kind to 2, so accept always takes the default branch for consumers built this way.
     */
    public ChatResultConsumer(boolean flag, androidx.navigation.NavController navController) {
        this.kind = 2;
        this.flag = flag;
        this.target = navController;
    }
}

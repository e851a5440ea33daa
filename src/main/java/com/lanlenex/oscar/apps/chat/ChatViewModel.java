/*
 * Holds the state behind the group chat and contact selection screens: the current GroupChat with
 * its cached name and id, the participant set, phone contacts, and the LiveData and LiveEvent
 * fields that screens observe. All dependencies come from the AppComponent, so the Application
 * passed in must be an OscarApplication. Network calls go through apiClient with its schedulers,
 * and consumers such as ChatResultHandler apply their results. Database work is queued on each
 * repository's background executor. setGroupChat must run before getGroupUsers or
 * fetchParticipantUsers, because both read participant ids from groupChat.
 */
package com.lanlenex.oscar.apps.chat;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.opentok.android.a0;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.GroupChatRepository;
import com.lanlenex.oscar.repositories.QueryTask;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ChatViewModel extends BaseViewModel {
    public GroupChat groupChat;
    public String groupId;
    public String groupName;
    public ApiRepository apiClient;
    public GroupChatRepository groupRepository;
    public ChatRepository contactRepository;
    public LocalUserRepository userRepository;
    public ConversationRepository messageRepository;
    public UserPreferences preferences2;

    /**
     * Collects the distinct user ids of groupChat's participants and asks the user DAO for those
     * users. Unlike fetchParticipantUsers, it requires groupChat to be set already.
     */
    public LiveData<List<FullUser>> getGroupUsers() {
        HashSet<String> hashSet = new HashSet<>();
        for (GroupParticipant gp : groupChat.getParticipants())
        {
            hashSet.add(gp.getUser());
        }

        return userRepository.userDao.getByIdsLive(hashSet);
    }

    public ChatViewModel(Application application) {
        super(application);

        // Pull all dependencies from the application component
        AppComponent component = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = component.accountManagerHelperProvider.get();
        this.networkClient = component.apiRepositoryProvider.get();
        this.executor = component.appExecutorsProvider.get();
        this.preferences = component.projectConfigHolderProvider.get();
        // Repositories
        this.groupRepository = component.groupChatRepositoryProvider.get();
        this.contactRepository = component.chatRepositoryProvider.get();
        this.userRepository = component.userRepository2Provider.get();
        this.messageRepository = component.conversationRepositoryProvider.get();
        // Comes from the same provider as networkClient.
        this.apiClient = component.apiRepositoryProvider.get();
        this.preferences2 = component.userPreferencesProvider.get();

        isLoading.postValue(false);
        groupIdEvent.postEvent((String) null);
        successEvent.postEvent((Boolean) null);
    }

    /**
     * Participants of the current group, in group order. ChatResultHandler.onResult rebuilds it
     * completely, and resetState empties it.
     */
    public final Set<GroupParticipant> participants = new LinkedHashSet<>();
    /**
     * The full, unfiltered phone contact list. PhoneContactsObserver fills it, and
     * SelectContactObserver filters it for each search text.
     */
    public final List<GroupParticipant> phoneContacts = new ArrayList<>();
    public androidx.lifecycle.MutableLiveData<Boolean> isLoading = new androidx.lifecycle.MutableLiveData<>();
    public EventLiveData<String> groupIdEvent = new EventLiveData<>();
    public EventLiveData<Boolean> successEvent = new EventLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> toolbarTitle = new androidx.lifecycle.MutableLiveData<>();
    public io.reactivex.rxjava3.disposables.Disposable messagesDisposable, syncDisposable,
            loadDisposable;
    public androidx.lifecycle.MutableLiveData<Boolean> isFullyLoaded = new androidx.lifecycle.MutableLiveData<>();
    public androidx.lifecycle.MutableLiveData<Set<GroupParticipant>> participantsLive = new androidx.lifecycle.MutableLiveData<>();


    /**
     * Requests messages for groupId from offset skip, using the session token. onComplete goes
     * with this view model to the success consumer.
     */
    public final void fetchAllMessages(Integer skip, String groupId, String time, Runnable onComplete) {
        apiClient.applySchedulers(apiClient.apiService.getAllGroupMessages(apiClient.userSession.getCookie(), skip, groupId, time)).subscribe(new androidx.room.b(this, onComplete, 29), androidx.room.e.F);
    }

    /**
     * Wraps the DAO's LiveData for the group groupId in a OneTimeObserver that relays results
     * to resultCallback2.
     */
    public void loadGroupChat(String groupId, AppExecutors.ResultCallback2<GroupChat> resultCallback2) {
        new OneTimeObserver(groupRepository.groupChatDao.getGroupChat(groupId), new androidx.core.app.b(resultCallback2, 27));
    }

    /**
     * Fetches the group chat list with the session token. Results go to ChatResultConsumer along
     * with forceUpdate, and failures go to CallErrorHandlers.logCallError.
     */
    public final void fetchGroupChatList(boolean forceUpdate) {
        apiClient.applySchedulers(apiClient.apiService.groupChatList(apiClient.userSession.getCookie(), null, null)).subscribe(new ChatResultConsumer(this, forceUpdate, 0), CallErrorHandlers.logCallError);
    }

    /**
     * Starts loading participant user records before clearing loading, then emits the new group's
     * id on groupIdEvent.
     */
    public final void onGroupChatCreated(GroupChat groupChat) {
        fetchParticipantUsers();
        isLoading.postValue(false);
        toolbarTitle.setValue(ConversationListFragment.TAG);
        toolbarTitle.setValue((String) null);
        groupIdEvent.postEvent(groupChat.getId());
    }

    /**
     * groupName becomes an empty string rather than null, while groupId and groupChat become null.
     */
    public void resetState() {
        this.participants.clear();
        this.groupName = "";
        this.groupId = null;
        this.isLoading.setValue(false);
        this.groupChat = null;
        this.participantsLive.setValue((Set<GroupParticipant>) null);
    }

    /**
     * Runs QueryTask for group id str on the group repository's background executor. It is paired
     * with a callback bound to this view model and str.
     */
    public void fetchGroup(String str) {
        BaseRepository baseRepository = groupRepository;
        baseRepository.executor.diskIO.execute(new androidx.room.q(baseRepository.executor, new QueryTask(baseRepository, str, 3), new androidx.room.h(this, str, 24), 7));
    }

    /**
     * The in-memory group is flagged as fully loaded before any work starts, even if its id
     * differs from groupId; only a null groupChat skips this. Two independent background jobs for
     * groupId follow, one on the group repository and one on the conversation repository.
     */
    public final void requestGroupSync(String groupId) {
        GroupChat group = this.groupChat;
        if (group != null) {
            group.setFullyLoaded(true);
        }
        BaseRepository baseRepository = this.groupRepository;
        AppExecutors executor = baseRepository.executor;
        a0 task = new a0(baseRepository, groupId, true, 1);
        executor.diskIO.execute(task);
        ConversationRepository repository = this.messageRepository;
        AppExecutors conversationExecutor = repository.executor;
        conversationExecutor.diskIO.execute(new androidx.fragment.app.strictmode.a(repository, groupId, 18));
    }

    /**
     * The response data must be a GroupChat or the cast fails. The group is stored first, so the
     * background task and ChatErrorCallback variant 3 that follow can see it.
     */
    public static void applyGroupResponse(ChatViewModel chatViewModel, Response response) {
        Objects.requireNonNull(chatViewModel);
        GroupChat groupChat = (GroupChat) response.getData();
        chatViewModel.setGroupChat(groupChat);
        AppExecutors executor = chatViewModel.executor;
        SaveGroupChatTask task = new SaveGroupChatTask(chatViewModel, 1);
        ChatErrorCallback callback = new ChatErrorCallback(chatViewModel, 3);
        executor.diskIO.execute(new androidx.room.q(executor, task, callback, 7));
    }

    /**
     * A null group clears groupChat but leaves groupName and groupId unchanged. resetState clears
     * all three.
     */
    public void setGroupChat(GroupChat groupChat) {
        this.groupChat = groupChat;
        if (groupChat != null) {
            this.groupName = groupChat.getName();
            this.groupId = groupChat.getId();
        }
    }

    /**
     * Does nothing when there is no group or no participant list. Ids are gathered in participant
     * order with duplicates kept. The lookup task and ChatResultHandler variant 2 are queued
     * together on the user repository's executor.
     */
    public void fetchParticipantUsers() {
        GroupChat groupChat = this.groupChat;
        if (groupChat != null && groupChat.getParticipants() != null) {
            ArrayList<String> userIds = new ArrayList<>();
            for (GroupParticipant groupParticipant : this.groupChat.getParticipants()) {
                userIds.add(groupParticipant.getUser());
            }

            LocalUserRepository userRepository = this.userRepository;
            ChatResultHandler handler = new ChatResultHandler(this, 2);
            AppExecutors executor = userRepository.executor;
            com.google.common.util.concurrent.q task = new com.google.common.util.concurrent.q(userRepository, userIds, 5);
            executor.diskIO.execute(new androidx.room.q(executor, task, handler, 7));
        }
    }

    /**
     * Recounts the unread messages of the group's stored conversation on the disk executor, once
     * its first page of messages is shown.
     */
    public void markAsSeen(String groupId) {
        ConversationRepository repository = this.messageRepository;
        repository.executor.diskIO.execute(new androidx.fragment.app.strictmode.a(repository, groupId, 18));
    }

    /**
     * A null id schedules nothing. Otherwise, a task bound to this view model and groupId runs on
     * the main thread after 2000 ms.
     */
    public void scheduleGroupOpen(String groupId) {
        if (groupId != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new androidx.emoji2.text.f(this, groupId, null, 7), 2000L);
        }
    }

    /**
     * Whether the chat was opened from the client switch view; screens that are not clear it.
     */
    public boolean fromSwitchView;

    public void setFromSwitchView(boolean fromSwitchView) {
        this.fromSwitchView = fromSwitchView;
    }

    /**
     * Set by the main screen once it has settled after start.
     */
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}

/*
 * Keeps notifications for the signed-in user in the local database and syncs them with the server.
 * Local writes stamp each row with the user id from UserPreferences, and deletions go through the
 * server acknowledgement call. Incoming remote notifications are mapped field by field into
 * NotificationModel and handed to the executor, so the caller does not block. The inherited
 * executor must be set before insertRemote runs, as RepositoryFactory does.
 */
package com.lanlenex.oscar.repositories;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.db.dao.GroupChatDao;
import com.lanlenex.oscar.db.dao.NotificationDao;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.NotificationRemote;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Repository for interacting with the database and server
 */
public class NotificationRepository extends BaseRepository<NotificationModel, String> {

    /**
     * The list of notification types.
     */
    public static final List<String> NOTIFICATION_TYPES = Arrays.asList("call",
            "call2",
            "webinar",
            "friendRequest",
            "adminRequest",
            "groupmessage_oneToOne",
            "groupmessage",
            "active_call",
            "active_webinar",
            "announcement");

    public NotificationDao notificationDao;
    public GroupChatDao conversationDao;
    public ApiRepository api;
    public LocalUserRepository settingsRepository;
    public ChatRepository syncManager;
    public UserPreferences userSession;

    public NotificationRepository(NotificationDao notificationDao, GroupChatDao conversationDao, ApiRepository api,
                                  LocalUserRepository settingsRepository, ChatRepository syncManager,
                                  UserPreferences userSession) {
        this.notificationDao = notificationDao;
        this.conversationDao = conversationDao;
        this.api = api;
        this.settingsRepository = settingsRepository;
        this.syncManager = syncManager;
        this.userSession = userSession;
    }

    @Override
    public void deleteAll() {
        notificationDao.deleteAll();
    }

    @Override
    public void deleteById(String id) {
        notificationDao.delete(id);
    }

    @Override
    public void insert(NotificationModel notification) {
        // The owner id is overwritten with the current user's id, so the row belongs to whoever is
        // signed in at insert time.
        notification.setOwnerId(userSession.getUserId());
        notificationDao.insert(notification);
    }

    public LiveData<Integer> getUnreadCount() {
        // The user id is read once, when this is called; after a user change, a new call is needed
        // to count the new user's rows.
        return notificationDao.observeCount(userSession.getUserId());
    }

    public void deleteNotification(NotificationModel notification,
                                   ValueCallback<Throwable> errorCallback) {
        // A null notification is dropped, which leaves ids empty, so deleteByIds returns without a
        // server call.
        List<NotificationModel> notifications = Collections.singletonList(notification);
        ArrayList<String> ids = new ArrayList<>();
        for (NotificationModel item : notifications) {
            if (item != null) {
                ids.add(item.getId());
            }
        }
        deleteByIds(ids, errorCallback);
    }

    public void deleteByIds(final List<String> ids, final ValueCallback<Throwable> errorCallback) {
        if (ids.isEmpty()) {
            return;
        }
        // No local row is touched in this method. Success goes to ChatCallbacks built with the
        // ids, and failures go to ErrorCallback wrapping errorCallback.
        api.acknowledgeNotifications(ids).subscribe(new ChatCallbacks(this, ids,  19),
                new ErrorCallback(errorCallback,  0));
    }

    public void insertRemote(NotificationRemote remote) {
        NotificationModel localNotification =
                NotificationModel.createNotificationModel(remote.getModel(), remote.getEvent());
        localNotification.setOwnerId(userSession.getUserId());
        localNotification.setId(remote.getNotificationID());
        localNotification.setMessage(remote.getText());
        // getCreatedAt must be non-null; the Date is stored as epoch milliseconds.
        localNotification.setCreatedAt(remote.getCreatedAt().getTime());
        localNotification.setSeen(remote.isSeen());
        localNotification.setLink(remote.getLink());
        localNotification.setShowInFullscreen(remote.isShowInFullscreen());

        // Title, sender and recipient are copied only when present, and group id and forSenior
        // only when modelData exists; absent parts keep whatever createNotificationModel set.
        if (remote.getModelData() != null) {
            if (remote.getModelData().getTitle() != null) {
                localNotification.setTitle(remote.getModelData().getTitle());
            }
            if (remote.getModelData().getFromUser() != null) {
                FullUser fromUser = remote.getModelData().getFromUser();
                localNotification.setFromId(fromUser.getUserID());
                localNotification.setFromFirstName(fromUser.getFirst());
                localNotification.setFromLast(fromUser.getLast());
                localNotification.setFromAvatarUrl(fromUser.getAvatarUrl());
            }
            if (remote.getModelData().getToUser() != null) {
                FullUser toUser = remote.getModelData().getToUser();
                localNotification.setToId(toUser.getUserID());
                localNotification.setToFirst(toUser.getFirst());
                localNotification.setToLast(toUser.getLast());
                localNotification.setToAvatarUrl(toUser.getAvatarUrl());
            }
            localNotification.setFromGroupId(remote.getModelData().getGroupId());
            localNotification.setForSenior(remote.getModelData().isForSenior());
        }
        // requestId comes from the remote model id, not from the notification id set above.
        localNotification.setRequestId(remote.getModelId());

        // The one-row list is handed to ArgumentTaskRunnable on the executor, so insertRemote
        // returns before that work runs.
        executor.diskIO.execute(
                new ArgumentTaskRunnable(this, Arrays.asList(localNotification), 3));
    }


}

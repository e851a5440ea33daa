/*
 * Runs one of sixteen small jobs, picked by taskId, against a target object with a single
 * argument. Callers such as UserActivityRepository queue it on a disk executor with id 8. Most
 * cases write to or clear a repository's DAO, while the others pass values to holders, callbacks
 * or rendering helpers. Because target and argument are untyped, whoever creates the task must
 * pair each id with the matching types, or run() throws ClassCastException. run() is synchronous:
 * each case makes its DAO calls in order on whatever thread executes it.
 */
package com.lanlenex.oscar.repositories;

import androidx.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.opengl.EGLContext;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.NotificationRemote;
import com.lanlenex.oscar.model.remote.NotificationsResponse;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.util.events.Event;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.LoginViewModel;
import com.vonage.mltransformers.BitmapConverter;
import com.xodee.client.video.VideoSourceAdapter;

import java.util.List;

public final class ArgumentTaskRunnable implements Runnable {
    /**
     * Picks the case in run(). Ids 0 to 14 are handled explicitly, and any other value reaches the
     * video-source branch.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    public ArgumentTaskRunnable(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                ConversationRepository repository = (ConversationRepository)target;
                LocalConversation conversation = (LocalConversation)argument;
                String id = conversation.getId();
                // only insert conversations that are not stored yet
                if (repository.conversationDao.findById(id) == null) {
                    repository.conversationDao.insertConversation(conversation);
                }
                return;
            }
            case 1: {
                MedicationRepository repository = (MedicationRepository)target;
                List medications = (List)argument;
                // Every medication is prepared before the batch insert, so insertAll receives
                // objects that have already been changed.
                for (Medication medication : (List<Medication>)medications) {
                    repository.assignReminderId(medication);
                }
                repository.medicationDao.insertAll(medications);
                return;
            }
            case 2: {
                NotificationRepository repository = (NotificationRepository)target;
                String[] ids = (String[])argument;
                // The server is asked to clear the stored notifications of these types (the callers
                // pass types, such as active_call), then their local rows are deleted.
                repository.deleteByIds(repository.notificationDao.getIdsByTypes(ids), null);
                repository.notificationDao.deleteByTypes(ids);
                return;
            }
            case 3: {
                NotificationRepository repository = (NotificationRepository)target;
                List notifications = (List)argument;
                for (NotificationModel model : (List<NotificationModel>)notifications) {
                    String type = model.getType();
                    // Notifications whose type is not in NOTIFICATION_TYPES are dropped without being
                    // stored.
                    if (!NotificationRepository.NOTIFICATION_TYPES.contains(type)) {
                        continue;
                    }
                    FullUser user = repository.settingsRepository.getUserById(model.getFromId());
                    if (user != null) {
                        model.setFromAvatarUrl(user.getAvatarUrl());
                    }
                    // Example: a "groupmessage" whose group is one-to-one is stored as
                    // "groupmessage_oneToOne". A missing group, or any other group, keeps the
                    // original type.
                    if ("groupmessage".equals(model.getType())) {
                        GroupChat chat = repository.conversationDao.findById(model.getFromGroupId());
                        if (chat != null && chat.isOneToOne()) {
                            model.setType("groupmessage_oneToOne");
                        }
                    }
                    // Each stored notification is stamped with the current user id from
                    // preferences, which ties the row to the account that saved it.
                    model.setOwnerId(repository.userSession.getUserId());
                    // One already shown full screen here stays shown when the server sends it again.
                    for (NotificationModel stored : repository.notificationDao.getByIds(new String[]{model.getId()})) {
                        model.setShown(stored.isShown());
                    }
                    repository.notificationDao.insert(model);
                }
                return;
            }
            case 4: {
                NotificationRepository repository = (NotificationRepository)target;
                String id = (String)argument;
                repository.notificationDao.markOpened("adminRequest", id);
                return;
            }
            case 5: {
                DeviceContactsLoader loader = (DeviceContactsLoader)target;
                PhoneContact contact = (PhoneContact)argument;
                loader.contactDao.insertAndReturnId(contact);
                return;
            }
            case 6: {
                ReminderRepository repository = (ReminderRepository)target;
                List reminders = (List)argument;
                repository.dao.insertAll(reminders);
                return;
            }
            case 7: {
                TaxiRepository repository = (TaxiRepository)target;
                List stations = (List)argument;
                // Clearing first makes the insert a full replacement: afterwards the table holds
                // exactly the given stations, and an empty list leaves it empty.
                repository.taxiDao.deleteAll();
                repository.taxiDao.insertAll(stations);
                return;
            }
            case 8: {
                UserActivityRepository repository = (UserActivityRepository)target;
                List activities = (List)argument;
                // The list is copied into a UserActivity array for the DAO. A list holding any
                // other element type fails inside toArray with ArrayStoreException.
                repository.activityDao.insertActivities((UserActivity[])activities.toArray(new UserActivity[0]));
                return;
            }
            case 9:
                ((AppExecutors.ResultCallback2)target).onResult((FullUser)argument);
                return;
            case 10: {
                AppHelper helper = (AppHelper)target;
                MutableLiveData done = (MutableLiveData)argument;
                // Clears every local table owned by the helper's repositories in turn, and only
                // then hands Boolean.TRUE to done. If any delete throws, the remaining tables are
                // left untouched and TRUE is never handed on.
                helper.userRepository.userDao.deleteAll();
                helper.groupChatRepository.groupChatDao.deleteAll();
                helper.userAppRepository.userToAppsDao.deleteAll();
                helper.rideRepository.rideDao.deleteAll();
                helper.taxiRepository.taxiDao.deleteAll();
                helper.conversationRepository.conversationDao.deleteAll();
                helper.chatRepository.chatDao.deleteAll();
                helper.reminderRepository.dao.deleteAll();
                helper.medicationRepository.medicationDao.deleteAll();
                helper.notificationRepository.notificationDao.deleteAll();
                helper.dataHelper.chatDao.deleteAll();
                done.postValue(Boolean.TRUE);
                return;
            }
            case 11: {
                VirtualCallState callState = (VirtualCallState)target;
                String callId = (String)argument;
                // The ongoing-call flag becomes true for any non-null call id and false for null.
                callState.callActive.setValue(callId != null);
                return;
            }
            case 12: {
                MutableLiveData liveData = (EventLiveData)target;
                liveData.setValue(new Event<>(argument));
                return;
            }
            case 13: {
                LoginViewModel viewModel = (LoginViewModel)target;
                NotificationsResponse response = (NotificationsResponse)argument;
                NotificationRepository repository = viewModel.settingsRepository;
                AppExecutors executors = repository.executor;
                // A task built from the repository is queued on diskIO first. The saves below run
                // on this thread and do not wait for that task.
                androidx.activity.f task = new androidx.activity.f(repository, 24);
                executors.diskIO.execute(task);
                NotificationRemote[] notifications = response.getNotifications();
                for (NotificationRemote remote : notifications) {
                    // Notifications with no model data or no sender are always saved. Those with a
                    // sender are saved only when the sender is not the current user.
                    if (remote.getModelData() != null && remote.getModelData().getFromUser() != null) {
                        FullUser fromUser = remote.getModelData().getFromUser();
                        // skip notifications sent by the current user
                        if (!viewModel.sessionPreferences.isCurrentUser(fromUser.getUserID())) {
                            viewModel.settingsRepository.insertRemote(remote);
                        }
                    } else {
                        viewModel.settingsRepository.insertRemote(remote);
                    }
                }
                return;
            }
            case 14:
                ((BitmapConverter.RenderThread)target).render((Bitmap)argument);
                return;
            default:
                ((VideoSourceAdapter)target).setEglContext((EGLContext)argument);
                return;
        }
    }
}

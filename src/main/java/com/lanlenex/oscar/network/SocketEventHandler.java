/*
 * Routes socket events to app-side actions, choosing the branch by the integer event type fixed
 * when each instance is made. The same class plays two roles: as a socket listener, onMessage
 * parses the raw message (either through JsonMapper or by reading org.json keys) and updates
 * repositories, calls ConnectionManager methods or sends Intents; as a result callback, onResult
 * finishes work whose result arrives later. Some branches of onMessage create new instances with
 * types 0 or 1 and pass them as callbacks, so those types are meant for onResult. All branches
 * share the ConnectionManager's context, dispatcher and repositories, and heavier writes are
 * pushed onto repository executors.
 */
package com.lanlenex.oscar.network;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.AdminRequestUserIDs;
import com.lanlenex.oscar.model.remote.Bookmark;
import com.lanlenex.oscar.model.remote.BookmarkRequest;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.NotificationRemote;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.BrowserDataTask;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.StringBuilders;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SocketEventHandler implements AppExecutors.ResultCallback2, SocketService.MessageListener {
    /**
     * Selects the branch in both onMessage and onResult; it is final, so one instance always
     * handles one kind of event.
     */
    public final int eventType;
    /**
     * Shared owner of the context, current-user dispatcher and repositories that every branch
     * reads from or writes to.
     */
    public final ConnectionManager service;

    public SocketEventHandler(ConnectionManager service, int eventType) {
        this.eventType = eventType;
        this.service = service;
    }

    @Override
    public void onMessage(String message) {
        ConnectionManager service;
        SocketApi socketConnection;
        switch (this.eventType) {
            // Passes the raw message on without parsing, as cases 14, 16, 22 and 26 also do.
            case 2:
                this.service.onFriendRequested(message);
                return;
            case 3:
                service = this.service;
                // Without permission to write system settings, the user is sent to the settings
                // screen for this package. The message itself is then dropped and not kept for a
                // later retry.
                if (!Settings.System.canWrite(service.context)) {
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse(StringBuilders.startWith("package:").append(service.context.getPackageName()).toString()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.context.startActivity(intent);
                } else {
                    LocalUserRepository userRepository = service.userRepository;
                    // The fetched user and the original message both go to the callback, so the
                    // settings work runs only once the current user has been loaded.
                    SettingsUpdateCallback settingsUpdateCallback = new SettingsUpdateCallback(service, message, 1);
                    userRepository.fetchUser(service.dispatcher.getUserId(), settingsUpdateCallback);
                }
                return;
            case 4:
                // Reads a statically held connection instead of one owned by this.service, so it
                // can be null when no socket is open.
                socketConnection = OscarApplication.getInstance().socketConnection;
                if (socketConnection != null) {
                    socketConnection.joinRoom(message);
                } else {
                    com.facebook.appevents.ml.h.logError("Socket connection is null");
                }
                return;
            case 5:
                String payload;
                try {
                    // Only the "data" object is forwarded. If the message has no "data" or is not
                    // JSON, payload stays null and the Intent is still sent with a null payload.
                    payload = new JSONObject(message).getJSONObject("data").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    payload = null;
                }
                Intent locationIntent = new Intent("locationReported");
                locationIntent.putExtra("payload", payload);
                LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(locationIntent);
                return;
            case 6:
                service = this.service;
                // A null Response means parsing failed, and then nothing happens. Only the user id
                // and status are taken from the parsed user and handed to a task on the
                // repository's executor.
                Response response = JsonMapper.parseResponse(message, FullUser.class);
                if (response != null && response.getData() != null) {
                    LocalUserRepository userRepository3 = service.userRepository;
                    String userID = ((FullUser) response.getData()).getUserID();
                    int userStatus = ((FullUser) response.getData()).getUserStatus();
                    AppExecutors appExecutors2 = userRepository3.executor;
                    appExecutors2.diskIO.execute(new com.opentok.android.t(userRepository3, userID, userStatus, 4));
                }
                return;
            case 7:
                Intent usageIntent = new Intent("usageReported");
                // The raw message goes out unparsed, so receivers must parse it themselves; case
                // 15 does the same.
                usageIntent.putExtra("data", message);
                LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(usageIntent);
                return;
            case 8:
                service = this.service;
                try {
                    JSONObject data = new JSONObject(message).getJSONObject("data");
                    // The repository is updated for the current user before broadcastUserUpdate
                    // runs. A missing "data" key throws first and skips both steps.
                    service.userRepository.saveUserJson(data, service.dispatcher.getUserId());
                    service.broadcastUserUpdate(message, data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                service = this.service;
                Intent disconnectedIntent = new Intent("disconnected");
                // The message content is ignored; the reason text comes from a string resource.
                disconnectedIntent.putExtra("reason", service.context.getString(R.string.you_were_disconnected_logged_on_another));
                LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(disconnectedIntent);
                return;
            case 10:
                service = this.service;
                try {
                    // The message is parsed up to three times. http_code is checked only when
                    // "success" is present and false; if "success" is missing, getBoolean throws
                    // and nothing is saved.
                    if (new JSONObject(message).getBoolean("success") || new JSONObject(message).getInt("http_code") == 200) {
                        JSONArray activities = new JSONObject(message).getJSONArray("data");
                        service.notificationRepository.parseUserActivities(activities);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 11:
                service = this.service;
                Response response2 = JsonMapper.parseResponse(message, AdminRequestUserIDs.class);
                // Runs only for a successful response with data. If the current user is neither
                // the admin nor the senior, the event is ignored.
                if (response2 != null && response2.isSuccess() && response2.getData() != null) {
                    String seniorId = ((AdminRequestUserIDs) response2.getData()).getSeniorId();
                    String adminId = ((AdminRequestUserIDs) response2.getData()).getAdminId();
                    if (service.dispatcher.isCurrentUser(adminId)) {
                        // The senior is fetched with a type-0 instance of this class, so onResult
                        // case 0 saves that user with canAdmin true and myAdmin false.
                        service.userRepository.fetchUser(seniorId, new SocketEventHandler(service, 0));
                    } else if (service.dispatcher.isCurrentUser(seniorId)) {
                        // The roles are reversed here: the admin is fetched and its result goes to
                        // SocketMessageHandler instead of this class.
                        service.userRepository.fetchUser(adminId, new SocketMessageHandler(service, 0));
                    }
                }
                return;
            case 12:
                service = this.service;
                // Every message starts its own HandlerThread, and the task with service and
                // message runs on that thread's looper after 5000 ms.
                HandlerThread handlerThread = new HandlerThread("HandlerThread_");
                handlerThread.start();
                Handler delayedHandler = new Handler(handlerThread.getLooper());
                delayedHandler.postDelayed(new androidx.constraintlayout.motion.widget.v(service, message, 27), 5000L);
                delayedHandler.postDelayed(handlerThread::quitSafely, 5000L);
                return;
            case 13:
                service = this.service;
                try {
                    JSONObject json = new JSONObject(message);
                    // This event nests the ids under data.usersData.originator.id and
                    // data.usersData.contact.id. Case 24 reads the same "friendRequestCancel"
                    // extras from flat data.from and data.to keys.
                    String fromId = json.getJSONObject("data").getJSONObject("usersData").getJSONObject("originator").getString("id");
                    String toId = json.getJSONObject("data").getJSONObject("usersData").getJSONObject("contact").getString("id");
                    String friendRequestId = json.getJSONObject("data").getString("friendRequestId");
                    Intent cancelIntent = new Intent("friendRequestCancel");
                    cancelIntent.putExtra("from", fromId);
                    cancelIntent.putExtra("to", toId);
                    cancelIntent.putExtra("friendRequestId", friendRequestId);
                    // Unlike cases 5, 7, 9 and 15, the Intent is sent through service.context. Any
                    // missing key throws before this point, and then no Intent is sent.
                    LocalBroadcastManager.getInstance(service.context).sendBroadcast(cancelIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 14:
                this.service.handleUserData("client:new", message);
                return;
            case 15:
                Intent closedIntent = new Intent("callRequestClosed");
                closedIntent.putExtra("data", message);
                LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(closedIntent);
                return;
            case 16:
                this.service.onCallRequestUpdate(message);
                return;
            case 17:
                ConnectionManager connectionManager2 = this.service;
                Response response4 = JsonMapper.parseResponse(message, NotificationRemote.class);
                if (response4 != null && response4.getData() != null) {
                    // Only the notification id from the payload is used for the delete. A failed
                    // parse or a missing payload deletes nothing.
                    connectionManager2.settingsRepository.deleteById(((NotificationRemote) response4.getData()).getNotificationID());
                }
                return;
            case 18:
                ConnectionManager connectionManager3 = this.service;
                Response response5 = JsonMapper.parseResponse(message, GroupChatMessage.class);
                if (response5 != null) {
                    // Any non-null Response is passed on, even if it failed or carries no data, so
                    // onGroupChatMessage sees whatever getData returns.
                    connectionManager3.onGroupChatMessage((GroupChatMessage) response5.getData());
                }
                return;
            case 19:
                ConnectionManager connectionManager4 = this.service;
                Response response6 = JsonMapper.parseResponse(message, GroupChat.class);
                if (response6 != null && response6.getData() != null) {
                    GroupChat groupChat = (GroupChat) response6.getData();
                    boolean isMember = false;
                    // Scans the participants until one isMe for the current dispatcher. For
                    // example, participants A and B with current user C leaves isMember false.
                    Iterator<GroupParticipant> it = groupChat.getParticipants().iterator();
                    while (it.hasNext()) {
                        if (it.next().isMe(connectionManager4.dispatcher)) {
                            isMember = true;
                            break;
                        }
                    }
                    // Keep the chat only while the current user is still one of its participants.
                    if (isMember) {
                        BaseRepository baseRepository = connectionManager4.contactRepository;
                        AppExecutors appExecutors = baseRepository.executor;
                        // When the user is a member, the chat and the repository go to a task on
                        // the contact repository's executor, and the method returns so the delete
                        // below is skipped.
                        appExecutors.diskIO.execute(new androidx.fragment.app.strictmode.a(baseRepository, groupChat, 16));
                        return;
                    }
                    // Reached when the user is no longer a participant, so the local chat is
                    // removed by id.
                    connectionManager4.contactRepository.deleteById(groupChat.getId());
                }
                return;
            case 20:
                ConnectionManager connectionManager5 = this.service;
                Response response7 = JsonMapper.parseResponse(message, CallResponse.class);
                if (response7 == null) {
                    // A parse failure is reported to Crashlytics along with the full raw message.
                    // A parsed but unsuccessful response is dropped without any report.
                    FirebaseCrashlytics.getInstance().recordException(new Exception(androidx.appcompat.a.concat("Failed to parse call data: ", message)));
                } else if (response7.isSuccess()) {
                    connectionManager5.onCallUpdated((CallResponse) response7.getData());
                }
                return;
            case 21:
                service = this.service;
                // The message is parsed straight into BookmarkRequest rather than through the
                // Response wrapper used by the other branches.
                BookmarkRequest bookmarkRequest = JsonMapper.fromJson(message, BookmarkRequest.class);
                if (bookmarkRequest != null) {
                    LocalUserRepository userRepository5 = service.userRepository;
                    String userId = bookmarkRequest.getUserId();
                    List<Bookmark> bookmarks = bookmarkRequest.getBookmarks();
                    AppExecutors appExecutors3 = userRepository5.executor;
                    // The user id comes from the request itself, not from the dispatcher, so the
                    // bookmarks are written for whichever user the server names.
                    appExecutors3.diskIO.execute(new BrowserDataTask(userRepository5, userId, bookmarks, 0));
                }
                return;
            case 22:
                this.service.onMedicationUpdate(message);
                return;
            case 23:
                ConnectionManager connectionManager6 = this.service;
                Response response9 = JsonMapper.parseResponse(message, Medication.class);
                if (response9 != null && response9.getData() != null) {
                    // The medication is deleted by the id from the payload alone; the other fields
                    // of the parsed Medication are not used.
                    connectionManager6.medicationService.deleteById(((Medication) response9.getData()).getId());
                }
                return;
            case 24:
                service = this.service;
                try {
                    JSONObject json = new JSONObject(message);
                    // All three keys sit directly under "data". If any is missing, a JSONException
                    // skips the Intent.
                    String fromId = json.getJSONObject("data").getString("from");
                    String toId = json.getJSONObject("data").getString("to");
                    String friendRequestId = json.getJSONObject("data").getString("friendRequestId");
                    Intent cancelIntent = new Intent("friendRequestCancel");
                    cancelIntent.putExtra("from", fromId);
                    cancelIntent.putExtra("to", toId);
                    cancelIntent.putExtra("friendRequestId", friendRequestId);
                    LocalBroadcastManager.getInstance(service.context).sendBroadcast(cancelIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 25:
                ConnectionManager connectionManager7 = this.service;
                Response response10 = JsonMapper.parseResponse(message, com.lanlenex.oscar.model.remote.Settings.class);
                if (response10 != null && response10.getData() != null) {
                    com.lanlenex.oscar.model.remote.Settings settings = (com.lanlenex.oscar.model.remote.Settings) response10.getData();
                    LocalUserRepository userRepository6 = connectionManager7.userRepository;
                    // The settings apply to the current user id read when the event arrives, not
                    // to an id taken from the payload.
                    String currentUserId = connectionManager7.dispatcher.getUserId();
                    AppExecutors appExecutors5 = userRepository6.executor;
                    appExecutors5.diskIO.execute(new androidx.emoji2.text.f(userRepository6, currentUserId, settings, 14));
                }
                return;
            case 26:
                this.service.onNewFriend(message);
                return;
            case 29:
                this.service.onAdminRequested(message);
                return;
            case 27:
                service = this.service;
                // The AlarmManager is only checked for null here and is not handed to the task.
                AlarmManager alarmManager = (AlarmManager) service.context.getSystemService("alarm");
                // Reminders are parsed against the current user id. Both a missing AlarmManager
                // and a null parse result skip the executor task.
                List<Reminder> reminders = JsonMapper.parseReminders(message, service.dispatcher.getUserId());
                if (alarmManager != null && reminders != null) {
                    ReminderRepository reminderRepository2 = service.callRepository;
                    Context context = service.context;
                    AppExecutors appExecutors4 = reminderRepository2.executor3;
                    appExecutors4.diskIO.execute(new androidx.room.q(reminderRepository2, context, reminders, 11));
                }
                return;
            default:
                service = this.service;
                try {
                    // Only data.id is read. The reminder lookup is queued on the reminder
                    // repository's executor, and its result goes to a type-1 instance, so
                    // onResult's default branch cancels the alarm and deletes the reminder.
                    String reminder = new JSONObject(message).getJSONObject("data").getString("id");
                    ReminderRepository reminderRepository = service.callRepository;
                    SocketEventHandler callback = new SocketEventHandler(service, 1);
                    AppExecutors appExecutors = reminderRepository.executor3;
                    com.google.common.util.concurrent.q query = new com.google.common.util.concurrent.q(reminderRepository, reminder, 3);
                    appExecutors.diskIO.execute(new androidx.room.q(appExecutors, query, callback, 7));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public void onResult(Object result) {
        ConnectionManager connectionManager;
        switch (this.eventType) {
            case 0:
                ConnectionManager connectionManager2 = this.service;
                FullUser fullUser = (FullUser) result;
                // A null user means the fetch found nothing, and the method returns without
                // saving.
                if (fullUser != null) {
                    fullUser.setCanAdmin(true);
                    fullUser.setMyAdmin(false);
                    LocalUserRepository userRepository = connectionManager2.userRepository;
                    // The current user id is read on the calling thread before submitting, so the
                    // save uses the id as it was when the result arrived.
                    String currentUserId = connectionManager2.dispatcher.getUserId();
                    AppExecutors appExecutors = userRepository.executor;
                    appExecutors.diskIO.execute(() -> userRepository.saveUser(fullUser, currentUserId, true));
                }
                return;
            default:
                connectionManager = this.service;
                Reminder reminder = (Reminder) result;
                // The alarm is cancelled before the stored reminder is deleted. A null result,
                // meaning the reminder was not found, does neither.
                if (reminder != null) {
                    connectionManager.reminderManager.cancelAlarm(reminder, connectionManager.context);
                    connectionManager.callRepository.deleteByIdAsync(reminder.getId());
                }
                return;
        }
    }
}

/*
 * Turns raw socket messages into local data changes, local broadcasts or calls on the shared
 * ConnectionManager. The integer type fixed at construction selects which kind of message this
 * instance handles. onMessage parses the string with JsonMapper or org.json, then does one of
 * three things: queues a save on a repository executor, sends a local broadcast Intent, or hands
 * the payload to a ConnectionManager method. The same object also serves as a result callback
 * (makeAdmin) and a predicate (isCurrentUser), and both read the current user from the manager's
 * dispatcher. Most branches catch JSONException and only print it, so a malformed message stops
 * partway and keeps any step already done.
 */
package com.lanlenex.oscar.network;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.braintreepayments.api.w1;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanlenex.oscar.AppStartupTask;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.CallRequestResponse;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.AppsUpdateResponse;
import com.lanlenex.oscar.model.remote.BulkFavouriteResponse;
import com.lanlenex.oscar.model.remote.EditedUserAppResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.NotificationRemote;
import com.lanlenex.oscar.model.remote.ProjectUpdatedResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.repositories.AppUpdateTask;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.UserSettingsTask;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance handles one message kind, and every branch reaches its repositories, dispatcher and
 * context through the same ConnectionManager.
 */
public final class SocketMessageHandler
        implements AppExecutors.ResultCallback2, Predicate, SocketService.MessageListener {
    /**
     * Selector for onMessage. Values 2 to 26 have their own case. Any other value, including 0, 1
     * or anything above 26, falls to the default reminder branch.
     */
    public final int type;
    /**
     * Shared manager whose userRepository, dispatcher, context and other repositories each branch
     * reads. It is never reassigned, so every message routed here works on the same manager.
     */
    public final ConnectionManager handler;
    public SocketMessageHandler(final ConnectionManager handler, final int type) {
        this.type = type;
        this.handler = handler;
    }

    /**
     * Takes a FullUser result and ignores null. It marks the user as the current user's admin,
     * clears canAdmin, and saves the user on the user repository's executor, so the write runs off
     * the calling thread.
     */
    @Override
    public void onResult(final Object o) {
        ConnectionManager handler = this.handler;
        FullUser user = (FullUser) o;
        if (user != null) {
            user.setMyAdmin(true);
            user.setCanAdmin(false);
            LocalUserRepository userRepository = handler.userRepository;
            String currentUserId = handler.dispatcher.getUserId();
            AppExecutors executors = userRepository.executor;
            // The current user id is read before the task is queued, so the save is owned by
            // whoever was signed in when the callback arrived.
            Runnable runnable = () -> userRepository.saveUser(user, currentUserId, true);
            executors.diskIO.execute(runnable);
        }
    }

    /**
     * Casts the argument to GroupParticipant, so any other type throws ClassCastException. The
     * participant compares itself against the dispatcher's current user.
     */
    @Override
    public boolean test(final Object o) {
        ConnectionManager handler = this.handler;
        return ((GroupParticipant) o).isMe(handler.dispatcher);
    }

    @Override
    public void onMessage(final String message) {
        switch (type) {
            // Reached for every type without its own case. Reminders are parsed against the
            // current user id, and a null list means nothing happens. Each reminder gets its own
            // executor task built from the reminder repository and that reminder's id, with a
            // callback that holds both the single reminder and the whole list.
            default:
                List<Reminder> reminders = JsonMapper.parseReminders(message, this.handler.dispatcher.getUserId());
                if (reminders != null) {
                    for (Reminder reminder : reminders) {
                        ReminderRepository callRepository = this.handler.callRepository;
                        String reminderId = reminder.getId();
                        w1 callback = new w1(this.handler, reminder, reminders, 10);
                        AppExecutors reminderExecutors = callRepository.executor;
                        com.google.common.util.concurrent.q query = new com.google.common.util.concurrent.q(callRepository, reminderId, 3);
                        reminderExecutors.diskIO.execute(new androidx.room.q(reminderExecutors, query, callback, 7));
                    }
                }
                break;
            // An empty string, a failed parse or a response without data sends nothing. Otherwise
            // the call request data goes out as a local "newCallRequest" broadcast under the
            // "callResponseData" extra.
            case 2:
                ConnectionManager handler = this.handler;
                Objects.requireNonNull(handler);
                if (!TextUtils.isEmpty(message)) {
                    Response<CallRequestResponse> parseResponse = JsonMapper.parseResponse(message, CallRequestResponse.class);
                    if (parseResponse != null && parseResponse.getData() != null) {
                        CallRequestResponseData callRequestData = parseResponse.getData().getCallRequestData();
                        Intent newRequestIntent = new Intent("newCallRequest");
                        newRequestIntent.putExtra("callResponseData", callRequestData);
                        LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(newRequestIntent);
                        break;
                    }
                }
                break;
            case 3:
                androidx.activity.e.putBoolean(this.handler.dispatcher.usersPrefs, "activated", true);
                break;
            // Reads the friends array at data.friends and saves the parsed users for the current
            // user.
            case 4:
                ConnectionManager handler2 = this.handler;
                Objects.requireNonNull(handler2);
                try {
                    handler2.userRepository.saveUsers(handler2.userRepository.parseUsers(new JSONObject(message).getJSONObject("data").getJSONArray("friends")), handler2.dispatcher.getUserId(), null);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // The "contactListUpdated" broadcast is sent even when parsing threw, so listeners
                // refresh either way.
                LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(new Intent("contactListUpdated"));
                break;
            // The payload is not read. Any message of this type only triggers the
            // "locationRequested" broadcast.
            case 5:
                ConnectionManager handler3 = this.handler;
                Objects.requireNonNull(handler3);
                LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(new Intent("locationRequested"));
                break;
            case 6:
                ConnectionManager handler4 = this.handler;
                Objects.requireNonNull(handler4);
                try {
                    JSONObject jsonObject2 = new JSONObject(message).getJSONObject("data");
                    UserActivityRepository notificationRepository = handler4.notificationRepository;
                    Objects.requireNonNull(notificationRepository);
                    // The single data object is wrapped in a one-element array so the array-based
                    // activity parser can be reused for one entry.
                    notificationRepository.parseUserActivities(new JSONArray().put(jsonObject2));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            case 7:
                ConnectionManager handler5 = this.handler;
                // The analytics event fires only for the first contact added. Once the flag is set
                // to true, later messages skip straight to onNewFriend.
                if (!Boolean.valueOf(handler5.dispatcher.isContactAdded())) {
                    FirebaseAnalytics.getInstance(handler5.context).logEvent("action_contact_added_1", new Bundle());
                    handler5.dispatcher.setContactAdded(true);
                }
                // Runs on every message of this type, whether or not the analytics step ran.
                handler5.onNewFriend(message);
                break;
            case 8:
                ConnectionManager handler17 = this.handler;
                Objects.requireNonNull(handler17);
                try {
                    // Expects top-level "URL" and "id" keys. If either is missing, the
                    // JSONException comes before the settings task is queued or the "setNews"
                    // broadcast is sent, so neither happens.
                    JSONObject newsJson = new JSONObject(message);
                    String newsUrl = newsJson.getString("URL");
                    String newsId = newsJson.getString("id");
                    LocalUserRepository newsUserRepository = handler17.userRepository;
                    AppExecutors newsExecutors = newsUserRepository.executor;
                    UserSettingsTask settingsTask = new UserSettingsTask(newsUserRepository, newsId, newsUrl, 0);
                    newsExecutors.diskIO.execute(settingsTask);
                    Intent newsIntent = new Intent("setNews");
                    newsIntent.putExtra("url", newsUrl);
                    LocalBroadcastManager.getInstance(handler17.context).sendBroadcast(newsIntent);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            case 9:
                ConnectionManager handler18 = this.handler;
                Objects.requireNonNull(handler18);
                try {
                    // When success is true, http_code is never read. Example: success false,
                    // http_code 500 and android code 420 gives a broadcast. success false with
                    // http_code 404 gives nothing. A missing key in the nested path ends up in the
                    // catch.
                    JSONObject versionJson = new JSONObject(message);
                    // Only announce versions newer than this build's version code
                    if ((versionJson.getBoolean("success") || versionJson.getInt("http_code") != 404) && 419
                            < versionJson.getJSONObject("data").getJSONObject("versions").getJSONObject("android")
                            .getInt("code")) {
                        Intent versionIntent = new Intent("appVersion");
                        // The whole raw message, not just the data object, is forwarded in the
                        // "data" extra, alongside "senior" set to "1".
                        versionIntent.putExtra("data", message);
                        versionIntent.putExtra("senior", "1");
                        LocalBroadcastManager.getInstance(handler18.context).sendBroadcast(versionIntent);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            case 10:
                ConnectionManager handler6 = this.handler;
                Objects.requireNonNull(handler6);
                try {
                    // Continues when success is true or http_code is 200. Example: success false
                    // with http_code 403 returns at once and nothing is fetched.
                    JSONObject json = new JSONObject(message);
                    if (!json.getBoolean("success")) {
                        int httpCode = json.getInt("http_code");
                        if (httpCode != 200) {
                            return;
                        }
                    }
                    String seniorId = json.getJSONObject("data").getString("seniorId");
                    String currentUserId = json.getJSONObject("data").getString("adminId");
                    // Chooses whose profile to fetch. Example: seniorId "s1" and adminId "a1". If
                    // the current user is s1, a1 is fetched. Otherwise s1 is fetched. The callback
                    // always receives the seniorId.
                    if (!handler6.dispatcher.isCurrentUser(seniorId)) {
                        currentUserId = seniorId;
                    }
                    handler6.userRepository.fetchUser(currentUserId, new SettingsUpdateCallback(handler6, seniorId, 0));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            case 11:
                ConnectionManager handler19 = this.handler;
                Objects.requireNonNull(handler19);
                try {
                    JSONObject invitationJson = new JSONObject(message);
                    // Acts only on http_code 200 and only when the current user is the
                    // invitation's originator. Invitations sent by other users are ignored.
                    if (invitationJson.getInt("http_code") == 200) {
                        JSONObject originator = invitationJson.getJSONObject("data").getJSONObject("originator");
                        if (handler19.dispatcher.getUserId().equals(originator.getString("id"))) {
                            JSONObject senior = invitationJson.getJSONObject("data").getJSONObject("senior");
                            // Blanks the invitation link on the senior object before it is saved.
                            // The same changed object is then passed to broadcastUserUpdate.
                            senior.put("invitationLink", "");
                            handler19.userRepository.saveUserJson(senior, handler19.dispatcher.getUserId());
                            handler19.broadcastUserUpdate(message, senior);
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            case 12:
                // Hands the raw string to the manager, passing false as the second argument.
                this.handler.onFavouriteUpdate(message, false);
                break;
            case 13:
                ConnectionManager handler7 = this.handler;
                Objects.requireNonNull(handler7);
                // When ownerID is absent, the favourites are stored under the current user id.
                Response<BulkFavouriteResponse> bulkResponse = JsonMapper.parseResponse(message, BulkFavouriteResponse.class);
                if (bulkResponse == null || bulkResponse.getData() == null) {
                    break;
                }
                BulkFavouriteResponse data = bulkResponse.getData();
                String currentUserId2 = (data.getOwnerID() != null) ? data.getOwnerID() : handler7.dispatcher.getUserId();
                handler7.sessionRepository.saveFavourites(currentUserId2, data.getFavorites(), AppStartupTask.SKIP_THREE);
                break;
            case 14:
                // Forwards the raw message unchanged under the event name "client:update".
                this.handler.handleUserData("client:update", message);
                break;
            case 15:
                // Hands the raw string to the manager's call request update handling.
                this.handler.onCallRequestUpdate(message);
                break;
            case 16:
                ConnectionManager handler8 = this.handler;
                Objects.requireNonNull(handler8);
                final Response<NotificationRemote> parseResponse2 = JsonMapper.parseResponse(message, NotificationRemote.class);
                if (parseResponse2 != null && parseResponse2.getData() != null) {
                    final NotificationRemote data2 = parseResponse2.getData();
                    // A notification without model data or a sender is always saved and announced.
                    if (data2.getModelData() == null || data2.getModelData().getFromUser() == null) {
                        handler8.settingsRepository.insertRemote(parseResponse2.getData());
                        handler8.assistantRepository.sendBroadcast(OscarApplication.getInstance(), "newNotification");
                    } else {
                        final FullUser fromUser = data2.getModelData().getFromUser();
                        // A notification sent by the current user is dropped, so the user's own
                        // actions never create a "newNotification" broadcast for themselves.
                        if (!handler8.dispatcher.isCurrentUser(fromUser.getUserID())) {
                            handler8.settingsRepository.insertRemote(parseResponse2.getData());
                            handler8.assistantRepository.sendBroadcast(OscarApplication.getInstance(), "newNotification");
                        }
                    }
                    break;
                }
                break;
            case 17:
                ConnectionManager handler9 = this.handler;
                Objects.requireNonNull(handler9);
                Response<GroupChat> parseResponse3 = JsonMapper.parseResponse(message, GroupChat.class);
                if (parseResponse3 != null && parseResponse3.getData() != null) {
                    GroupChat data3 = parseResponse3.getData();
                    // The parsed group chat is inserted asynchronously. A failed parse or missing
                    // data inserts nothing.
                    handler9.contactRepository.insertAsync(data3);
                    break;
                }
                break;
            case 18:
                ConnectionManager handler10 = this.handler;
                Objects.requireNonNull(handler10);
                try {
                    final JSONObject json = new JSONObject(message);
                    // The three ids come from data.usersData.originator.id,
                    // data.usersData.contact.id and data.friendRequestId. If any is missing, no
                    // "friendRequestCancel" broadcast is sent.
                    final String fromId = json.getJSONObject("data").getJSONObject("usersData").getJSONObject("originator").getString("id");
                    final String toId = json.getJSONObject("data").getJSONObject("usersData").getJSONObject("contact").getString("id");
                    final String friendRequestId = json.getJSONObject("data").getString("friendRequestId");
                    final Intent cancelIntent = new Intent("friendRequestCancel");
                    cancelIntent.putExtra("from", fromId);
                    cancelIntent.putExtra("to", toId);
                    cancelIntent.putExtra("friendRequestId", friendRequestId);
                    LocalBroadcastManager.getInstance(handler10.context).sendBroadcast(cancelIntent);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            case 19:
                ConnectionManager handler11 = this.handler;
                Objects.requireNonNull(handler11);
                final Response response7 = JsonMapper.parseResponse(message, CallResponse.class);
                // A failed parse is recorded in Crashlytics with the raw payload in the message,
                // and no call is created.
                if (response7 == null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to parse call:created data: " + message));
                    break;
                } else {
                    final CallResponse callResponse2 = (CallResponse) response7.getData();
                    callResponse2.getCall();
                    callResponse2.toString();
                    // The parsed call data goes to the manager's call creation handling.
                    handler11.onCallCreated(callResponse2);
                    break;
                }
            case 20:
                ConnectionManager handler12 = this.handler;
                Objects.requireNonNull(handler12);
                final Response requestResponse = JsonMapper.parseResponse(message, AppsUpdateResponse.class);
                if (requestResponse != null && requestResponse.getData() != null) {
                    final AppsUpdateResponse updateResponse = (AppsUpdateResponse) requestResponse.getData();
                    // The apps are saved under the userId carried in the payload, not under the
                    // current user.
                    handler12.socketRepository.saveApps(updateResponse.getApps(), updateResponse.getUserId());
                    break;
                }
                break;
            case 21:
                ConnectionManager handler13 = this.handler;
                Objects.requireNonNull(handler13);
                // A new HandlerThread is started for each message of this type. The task holding
                // the manager and the raw string runs on its looper after a 3000 ms delay, and the
                // thread is quit once the task has run.
                final HandlerThread handlerThread = new HandlerThread("HandlerThread");
                handlerThread.start();
                final Runnable delayedTask = new androidx.fragment.app.strictmode.a(handler13, message, 14);
                new Handler(handlerThread.getLooper()).postDelayed(() -> {
                    try {
                        delayedTask.run();
                    } finally {
                        handlerThread.quitSafely();
                    }
                }, 3000L);
                break;
            case 22:
                ConnectionManager handler14 = this.handler;
                Objects.requireNonNull(handler14);
                Response<Medication> parseResponse4 = JsonMapper.parseResponse(message, Medication.class);
                if (parseResponse4 != null && parseResponse4.getData() != null) {
                    Medication data4 = parseResponse4.getData();
                    // The medication is saved through medicationService only when parsing produced
                    // data.
                    handler14.medicationService.insert(data4);
                    break;
                }
                break;
            case 23:
                ConnectionManager handler20 = this.handler;
                Objects.requireNonNull(handler20);
                // Same shape as the next case: the app from the payload is queued in an
                // AppUpdateTask for the current user. The only difference between the two cases is
                // the last argument, 1 here and 0 there.
                Response<EditedUserAppResponse> parseResponse7 = JsonMapper.parseResponse(message, EditedUserAppResponse.class);
                if (parseResponse7 != null && parseResponse7.getData() != null) {
                    UserApp addedApp = parseResponse7.getData().getApp();
                    UserAppRepository addedAppRepository = handler20.socketRepository;
                    String addedAppUserId = handler20.dispatcher.getUserId();
                    AppExecutors addedAppExecutors = addedAppRepository.executor;
                    AppUpdateTask addTask = new AppUpdateTask(addedAppRepository, addedAppUserId, addedApp, 1);
                    addedAppExecutors.diskIO.execute(addTask);
                }
                break;
            case 24:
                ConnectionManager handler15 = this.handler;
                Objects.requireNonNull(handler15);
                Response<EditedUserAppResponse> parseResponse5 = JsonMapper.parseResponse(message, EditedUserAppResponse.class);
                if (parseResponse5 != null && parseResponse5.getData() != null) {
                    UserApp editedApp = parseResponse5.getData().getApp();
                    UserAppRepository editedAppRepository = handler15.socketRepository;
                    String editedAppUserId = handler15.dispatcher.getUserId();
                    AppExecutors editedAppExecutors = editedAppRepository.executor;
                    // The final argument 0 is what separates this task from the add branch above,
                    // which passes 1.
                    AppUpdateTask updateTask = new AppUpdateTask(editedAppRepository, editedAppUserId, editedApp, 0);
                    editedAppExecutors.diskIO.execute(updateTask);
                    break;
                }
                break;
            case 25:
                ConnectionManager handler16 = this.handler;
                Objects.requireNonNull(handler16);
                Response<ProjectUpdatedResponse> parseResponse6 = JsonMapper.parseResponse(message, ProjectUpdatedResponse.class);
                // Requires a non-null project config. It saves the config, broadcasts
                // "projectUpdated", and then registers the device again.
                if (parseResponse6 != null && parseResponse6.getData() != null && parseResponse6.getData().getProjectConfig() != null) {
                    ProjectConfig projectConfig2 = parseResponse6.getData().getProjectConfig();
                    handler16.reminderRepository.saveProjectConfig(projectConfig2);
                    ConnectivityRepository assistantRepository = handler16.assistantRepository;
                    assistantRepository.sendBroadcast(OscarApplication.getInstance(), "projectUpdated");
                    AccountManagerHelper accountManager2 = handler16.accountManager;
                    Objects.requireNonNull(accountManager2);
                    final String token = FirebaseInstanceId.getInstance().getToken();
                    // Registration is skipped when no Firebase instance token is available yet.
                    if (token != null) {
                        accountManager2.registerDevice(token);
                    }
                    break;
                }
                break;
            case 26:
                ConnectionManager handler21 = this.handler;
                Objects.requireNonNull(handler21);
                try {
                    // Re-parsing the data object from its string form gives a separate JSONObject,
                    // so later reads never touch the original parse tree.
                    JSONObject callData = new JSONObject(new JSONObject(message).getJSONObject("data").toString());
                    JSONObject callOriginator = callData.getJSONObject("originator");
                    JSONObject callContact = callData.getJSONObject("contact");
                    String currentUserId3 = handler21.dispatcher.getUserId();
                    // Picks the other party of the call. Example: contact id "c1" and current user
                    // "me" selects the contact. If the contact is "me", the originator is
                    // selected.
                    JSONObject otherUser = !callContact.getString("id").equals(currentUserId3) ? callContact : callOriginator;
                    LocalUserRepository callUserRepository = handler21.userRepository;
                    String otherUserId = otherUser.getString("id");
                    AppExecutors callExecutors = callUserRepository.executor;
                    androidx.fragment.app.strictmode.a userTask = new androidx.fragment.app.strictmode.a(callUserRepository, otherUserId, 27);
                    // That user is refreshed on the user repository's executor, off the socket
                    // thread.
                    callExecutors.diskIO.execute(userTask);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    ex.getLocalizedMessage();
                    // Returning here on a JSON error also skips the ReminderCallbacks step below.
                    return;
                }
                OscarApplication application = OscarApplication.getInstance();
                ReminderCallbacks reminderCallbacks = ReminderCallbacks.INSTANCE;
                SocketApi socketConnection = application.socketConnection;
                // ReminderCallbacks runs only when the application already holds a socket
                // connection. Otherwise it is skipped.
                if (socketConnection != null) {
                    reminderCallbacks.invoke(socketConnection);
                } else {
                    com.facebook.appevents.ml.h.logError("Socket connection is null");
                }
                break;
        }
    }
}

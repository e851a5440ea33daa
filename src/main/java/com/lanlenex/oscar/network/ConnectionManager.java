/*
 * Reacts to server events about friends, calls, call requests, group chat, medication, favourites,
 * account activation and user profiles by parsing their JSON payloads and sending the results to
 * repositories, local broadcasts, notifications or activity launches. Most handlers branch on
 * whether the app is in the foreground. In the foreground they broadcast an intent for the screens
 * that are showing. In the background they build a notification or start MainActivity instead.
 * Call handling relies on the callTracker token set: onCallCreated records a call id so that
 * repeats are ignored, and onCallUpdated removes the id once the call ends or is accepted. Most
 * handlers stop early on a parse failure rather than throw, while broadcastUserUpdate and
 * normalizeUsageData declare JSONException for their callers.
 */
package com.lanlenex.oscar.network;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonParseException;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.calls.CallNotifier;
import com.lanlenex.oscar.apps.calls.CallNotificationAction;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.reminder.ReminderAlarmScheduler;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.FriendRequestResponseType;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.CallRequestResponse;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.model.remote.AccountActivationResponse;
import com.lanlenex.oscar.model.remote.FavouriteResponse;
import com.lanlenex.oscar.model.remote.FriendRequest;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.NewFriendResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.UsersData;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.GroupChatRepository;
import com.lanlenex.oscar.repositories.MedicationRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.PendingTaskRepository;
import com.lanlenex.oscar.repositories.ProjectConfigSaver;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.call.VirtualCallState;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Created by ConnectionManagerFactory with one argument per field. The fields are public and
 * reassignable except callTracker, which stays final because it also serves as the lock for call
 * de-duplication.
 */
public class ConnectionManager {

    /**
     * Used for the local broadcasts in onAssistantCommand and broadcastUserUpdate and to start
     * MainActivity; several other handlers take a statically held Context instead.
     */
    public Context context;

    /**
     * Its accountState holds whether the current user's account is activated; onAccountActivation
     * writes it.
     */
    public AccountManagerHelper accountManager;

    /**
     * Used by onCallCreated to fetch the active calls for an incoming call while the app is in the
     * foreground.
     */
    public CallErrorHandler chatService;

    /**
     * Holds the id of the call being handled, and is also the monitor onCallCreated synchronizes
     * on, so its compare-then-set check is atomic with respect to any other code locking the same
     * object.
     */
    public final VirtualCallState callTracker;

    public AppExecutors executor;

    public ReminderRepository callRepository;
    /**
     * Persists user JSON through saveUser, and exposes userDao so that onNewFriend can observe
     * stored users.
     */
    public LocalUserRepository userRepository;
    public UserActivityRepository notificationRepository;
    public NotificationRepository settingsRepository;
    /**
     * Receives favourite additions and removals through toggleContact.
     */
    public ContactRepository sessionRepository;
    public ConnectivityRepository assistantRepository;
    public GroupChatRepository contactRepository;
    /**
     * Stores every incoming group chat message through postGroupMessage.
     */
    public ConversationRepository groupRepository;
    public ChatRepository appointmentRepository;
    public PendingTaskRepository medicationRepository;
    public UserAppRepository socketRepository;
    public RideRepository favouriteRepository;
    /**
     * Receives parsed medication updates.
     */
    public MedicationRepository medicationService;
    public ProjectConfigSaver reminderRepository;
    public ProjectConfigHolder preferenceStore;
    public AppHelper userPreferences;
    public ReminderAlarmScheduler reminderManager;
    /**
     * Cancels call notifications, and supplies the user repository for looking up the caller when
     * a call arrives in the background.
     */
    public CallNotifier callManager;
    /**
     * Identifies the signed-in user: isCurrentUser decides which party of an event is local, and
     * getUserId supplies the owner id for saves and favourite updates.
     */
    public UserPreferences dispatcher;

    /**
     * Stores each argument unchanged and starts nothing, so every handler can be called as soon as
     * construction returns.
     */
    public ConnectionManager(Context context, AccountManagerHelper accountManager, CallErrorHandler chatService,
            VirtualCallState callTracker, AppExecutors executor, ReminderRepository callRepository,
            LocalUserRepository userRepository,
            UserActivityRepository notificationRepository, NotificationRepository settingsRepository,
            ContactRepository sessionRepository,
            ConnectivityRepository assistantRepository, GroupChatRepository contactRepository, ConversationRepository groupRepository,
            ChatRepository appointmentRepository, PendingTaskRepository medicationRepository,
            UserAppRepository socketRepository, RideRepository favouriteRepository,
            MedicationRepository medicationService, ProjectConfigSaver reminderRepository,
            ProjectConfigHolder preferenceStore,
            AppHelper userPreferences, ReminderAlarmScheduler reminderManager, CallNotifier callManager,
            UserPreferences dispatcher) {
        this.context = context;
        this.accountManager = accountManager;
        this.chatService = chatService;
        this.callTracker = callTracker;
        this.executor = executor;
        this.callRepository = callRepository;
        this.userRepository = userRepository;
        this.notificationRepository = notificationRepository;
        this.settingsRepository = settingsRepository;
        this.sessionRepository = sessionRepository;
        this.assistantRepository = assistantRepository;
        this.contactRepository = contactRepository;
        this.groupRepository = groupRepository;
        this.appointmentRepository = appointmentRepository;
        this.medicationRepository = medicationRepository;
        this.socketRepository = socketRepository;
        this.favouriteRepository = favouriteRepository;
        this.medicationService = medicationService;
        this.reminderRepository = reminderRepository;
        this.preferenceStore = preferenceStore;
        this.userPreferences = userPreferences;
        this.reminderManager = reminderManager;
        this.callManager = callManager;
        this.dispatcher = dispatcher;
    }

    /**
     * Mutates the given object in place so that usageData numbers have integer types. An uptime
     * parsed as Double is truncated to a long, so 12345.9 becomes 12345. A battery Double of at
     * most 1 is treated as a fraction and scaled to a percentage, so 0.87 becomes 87, while larger
     * values are only truncated, so 87.6 becomes 87. Values that are already integral, or a
     * missing usageData, are left alone; a usageData that is not an object makes getJSONObject
     * throw to the caller.
     */
    @SuppressWarnings("ConstantConditions")
    public final void normalizeUsageData(JSONObject json) throws JSONException {
        if (json.has("usageData")) {
            JSONObject usage = json.getJSONObject("usageData");
            if (usage.has("uptime")) {
                if (usage.get("uptime") instanceof Double) {
                    long uptime = (long) usage.getDouble("uptime");
                    json.getJSONObject("usageData").put("uptime", uptime);
                }
            }

            if (usage.has("battery")) {
                if (usage.get("battery") instanceof Double) {
                    double battery = usage.getDouble("battery");
                    usage.put("battery", (int) (battery <= 1 ? Math.round(battery * 100) : battery));
                }
            }
        }
    }
    
    /**
     * Handles a received friend request.
     *
     * @param data the received event data.
     */
    public void onFriendRequested(String data) {
        // Foreground path forwards the request ids to the open screens by local broadcast;
        // background path posts a notification that opens MainActivity.
        if (OscarApplication.isAppInForeground()) {
            Intent intent = new Intent("friendRequested");
            try {
                // get data JSONObject
                String dataString = JsonMapper.ensureJsonObject(data, "data");
                // The request fields sit under data: originator and contact come from
                // data.usersData and the id from friendRequestId. Any missing key aborts the
                // handler before the broadcast.
                JSONObject json = new JSONObject(dataString).getJSONObject("data");

                intent.putExtra("originator", json.getJSONObject("usersData").getString("originator"));
                intent.putExtra("contact", json.getJSONObject("usersData").getString("contact"));
                intent.putExtra("requestId", json.getString("friendRequestId"));

            } catch (JSONException e) {
                e.printStackTrace();
                e.getLocalizedMessage();
                return;
            }

            LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(intent);
        } else {
            // The background path builds its notification with the NetworkClient held by the
            // application object.
            NetworkClient networkClient = OscarApplication.getInstance().networkClient;
            if (!OscarApplication.isAppInForeground()) {
                Response<FriendRequest> response;
                try {
                    Type type = new FriendRequestResponseType().getType();
                    // The whole payload, its data string unwrapped as in the foreground path, is
                    // parsed again with Gson into a typed response. A shape mismatch surfaces as
                    // IllegalStateException or JsonParseException, is recorded to Crashlytics and
                    // leaves response null.
                    response = JsonMapper.gson.fromJson(JsonMapper.ensureJsonObject(data, "data"), type);
                } catch (IllegalStateException | JsonParseException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    response = null;
                }
                if (response != null) {
                    FullUser contact = response.getData().getUsersData().getOriginator();
                    Intent intent = MainActivity.createLoginIntent(networkClient.context, false);
                    // MainActivity receives the raw payload under friend and the event kind under
                    // what.
                    intent.putExtra("friend", data);
                    intent.putExtra("what", "friend");
                    // The title is the sender's (the originator's) first and last name joined by a
                    // space, the text is the new_request string, and the large icon comes from the
                    // sender's avatar URL.
                    showRequestNotification(networkClient, intent, contact.getFirst() + " " + contact.getLast(),
                            networkClient.context.getString(R.string.new_request), contact.getAvatarUrl());
                }
            }
        }
    }

    /**
     * Handles a carer's request to administer this user: in the background, a notification naming
     * the carer opens MainActivity on the notification centre, where the request is answered.
     */
    public void onAdminRequested(String data) {
        if (OscarApplication.isAppInForeground()) {
            return;
        }
        try {
            JSONObject user = new JSONObject(JsonMapper.ensureJsonObject(data, "data")).getJSONObject("data").getJSONObject("user");
            NetworkClient networkClient = OscarApplication.getInstance().networkClient;
            Intent intent = MainActivity.createLoginIntent(networkClient.context, false);
            intent.putExtra("type", "admin:requested");
            showRequestNotification(networkClient, intent, user.getString("first") + " " + user.getString("last"),
                    networkClient.context.getString(R.string.admin_request_description), user.optString("avatarUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a request's notification that opens the given MainActivity intent, which also gets
     * the notification id under uid.
     */
    private void showRequestNotification(NetworkClient networkClient, Intent intent, String title, String text, String avatarUrl) {
        // Masking keeps the low 28 bits of the clock, so the id is always a non-negative int
        // between 0 and 268435455. The same value serves as notification id and PendingIntent
        // request code, so each request gets its own notification instead of replacing the
        // previous one.
        int uid = (int) (System.currentTimeMillis() & 0xfffffffL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A unique action makes this intent differ from earlier ones under Intent.filterEquals,
        // so the system does not match its PendingIntent to an older one.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("uid", uid);
        networkClient.showBadgeNotification(uid, networkClient.buildNotification(
                PendingIntent.getActivity(networkClient.context, uid, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), title, text, avatarUrl).build());
    }

    public void onAccountActivation(AccountActivationResponse successResponse, boolean active) {
        // Events for any other user are ignored. The activation flag is updated before the
        // broadcast, so receivers of accountActivated or accountDeactivated read the new state.
        if (successResponse.getUser() != null && dispatcher.isCurrentUser(successResponse.getUser().getUserID())) {
            accountManager.preferences.setAccountActivated(active);
            OscarApplication app = OscarApplication.getInstance();
            // The flag is stored even when no application object is available; only the broadcast
            // is skipped.
            if (app != null) {
                Intent intent = new Intent(active ? "accountActivated" : "accountDeactivated");
                LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
            }
        }
    }

    /**
     * Assistant Activated
     */
    public void onAssistantCommand(String data) {
        // A null result from JsonMapper means the payload could not be mapped, so the failure is
        // reported and nothing else happens.
        AssistantCommandResponse assistantCommandResponse = JsonMapper.fromJson(data, AssistantCommandResponse.class);
        if (assistantCommandResponse == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to parse call:created data: " + assistantCommandResponse));
            return;
        }

        assistantCommandResponse.toString();

        // In the foreground, open screens get the parsed command by broadcast; otherwise
        // MainActivity is started with the command as the assistantCommand extra.
        if (OscarApplication.isAppInForeground()) {
            if (context != null) {
                Intent intent = new Intent("activateAssistant");
                intent.putExtra("activateAssistantResponse", assistantCommandResponse);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("assistantCommand", assistantCommandResponse);
            context.startActivity(intent);
        }
    }

    public void onCallCreated(CallResponse callResponse) {
        // Without an application object the call is dropped before its id is recorded, so a later
        // delivery of the same call can still be processed.
        OscarApplication app = OscarApplication.getInstance();
        if (app == null) {
            return;
        }

        GroupCall call = callResponse.getCall();
        // Check and insert happen under one lock on callTracker, so two deliveries of the same
        // call id cannot both pass. The id stays recorded until onCallUpdated removes it.
        synchronized (callTracker) {
            // Make sure the same call is not handled twice.
            if (call.getCallId().equals(callTracker.token)) {
                return;
            }

            callTracker.setToken(call.getCallId());
        }

        // Mark the call as instant when the current user is its remote senior.
        if (dispatcher.isCurrentUser(callResponse.getCall().getRemoteSeniorId()))
            callResponse.getCall().setInstant(true);

        // In the foreground, chatService fetches the active calls before this one is acted on. In
        // the background, the caller is looked up first through callManager's user repository, and
        // the application object is passed to the callback.
        if (OscarApplication.isAppInForeground()) {
            chatService.fetchActiveCalls(callResponse.getCall().getCallId(), new ChatCallbacks(this, callResponse, 15));
        } else {
            String callerId = callResponse.getCall().getCaller().getUserID();
            callManager.callRepository.fetchUser(callerId, new CallNotificationAction(callManager, app, callResponse, false));
        }
    }

    public void onCallUpdated(CallResponse callResponse) {
        // The callUpdated broadcast goes out for every update, including a null response, before
        // any of the state changes below.
        Context appContext = OscarApplication.getInstance();
        if (appContext != null) {
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("callUpdated").putExtra("callResponse", callResponse));
        }

        if (callResponse != null && callResponse.getCall() != null) {
            // A call that is no longer active, or one the current user has accepted, no longer
            // needs its incoming-call notification or its token.
            boolean isOffline = !callResponse.getCall().isActive();

            boolean wasAccepted = "ACCEPTED".equals(callResponse.getCall().getMyStatus(dispatcher));
            if (isOffline || wasAccepted) {
                boolean isApprove = OscarApplication.debugMode;
                // remove the call token unless the call screen is showing
                if (!(OscarApplication.getInstance().currentActivity instanceof CallActivity)) {
                    callTracker.removeToken(callResponse.getCall().getCallId());
                }

                // The notification is cancelled by call id in both cases, whether or not the token
                // was removed.
                callManager.cancelCallNotification(OscarApplication.getInstance(), callResponse.getCall().getCallId());
            }
        }

    }

    public void onCallRequestUpdate(String data) {
        // Empty or null payloads are ignored, and so is a parsed response without data.
        if (TextUtils.isEmpty(data))
            return;

        Response<CallRequestResponse> callRequestResponse = JsonMapper.parseResponse(data, CallRequestResponse.class);
        if (callRequestResponse == null || callRequestResponse.getData() == null) {
            return;
        }

        CallRequestResponseData value = callRequestResponse.getData().getCallRequestData();
        // A non-null assignee yields callRequestAssigned, otherwise callRequestUnassigned; both
        // carry the same callResponseData extra.
        Intent intent = (value.getAssignedTo() != null) ? new Intent("callRequestAssigned") : new Intent("callRequestUnassigned");
        intent.putExtra("callResponseData", value);
        LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(intent);
    }

    public void onGroupChatMessage(GroupChatMessage groupChatMessage) {
        // Only an unseen message received in the background triggers a lookup of the sender
        // through NetworkClient's user repository.
        if (!OscarApplication.isAppInForeground() && groupChatMessage.getSeen().isEmpty()) {
            NetworkClient networkClient = OscarApplication.getInstance().networkClient;
            if (!OscarApplication.isAppInForeground()) {
                networkClient.userRepository.fetchUser(groupChatMessage.getSender(), new ChatCallbacks(networkClient, groupChatMessage, 17));
            }
        }
        // The message is stored in every case, independent of the lookup above; the callback
        // receives this manager and the message.
        groupRepository.postGroupMessage(groupChatMessage, new androidx.fragment.app.strictmode.a(this, groupChatMessage, 13));
    }

    public void onMedicationUpdate(String data) {
        // Payloads without data are dropped; otherwise the medication is passed on as parsed.
        Response<Medication> medicationResponse = JsonMapper.parseResponse(data, Medication.class);
        if (medicationResponse == null || medicationResponse.getData() == null) {
            return;
        }

        Medication medication = medicationResponse.getData();
        medicationService.insert(medication);
    }

    public final void onNewFriend(String data) {
        try {
            // parse received user data from backend server
            JSONObject json = new JSONObject(data).getJSONObject("data");
            json = json.getJSONObject("usersData");

            // Both parties are kept as raw JSON for saving, and the typed parse below is used only
            // to read their user ids.
            JSONObject originatorJson = json.getJSONObject("originator");
            JSONObject contactJson = json.getJSONObject("contact");

            Response<NewFriendResponse> response = JsonMapper.parseResponse(data, NewFriendResponse.class);
            if (response == null) {
                return;
            }
            UsersData usersData = response.getData().getUsersData();

            // Saves whichever party is not the current user, owned by the current user's id. For
            // example, when the current user is the contact, the originator's JSON is saved.
            if (dispatcher.isCurrentUser(usersData.getContact().getUserID())) {
                userRepository.saveUserJson(originatorJson, dispatcher.getUserId());
            } else if (dispatcher.isCurrentUser(usersData.getOriginator().getUserID())) {
                userRepository.saveUserJson(contactJson, dispatcher.getUserId());
            } else {
                // When neither party is the current user, each party's stored user is observed
                // once and paired with the other party's JSON.
                String userId = usersData.getContact().getUserID();
                new OneTimeObserver<>(userRepository.userDao.getByIdLive(userId),
                        saveFriendOf(originatorJson, userId));
                userId = usersData.getOriginator().getUserID();
                new OneTimeObserver<>(userRepository.userDao.getByIdLive(userId),
                        saveFriendOf(contactJson, userId));
            }
        } catch (JSONException e) {
            e.getLocalizedMessage();
            return;
        }

        boolean isApprove = OscarApplication.debugMode;
        // The socket connection is asked to resync only after a successful parse; a JSON error
        // returns earlier, so no resync happens.
        SocketApi socketConnection = OscarApplication.getInstance().socketConnection;
        if (socketConnection != null) {
            socketConnection.isActive();
        } else {
            com.facebook.appevents.ml.h.logError("Socket connection is null");
        }
    }

    /**
     * Once the stored user ownerId has been read, saves the other party of the new friendship as
     * that user's friend; nothing when this device holds no such user.
     */
    public final ValueCallback<FullUser> saveFriendOf(JSONObject friendJson, String ownerId) {
        return user -> {
            if (user != null) {
                userRepository.saveUserJson(friendJson, ownerId);
            }
        };
    }

    public final void handleUserData(String event, String data) {
        try {
            // Only the data object is saved, after its usage numbers are normalised, and the owner
            // argument is null here, unlike in onNewFriend. Any JSON error is reported to
            // Crashlytics and nothing is saved.
            JSONObject userInfo = new JSONObject(data).getJSONObject("data");
            normalizeUsageData(userInfo);
            userRepository.saveUserJson(userInfo, null);
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Requires first, last and avatarUrl, plus either userId or id. A missing key throws
     * JSONException to the caller and no broadcast is sent.
     */
    public final void broadcastUserUpdate(String data, JSONObject userData) throws JSONException {
        // broadcast user update event within the app.
        Intent intent = new Intent("updateUser");
        // some data have missing "id" tag. userId is used instead.
        if(userData.has("userId")) {
            intent.putExtra("id", userData.getString("userId"));
        } else {
            intent.putExtra("id", userData.getString("id"));
        }
        intent.putExtra("first", userData.getString("first"));
        intent.putExtra("last", userData.getString("last"));
        // Gender is skipped when it is absent or JSON null, because getInt cannot read a null
        // value.
        if (userData.has("gender") && !JSONObject.NULL.equals(userData.get("gender"))) {
            intent.putExtra("gender", userData.getInt("gender"));
        }
        if (userData.has("birthday")) {
            intent.putExtra("birthday", userData.getString("birthday"));
        }
        if (userData.has("invitationLink")) {
            intent.putExtra("invitationLink", userData.getString("invitationLink"));
        }
        intent.putExtra("avatarUrl", userData.getString("avatarUrl"));
        // Receivers also get the full raw payload under user.
        intent.putExtra("user", data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public final void onFavouriteUpdate(String data, boolean isCreated) {
        Response<FavouriteResponse> response = JsonMapper.parseResponse(data, FavouriteResponse.class);
        // Stops on a missing, unsuccessful or empty response.
        if (response == null || !response.isSuccess() || response.getData() == null
                || response.getData().getFavorite() == null) {
            return;
        }

        ContactItem info = new ContactItem(response.getData().getFavorite());
        // The favourite is wrapped as a ContactItem and handed to toggleContact for the current
        // user together with isCreated and false. The subscribe call supplies a success handler
        // and an error logger, and the returned subscription is not kept.
        sessionRepository.toggleContact(dispatcher.getUserId(), info, isCreated, false)
                .subscribe(CallErrorHandlers.userRemotelyDisabledTest, ReminderCallbacks.REPOSITORY_ERROR_LOGGER);
    }
}

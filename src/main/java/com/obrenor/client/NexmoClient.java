/*
 * Provides the SDK's single client object on Android. A builder collects configuration, `init`
 * creates one process-wide instance, and the constructor starts a core conversation client that
 * reports connection status and user changes back through a login-state listener. `login` hands
 * the token to the core. On success it wires member and message listeners that route call and
 * conversation events to handlers and record them so push copies are skipped. Most public
 * operations check the cached connection status, report `SDKNotConnectedError` to the caller, or
 * forward to the core and wrap its errors and models in Nexmo types.
 */
package com.obrenor.client;

import android.content.Context;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoConnectionListener;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.CoreConversationClient;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.IKnockingMemberRequestListener;
import com.obrenor.clientcore.ILoginStateListener;
import com.obrenor.clientcore.IMemberEventListener;
import com.obrenor.clientcore.IMessageEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.media.MRtcManager;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.NexmoPushPayload;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.PushEventDeserializer;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSession;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * NexmoClient is the main class to access a higher level api.
 * NexmoClient class should be instantiated through the builder function "Builder". The "Builder" returns a NexmoClient that is setup to
 * support each feature available within the SDK.
 * Example:
 * NexmoClient client = new NexmoClient.Builder().build(getApplicationContext());
 * <p>
 */
public class NexmoClient {
    private static final int MAX_CONVERSATION_GET = 30;
    /**
     * Static log tag shared by every instance; each constructor sets it to the class name followed
     * by its own identity hash code, so log lines name the client that wrote them.
     */
    static String TAG = NexmoClient.class.getName();
    /**
     * The one instance created by `init` and cleared by `shutdown`; `get` returns it, so it is
     * null before the first build and after shutdown.
     */
    private static NexmoClient nexmoClient;
    /**
     * Lock used only by `init`, so two threads building at once cannot both create an instance.
     */
    private static final Object nexmoClientSync = new Object();

    /**
     * Holds the application context taken in the constructor rather than the caller's context, so
     * the client does not keep a shorter-lived context alive.
     */
    private final Context context;

    private final NexmoClientConfig config;

    /**
     * Set by `login` and `updateAuthToken`, cleared on login failure and on DISCONNECTED, and
     * replaced by `onUserUpdate` only when the core passes a non-null token. `login` also reads it
     * as an in-progress guard.
     */
    private String authToken;

    /**
     * Package-visible current user. Set by `onUserUpdate` and by the user lookup after login, and
     * cleared on DISCONNECTED. Several methods dereference it after checking only `isConnected`.
     */
    NexmoUser user;

    /**
     * These three handlers are created in `startClientListeners`, so they stay null until the
     * first successful login.
     */
    private NexmoClientOutgoingCallHandler outgoingCallClientHandler;
    private NexmoClientIncomingCallHandler incomingCallClientHandler;
    private NexmoClientReceiveConversationHandler receiveConversationHandler;
    /**
     * Shared with the outgoing-call handler, so a knocking request registered in
     * `invitePstnToCallByKnocking` can be matched when the member join event arrives.
     */
    private final NexmoClientKnockingRequestsManager knockingRequestsManager = new NexmoClientKnockingRequestsManager();
    /**
     * The same instance is given to the media manager in the constructor and used by `serverCall`,
     * so both sides work on one set of prewarm legs.
     */
    private final NexmoClientPrewarmLegManager prewarmLegManager = new NexmoClientPrewarmLegManager();
    /**
     * Package-visible core client, created once in the constructor and never replaced; every
     * remote operation goes through it.
     */
    final CoreConversationClient coreConversationClient;
    /**
     * Rebuilt on each successful login by `startClientListeners`; null before then.
     */
    private NexmoCoreEventsListenersManager nexmoCoreEventsListenersManager;

    /**
     * Both listener lists are wrapped with `Collections.synchronizedList`, so single add and clear
     * calls lock the list. Listeners are kept in insertion order, and duplicates are allowed.
     */
    private final List<NexmoIncomingCallListener> incomingCallListeners = Collections.synchronizedList(new ArrayList<NexmoIncomingCallListener>());
    private final List<NexmoReceiveConversationListener> receiveConversationListeners = Collections.synchronizedList(new ArrayList<NexmoReceiveConversationListener>());

    /**
     * At most one connection listener; null means status changes are stored but not forwarded.
     */
    private NexmoConnectionListener connectionListener;
    /**
     * Starts as UNKNOWN, so `isConnected` is false until the core reports CONNECTED. Only the
     * login-state listener writes it.
     */
    private NexmoConnectionListener.ConnectionStatus connectionStatus = NexmoConnectionListener.ConnectionStatus.UNKNOWN;

    private IMemberEventListener newConversationClientListener;
    private NexmoConversationsPage nexmoConversationsPager;

    /**
     * Main NexmoClient constructor. Requires a context and a NexmoClientConfig
     *
     * @param config  NexmoClientConfig configuration for this client.
     * @param context app android context.
     */
    public NexmoClient(NexmoClientConfig config, Context context) {
        // Makes the tag specific to this instance, for example `com.obrenor.client.NexmoClient:`
        // followed by the hash code and a colon.
        TAG = NexmoClient.class.getName() + ":" + System.identityHashCode(this) + ":";

        Log.d(TAG, TAG + ":NexmoClient() with environmentHost: " + config.environmentHost +
                " endpointPath: " + config.endpointPath +
                " imageProcessingServiceUrl: " + config.imageProcessingServiceUrl +
                " logLevel: " + config.logLevel +
                " statsInterval: " + config.statsInterval);

        // `context` must be non-null, because `getApplicationContext` is called on it directly.
        this.context = context.getApplicationContext();
        this.config = config;

        //Define a core login listener.
        ILoginStateListener loginStateListener = new ILoginStateListener() {
            // Core callback for connection changes. It maps the core enums to the public ones,
            // stores the status, clears the session on DISCONNECTED, and only then tells the app's
            // listener.
            @Override
            public void onConnectionStatusChange(ILoginStateListener.eConnectionStatus connectionStatus, ILoginStateListener.eConnectionStatusReason connectionStatusReason) {
                Log.d(TAG, "ILoginStateListener:onLoginStateChange() with eConnectionStatus: " + connectionStatus + " eConnectionStatusReason: " + connectionStatusReason);

                // `fromCoreConnectionStatus` and `fromCoreConnectionStatusReason` translate the
                // core's values into the public `NexmoConnectionListener` enums that callers see.
                NexmoConnectionListener.ConnectionStatus nexmoConnectionStatus = NexmoConnectionListener.ConnectionStatus.fromCoreConnectionStatus(connectionStatus);
                NexmoConnectionListener.ConnectionStatusReason nexmoConnectionStatusReason = NexmoConnectionListener.ConnectionStatusReason.fromCoreConnectionStatusReason(connectionStatusReason);

                // The status is stored before the listener is called, so code inside
                // `onConnectionStatusChange` that calls `isConnected` already sees the new value.
                NexmoClient.this.connectionStatus = nexmoConnectionStatus;
                // Clearing `user` and `authToken` on DISCONNECTED is what lets a later `login`
                // pass its already-logged-in guard.
                if (nexmoConnectionStatus == NexmoConnectionListener.ConnectionStatus.DISCONNECTED) {
                    user = null;
                    authToken = null;
                }

                if (connectionListener != null) {
                    connectionListener.onConnectionStatusChange(nexmoConnectionStatus, nexmoConnectionStatusReason);
                }
            }

            // The core pushes the current user here. `user` must be non-null because `toString` is
            // called for the log.
            @Override
            public void onUserUpdate(NexmoUser user, String authToken) {
                Log.d(TAG, "ILoginStateListener:onUserUpdate() with user: " + user.toString());

                NexmoClient.this.user = user;
                // A null token keeps the one already held, so a user update without a token does
                // not erase the token from `login` or `updateAuthToken`.
                if (authToken != null) {
                    NexmoClient.this.authToken = authToken;
                }
            }
        };
        //Start the core
        coreConversationClient = new CoreConversationClient(context, config, loginStateListener, new MRtcManager(prewarmLegManager));
    }

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * inner test catches a thread that won the race. Both paths throw
     * `NexmoClientExceptionAlreadyBuilt` when an instance already exists; `Builder.build` catches
     * it.
     */
    private static NexmoClient init(NexmoClientConfig config, Context context) throws NexmoClientExceptionAlreadyBuilt {
        if (nexmoClient == null) {
            synchronized (nexmoClientSync) {
                if (nexmoClient != null) {
                    throw new NexmoClientExceptionAlreadyBuilt();
                }
                nexmoClient = new NexmoClient(config, context);
            }
        } else {
            throw new NexmoClientExceptionAlreadyBuilt();
        }
        return nexmoClient;
    }

    /**
     * returns NexmoClient instance
     *
     * @return the NexmoClient instance, or null if it has not been built
     */
    public static NexmoClient get() {
        // Returns the singleton without creating it; null until `Builder.build` has run, and null
        // again after `shutdown`.
        return nexmoClient;
    }

    /**
     * Called only from the login success callback. It creates a fresh listener manager and fresh
     * handlers on each login, then registers the member and message listeners that feed them.
     */
    private void startClientListeners(NexmoClient client) {
        nexmoCoreEventsListenersManager = new NexmoCoreEventsListenersManager(this);
        incomingCallClientHandler = new NexmoClientIncomingCallHandler();

        outgoingCallClientHandler = new NexmoClientOutgoingCallHandler(knockingRequestsManager);
        receiveConversationHandler = new NexmoClientReceiveConversationHandler();

        // Member events pass a duplicate check and are recorded. Then they go to the first handler
        // that claims them: incoming call, then outgoing call, then received conversation. An
        // event no handler claims is recorded but not dispatched.
        nexmoCoreEventsListenersManager.addNexmoMemberEventListener(new IMemberEventListener() {

            @Override
            public void onMemberEvent(MemberEvent memberEvent) {
                //make sure we are only handling events once. (avoid push and websocket)
                if (!NexmoPushHandler.isUnhandledEventForEvent(memberEvent)) {
                    return;
                }
                // The event is recorded before dispatch, so a copy that arrives while a handler is
                // still running is already treated as handled.
                NexmoPushHandler.addEvent(memberEvent);

                if (incomingCallClientHandler.isIncomingPhoneCall(memberEvent)) {
                    //Received a phone call
                    incomingCallClientHandler.onMemberEvent(memberEvent);
                } else if (outgoingCallClientHandler.isOutgoingPhoneCall(memberEvent)) {
                    //Outgoing phone call
                    outgoingCallClientHandler.onMemberEvent(memberEvent);
                } else if (receiveConversationHandler.isReceiveConversation(memberEvent)) {
                    receiveConversationHandler.onMemberEvent(memberEvent);
                }
            }
        });

        // Message events are recorded only so that `NexmoPushHandler` can recognise them; nothing
        // here dispatches them further.
        nexmoCoreEventsListenersManager.addNexmoMessageEventListener(new IMessageEventListener() {
            @Override
            public void onMessageEvent(MessageEvent messageEvent) {
                NexmoPushHandler.addEvent(messageEvent);
            }
        });
    }

    /**
     * returns a current authToken
     *
     * @return String authToken
     */
    public String getAuthToken() {
        // Null before `login`, after a failed login, and after a DISCONNECTED status.
        return authToken;
    }

    /**
     * Static function that returns if push notification data
     * payload is meant for the NexmoClient
     *
     * @param data map of string data.
     * @return boolean
     */
    public static boolean isNexmoPushNotification(Map<String, String> data) {
        // Static, so it works before the client is built; the check itself is done by
        // `CoreConversationClient.isNexmoClientPushMessage`.
        Log.d(TAG, TAG + ":isNexmoPushNotification() with data: " + data);
        return CoreConversationClient.isNexmoClientPushMessage(data);
    }

    /**
     * Returns a list of NexmoConversations. Each NexmoPage will contain up to 'pageSize' items. The order of the items is defined by 'order'.
     *
     * @param pageSize     how many conversations this page will contain.
     * @param order        order of the items in the page.
     * @param eventHandler request listener, state method will pass NexmoPage in case of a success and a NexmoApiError in case of an error.
     * @deprecated - use getConversations(Integer pageSize, String conversationState, NexmoPageOrder order, NexmoRequestListener<NexmoConversationsPage> eventHandler)
     */
    @Deprecated
    public void getConversations(Integer pageSize, NexmoPageOrder order, NexmoRequestListener<NexmoConversationsPage> eventHandler) {
        Log.d(TAG, TAG + ":getConversationPager() with pageSize: " + pageSize +
                " order: " + order);
        // Delegates with a null conversation state, so both overloads share one connection check
        // and one result path.
        getConversations(pageSize, null, order, eventHandler);
    }

    /**
     * Returns a list of NexmoConversations. Each NexmoPage will contain up to 'pageSize' items. The order of the items is defined by 'order'.
     *
     * @param pageSize          how many conversations this page will contain.
     * @param conversationState the type of state of conversation
     * @param order             order of the items in the page.
     * @param eventHandler      request listener, state method will pass NexmoPage in case of a success and a NexmoApiError in case of an error.
     */
    public void getConversations(Integer pageSize, String conversationState, NexmoPageOrder order, NexmoRequestListener<NexmoConversationsPage> eventHandler) {
        // Pages are produced in two asynchronous stages: the core fetches a raw page, then
        // `NexmoConversationsPage` converts it. Errors from either stage reach `eventHandler` as a
        // `NexmoApiError`.
        Log.d(TAG, TAG + ":getConversationPager() with pageSize: " + pageSize +
                " state: " + conversationState +
                " order: " + order);

        //check if connected
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getConversationPager(): SDK not connected");
            // Reports the error through the listener and returns, so the core is never asked while
            // the status is anything but CONNECTED.
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        if (user == null) {
            Log.d(TAG, "NexmoClient:getConversationPager(): User not logged in");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        // Uses the current user's id and passes null as the third argument. `user` has been
        // checked above as well as the connection status.
        coreConversationClient.getConversationsPage(user.getId(), pageSize, null, order, conversationState, new ICoreAPIActionListener<PageResponse<Conversation>>() {
            @Override
            public void onError(CoreConversationApiError error) {
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(PageResponse<Conversation> result) {
                // The core page is converted asynchronously into `NexmoConversation` items; its
                // error is forwarded unchanged.
                NexmoConversationsPage.CreateNexmoConversationsPageFromConversation(result, new NexmoRequestListener<NexmoPage<NexmoConversation>>() {
                    @Override
                    public void onError(NexmoApiError error) {
                        eventHandler.onError(error);
                    }

                    @Override
                    public void onSuccess(NexmoPage<NexmoConversation> result) {
                        // A null converted page is turned into the core's empty-result error, so
                        // `eventHandler.onSuccess` never receives null.
                        if (result == null) {
                            NexmoApiError nexmoApiError = NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError());
                            eventHandler.onError(nexmoApiError);
                            return;
                        }
                        // Builds the public page type from the converted page's `getPageResponse`.
                        eventHandler.onSuccess(new NexmoConversationsPage(result.getPageResponse()));
                    }
                });
            }
        });
    }

    /**
     * Add incoming call listener.
     *
     * @param listener NexmoIncomingCallListener that will be used for incoming calls.
     */
    public void addIncomingCallListener(NexmoIncomingCallListener listener) {
        // The list does not check for duplicates; a listener added twice is called twice for each
        // incoming call.
        incomingCallListeners.add(listener);
    }

    /**
     * Add receive Conversation listener.
     *
     * @param listener NexmoReceiveConversationListener that will be used for received conversations.
     */
    public void addReceiveConversationListener(NexmoReceiveConversationListener listener) {
        // As with call listeners, duplicates are kept, and each copy receives every received
        // conversation.
        receiveConversationListeners.add(listener);
    }

    /**
     * @deprecated Use serverCall() or inAppCall()
     */
    @Deprecated
    public void call(String user, NexmoCallHandler ct, NexmoRequestListener<NexmoCall> eventHandler) {
        // `ct` must be non-null, because `name()` is called for the log before any check.
        Log.d(TAG, TAG + ":call() with user:" + user + ", NexmoCallHandler: " + ct.name());

        //check if connected
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:call(): SDK not connected");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        // IN_APP goes to `inAppCall`. SERVER goes to `serverCall` with no custom data. UNKNOWN
        // reports an invalid-arguments error built from the context and the handler name.
        switch (ct) {
            case IN_APP:
                inAppCall(user, eventHandler);
                break;

            case SERVER:
                serverCall(user, null, eventHandler);
                break;

            case UNKNOWN:
                Log.d(TAG, TAG + "call:onError() with error: NexmoCallHandler:" + ct);
                // `invalidArgs` takes the application context and a label, here
                // "NexmoCallHandler:UNKNOWN", to build the error reported to the caller.
                NexmoApiError nexmoApiError = NexmoApiError.fromCoreError(CoreConversationApiError.invalidArgs(getContext(), "NexmoCallHandler:" + ct));
                eventHandler.onError(nexmoApiError);
                break;

            default:
                break;
        }
    }

    /**
     * Disables push notifications for the lifetime of the user session
     *
     * @param eventHandler request listener, state method will pass a Void in case of a success and a NexmoApiError in case of an error.
     */
    public void disablePushNotifications(NexmoRequestListener<Void> eventHandler) {
        // `logout` calls this before logging out of the core, so the connection check here still
        // sees the status from before logout.
        Log.d(TAG, "NexmoClient:disablePushNotifications()");

        //check if connected
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:disablePushNotifications(): SDK not connected");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        // Core results pass straight through: errors are wrapped with `fromCoreError`, and success
        // forwards the core's Void result.
        coreConversationClient.disablePushNotifications(new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError error) {
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(Void result) {
                eventHandler.onSuccess(result);
            }
        });
    }

    /**
     * Enables push notifications
     *
     * @param pushToken    - push token as a string
     * @param eventHandler request listener, state method will pass a Void in case of a success and a NexmoApiError in case of an error.
     */
    public void enablePushNotifications(String pushToken, NexmoRequestListener<Void> eventHandler) {
        Log.d(TAG, "NexmoClient:enablePushNotifications(): with authToken: " + pushToken);

        //check if connected
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:enablePushNotifications(): SDK not connected");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        // The push token is forwarded to the core unchanged; registration only happens while
        // connected.
        coreConversationClient.enablePushNotifications(pushToken, new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError error) {
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(Void result) {
                eventHandler.onSuccess(result);
            }
        });
    }

    /**
     * returns the client config
     *
     * @return NexmoClientConfig
     */
    public NexmoClientConfig getConfig() {
        return config;
    }

    /**
     * Returns Android application context
     *
     * @return Android application context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Returns expected conversation object.
     *
     * @param conversationName conversation id.
     * @param eventHandler     request listener, state method will pass NexmoConversation object in case of a success and a NexmoApiError in case of an error.
     */
    public void getConversation(String conversationName, NexmoRequestListener<NexmoConversation> eventHandler) {
        // `conversationName` is passed unchanged to `getConversationInfo`, and the core
        // `Conversation` is wrapped in a `NexmoConversation` for the caller.
        Log.d(TAG, TAG + ":getConversation() with conversationId: " + conversationName);

        //check if connected
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getConversation(): SDK not connected");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        coreConversationClient.getConversationInfo(conversationName, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":getConversation:getConversationInfo:onError() with error: " + error);
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(Conversation result) {
                // A successful result must be non-null, because `toString` is called on it before
                // wrapping.
                Log.d(TAG, TAG + ":getConversation:getConversationInfo:onSuccess() with conversation: " + result.toString());
                eventHandler.onSuccess(new NexmoConversation(result));
            }
        });
    }

    /**
     * @return returns core conversation client
     */
    public CoreConversationClient getCoreConversationClient() {
        return coreConversationClient;
    }

    /**
     * returns current NexmoCoreEventsListenersManager
     *
     * @return NexmoCoreEventsListenersManager
     */
    public NexmoCoreEventsListenersManager getNexmoCoreEventsListenersManager() {
        // Null until the first successful login creates the manager in `startClientListeners`.
        return nexmoCoreEventsListenersManager;
    }

    /**
     * returns current NexmoUser
     *
     * @return NexmoUser
     */
    public final NexmoUser getUser() {
        // Can still be null just after login succeeds, because it is filled by a later user lookup
        // or by the core's `onUserUpdate`.
        return user;
    }

    public void getUserSessions(String userId, Integer pageSize, NexmoPageOrder order, NexmoRequestListener<NexmoUserSessionsPage> eventHandler) {
        // `order` must be non-null, because `getValue` is called for the log before the connection
        // check.
        Log.d(TAG, TAG + ":getUserSessions() with userId: " + userId + " pageSize: " + pageSize + " order: " + order.getValue());

        //check if connected
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getUserSessions(): SDK not connected");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        // Any `userId` may be queried, not only the current user's; the third argument is null, as
        // in the conversations request.
        coreConversationClient.getUserSessionsPage(userId, pageSize, null, order, new ICoreAPIActionListener<PageResponse<UserSession>>() {
            @Override
            public void onError(CoreConversationApiError error) {
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(PageResponse<UserSession> result) {
                // Unlike the conversations page, this conversion is synchronous and its result is
                // passed on directly.
                NexmoUserSessionsPage eventPage = NexmoUserSessionsPage.CreateNexmoUserSessionsPageFromUserSession(result);
                eventHandler.onSuccess(eventPage);
            }
        });
    }

    /**
     * Invite a user to a call
     *
     * @param inviteeUser  invitee user name
     * @param eventHandler request listener, state method will pass NexmoCall object in case of a success and a NexmoApiError in case of an error.
     */
    public void inAppCall(final String inviteeUser, final NexmoRequestListener<NexmoCall> eventHandler) {
        // A four-step chain: create a conversation, fetch it with all members, join the current
        // user, then invite the invitee. Each step starts in the previous step's success callback,
        // and any failure ends the chain through `eventHandler.onError`.
        Log.d(TAG, TAG + ":inAppCall() with user:" + inviteeUser);

        //check if connected
        if (!isConnected() || getUser() == null) {
            Log.d(TAG, "NexmoClient:inAppCall(): SDK not connected");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        // The random name, `CALL_` followed by a UUID string, goes in the position
        // `newConversation` uses for the display name; the first argument is null.
        final String newConversationName = "CALL_" + UUID.randomUUID().toString();

        //Create a new conversation with a random name.
        coreConversationClient.createConversation(null, newConversationName, new ICoreAPIActionListener<String>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + "call:newConversation:onError() with error: " + error);
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(String newConversationId) {
                Log.d(TAG, TAG + "call:newConversation:onSuccess() with conversationId: " + newConversationId);

                // The conversation is re-fetched with all members because creation returns only
                // the new id.
                coreConversationClient.getConversationInfoWithAllMembers(newConversationId, new ICoreAPIActionListener<Conversation>() {
                    @Override
                    public void onError(CoreConversationApiError error) {
                        Log.d(TAG, TAG + "call:getConversationInfo:onError() with error: " + error);
                        eventHandler.onError(NexmoApiError.fromCoreError(error));
                    }

                    @Override
                    public void onSuccess(Conversation result) {
                        Log.d(TAG, TAG + "call:getConversationInfo:onSuccess() with conversation: " + result.toString());
                        // `user` must be set at this point, because its name is read to join the
                        // current user to the new call.
                        NexmoCall nexmoCall = new NexmoCall(result);
                        //Join current user to conversation
                        nexmoCall.joinMember(user.getName(), new NexmoRequestListener<NexmoCall>() {
                            @Override
                            public void onError(NexmoApiError error) {
                                Log.d(TAG, TAG + "call:joinMember:onError() with error: " + error);
                                eventHandler.onError(error);
                            }

                            @Override
                            public void onSuccess(NexmoCall result) {
                                // The caller's `eventHandler` is passed to `inviteMember`, so the
                                // final success or error the caller sees comes from the invite
                                // step.
                                Log.d(TAG, TAG + "call:joinMember:onSuccess() with call: " + result);
                                //Invite expected invitee.
                                result.inviteMember(inviteeUser, eventHandler);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Invites a PSTN callee to a call by creating a knocking request for the given {@link PrewarmLeg}.
     *
     * @param to           the callee
     * @param prewarmLeg   pre warm leg for the call
     * @param customData   custom data
     * @param eventHandler request listener, state method will pass NexmoCall object in case of a success and a NexmoApiError in case of an error.
     */
    public void invitePstnToCallByKnocking(final String to, final PrewarmLeg prewarmLeg, HashMap<String, Object> customData, final NexmoRequestListener<NexmoCall> eventHandler) {
        // The request id is returned at once and registered as a pending knocking request. The
        // caller's success comes only when the callee's member join event arrives. A core error or
        // a join timeout stops the prewarm media and reports the error.
        Log.d(TAG, TAG + ":invitePstnToCallByKnocking() with callee:" + to + " prewarmLeg:" + prewarmLeg.toString());

        //check if connected
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:call(): SDK not connected");
            coreConversationClient.stopMedia(prewarmLeg.getPrewarmConversationId());
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }
        // A second guard, because `user` is filled in asynchronously after login and may still be
        // null while the status is CONNECTED; both guards report `SDKNotConnectedError`.
        if (getUser() == null) {
            Log.d(TAG, "NexmoClient:call(): User not logged in");
            coreConversationClient.stopMedia(prewarmLeg.getPrewarmConversationId());
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }
        // The core call uses the prewarm leg's RTC connection id and the current user's name. It
        // returns the request id synchronously, before any callback, so the id can be registered
        // below (and dropped again when the service refuses the request).
        final String[] knockingRequestId = new String[1];
        String newKnockingRequestId = coreConversationClient.invitePstnToConversationByKnocking(prewarmLeg.getConnectionRtcId(),
                getUser().getName(), to, customData, new ICoreAPIActionListener<KnockingCreateResponse>() {
                    @Override
                    public void onError(CoreConversationApiError error) {
                        Log.d(TAG, TAG + ":invitePstnToConversationByKnocking:onError() with error: " + error);
                        // Stops media for the prewarm conversation, so a failed invite does not
                        // leave the prewarmed media running, and no join is awaited for it.
                        coreConversationClient.stopMedia(prewarmLeg.getPrewarmConversationId());
                        knockingRequestsManager.removePendingKnockingRequest(knockingRequestId[0]);
                        eventHandler.onError(NexmoApiError.fromCoreError(error));
                    }

                    @Override
                    public void onSuccess(KnockingCreateResponse result) {
                        // Creating the request is not the end of the call set-up; the caller is
                        // only notified from the pending-request listener below.
                        Log.d(TAG, TAG + ":invitePstnToConversationByKnocking:onSuccess() with: " + result);
                    }
                });

        // The knocking manager calls back with either the member join event for this request id or
        // a timeout error.
        knockingRequestId[0] = newKnockingRequestId;
        knockingRequestsManager.addPendingKnockingRequest(newKnockingRequestId, new IKnockingMemberRequestListener() {
            @Override
            public void onMemberJoinEvent(MemberEvent memberEvent) {
                Log.d(TAG, TAG + ":addPendingKnockingRequest:onMemberJoinEvent() with: " + memberEvent.toString());
                // Copies the joined member's id and conversation id into the prewarm leg, so the
                // `NexmoCall` built next uses the real conversation instead of the prewarm id.
                prewarmLeg.setMemberId(memberEvent.getMemberId());
                prewarmLeg.setConversationId(memberEvent.getConversationId());
                Member member = new Member(memberEvent);
                NexmoCall pstnCall = new NexmoCall(member, prewarmLeg);
                eventHandler.onSuccess(pstnCall);
            }

            @Override
            public void onTimeoutMemberJoinEvent(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":addPendingKnockingRequest:onTimeoutMemberJoinEvent()");
                // On timeout the prewarm media is stopped in the same way as on a core error.
                coreConversationClient.stopMedia(prewarmLeg.getPrewarmConversationId());
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }
        });

    }

    /**
     * Returns true if there's a valid authenticated connection to the service.
     *
     * @return true if connected, false otherwise.
     */
    public boolean isConnected() {
        // Only CONNECTED counts: UNKNOWN, DISCONNECTED and any other status all return false.
        return connectionStatus == NexmoConnectionListener.ConnectionStatus.CONNECTED;
    }

    /**
     * Login existing user using authToken
     *
     * @param authToken Nexmo conversationIssued authToken
     */
    public void login(String authToken) {
        Log.d(TAG, TAG + ":login()");

        // A non-null user or token means a session exists or a login is in progress, so a second
        // call is ignored with only a warning logged. For example, calling `login` twice quickly
        // ignores the second call, because the token is already set.
        if (user != null || this.authToken != null) {
            Log.w(TAG, TAG + ":login() user already connected");
            return;
        }

        // The token is stored before the asynchronous core call, so the guard above already
        // rejects a concurrent login.
        this.authToken = authToken;

        coreConversationClient.login(authToken, new ICoreAPIActionListener<User>() {
            @Override
            public void onError(CoreConversationApiError error) {

                Log.d(TAG, TAG + ":login:onError() with error: " + error);
                // The token is cleared on failure, so `login` can be tried again.
                NexmoClient.this.authToken = null;

                if (connectionListener != null) {
                    // The listener gets the stored status unchanged, with reason NETWORK_ERROR,
                    // whatever kind of error the core reported.
                    connectionListener.onConnectionStatusChange(connectionStatus, NexmoConnectionListener.ConnectionStatusReason.NETWORK_ERROR);
                }
            }

            @Override
            public void onSuccess(User result) {
                Log.d(TAG, TAG + ":login:onSuccess() with: " + result.toString());
                // Event routing starts only after the core accepts the login; member events that
                // arrive before this are not routed by this class.
                startClientListeners(NexmoClient.this);

                //Gets NexmoUser
                coreConversationClient.getUser(result.getId(), new ICoreAPIActionListener<User>() {
                    @Override
                    public void onError(CoreConversationApiError error) {
                        // A failed lookup is only logged: `user` keeps whatever `onUserUpdate`
                        // set, possibly null.
                        Log.d(TAG, TAG + ":getUser:onError() with error: " + error);
                    }

                    @Override
                    public void onSuccess(User result) {
                        Log.d(TAG, TAG + ":getUser:onSuccess() with user: " + result.toString());
                        // Replaces the user with the full record fetched by the id from the login
                        // result.
                        user = new NexmoUser(result);
                    }
                });
            }
        });
    }

    /**
     * Logout user from NexmoClient will cause a disablePushNotifications() be called
     */
    public void logout() {
        // Push notifications are disabled before the core logout starts. The disable request does
        // not wait for its reply, and its outcome is only logged.
        Log.d(TAG, TAG + ":logout");
        //Disable push services.
        disablePushNotifications(new NexmoRequestListener<Void>() {
            @Override
            public void onError(NexmoApiError apiError) {

                Log.d(TAG, "NexmoClient:disablePushNotifications:onError() with error: " + apiError);
            }

            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, "NexmoClient:disablePushNotifications:onSuccess() invoked.");
            }
        });

        // `user` and `authToken` are not cleared here; they are cleared when the core later
        // reports DISCONNECTED through the login-state listener.
        coreConversationClient.logout();
    }

    /**
     * Creates a new conversation.
     *
     * @param conversationName        conversation unique name.
     * @param conversationDisplayName conversation display name.
     * @param eventHandler            request listener, state method will pass NexmoConversation object in case of a success and a NexmoApiError in case of an error.
     */
    public void newConversation(String conversationName, String conversationDisplayName, NexmoRequestListener<NexmoConversation> eventHandler) {
        // Creates the conversation with the caller's name and display name, then fetches it with
        // all members. Errors from either step go to `eventHandler`.
        Log.d(TAG, TAG + ":newConversation() with conversationName: " + conversationName +
                " conversationDisplayName: " + conversationDisplayName);

        //check if connected
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:newConversation(): SDK not connected");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        coreConversationClient.createConversation(conversationName, conversationDisplayName, new ICoreAPIActionListener<String>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":newConversation:onError() with error: " + error);
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(String newConversationId) {
                Log.d(TAG, TAG + ":newConversation:onSuccess() with conversationId: " + newConversationId);
                // The conversation is re-fetched because creation returns only the new id, while
                // the caller receives a full `NexmoConversation`.
                coreConversationClient.getConversationInfoWithAllMembers(newConversationId, new ICoreAPIActionListener<Conversation>() {
                    @Override
                    public void onError(CoreConversationApiError error) {
                        Log.d(TAG, TAG + ":newConversation:getConversationInfo:onError() with error: " + error);
                        eventHandler.onError(NexmoApiError.fromCoreError(error));
                    }

                    @Override
                    public void onSuccess(Conversation result) {
                        Log.d(TAG, TAG + ":newConversation:getConversationInfo:onSuccess() with conversation: " + result.toString());
                        eventHandler.onSuccess(new NexmoConversation(result));
                    }
                });
            }
        });
    }

    /**
     * Process event coming from NexmoIncomingCallListener incomingCall
     */
    public void onIncomingCall(NexmoCall call) {
        // Sends the call to every registered listener in insertion order through
        // `NexmoClientEventDispatcher`.
        for (NexmoIncomingCallListener listener : new ArrayList<NexmoIncomingCallListener>(incomingCallListeners)) {
            NexmoClientEventDispatcher.dispatchIncomingCall(call, listener);
        }
    }

    /**
     * Process event coming from NexmoReceiveConversationListener incomingConversation
     */
    public void onReceiveConversation(NexmoConversation conversation) {
        // Sends the conversation to every registered listener in insertion order through
        // `NexmoClientEventDispatcher`.
        for (NexmoReceiveConversationListener listener : new ArrayList<NexmoReceiveConversationListener>(receiveConversationListeners)) {
            NexmoClientEventDispatcher.dispatchReceiveConversationListener(conversation, listener);
        }
    }

    /**
     * Handles the given push payload and returns it parsed as a Nexmo push event.
     *
     * @param pushPayLoad  push event payload as received from host.
     * @param eventHandler push event listener.
     * @return the parsed NexmoPushPayload
     */
    public NexmoPushPayload processNexmoPush(Map<String, String> pushPayLoad, NexmoPushEventListener eventHandler) {
        Log.d(TAG, "NexmoClient:processPushNotification() with data: " + pushPayLoad);

        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:processPushNotification(): SDK not connected");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
        }

        // `handleCommsPush` uses the same event record as the member listener, so a push for an
        // event already received over the websocket is skipped there.
        NexmoPushHandler.handleCommsPush(pushPayLoad, eventHandler);
        // The returned payload is parsed separately from `handleCommsPush`, directly from the raw
        // map.
        return PushEventDeserializer.parseNexmoPushEvent(pushPayLoad);

    }

    /**
     * Handles the given push payload if the SDK is connected.
     *
     * @param pushPayLoad  push event payload as received from host.
     * @param eventHandler push event listener.
     * @deprecated - use processNexmoPush(Map<String, String> pushPayLoad, NexmoPushEventListener eventHandler)
     */
    @Deprecated
    public void processPushNotification(Map<String, String> pushPayLoad, NexmoPushEventListener eventHandler) {
        Log.d(TAG, "NexmoClient:processPushNotification() with data: " + pushPayLoad);

        // The deprecated form returns early when not connected and returns no parsed payload.
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:processPushNotification(): SDK not connected");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        NexmoPushHandler.handleCommsPush(pushPayLoad, eventHandler);
    }

    /**
     * This composite method will retrieve an existing call and spin up media for that call
     */
    public void reconnectCall(String conversationId, String legId, NexmoRequestListener<NexmoCall> eventHandler) {
        // Fetches the conversation with all members, wraps it in a `NexmoCall`, and enables media
        // for `legId`. Success is reported right after `enableMedia` is called; no completion
        // callback is passed to it.
        coreConversationClient.getConversationInfoWithAllMembers(conversationId, new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + "reconnectCall:getConversationInfo:onError() with error: " + error);
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(Conversation conversation) {
                Log.d(TAG, TAG + "reconnectCall:getConversationInfo:onSuccess() with conversation: " + conversation.toString());
                NexmoCall call = new NexmoCall(conversation);
                //Enable media for new call
                call.getConversation().enableMedia(legId);
                eventHandler.onSuccess(call);
            }
        });
    }

    /**
     * Removes previously added incoming call listeners.
     */
    public void removeIncomingCallListeners() {
        // Removes every incoming call listener at once; there is no way to remove a single
        // listener here.
        incomingCallListeners.clear();
    }

    /**
     * Removes previously added new conversation listeners.
     */
    public void removeNewConversationListener() {
        // Clears all receive-conversation listeners in one call.
        receiveConversationListeners.clear();
    }

    /**
     * Call a user through the backend
     * <p>
     * Starts media on a new prewarm leg and, once the leg is created,
     * invites the callee with invitePstnToCallByKnocking().
     *
     * @param callee       user id or name to be called
     * @param customData   custom data
     * @param eventHandler request listener, state method will pass NexmoCall object in case of a success and a NexmoApiError in case of an error.
     */
    public void serverCall(String callee, HashMap<String, Object> customData, NexmoRequestListener<NexmoCall> eventHandler) {
        // Starts prewarm media first, then waits for the prewarm leg manager to report the leg,
        // and only then invites the callee by knocking. The connection and user checks happen in
        // `invitePstnToCallByKnocking`.
        Log.d(TAG, TAG + ":serverCall() with user:" + callee);

        // A fresh UUID keys this prewarm leg; the same id is later used for `stopMedia` and
        // `removePrewarmLeg`.
        final String prewarmConversationId = UUID.randomUUID().toString();
        //set up prewarmLegs
        coreConversationClient.startMedia(prewarmConversationId, "PREWARM", ERtcStreamType.SEND_RECEIVE, ERtcStreamType.NONE);

        // The listener is registered under the same id that was passed to `startMedia`, so the leg
        // reported for this media session reaches it.
        prewarmLegManager.addPrewarmLeg(prewarmConversationId, new ICoreAPIActionListener<PrewarmLeg>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":addCreatePrewarmLeg:onError() with error: " + error);
                // Failure undoes both the media session and the leg registration before reporting
                // the error.
                coreConversationClient.stopMedia(prewarmConversationId);
                prewarmLegManager.removePrewarmLeg(prewarmConversationId);
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(PrewarmLeg prewarmLeg) {
                Log.d(TAG, TAG + ":addCreatePrewarmLeg:onSuccess() with rtcId: " + prewarmLeg);
                // From here on, success and errors come from `invitePstnToCallByKnocking`, which
                // receives the same `eventHandler`.
                invitePstnToCallByKnocking(callee, prewarmLeg, customData, eventHandler);
            }
        });
    }

    /**
     * Set the connection listener
     *
     * @param connectionListener connectionListener
     */
    public void setConnectionListener(NexmoConnectionListener connectionListener) {
        // Replaces any earlier listener; passing null stops forwarding of status changes.
        this.connectionListener = connectionListener;
    }

    /**
     * Shutdown cleans up the current instance, its connection resources, etc. and so on.
     */
    public void shutdown() {
        // Logs out of the core without disabling push first, unlike `logout`. It then clears the
        // singleton, so a later `Builder.build` creates a new client.
        coreConversationClient.logout();
        nexmoClient = null;
    }

    /**
     * Updates the auth token associated to this session in the service.
     *
     * @param authToken the new token to be used.
     */
    public void updateAuthToken(final String authToken) {
        Log.d(TAG, TAG + ":updateAuthToken()");

        // The new token is stored before the core confirms it, and the error path below does not
        // reset it.
        this.authToken = authToken;

        coreConversationClient.updateToken(authToken, new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.s(TAG, "updateToken failed");
                if (connectionListener != null) {
                    // A failed update is reported to the connection listener with the unchanged
                    // status and reason NETWORK_ERROR; `updateAuthToken` has no per-call error
                    // callback.
                    connectionListener.onConnectionStatusChange(connectionStatus, NexmoConnectionListener.ConnectionStatusReason.NETWORK_ERROR);
                }
            }

            @Override
            public void onSuccess(Void result) {
                Log.s(TAG, "updateToken success");
            }
        });
    }

    /**
     * upload attachment image
     *
     * @param file image file
     * @param eventHandler event listener
     */
    public void uploadAttachment(File file, NexmoRequestListener eventHandler) {
        Log.d(TAG, TAG + ":uploadAttachment() with file: " + file);
        // Uses a raw `NexmoRequestListener`. Success delivers a `NexmoImage` wrapping the core's
        // image representation, and errors pass through `fromCoreError`.
        coreConversationClient.uploadImage(file, new ICoreAPIActionListener<ImageRepresentation>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":uploadAttachment:onError() with error:" + error);
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(ImageRepresentation result) {
                Log.d(TAG, TAG + ":uploadAttachment:onSuccess()");
                eventHandler.onSuccess(new NexmoImage(result));
            }
        });
    }

    /**
     * Looks up any user by the given value, passed unchanged to the core. Unlike the lookup in
     * `login`, errors reach the caller.
     */
    public void getUser(String user, NexmoRequestListener<NexmoUser> eventHandler) {
        Log.d(TAG, TAG + ":getUser() with userId: " + user);

        //check if connected
        if (!isConnected()) {
            Log.d(TAG, "NexmoClient:getUser(): SDK not connected");
            eventHandler.onError(new NexmoClient.SDKNotConnectedError());
            return;
        }

        coreConversationClient.getUser(user, new ICoreAPIActionListener<User>() {
            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, TAG + ":getUser:onError() with error: " + error);
                eventHandler.onError(NexmoApiError.fromCoreError(error));
            }

            @Override
            public void onSuccess(User result) {
                Log.d(TAG, TAG + ":getUser:onSuccess() with user: " + result.toString());
                eventHandler.onSuccess(new NexmoUser(result));
            }
        });
    }

    public String getSDKVersion() {
        return "4.1.3";
    }

    /**
     * A non-static inner class, so `new NexmoClient.SDKNotConnectedError()` inside instance
     * methods binds to the current client. It uses the "general" error type and a fixed message.
     */
    public class SDKNotConnectedError extends NexmoApiError {
        public SDKNotConnectedError() {
            super("general", "SDK not connected", null, null);
        }
    }

    /**
     * Built the same way as `SDKNotConnectedError`, with the "general" type and a fixed "SDK not
     * initialised" message.
     */
    public class SDKNotInitialisedError extends NexmoApiError {
        public SDKNotInitialisedError() {
            super("general", "SDK not initialised", null, null);
        }
    }

    /**
     * Mutable configuration with public fields and defaults. `Builder` extends it, so the builder
     * object itself is the config passed to the client and the core. The core reads it through the
     * getters below.
     */
    public static class NexmoClientConfig {
        // The system properties obrenor.restEnvironmentHost and obrenor.environmentHost point the
        // client at another conversation service (runs and tests: the stand-in on 127.0.0.1).
        public String restEnvironmentHost = System.getProperty("obrenor.restEnvironmentHost", "https://api.obrenor.com/");
        public String environmentHost = System.getProperty("obrenor.environmentHost", "https://ws.obrenor.com");
        public String endpointPath = "/rtc/";
        public String imageProcessingServiceUrl = "v1/image/";
        /**
         * Logging is off unless a level is set through `Builder.logLevel`.
         */
        public ILogger.eLogLevel logLevel = ILogger.eLogLevel.NONE;
        public long logKey = 0L;
        /**
         * In milliseconds, so the default 1000 is one second.
         */
        public int statsInterval = 1000;
        /**
         * Null means no TTL is set here; `Builder.pushNotificationTTL` boxes an int into it.
         */
        public Integer pushNotificationTTL = null; /* default push notification ttl value */
        /**
         * The default ICE list holds a single public STUN server; `Builder.iceServerUrls` replaces
         * the whole array.
         */
        public String[] iceServerUrls = {"stun:stun.l.google.com:19302"};
        public boolean useFirstIceCandidate = true;
        public boolean autoMediaReoffer = false;
        /**
         * Empty by default, so no key hashes are pinned unless a pinning config is supplied
         * through the builder.
         */
        public String[] restEnvironmentHostPKHash = new String[0]; // host pinned keys list for REST API
        public String[] wsHostPKHash = new String[0]; // host pinned keys list for web-sockets

        /**
         * Initial wait time before reconnection is performed
         */
        public int wsReconnectionDelay = 1000;

        /**
         * The max wait time between reconnection attempts
         */
        public int wsReconnectionDelayMax = 12000;

        /**
         * Timeout for each reconnection attempt
         */
        public int wsTimeout = 20000;

        /**
         * Randomization factor for calculating next reconnection delay
         */
        public double wsRandomizationFactor = (double) 0.2;

        public String getEndpointPath() {
            return endpointPath;
        }

        public String getEnvironmentHost() {
            return environmentHost;
        }

        public String[] getIceServerUrls() {
            return iceServerUrls;
        }

        public String getImageProcessingServiceUrl() {
            return imageProcessingServiceUrl;
        }

        public ILogger.eLogLevel getLogLevel() {
            return logLevel;
        }

        public long getLogKey() {
            return logKey;
        }

        public int getStatsInterval() {
            return statsInterval;
        }

        public Integer getPushNotificationTTL() {
            return pushNotificationTTL;
        }

        public boolean isAutoMediaReoffer() {
            return autoMediaReoffer;
        }

        public String getRestEnvironmentHost() {
            return restEnvironmentHost;
        }

        /**
         * Returns the pinned public key hashes for the REST environment host.
         * @return String[] with keys
         */
        public String[] getRestEnvironmentHostPKHash() {
            // Returns the field's array itself, so changing its elements changes this config.
            return restEnvironmentHostPKHash;
        }

        /**
         * Returns the pinned public key hashes for the WebSocket host.
         * @return String[] with keys
         */
        public String[] getWsHostPKHash() {
            // Also returns the field's array directly rather than a copy.
            return wsHostPKHash;
        }

        public int getWsReconnectionDelay() {
            return wsReconnectionDelay;
        }

        public int getWsReconnectionDelayMax() {
            return wsReconnectionDelayMax;
        }

        public int getWsTimeout() {
            return wsTimeout;
        }

        public double getWsRandomizationFactor() {
            return wsRandomizationFactor;
        }

        /**
         * Gets whether or not to always send the first ICE candidate in the offer.
         * Default: true.
         *
         * @return true always send first ICE candidate in SDP offer
         */
        public boolean isUseFirstIceCandidate() {
            return useFirstIceCandidate;
        }
    }

    /**
     * Each setter writes a field of this object and returns `this` for chaining. `build` then
     * passes the builder itself to `NexmoClient.init` as the config.
     */
    public static class Builder extends NexmoClientConfig {

        /**
         * Will setup the stats interval. This is expressed as a time interval in milliseconds.
         * Default is 1 second
         *
         * @param statsInterval interval time in milliseconds
         * @return this
         */
        private Builder statsInterval(int statsInterval) {
            this.statsInterval = statsInterval;
            return this;
        }

        /**
         * Sets the client auto media reoffer flag.
         *
         * @return builder
         */
        public Builder autoMediaReoffer(boolean autoMediaReoffer) {
            // Copied into the config that `build` hands to the core client.
            this.autoMediaReoffer = autoMediaReoffer;
            return this;
        }

        /**
         * Will initialise the Nexmo Client according the NexmoClient.Builder
         *
         * @param context android context
         * @return instance of NexmoClient
         */
        public NexmoClient build(Context context) {
            // An `AlreadyBuilt` exception is logged through `Log.c` and swallowed, and the finally
            // block always returns `get()`. A second `build` therefore returns the first client
            // and ignores the second builder's settings. For example, if the first build used log
            // level DEBUG and the second NONE, the client keeps DEBUG.
            try {
                NexmoClient.init(this, context);
            } catch (NexmoClientExceptionAlreadyBuilt nexmoClientExceptionAlreadyBuilt) {
                Log.c("NexmoClientConfig", nexmoClientExceptionAlreadyBuilt.getMessage());
            } finally {
                return NexmoClient.get();
            }
        }

        /**
         * This path is used to give the correct extension for receiving websocket connections.
         *
         * @return builder
         */
        public Builder endpointPath(String endpointPath) {
            this.endpointPath = endpointPath;
            return this;
        }

        /**
         * This is the publicly accessible hostname of the websocket server.
         *
         * @return builder
         */
        public Builder environmentHost(String environmentHost) {
            this.environmentHost = environmentHost;
            return this;
        }

        /**
         * Will set public keys list for the websocket host from the pinning config.
         *
         * @param config NexmoPinningConfig with pinned keys list
         * @return builder
         */
        public Builder environmentHostPinning(final NexmoPinningConfig config) {
            // `config` must be non-null. Its hash array is stored as the websocket pinning list.
            this.wsHostPKHash = config.getPublicKeyHashes();
            return this;
        }

        /**
         * This is the ICE server URLs string array
         *
         * @return builder
         */
        public Builder iceServerUrls(String[] iceServerUrls) {
            // The given array replaces the default list, rather than being added to it.
            this.iceServerUrls = iceServerUrls;
            return this;
        }

        /**
         * This value represents the path of the image processing service.
         *
         * @return builder
         */
        public Builder imageProcessingServiceUrl(String imageProcessingServiceUrl) {
            this.imageProcessingServiceUrl = imageProcessingServiceUrl;
            return this;
        }

        /**
         * This sets the log level of the client. The default is NONE.
         *
         * @return builder
         */
        public Builder logLevel(ILogger.eLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder logKey(long logKey) {
            this.logKey = logKey;
            return this;
        }

        /**
         * This sets default push notification ttl value
         *
         * @param pushNotificationTTL time to live for push notification
         */
        public Builder pushNotificationTTL(int pushNotificationTTL) {
            // Boxes the int into the nullable field; once set through the builder, it cannot be
            // set back to null.
            this.pushNotificationTTL = pushNotificationTTL;
            return this;
        }

        /**
         * This is the actual location for API access to the server
         *
         * @return builder
         */
        public Builder restEnvironmentHost(String restEnvironmentHost) {
            this.restEnvironmentHost = restEnvironmentHost;
            return this;
        }

        /**
         * Will set public keys list for the REST environment host from the pinning config.
         *
         * @param config NexmoPinningConfig with pinned keys list
         * @return builder
         */
        public Builder restEnvironmentHostPinning(final NexmoPinningConfig config) {
            // `config` must be non-null. Its hash array becomes the REST host pinning list,
            // separate from the websocket list.
            this.restEnvironmentHostPKHash = config.getPublicKeyHashes();
            return this;
        }

        /**
         * Sets whether or not to send only the first ICE candidate in the offer.
         * <p>
         * The default is to only use the first ice candidate.
         *
         * @param useFirstIceCandidate whether to use only the first ICE candidate
         * @return builder
         */
        public Builder useFirstIceCandidate(boolean useFirstIceCandidate) {
            // Stored as given; the default true comes from `NexmoClientConfig`.
            this.useFirstIceCandidate = useFirstIceCandidate;
            return this;
        }
    }
}

/*
 * Acts as the single entry point that turns app-level calls into NetworkManager requests and
 * IRtcManager media actions, while tracking login and connection state. Login happens in two
 * phases: login() registers a network-state listener and opens the socket, and when the socket
 * reports CONNECTED with no session id, startLogin performs the login and stores the session id so
 * later CONNECTED events count as reconnects. Most request methods wrap the caller's listener in
 * DefaultCoreAPIActionListener with this client as error handler, so failures whose type maps to a
 * disconnect reason also push a DISCONNECTED status to the ILoginStateListener. Media calls are
 * skipped when no IRtcManager was supplied, and calls that drive the RTC engine are posted to the
 * main looper. The static previousUser is shared by all instances and is replayed on socket
 * reconnects.
 */
package com.obrenor.clientcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoMessage;
import com.obrenor.client.NexmoPageOrder;
import com.obrenor.client.NexmoUser;
import com.obrenor.client.R;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.action_listener.DefaultCoreAPIActionListener;
import com.obrenor.clientcore.action_listener.ICoreClientActionErrorHandler;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.PushEventDeserializer;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.SipEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSession;
import com.obrenor.clientcore.network.NetworkManager;
import com.obrenor.clientcore.network.socket.SocketConfig;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.LoginRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.minirtcsdk.MediaInfo;
import com.obrenor.utils.logger.Log;

import io.socket.engineio.client.EngineIOException;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements ICoreClientActionErrorHandler so that the DefaultCoreAPIActionListener wrappers built
 * with this as the handler send request failures back into handleError, where session-ending
 * errors become connection status changes.
 */
public class CoreConversationClient implements ICoreClientActionErrorHandler {
    private static final String TAG = CoreConversationClient.class.getName();
    /**
     * Static, so every instance sees the same value: the constructor and a successful logout
     * disconnect set it to null, a successful startLogin sets it, and a reconnect that finds an
     * existing session id replays it to the login state listener.
     */
    private static NexmoUser previousUser;

    private final Context applicationContext;
    private final ILoginStateListener loginStateListener;
    /**
     * May be null; isMediaSupported is only a null test on this field, and most media methods
     * return early when it is null.
     */
    private final IRtcManager rtcManager;
    private final String environmentHost;
    private final String endpointPath;
    private final String restEnvironmentHost;
    private final String imageProcessingServiceUrl;
    private final String[] iceServerUrls;
    /**
     * Used only as an argument to rtcManager.init in the constructor, together with autoReoffer
     * and iceServerUrls.
     */
    private final boolean useFirstIceCandidate;
    private final boolean autoReoffer;
    /**
     * Holds the session id and token that decide whether a CONNECTED event starts a fresh login or
     * is treated as a reconnect.
     */
    private final NetworkManager networkManager;
    /**
     * Read once from the config and passed unchanged to every enablePushNotifications request.
     */
    private final Integer pushNotificationTTL;

    /**
     * Convenience constructor that builds its own NetworkManager from the config and then
     * delegates to the five-argument constructor.
     */
    public CoreConversationClient(Context applicationContext, NexmoClient.NexmoClientConfig config, ILoginStateListener loginStateListener, IRtcManager rtcManager) {
        this(applicationContext, config, loginStateListener, rtcManager, createNetworkManager(config));
    }

    /**
     * Copies the websocket reconnection tuning from the config into a SocketConfig and builds two
     * HostInfo objects, one for the REST host and one for the socket host, each with its own
     * public key hash and the shared log level.
     */
    private static NetworkManager createNetworkManager(NexmoClient.NexmoClientConfig config) {
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.wsRandomizationFactor = config.getWsRandomizationFactor();
        socketConfig.wsReconnectionDelay = config.getWsReconnectionDelay();
        socketConfig.wsReconnectionDelayMax = config.getWsReconnectionDelayMax();
        socketConfig.wsTimeout = config.getWsTimeout();
        NetworkManager.HostInfo restHostInfo =
                new NetworkManager.HostInfo(config.getRestEnvironmentHost(), config.getRestEnvironmentHostPKHash(), config.getLogLevel());
        NetworkManager.HostInfo socketHostInfo =
                new NetworkManager.HostInfo(config.getEnvironmentHost(), config.getWsHostPKHash(), config.getLogLevel());

        // NetworkManager takes the REST host info first and the socket host info second; swapping
        // them would pair each host with the wrong key hash.
        return new NetworkManager(restHostInfo, socketHostInfo, socketConfig);
    }

    /**
     * Main constructor; it also accepts a NetworkManager built elsewhere, and the other
     * constructor delegates here.
     */
    public CoreConversationClient(Context applicationContext,
                                  NexmoClient.NexmoClientConfig config,
                                  ILoginStateListener loginStateListener,
                                  IRtcManager rtcManager,
                                  NetworkManager networkManager) {
        Log.d(TAG, "CoreConversationClient:CoreConversationClient()");
        // Log level and key are applied before any later work, so the log calls made while
        // construction continues follow the configured settings.
        Log.setLogLevel(config.getLogLevel());
        Log.setLogKey(config.getLogKey());
        this.applicationContext = applicationContext;

        this.loginStateListener = loginStateListener;
        this.rtcManager = rtcManager;

        restEnvironmentHost = config.getRestEnvironmentHost();
        environmentHost = config.getEnvironmentHost();
        endpointPath = config.getEndpointPath();
        imageProcessingServiceUrl = config.getImageProcessingServiceUrl();
        iceServerUrls = config.getIceServerUrls();
        useFirstIceCandidate = config.isUseFirstIceCandidate();
        autoReoffer = config.isAutoMediaReoffer();
        this.networkManager = networkManager;
        // Creating a client clears the shared previousUser, so a reconnect of the new client
        // replays nothing until its own login succeeds.
        previousUser = null;

        pushNotificationTTL = config.getPushNotificationTTL();

        // The RTC manager is initialised with the same NetworkManager, so media signalling goes
        // over the same connection as the other requests; this is skipped when rtcManager is null.
        if (isMediaSupported()) {
            rtcManager.init(networkManager, applicationContext, config.getLogLevel(), config.getLogKey(), iceServerUrls, useFirstIceCandidate, autoReoffer);
        }
    }

    /**
     * Decides whether an error reason means the session has ended. For example, TOKEN_EXPIRED
     * returns true, so handleError reports DISCONNECTED, while UNKNOWN, TOKEN_REFRESHED, LOGIN and
     * any reason not listed return false and cause no status change.
     */
    private boolean isDisconnectedReason(ILoginStateListener.eConnectionStatusReason connectionStatusReason) {
        Log.d(TAG, "CoreConversationClient:didErrorCauseLogout with reason: " + connectionStatusReason);
        switch (connectionStatusReason) {
            case SESSION_INVALID:
            case MAX_SESSIONS:
            case TOKEN_INVALID:
            case TOKEN_EXPIRED:
            case TERMINATED:
            case LOGOUT:
                return true;
            case UNKNOWN:
            case TOKEN_REFRESHED:
            case LOGIN:
            default:
                return false;
        }
    }

    private boolean isMediaSupported() {
        return rtcManager != null;
    }

    /**
     * Single funnel for status updates; every status change this client makes reaches the
     * ILoginStateListener through here.
     */
    private void notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus connectionStatus, ILoginStateListener.eConnectionStatusReason connectionStatusReason) {
        Log.d(TAG, "CoreConversationClient:notifyConnectionStatusChanged with status: " + connectionStatus + " reason: " + connectionStatusReason);
        loginStateListener.onConnectionStatusChange(connectionStatus, connectionStatusReason);
    }

    /**
     * Installs the socket state listener that drives the login state. The authToken and
     * loginUserListener captured here are the ones given to login(), and this listener uses them
     * for every CONNECTED event it receives.
     */
    private void registerToNetworkChanges(String authToken, ICoreAPIActionListener<User> loginUserListener) {
        Log.d(TAG, "CoreConversationClient:registerToNetworkChanges()");
        networkManager.setNetworkChangesListener(new INetworkListener() {
            @Override
            public void onNetworkStateChange(ENetworkState networkState, Object[] objects) {
                Log.d(TAG, "CoreConversationClient:registerToNetworkChanges:onNetworkStateChange() with state: " + networkState);
                // These defaults are what the listener gets for any state that the switch does not
                // overwrite, such as an error state with an empty objects array.
                ILoginStateListener.eConnectionStatus connectionStatus = ILoginStateListener.eConnectionStatus.DISCONNECTED;
                ILoginStateListener.eConnectionStatusReason connectionStatusReason = ILoginStateListener.eConnectionStatusReason.UNKNOWN;

                switch (networkState) {
                    // CONNECTED covers two cases. With no session id this is a first connect, so
                    // startLogin runs and CONNECTING is reported; the CONNECTED status then comes
                    // from startLogin's onSuccess. With a session id it is a reconnect, so
                    // CONNECTED is reported at once.
                    case CONNECTED:
                        connectionStatus = ILoginStateListener.eConnectionStatus.CONNECTING;

                        // The session id stays null until startLogin's onSuccess calls
                        // setSessionId, which is what tells a first connect apart from a
                        // reconnect.
                        String sessionId = networkManager.getSessionId();
                        if (sessionId == null) {
                            startLogin(authToken, loginUserListener);
                        } else {
                            Log.d(TAG, "CoreConversationClient:connected after reconnect: " + networkManager.getSessionId());
                            connectionStatus = ILoginStateListener.eConnectionStatus.CONNECTED;

                            if (previousUser != null) {
                                // Replays the cached user with the token captured when login() was
                                // called; nothing is replayed if no login has succeeded since
                                // construction or logout.
                                loginStateListener.onUserUpdate(previousUser, authToken);
                            }

                        }
                        break;

                    case CONNECTING:
                    case RECONNECTING:
                        connectionStatus = ILoginStateListener.eConnectionStatus.CONNECTING;
                        break;

                    case RECONNECTED:
                        Log.d(TAG, "CoreConversationClient:reconnected successfully: " + networkManager.getSessionId());
                        break;

                    // Any other state is treated as a disconnect. The first element of objects, if
                    // there is one, is taken as the error, and the reason is derived from its
                    // string form plus, for an EngineIOException, the string form of its cause.
                    // For example, an EngineIOException with cause c gives
                    // getState(String.valueOf(e), String.valueOf(c)), while any other error object
                    // gives getState(String.valueOf(e), "").
                    default:
                        Object error = null;
                        if (objects.length > 0) {
                            error = objects[0];
                            connectionStatusReason = ILoginStateListener.eConnectionStatusReason.getState(String.valueOf(error), (error instanceof EngineIOException) ? String.valueOf(((EngineIOException)error).getCause()) : "");
                        }

                }

                // Reached by every branch, so each socket state change produces exactly one status
                // callback, including the CONNECTED case that has just started a login.
                notifyConnectionStatusChanged(connectionStatus, connectionStatusReason);
            }
        });
    }

    /**
     * Performs the login over the open connection. On failure it reports DISCONNECTED with a
     * reason taken from the error type and then closes the socket, whose outcome is only logged.
     * On success it stores the session, informs both listeners, caches the user and reports
     * CONNECTED with reason LOGIN.
     */
    private void startLogin(String authToken, ICoreAPIActionListener<User> loginUserListener) {
        Log.d(TAG, "CoreConversationClient:startLogin() restEnvironmentHost: " + restEnvironmentHost);

        networkManager.login(applicationContext,
                restEnvironmentHost,
                authToken,
                new ICoreAPIActionListener<LoginRequest.LoginInfoBundle>() {
                    @Override
                    public void onError(CoreConversationApiError apiError) {
                        Log.d(TAG, "CoreConversationClient:startLogin:onError() with error: " + apiError);
                        // Passing null as the second argument means only the error type decides
                        // the reason, unlike the socket error path, which also passes the cause
                        // text.
                        ILoginStateListener.eConnectionStatusReason connectionState = ILoginStateListener.eConnectionStatusReason.getState(apiError.getType(), null);
                        notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.DISCONNECTED, connectionState);

                        networkManager.disconnect(new ICoreAPIActionListener<ENetworkState>() {
                            @Override
                            public void onError(CoreConversationApiError apiError) {
                                Log.d(TAG, "CoreConversationClient:startLogin:disconnect:onError() with error: " + apiError);
                            }

                            @Override
                            public void onSuccess(ENetworkState networkState) {
                                Log.d(TAG, "CoreConversationClient:startLogin:disconnect:onSuccess() with network state: " + networkState);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(LoginRequest.LoginInfoBundle data) {
                        Log.d(TAG, "CoreConversationClient:startLogin:onSuccess() with user: " + data.getUser() + " session id: " + data.getSessionId());

                        // The session id is stored first, so any CONNECTED event that arrives
                        // after this point takes the reconnect branch instead of logging in again.
                        networkManager.setSessionId(data.getSessionId());
                        loginUserListener.onSuccess(data.getUser());
                        // Passes a null token on the first login, whereas the reconnect branch
                        // passes the token captured at login().
                        loginStateListener.onUserUpdate(new NexmoUser(data.getUser()), null);
                        // Caches its own wrapper instance, separate from the one just passed to
                        // onUserUpdate, for replay on reconnect.
                        previousUser = new NexmoUser(data.getUser());
                        notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.CONNECTED, ILoginStateListener.eConnectionStatusReason.LOGIN);
                    }
                });
    }

    @Override
    public void handleError(CoreConversationApiError apiError) {
        Log.d(TAG, "CoreConversationClient:handleError with apiError: " + apiError);
        ILoginStateListener.eConnectionStatusReason connectionState = ILoginStateListener.eConnectionStatusReason.getState(apiError.getType(), null);
        if (isDisconnectedReason(connectionState)) {
            notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.DISCONNECTED, connectionState);
        }
    }

    /**
     * Overload for starting media without an existing RTC id; it passes an empty string as
     * existingRtcId.
     */
    public void startMedia(String conversationId,
                           String myMemberId,
                           ERtcStreamType audioStreamType,
                           ERtcStreamType videoStreamType) {
        startMedia(conversationId, myMemberId, audioStreamType, videoStreamType, "");
    }

    /**
     * Enables media for a conversation through the RTC manager. No callback is given, and the work
     * is posted to the main looper, so this returns before media is enabled even when called on
     * the main thread.
     */
    public void startMedia(final String conversationId,
                           final String myMemberId,
                           final ERtcStreamType audioStreamType,
                           final ERtcStreamType videoStreamType,
                           String existingRtcId) {
        Log.d(TAG, "CoreConversationClient:startMedia() with conversationId: " + conversationId + " memberId: " + myMemberId + " audioStreamType: " + audioStreamType + " videoStreamType: " + videoStreamType + " existingRtcId: "+ existingRtcId);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:startMedia() media is unsupported");
            return;
        }

        // A new Handler on the main looper is created for each call; the Runnable then runs on the
        // main thread in posting order relative to the other media methods that post the same way.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The conversation id is passed both as the media id and as the conversation id of
                // the MediaInfo, the same layout updateMediaInfo uses.
                MediaInfo mediaInfo = new MediaInfo(conversationId, conversationId, myMemberId);
                rtcManager.enableMedia(mediaInfo, audioStreamType, videoStreamType, existingRtcId);
            }
        });
    }


    /**
     * Adds a member by user id and returns the string NetworkManager gives for the request; the
     * result arrives through the wrapped listener, whose errors also go through handleError.
     */
    public String addUserToConversation(String conversationId, String userId, ICoreAPIActionListener<String> listenerAddUserToConversation) {
        Log.d(TAG, "CoreConversationClient:addUserToConversationById() with conversationId: " + conversationId + " userId: " + userId);
        return networkManager.addUserToConversationById(applicationContext, conversationId, userId, new DefaultCoreAPIActionListener<String>(listenerAddUserToConversation, this));
    }
    
    /**
     * Same as addUserToConversation, but the user is identified by username.
     */
    public String addUserToConversationByUsername(String conversationId,
                                                  String username,
                                                  ICoreAPIActionListener<String> listenerAddUserToConversation) {
        Log.d(TAG, "CoreConversationClient:addUserToConversationByUsername() with conversationId: " + conversationId + " username: " + username);
        return networkManager.addUserToConversationByUsername(applicationContext, conversationId, username, new DefaultCoreAPIActionListener<String>(listenerAddUserToConversation, this));
    }

    /**
     * Adds the user by id through the with-media request variant; the listener is wrapped with
     * this client as error handler.
     */
    public String addUserToConversationWithMedia(String conversationId,
                                                 String userId,
                                                 ICoreAPIActionListener<String> listenerAddUserToConversation) {
        Log.d(TAG, "CoreConversationClient:addUserToConversationWithMedia() with conversationId: " + conversationId + " userId: " + userId);
        return networkManager.addUserToConversationWithMediaById(applicationContext, conversationId, userId, new DefaultCoreAPIActionListener<String>(listenerAddUserToConversation, this));
    }
    
    /**
     * With-media variant that identifies the user by username.
     */
    public String addUserToConversationWithMediaByUsername(String conversationId,
                                                           String username,
                                                           ICoreAPIActionListener<String> listenerAddUserToConversation) {
        Log.d(TAG, "CoreConversationClient:addUserToConversationWithMedia() with conversationId: " + conversationId + " username: " + username);
        return networkManager.addUserToConversationWithMediaByUsername(applicationContext, conversationId, username, new DefaultCoreAPIActionListener<String>(listenerAddUserToConversation, this));
    }
    
    /**
     * Creates a conversation of the given type and name; the new conversation's id string arrives
     * through the wrapped listener.
     */
    public void createConversation(String conversationType, String name, ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "CoreConversationClient:createConversation() with conversationName: " + conversationType + " conversationDisplayName: " + name);
        networkManager.createConversation(applicationContext, conversationType, name, new DefaultCoreAPIActionListener<String>(listener, this));
    }

    /**
     * eventId must not be null, since it is converted with toString() before the request is built;
     * the last string is sent as the member id.
     */
    public void deleteEvent(Integer eventId, String conversationId, String id, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:deleteEvent() with eventId: " + eventId + " conversationId: " + conversationId + " memberId: " + id);
        networkManager.deleteEvent(applicationContext, eventId.toString(), conversationId, id, new DefaultCoreAPIActionListener<Void>(listener, this));
    }

    /**
     * Deletes a stored image by id; errors also go through handleError.
     */
    public void deleteImage(String id, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:deleteImage() url: " + id);
        networkManager.deleteImage(applicationContext, id, new DefaultCoreAPIActionListener<Void>(listener, this));

    }

    /**
     * Turns off push for this device; the wrapped listener routes errors through handleError as
     * well.
     */
    public void disablePushNotifications(ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:disablePushNotifications()");
        networkManager.disablePushNotifications(applicationContext, new DefaultCoreAPIActionListener<Void>(listener, this));
    }

    /**
     * Turns earmuff ON for the member. The listener is passed unwrapped, so failures here never
     * reach handleError, and when media is unsupported the method returns without calling the
     * listener at all.
     */
    public void earmuffMedia(String conversationId, String memberId, String userId, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:earmuffMedia() with conversationId: " + conversationId + " memberId: " + userId);

        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:earmuffMedia() media is unsupported");
            return;
        }

        networkManager.rtcEarmuff(applicationContext, conversationId, memberId, userId, EEarmuffState.ON, listener);
    }

    /**
     * Registers the given id for push, together with the TTL read from the config at construction.
     */
    public void enablePushNotifications(String Id, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:enablePushNotifications()");
        networkManager.enablePushNotifications(applicationContext, Id, pushNotificationTTL, new DefaultCoreAPIActionListener<Void>(listener, this));
    }

    /**
     * Two chained requests: the conversation is fetched first, then the caller's own member, and
     * the conversation is returned with its member list replaced by a list holding only that
     * member, or an empty list if the member lookup returns null. An error from either step goes
     * to the listener and the second step runs only after the first succeeds.
     */
    public void getConversationInfo(String id, ICoreAPIActionListener<Conversation> listener) {
        Log.d(TAG, "CoreConversationClient:getConversationInfo() with conversationId: " + id);
        networkManager.getConversationInfo(applicationContext, id, new DefaultCoreAPIActionListener<Conversation>(new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                listener.onError(apiError);
            }

            @Override
            public void onSuccess(Conversation conversation) {
                getConversationMyMember(id, new ICoreAPIActionListener<Member>() {
                    @Override
                    public void onError(CoreConversationApiError apiError) {
                        listener.onError(apiError);
                    }

                    @Override
                    public void onSuccess(Member member) {
                        ArrayList<Member> members = new ArrayList<Member>();
                        if (member != null) {
                            members.add(member);
                        }
                        // Replaces any members the first response carried, so callers of this
                        // method only ever see their own member, at most one entry.
                        conversation.setMembers(members);
                        listener.onSuccess(conversation);
                    }
                });
            }
        }, this));
    }



    /**
     * Single request returning the conversation with its full member list, in contrast to
     * getConversationInfo.
     */
    public void getConversationInfoWithAllMembers(String id, ICoreAPIActionListener<Conversation> listener) {
        Log.d(TAG, "CoreConversationClient:getConversationInfoWithAllMembers() with conversationId: " + id);
        networkManager.getConversationInfoWithAllMembers(applicationContext, id, new DefaultCoreAPIActionListener<Conversation>(listener, this));
    }

    /**
     * Fetches one member by id; errors also go through handleError.
     */
    public void getConversationMember(String conversationId, String memberId, ICoreAPIActionListener<Member> listener) {
        Log.d(TAG, "CoreConversationClient:getConversationMember() with conversationId: " + conversationId + " memberId:" + memberId);
        networkManager.getConversationMember(applicationContext, conversationId, memberId, new DefaultCoreAPIActionListener<Member>(listener, this));
    }

    /**
     * Fetches the calling user's member in the conversation; getConversationInfo relies on this
     * for its second step.
     */
    public void getConversationMyMember(String conversationId, ICoreAPIActionListener<Member> listener) {
        Log.d(TAG, "CoreConversationClient:getConversationMyMember() with conversationId: " + conversationId);
        networkManager.getConversationMyMember(applicationContext, conversationId, new DefaultCoreAPIActionListener<Member>(listener, this));
    }

    /**
     * The listener is passed unwrapped, so page errors never reach handleError. NetworkManager
     * takes the arguments in a different order, with cursor after returnedFields.
     */
    public void getConversationsPage(String conversationType, Integer pageSize, String cursor, NexmoPageOrder order, String returnedFields, ICoreAPIActionListener<PageResponse<Conversation>> listener) {
        Log.d(TAG, "CoreConversationClient:getEvents() with userId: " + conversationType);
        networkManager.getConversationsPage(applicationContext, conversationType, pageSize, order, returnedFields, cursor, listener);
    }

    /**
     * Unwrapped like the other page queries; NetworkManager expects order before cursor and
     * eventType last, unlike this method's own parameter order.
     */
    public void getEventsPage(String conversationId, Integer startId, Integer endId, Integer count, String cursor, NexmoPageOrder order, String eventType, ICoreAPIActionListener<PageResponse<Event>> listener) {
        Log.d(TAG, "CoreConversationClient:getEvents() with conversationId: " + conversationId);
        networkManager.getEventsPage(applicationContext, conversationId, startId, endId, count, order, cursor, eventType, listener);
    }

    /**
     * Fetches one event in descending order, so the single entry of the page is the most recent
     * event of the conversation.
     */
    public void getLatestEvent(String conversationId, ICoreAPIActionListener<Event> listener) {
        getEventsPage(conversationId, null, null, 1, null, NexmoPageOrder.NexmoPageOrderDesc, null, new ICoreAPIActionListener<PageResponse<Event>>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.w(TAG, "queryEventsFromServerUpToEndId - Failed querying for events. Error: type: " + apiError.getType() + ", message " + apiError.getMessage());
                if (apiError.getMessage() != null && apiError.getMessage().contains("conversation:error:not-found")) {
                    Log.w(TAG, "Conversation not found, stopping sync");
                }
                listener.onError(apiError);
            }

            @Override
            public void onSuccess(PageResponse<Event> mParticipantListPageResponse) {
                // A null response, null data or an empty page all give onSuccess(null), so callers
                // must treat null as no events rather than as an error.
                if (mParticipantListPageResponse == null || mParticipantListPageResponse.getData() == null || mParticipantListPageResponse.getData().isEmpty()) {
                    Log.w(TAG, "No event at conversation");
                    listener.onSuccess(null);
                    return;
                }
                // Takes the first element of the returned collection; with a page size of 1 in
                // descending order, that is the latest event.
                listener.onSuccess((Event)mParticipantListPageResponse.getData().toArray()[0]);
            }
        });
    }

    /**
     * NetworkManager takes order before cursor; the listener is unwrapped, so errors bypass
     * handleError.
     */
    public void getMembersPage(String conversationId, Integer pageSize, Integer page, Integer pageIndex, String cursor,NexmoPageOrder order, ICoreAPIActionListener<PageResponse<MemberSummary>> listener) {
        Log.d(TAG, "CoreConversationClient:getMembersPage() with conversationId: " + conversationId);
        networkManager.getMembersPage(applicationContext, conversationId, pageSize, page, pageIndex,order, cursor, listener);
    }

    /**
     * Fetches one user by id; errors also go through handleError.
     */
    public void getUser(String userId, ICoreAPIActionListener<User> listener) {
        Log.d(TAG, "CoreConversationClient:getUser() with userId: " + userId);
        networkManager.getUser(applicationContext, userId, new DefaultCoreAPIActionListener<User>(listener, this));
    }

    /**
     * NetworkManager takes pageOrder before pageToken, the reverse of this method's parameters.
     */
    public void getUserSessionsPage(String userId, Integer pageSize, String pageToken, NexmoPageOrder pageOrder, ICoreAPIActionListener<PageResponse<UserSession>> listener) {
        Log.d(TAG, "CoreConversationClient:getUserSessionsPage() with userId: " + userId);
        networkManager.getUserSessionsPage(applicationContext, userId, pageSize, pageOrder, pageToken, listener);
    }

    /**
     * Passes straight through with no logging and an unwrapped listener, so errors never reach
     * handleError; the returned string is whatever NetworkManager returns.
     */
    public String invitePstnToConversationByKnocking(String conversationId, String number, String mirrorConversationId, HashMap<String,Object> event, ICoreAPIActionListener<KnockingCreateResponse> listener) {
        return networkManager.invitePstnToConversationByKnocking(applicationContext, conversationId, number, mirrorConversationId,event, listener);
    }

    /**
     * Invites by user id; unlike the add methods this returns nothing, and the result comes only
     * through the wrapped listener.
     */
    public void inviteUserToConversation(String conversationId, String userId, ICoreAPIActionListener<String> listenerInviteToConversation) {
        Log.d(TAG, "CoreConversationClient:inviteUserToConversation() with conversationId: " + conversationId + " userId: " + userId);
        networkManager.inviteUserToConversation(applicationContext, conversationId, userId, new DefaultCoreAPIActionListener<String>(listenerInviteToConversation, this));
    }

    /**
     * Same as inviteUserToConversation, but the user is identified by name.
     */
    public void inviteUserToConversationByUserName(String conversationId, String userName, ICoreAPIActionListener<String> listenerInviteToConversation) {
        Log.d(TAG, "CoreConversationClient:inviteUserToConversation() with conversationId: " + conversationId + " userName: " + userName);
        networkManager.inviteUserToConversationByUserName(applicationContext, conversationId, userName, new DefaultCoreAPIActionListener<String>(listenerInviteToConversation, this));
    }

    /**
     * Invites with media, sending the initial mute and earmuff flags with the request.
     */
    public void inviteUserToConversationWithMedia(String conversationId, String userId, boolean isMuted, boolean isEarmuffOn, ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "CoreConversationClient:inviteUserToConversationWithMedia() with conversationId: " + conversationId + " userId: " + userId + " muteOn: " + isMuted + " earmuffOn: " + isEarmuffOn);
        networkManager.inviteUserToConversationWithMedia(applicationContext, conversationId, userId, isMuted, isEarmuffOn, new DefaultCoreAPIActionListener<String>(listener, this));
    }

    /**
     * With-media invite that identifies the user by name.
     */
    public void inviteUserToConversationWithMediaByUserName(String conversationId, String userName, boolean isMuted, boolean isEarmuffOn, ICoreAPIActionListener<String> listener) {
        Log.d(TAG, "CoreConversationClient:inviteUserToConversationWithMedia() with conversationId: " + conversationId + " userName: " + userName + " muteOn: " + isMuted + " earmuffOn: " + isEarmuffOn);
        networkManager.inviteUserToConversationWithMediaByUserName(applicationContext, conversationId, userName, isMuted, isEarmuffOn, new DefaultCoreAPIActionListener<String>(listener, this));
    }

    /**
     * Starts the whole login sequence. The network listener must be registered before connect, so
     * that the CONNECTED event that triggers startLogin is not missed. The connect callback only
     * logs; the outcome reaches the app through the status callbacks, and the returned
     * EConnectionRequest is whatever connect reports.
     */
    public EConnectionRequest login(String authToken, ICoreAPIActionListener<User> loginUserListener) {
        Log.d(TAG, "CoreConversationClient:login()");
        registerToNetworkChanges(authToken, loginUserListener);

        return networkManager.connect(applicationContext, environmentHost, endpointPath, new ICoreAPIActionListener<ENetworkState>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "CoreConversationClient:connect:onError() with error: " + apiError.getMessage());
            }

            @Override
            public void onSuccess(ENetworkState networkState) {
                Log.d(TAG, "CoreConversationClient:connect:onSuccess() with network state: " + networkState);
            }
        });
    }

    /**
     * Logs out and, on success, reports DISCONNECTED with reason LOGOUT before the socket is
     * closed. If the logout request fails the error is only logged and no status change is made.
     */
    public void logout() {
        Log.d(TAG, "CoreConversationClient:logout() ");
        networkManager.logout(applicationContext, new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "CoreConversationClient:logout:onError() with error: " + apiError.getMessage());
            }

            @Override
            public void onSuccess(Void data) {
                Log.d(TAG, "CoreConversationClient:logout:onSuccess()");
                notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.DISCONNECTED, ILoginStateListener.eConnectionStatusReason.LOGOUT);
                networkManager.disconnect(new ICoreAPIActionListener<ENetworkState>() {
                    @Override
                    public void onError(CoreConversationApiError apiError) {
                        Log.d(TAG, "CoreConversationClient:logout:disconnect:onError() with error: " + apiError.getMessage());
                    }

                    @Override
                    public void onSuccess(ENetworkState networkState) {
                        Log.d(TAG, "CoreConversationClient:logout:disconnect:onSuccess() with network state: " + networkState);
                        // Stored data, the device id and the cached user are cleared only after
                        // the disconnect succeeds; if the disconnect fails, previousUser stays
                        // set.
                        networkManager.clearData();
                        DeviceProperties.resetDeviceId(applicationContext);
                        previousUser = null;
                    }
                });
            }
        });
    }

    public void markAsDelivered(String conversationId, String memberId, int eventId, EMessageType messageType, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:markAsDelivered() with conversationId: " + conversationId + " memberId: " + memberId + " eventId: " + eventId + " type: " + messageType);
        networkManager.markAsDelivered(applicationContext, conversationId, memberId, eventId, messageType, new DefaultCoreAPIActionListener<Void>(listener, this));
    }

    public void markAsSeen(String conversationId, String memberId, int eventId, EMessageType messageType, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:markAsSeen() with conversationId: " + conversationId + " memberId: " + memberId + " eventId: " + eventId + " type: " + messageType);
        networkManager.markAsSeen(applicationContext, conversationId, memberId, eventId, messageType, new DefaultCoreAPIActionListener<Void>(listener, this));
    }

    public void pauseLocalMedia(String conversationId, ERtcStreamType audioStreamType, ERtcStreamType videoStramType) {
        Log.d(TAG, "CoreConversationClient:pauseLocalMedia() with conversationId: " + conversationId + " audioStreamType: " + audioStreamType + " videoStreamType: " + videoStramType);

        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:pauseLocalMedia() media is unsupported");
            return;
        }
    }

    /**
     * Asks the RTC manager to reconnect media for the conversation, posted to the main looper like
     * the other media calls, with no callback.
     */
    public void reconnectMedia(final String conversationId) {
        Log.d(TAG, "CoreConversationClient:reconnectMedia() with conversationId: " + conversationId);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:reconnectMedia() media is unsupported");
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                rtcManager.reconnectMedia(conversationId);
            }
        });
    }

    /**
     * Event registrations are forwarded to NetworkManager, which delivers the matching socket
     * events to the given listener.
     */
    public void registerToCustomEvents(ICoreEventListener<CustomEvent> customListener) {
        Log.d(TAG, "CoreConversationClient:registerToSipEvents() ");
        networkManager.registerToCustomEvents(customListener);
    }

    /**
     * Forwards the DTMF listener; unregisterToDTMFEvents is its counterpart.
     */
    public void registerToDTMFEvents(ICoreEventListener<DTMFEvent> dtmfListener) {
        Log.d(TAG, "CoreConversationClient:registerToDTMFEvents() ");
        networkManager.registerToDTMFEvents(dtmfListener);
    }

    /**
     * Internal media status events come from the RTC manager, not from NetworkManager, so this
     * goes straight to rtcManager.
     */
    public void registerToInternalMediaEvents(ICoreEventListener<InternalMediaStatusEvent> internalMediaListener) {
        Log.d(TAG, "CoreConversationClient:registerToInternalMediaEvents() ");
        if (isMediaSupported()) {
            rtcManager.registerToInteralMediaStatusEvents(internalMediaListener);
        }
    }

    /**
     * Forwards the leg status listener; unregisterToLegStatusEvents is its counterpart.
     */
    public void registerToLegStatusEvents(ICoreEventListener<LegStatusEvent> listener) {
        Log.d(TAG, "CoreConversationClient:registerToDTMFEvents() ");
        networkManager.registerToLegStatusEvents(listener);
    }

    /**
     * Media events and media action events are registered together in a single call;
     * unregisterToMediaEvents removes both at once.
     */
    public void registerToMediaEvents(ICoreEventListener<MediaEvent> mediaListener,
                                      ICoreEventListener<MediaActionEvent> mediaActionListener) {
        Log.d(TAG, "CoreConversationClient:registerToMediaEvents() ");
        networkManager.registerToMediaEvents(mediaListener, mediaActionListener);
    }

    /**
     * Forwards the member event listener; unregisterToMemberEvents is its counterpart.
     */
    public void registerToMemberEvents(ICoreEventListener<MemberEvent> memberListener) {
        Log.d(TAG, "CoreConversationClient:registerToMemberEvents() ");
        networkManager.registerToMemberEvents(memberListener);
    }

    /**
     * Forwards the member message status listener; unregisterToMemberMessageStatusEvents is its
     * counterpart.
     */
    public void registerToMemberMessageStatusEvents(ICoreEventListener<MemberMessageStatusEvent> memberMessageStatusListener) {
        Log.d(TAG, "CoreConversationClient:registerToMemberMessageStatusEvents() ");
        networkManager.registerToMemberMessageStatusEvents(memberMessageStatusListener);
    }

    /**
     * Forwards the message event listener; unregisterToMessageEvents is its counterpart.
     */
    public void registerToMessageEvents(ICoreEventListener<MessageEvent> messageListener) {
        Log.d(TAG, "CoreConversationClient:registerToMessageEvents() ");
        networkManager.registerToMessageEvents(messageListener);
    }

    /**
     * Forwards the RTC event listener; unregisterToRTCEvents is its counterpart.
     */
    public void registerToRTCEvents(ICoreEventListener<RtcEvent> rtcListener) {
        Log.d(TAG, "CoreConversationClient:registerToRTCEvents() ");
        networkManager.registerToRtcEvents(rtcListener);
    }

    /**
     * Forwards the SIP event listener; unregisterToSipEvents is its counterpart.
     */
    public void registerToSipEvents(ICoreEventListener<SipEvent> sipListener) {
        Log.d(TAG, "CoreConversationClient:registerToSipEvents() ");
        networkManager.registerToSipEvents(sipListener);
    }

    /**
     * Forwards the typing event listener; unregisterToTypingEvents is its counterpart.
     */
    public void registerToTypingEvents(ICoreEventListener<TypingEvent> typingListener) {
        Log.d(TAG, "CoreConversationClient:registerToTypingEvent() ");
        networkManager.registerToTypingEvents(typingListener);
    }

    /**
     * Removes a member by member id; errors also go through handleError.
     */
    public void removeMemberFromConversation(String conversationId, String memdberId, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:removeMemberFromConversation() with conversationId: " + conversationId + " memberId: " + memdberId);
        networkManager.removeMemberFromConversation(applicationContext, conversationId, memdberId, new DefaultCoreAPIActionListener<Void>(listener, this));
    }

    public void resumeLocalMedia(String conversationId, ERtcStreamType audioStreamType, ERtcStreamType videoStreamType) {
        Log.d(TAG, "CoreConversationClient:resumeLocalMedia() with conversationId: " + conversationId + " audioStreamType: " + audioStreamType + " videoStreamType: " + videoStreamType);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:resumeLocalMedia() media is unsupported");
            return;
        }
    }

    /**
     * Runs on the caller's thread, not the main looper. The listener is used only on failure: when
     * rtcManager.resumeMedia returns false, an error built from a localized string is sent to it
     * if it is non-null, and on success it is never called.
     */
    public void resumeMedia(String conversationId, EnumSet<EMediaType> mediaTypes, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:resumeMedia() with conversationId: " + conversationId + " mediaTypes: " + mediaTypes);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:resumeMedia() media is unsupported");
            return;
        }

        boolean areResumingTracks = rtcManager.resumeMedia(conversationId, mediaTypes);
        if (!areResumingTracks) {
            Log.d(TAG, "CoreConversationClient:resumeMedia() missing params");
            NexmoConversationServiceError error = new NexmoConversationServiceError(applicationContext.getString(R.string.suspend_media_mising_media_types));
            if (listener != null) {
                listener.onError(CoreConversationApiError.convertApiError(applicationContext,error,null));
            }
        }
    }

    /**
     * Forwards an SDP answer with its RTC id to the RTC manager; without media support the answer
     * is dropped with no log.
     */
    public void rtcAnswer(String conversationId, String sdpAnswer, String rtcId) {
        Log.d(TAG, "CoreConversationClient:rtcAnswer() with conversationId: " + conversationId + " sdpAnswer: " + sdpAnswer + " rtcId " + rtcId);

        if (isMediaSupported()) {
            rtcManager.answer(conversationId, sdpAnswer, rtcId);
        }
    }

    /**
     * Sends a custom event with an arbitrary map payload; the listener is unwrapped, so errors
     * bypass handleError.
     */
    public void sendCustomEvent(String conversationId, String memberId, String customType ,HashMap<String,Object> customData, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:sendCustomEvent() with conversationId: " + conversationId + " memberId: " + memberId + " customType: " + customType + " customData:" + customData);
        networkManager.sendCustomEvent(applicationContext, conversationId,memberId, customType, customData, listener);
    }

    /**
     * Checks the digits locally before any request. The string must be 1 to 45 characters long,
     * using only decimal digits, a to d in either case, #, * and p or P. For example, "12#" is
     * sent, while "x" or an empty string gets illegalDTMF on the listener and no request. digit
     * must not be null.
     */
    public void sendDTMF(String conversationId, String memberId, String digit, String gatherInputOff, String gatherInputOn, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:sendTextMessage() with conversationId: " + conversationId + " memberId: " + memberId + " digit: " + digit);

        boolean isValidDigits = digit.matches("^[\\da-dA-D#*pP]{1,45}$$");
        if (isValidDigits) {
            networkManager.sendDTMF(applicationContext, conversationId, memberId, digit, gatherInputOff, gatherInputOn, new DefaultCoreAPIActionListener<Void>(listener, this));
        } else {
            listener.onError(CoreConversationApiError.illegalDTMF(conversationId));
        }
    }

    /**
     * Two-step send: the file is uploaded to the image processing URL first, and only on success
     * is an image message built from the returned representation. Upload errors go to the listener
     * unwrapped, and send errors go through handleError.
     */
    public void sendImageMessage(final String conversationId, final String memberId, File image, final ICoreAPIActionListener<Void> listener){
        Log.d(TAG, "CoreConversationClient:sendImageMessage() with conversationId: " + conversationId + " memberId: " + memberId + " image: " + image);
        networkManager.uploadImage(applicationContext, image, imageProcessingServiceUrl, new ICoreAPIActionListener<ImageRepresentation>()  {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "CoreConversationClient:sendImageMessage() uploadImage:onError() with apiError: " + apiError);
                listener.onError(apiError);
            }

            @Override
            public void onSuccess(ImageRepresentation imageRepresentation) {
                Log.d(TAG, "CoreConversationClient:sendImageMessage() uploadImage:onSuccess() with data: " + imageRepresentation);
                // CoreConversationClient.this is needed because a plain this here would refer to
                // the anonymous upload listener rather than the error handler.
                networkManager.sendImageMessage(applicationContext, conversationId, memberId, imageRepresentation,
                        new DefaultCoreAPIActionListener<Void>(listener, CoreConversationClient.this)) ;
            }
        });
    }

    /**
     * Sends a prepared message object as the given member; errors also go through handleError.
     */
    public void sendMessage(String conversationId, String id, NexmoMessage message, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:sendMessage() with conversationId: " + conversationId + " memberId: " + id + " message: " + message);
        networkManager.sendMessage(applicationContext, conversationId, id, message, new DefaultCoreAPIActionListener<Void>(listener, this));
    }

    /**
     * Sends plain text as the given member; errors also go through handleError.
     */
    public void sendTextMessage(String conversationId, String id, String text, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:sendTextMessage() with conversationId: " + conversationId + " memberId: " + id + " message: " + text);
        networkManager.sendTextMessage(applicationContext, conversationId, id, text, new DefaultCoreAPIActionListener<Void>(listener, this));
    }

    /**
     * Synchronous fire-and-forget request with no listener; the returned eRequestState is the only
     * result.
     */
    public GeneralRequest.eRequestState sendTypingTextOff(String conversationId, String memberId) {
        Log.d(TAG, "CoreConversationClient:sendTypingTextOff() with conversationId: " + conversationId + " memberId: " + memberId);
        return networkManager.sendTypingTextOff(applicationContext, conversationId, memberId);
    }

    /**
     * Counterpart of sendTypingTextOff, and likewise returns only the request state.
     */
    public GeneralRequest.eRequestState sendTypingTextOn(String conversationId, String memberId) {
        Log.d(TAG, "CoreConversationClient:sendTypingTextOn() with conversationId: " + conversationId + " memberId: " + memberId);
        return networkManager.sendTypingTextOn(applicationContext, conversationId, memberId);
    }

    /**
     * Mirror of resumeMedia: it runs on the caller's thread, and the listener is called only when
     * rtcManager.suspendMedia returns false, and only if it is non-null.
     */
    public void suspendMedia(String conversationId, EnumSet<EMediaType> mediaTypes, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:suspendMedia() with conversationId: " + conversationId + " mediaTypes: " + mediaTypes);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:suspendMedia() media is unsupported");
            return;
        }

        boolean areSuspendingTracks = rtcManager.suspendMedia(conversationId, mediaTypes);
        if (!areSuspendingTracks) {
            Log.d(TAG, "CoreConversationClient:suspendMedia() missing params");
            NexmoConversationServiceError error = new NexmoConversationServiceError(applicationContext.getString(R.string.suspend_media_mising_media_types));
            if (listener != null) {
                listener.onError(CoreConversationApiError.convertApiError(applicationContext,error,null));
            }
        }
    }

    /**
     * Disables media for the conversation through rtcManager.disableMedia, posted to the main
     * looper, with no callback.
     */
    public void stopMedia(String conversationId) {
        Log.d(TAG, "CoreConversationClient:disableMedia() with conversationId: " + conversationId);

        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:disableMedia() media is unsupported");
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                rtcManager.disableMedia(conversationId);
            }
        });
    }

    /**
     * Same as earmuffMedia with state OFF, including the unwrapped listener and the silent return
     * when media is unsupported.
     */
    public void unearmuffMedia(String conversationId, String memberId, String userId, ICoreAPIActionListener<Void> listener) {
        Log.d(TAG, "CoreConversationClient:unearmuffMedia() with conversationId: " + conversationId + " memberId: " + userId);

        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:unearmuffMedia() media is unsupported");
            return;
        }
        networkManager.rtcEarmuff(applicationContext, conversationId, memberId, userId, EEarmuffState.OFF, listener);
    }

    /**
     * Counterpart of registerToCustomEvents; each unregister below mirrors its register method and
     * takes no listener argument.
     */
    public void unregisterToCustomEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToSipEvents() ");
        networkManager.unregisterToCustomEvents();
    }

    public void unregisterToDTMFEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToDTMFEvents() ");
        networkManager.unregisterToDTMFEvents();
    }

    /**
     * Goes to rtcManager, matching registerToInternalMediaEvents.
     */
    public void unregisterToInternalMediaEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToInternalMediaEvents() ");
        if (isMediaSupported()) {
            rtcManager.unregisterToInteralMediaStatusEvents();
        }
    }

    public void unregisterToLegStatusEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToDTMFEvents() ");
        networkManager.unregisterToLegStatusEvents();
    }

    public void unregisterToMediaEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToMediaEvents() ");
        networkManager.unregisterToMediaEvents();
    }

    public void unregisterToMemberEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToMemberEvents() ");
        networkManager.unregisterToMemberEvents();
    }

    public void unregisterToMemberMessageStatusEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToMemberMessageStatusEvents() ");
        networkManager.unregisterToMemberMessageStatusEvents();
    }

    public void unregisterToMessageEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToMessageEvents() ");
        networkManager.unregisterToMessageEvents();
    }

    public void unregisterToRTCEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToRTCEvents() ");
        networkManager.unregisterToRtcEvents();
    }

    public void unregisterToSipEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToSipEvents() ");
        networkManager.unregisterToSipEvents();
    }

    public void unregisterToTypingEvents() {
        Log.d(TAG, "CoreConversationClient:unregisterToTypingEvent() ");
        networkManager.unregisterToTypingEvents();
    }

    /**
     * Rebinds an existing media session to a conversation and member, posted to the main looper.
     * The MediaInfo uses the conversation id twice, as startMedia does.
     */
    public void updateMediaInfo(final String mediaId, final String conversationId, final String myMemberId) {
        Log.d(TAG, "CoreConversationClient:updateMediaInfo() with mediaId: " + mediaId+  "conversationId: " + conversationId + "memberId: " + myMemberId);
        if (!isMediaSupported()) {
            Log.w(TAG, "CoreConversationClient:updateMediaInfo() media is unsupported");
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                rtcManager.updateMediaInfo(mediaId, new MediaInfo(conversationId, conversationId, myMemberId));
            }
        });
    }

    /**
     * Refreshes the token on the server first. Only on success is CONNECTED with TOKEN_REFRESHED
     * reported, the new token stored in NetworkManager and the caller told, in that order; on
     * failure the old token stays in place and the error goes to the caller without passing
     * through handleError.
     */
    public void updateToken(final String authToken, ICoreAPIActionListener<Void> updateTokenListener) {
        Log.d(TAG, "CoreConversationClient:updateToken():");
        ICoreAPIActionListener<Void> clientUpdateTokenListener = new ICoreAPIActionListener<Void>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "CoreConversationClient:updateToken:onError() with error: " + apiError.getMessage());
                updateTokenListener.onError(apiError);
            }

            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "CoreConversationClient:onSuccess()");
                notifyConnectionStatusChanged(ILoginStateListener.eConnectionStatus.CONNECTED, ILoginStateListener.eConnectionStatusReason.TOKEN_REFRESHED);
                // The token is stored only after the server accepts it, so a rejected token never
                // replaces the working one.
                networkManager.setToken(authToken);
                updateTokenListener.onSuccess(aVoid);
            }
        };

        networkManager.updateToken(applicationContext, authToken, clientUpdateTokenListener);
    }

    /**
     * Uploads a file to the image processing URL and hands the resulting representation to the
     * listener without sending any message; errors are passed through unwrapped.
     */
    public void uploadImage(File image, ICoreAPIActionListener<ImageRepresentation> listener) {
        Log.d(TAG, "CoreConversationClient:uploadImage() with conversationId: " + " image: " + image);
        networkManager.uploadImage(applicationContext,image, imageProcessingServiceUrl, new ICoreAPIActionListener<ImageRepresentation>() {
            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "CoreConversationClient:uploadImage() uploadImage:onError() with apiError: " + apiError);
                listener.onError(apiError);
            }

            @Override
            public void onSuccess(ImageRepresentation imageRepresentation) {
                Log.d(TAG, "CoreConversationClient:uploadImage() uploadImage:onSuccess() with data: " + imageRepresentation);
                listener.onSuccess(imageRepresentation);
            }
        });
    }

    /**
     * Static, so push payloads can be checked without a client instance; the check is delegated to
     * PushEventDeserializer.
     */
    public static boolean isNexmoClientPushMessage(Map<String,String> data) {
        Log.d(TAG, "CoreConversationClient:isNexmoClientPushMessage() with data: " + data);
        return PushEventDeserializer.isNexmoClientPushMessage(data);
    }

    /**
     * Static like isNexmoClientPushMessage; parsing and delivery to the listener are delegated to
     * PushEventDeserializer, with no use of any client state.
     */
    public static void handleNexmoClientPushMessage(Map<String,String> data, IPushEventListener pushEventListener) {
        Log.d(TAG, "CoreConversationClient:handleNexmoClientPushMessage() with data: " + data);
        PushEventDeserializer.handleNexmoClientPushMessage(data, pushEventListener);
    }
}

/*
 * The network layer of the core client: REST requests go through an HttpManager to the REST
 * host, socket requests and pushed events through a SocketManager to the socket host, each host
 * with its own pinned keys. login connects nothing itself: connect opens the socket, and when it
 * is connected the core client sends login, whose session id is then set on both sides; the
 * token goes to both sides too. registerTo* installs one processor per socket event name,
 * unregisterTo* removes them. It is also the rtc network of the media manager.
 */
package com.obrenor.clientcore.network;

import android.content.Context;

import com.obrenor.client.NexmoMessage;
import com.obrenor.client.NexmoPageOrder;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.event_processor.DeleteEventProcessor;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.event_processor.ImageMessageEventProcessor;
import com.obrenor.clientcore.event_processor.MemberEventProcessor;
import com.obrenor.clientcore.event_processor.MemberMessageStatusEventProcessor;
import com.obrenor.clientcore.event_processor.MessageEventProcessor;
import com.obrenor.clientcore.event_processor.RtcEventProcessor;
import com.obrenor.clientcore.event_processor.SipEventProcessor;
import com.obrenor.clientcore.event_processor.TextMessageEventProcessor;
import com.obrenor.clientcore.event_processor.TypingEventProcessor;
import com.obrenor.clientcore.media.IRtcNetwork;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.enums.EMemberAction;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.enums.EMessageMarkers;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.enums.ERTCState;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.DTMFEvent;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.LegStatusEvent;
import com.obrenor.clientcore.model.events.MediaActionEvent;
import com.obrenor.clientcore.model.events.MediaEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.clientcore.model.events.SipEvent;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.clientcore.model.request_info.SyncLegResponse;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSession;
import com.obrenor.clientcore.network.http.HttpManager;
import com.obrenor.clientcore.network.http.IHttpManager;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.clientcore.network.http.http_request.AddUserRequest;
import com.obrenor.clientcore.network.http.http_request.AddUserWithMediaRequest;
import com.obrenor.clientcore.network.http.http_request.CreateConversationRequest;
import com.obrenor.clientcore.network.http.http_request.DeleteEventRequest;
import com.obrenor.clientcore.network.http.http_request.DisablePushNotificationsRequest;
import com.obrenor.clientcore.network.http.http_request.EnablePushNotificationsRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationInfoRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationInfoWithAllMembersRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationMemberRequest;
import com.obrenor.clientcore.network.http.http_request.GetConversationMyMemberRequest;
import com.obrenor.clientcore.network.http.http_request.GetUserRequest;
import com.obrenor.clientcore.network.http.http_request.GetUserSessionsPageRequest;
import com.obrenor.clientcore.network.http.http_request.HeaderData;
import com.obrenor.clientcore.network.http.http_request.HttpRequest;
import com.obrenor.clientcore.network.http.http_request.ImageDeleteRequest;
import com.obrenor.clientcore.network.http.http_request.ImageUploadRequest;
import com.obrenor.clientcore.network.http.http_request.KnockingNewRequest;
import com.obrenor.clientcore.network.http.http_request.PrewarmLegRequest;
import com.obrenor.clientcore.network.http.http_request.ReferenceEventRequest;
import com.obrenor.clientcore.network.http.http_request.RemoveMemberRequest;
import com.obrenor.clientcore.network.http.http_request.RtcAnswerRequest;
import com.obrenor.clientcore.network.http.http_request.RtcCreateRequest;
import com.obrenor.clientcore.network.http.http_request.RtcEarmuffRequest;
import com.obrenor.clientcore.network.http.http_request.RtcMuteRequest;
import com.obrenor.clientcore.network.http.http_request.RtcOfferRequest;
import com.obrenor.clientcore.network.http.http_request.RtcTerminateRequest;
import com.obrenor.clientcore.network.http.http_request.SendCustomEventRequest;
import com.obrenor.clientcore.network.http.http_request.SendDTMFRequest;
import com.obrenor.clientcore.network.http.http_request.SendImageMessageRequest;
import com.obrenor.clientcore.network.http.http_request.SendMessageRequest;
import com.obrenor.clientcore.network.http.http_request.SendReofferRequest;
import com.obrenor.clientcore.network.http.http_request.SendTextMessageRequest;
import com.obrenor.clientcore.network.socket.ISocketManager;
import com.obrenor.clientcore.network.socket.SocketConfig;
import com.obrenor.clientcore.network.socket.SocketManager;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.LoginRequest;
import com.obrenor.clientcore.network.socket.socket_request.Request;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

public class NetworkManager implements IRtcNetwork {
    private static final String TAG = NetworkManager.class.getName();

    /** A host the client talks to: its url, the public-key hashes pinned for it, the log level. */
    public static class HostInfo {
        public final String url;
        public final String[] publicKeyHashes;
        public final ILogger.eLogLevel logLevel;

        public HostInfo(String url, String[] publicKeyHashes, ILogger.eLogLevel logLevel) {
            this.url = url;
            this.publicKeyHashes = publicKeyHashes != null ? publicKeyHashes : new String[0];
            this.logLevel = logLevel;
        }

        /** The url's host name, null for a url that has none. */
        public String getDomain() {
            try {
                return url != null ? new URI(url).getHost() : null;
            } catch (URISyntaxException e) {
                return null;
            }
        }
    }

    private static final List<String> CUSTOM_EVENTS = Arrays.asList("custom");
    private static final List<String> DTMF_EVENTS = Arrays.asList("audio:dtmf");
    private static final List<String> LEG_STATUS_EVENTS = Arrays.asList("leg:status:update");
    private static final List<String> MEDIA_EVENTS = Arrays.asList("member:media", "audio:mute:on", "audio:mute:off", "audio:earmuff:on", "audio:earmuff:off");

    private final IHttpManager httpManager;
    private final ISocketManager socketManager;
    private String sessionId;

    public NetworkManager(HostInfo restHostInfo, HostInfo socketHostInfo, SocketConfig socketConfig) {
        this(new HttpManager(restHostInfo), new SocketManager(socketHostInfo, socketConfig));
    }

    public NetworkManager(IHttpManager httpManager, ISocketManager socketManager) {
        this.httpManager = httpManager;
        this.socketManager = socketManager;
    }

    // Session

    /** Opens the socket; the listener hears CONNECTED, or an error when the open can't start. */
    public EConnectionRequest connect(Context context, String url, String path, ICoreAPIActionListener<ENetworkState> listener) {
        Log.d(TAG, "NetworkManager:connect() url: " + url);
        socketManager.addConnectionListener(ENetworkState.CONNECTED, listener);
        EConnectionRequest result = socketManager.connect(context, url, path);
        if (result != EConnectionRequest.SUCCESS) {
            listener.onError(CoreConversationApiError.generalError("connect", String.valueOf(result)));
        }
        return result;
    }

    /** Closes the socket; the listener hears DISCONNECTED (at once if it never connected). */
    public void disconnect(ICoreAPIActionListener<ENetworkState> listener) {
        if (socketManager.getConnectionState() == ENetworkState.DISCONNECTED) {
            listener.onSuccess(ENetworkState.DISCONNECTED);
            return;
        }
        socketManager.addConnectionListener(ENetworkState.DISCONNECTED, listener);
        socketManager.shutdown();
    }

    public void setNetworkChangesListener(INetworkListener listener) {
        socketManager.setNetworkListener(listener);
    }

    public void login(Context context, String restEnvironmentHost, String authToken, ICoreAPIActionListener<LoginRequest.LoginInfoBundle> listener) {
        httpManager.setRestEnvironmentHost(restEnvironmentHost);
        setToken(authToken);
        socketManager.sendRequest(context, new CAPIRequest<>(new LoginRequest(authToken, DeviceProperties.getDeviceId(context), DeviceProperties.getDeviceType(), listener)));
    }

    public void logout(Context context, ICoreAPIActionListener<Void> listener) {
        socketManager.sendRequest(context, new CAPIRequest<>(new VoidRequest("session:logout", "session:logged-out", new JSONObject(), listener)));
    }

    /** Asks the service to take a new token; the core client sets it here on success. */
    public void updateToken(Context context, String authToken, ICoreAPIActionListener<Void> listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("token", authToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        socketManager.sendRequest(context, new CAPIRequest<>(new VoidRequest("session:update-token", "session:update-token:success", body, listener)));
    }

    public void setToken(String authToken) {
        httpManager.setAuthToken(authToken);
        socketManager.setAuthToken(authToken);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        httpManager.setSessionId(sessionId);
        socketManager.setSessionId(sessionId);
    }

    /** Null until a login succeeds and again after clearData. */
    public String getSessionId() {
        return sessionId;
    }

    public void clearData() {
        sessionId = null;
        httpManager.clearData();
        socketManager.clearData();
    }

    // Conversations and members

    public void createConversation(Context context, String name, String displayName, ICoreAPIActionListener<String> listener) {
        httpManager.sendRequest(context, new CreateConversationRequest(name, displayName, listener), null, null);
    }

    public void getConversationInfo(Context context, String conversationId, ICoreAPIActionListener<Conversation> listener) {
        httpManager.sendRequest(context, new GetConversationInfoRequest(conversationId, listener), null, null);
    }

    public void getConversationInfoWithAllMembers(Context context, String conversationId, ICoreAPIActionListener<Conversation> listener) {
        httpManager.sendRequest(context, new GetConversationInfoWithAllMembersRequest(conversationId, listener), null, null);
    }

    public void getConversationMember(Context context, String conversationId, String memberId, ICoreAPIActionListener<Member> listener) {
        httpManager.sendRequest(context, new GetConversationMemberRequest(conversationId, memberId, listener), null, null);
    }

    public void getConversationMyMember(Context context, String conversationId, ICoreAPIActionListener<Member> listener) {
        httpManager.sendRequest(context, new GetConversationMyMemberRequest(conversationId, listener), null, null);
    }

    public String addUserToConversationById(Context context, String conversationId, String userId, ICoreAPIActionListener<String> listener) {
        return httpManager.sendRequest(context, new AddUserRequest(conversationId, userId, null, EMemberAction.JOIN, listener), null, null);
    }

    public String addUserToConversationByUsername(Context context, String conversationId, String username, ICoreAPIActionListener<String> listener) {
        return httpManager.sendRequest(context, new AddUserRequest(conversationId, null, username, EMemberAction.JOIN, listener), null, null);
    }

    public String addUserToConversationWithMediaById(Context context, String conversationId, String userId, ICoreAPIActionListener<String> listener) {
        return httpManager.sendRequest(context, new AddUserWithMediaRequest(conversationId, userId, null, EMemberAction.JOIN, false, false, listener), null, null);
    }

    public String addUserToConversationWithMediaByUsername(Context context, String conversationId, String username, ICoreAPIActionListener<String> listener) {
        return httpManager.sendRequest(context, new AddUserWithMediaRequest(conversationId, null, username, EMemberAction.JOIN, false, false, listener), null, null);
    }

    public void inviteUserToConversation(Context context, String conversationId, String userId, ICoreAPIActionListener<String> listener) {
        httpManager.sendRequest(context, new AddUserRequest(conversationId, userId, null, EMemberAction.INVITE, listener), null, null);
    }

    public void inviteUserToConversationByUserName(Context context, String conversationId, String userName, ICoreAPIActionListener<String> listener) {
        httpManager.sendRequest(context, new AddUserRequest(conversationId, null, userName, EMemberAction.INVITE, listener), null, null);
    }

    public void inviteUserToConversationWithMedia(Context context, String conversationId, String userId, boolean muted, boolean earmuffed, ICoreAPIActionListener<String> listener) {
        httpManager.sendRequest(context, new AddUserWithMediaRequest(conversationId, userId, null, EMemberAction.INVITE, muted, earmuffed, listener), null, null);
    }

    public void inviteUserToConversationWithMediaByUserName(Context context, String conversationId, String userName, boolean muted, boolean earmuffed, ICoreAPIActionListener<String> listener) {
        httpManager.sendRequest(context, new AddUserWithMediaRequest(conversationId, null, userName, EMemberAction.INVITE, muted, earmuffed, listener), null, null);
    }

    /** Calls a number from a prewarmed rtc leg; returns the knocking's client reference. */
    public String invitePstnToConversationByKnocking(Context context, String rtcId, String userName, String phoneNumber, HashMap<String, Object> customData, ICoreAPIActionListener<KnockingCreateResponse> listener) {
        return httpManager.sendRequest(context, new KnockingNewRequest(rtcId, userName, phoneNumber, customData, listener), null, null);
    }

    public void removeMemberFromConversation(Context context, String conversationId, String memberId, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new RemoveMemberRequest(conversationId, memberId, listener), null, null);
    }

    public void getUser(Context context, String userId, ICoreAPIActionListener<User> listener) {
        httpManager.sendRequest(context, new GetUserRequest(userId, listener), null, null);
    }

    public void getUserSessionsPage(Context context, String userId, Integer pageSize, NexmoPageOrder order, String cursor, ICoreAPIActionListener<PageResponse<UserSession>> listener) {
        httpManager.sendRequest(context, new GetUserSessionsPageRequest(userId, pageSize, order, cursor, listener), null, null);
    }

    public void getConversationsPage(Context context, String conversationType, Integer pageSize, NexmoPageOrder order, String returnedFields, String cursor, ICoreAPIActionListener<PageResponse<Conversation>> listener) {
        httpManager.sendRequest(context, new HttpRequest<PageResponse<Conversation>>(listener) {
            @Override
            public String send(Retrofit retrofit, HeaderData headerData) {
                retrofit.create(NexmoClientHttpService.class).getConversationsPage(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(),
                        conversationType, pageSize, order != null ? order.getValue() : null, returnedFields, cursor).enqueue(getDefaultCallBack());
                return getClientReference();
            }
        }, null, null);
    }

    public void getEventsPage(Context context, String conversationId, Integer startId, Integer endId, Integer count, NexmoPageOrder order, String cursor, String eventType, ICoreAPIActionListener<PageResponse<Event>> listener) {
        httpManager.sendRequest(context, new HttpRequest<PageResponse<Event>>(listener) {
            @Override
            public String send(Retrofit retrofit, HeaderData headerData) {
                retrofit.create(NexmoClientHttpService.class).getEventsPage(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(),
                        conversationId, startId, endId, count, order != null ? order.getValue() : null, cursor, eventType).enqueue(getDefaultCallBack());
                return getClientReference();
            }
        }, null, null);
    }

    public void getMembersPage(Context context, String conversationId, Integer pageSize, Integer page, Integer pageIndex, NexmoPageOrder order, String cursor, ICoreAPIActionListener<PageResponse<MemberSummary>> listener) {
        httpManager.sendRequest(context, new HttpRequest<PageResponse<MemberSummary>>(listener) {
            @Override
            public String send(Retrofit retrofit, HeaderData headerData) {
                retrofit.create(NexmoClientHttpService.class).getMembersPage(headerData.getAuthToken(), headerData.getSessionId(), headerData.getUserAgent(),
                        conversationId, pageSize, page, pageIndex, order != null ? order.getValue() : null, cursor).enqueue(getDefaultCallBack());
                return getClientReference();
            }
        }, null, null);
    }

    // Events sent

    public void sendTextMessage(Context context, String conversationId, String memberId, String text, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new SendTextMessageRequest(conversationId, memberId, text, listener), null, null);
    }

    public void sendMessage(Context context, String conversationId, String memberId, NexmoMessage message, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new SendMessageRequest(conversationId, memberId, message, listener), null, null);
    }

    public void sendImageMessage(Context context, String conversationId, String memberId, ImageRepresentation image, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new SendImageMessageRequest(conversationId, memberId, image, listener), null, null);
    }

    public void sendCustomEvent(Context context, String conversationId, String memberId, String customType, HashMap<String, Object> customData, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new SendCustomEventRequest(conversationId, memberId, customType, customData, listener), null, null);
    }

    public void sendDTMF(Context context, String conversationId, String memberId, String digit, String type, String rtcId, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new SendDTMFRequest(conversationId, memberId, digit, type, rtcId, listener), null, null);
    }

    public void deleteEvent(Context context, String eventId, String conversationId, String memberId, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new DeleteEventRequest(eventId, conversationId, memberId, listener), null, null);
    }

    public void markAsDelivered(Context context, String conversationId, String memberId, int eventId, EMessageType type, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new ReferenceEventRequest(conversationId, memberId, eventId, type, EMessageMarkers.DELIVERED, listener), null, null);
    }

    public void markAsSeen(Context context, String conversationId, String memberId, int eventId, EMessageType type, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new ReferenceEventRequest(conversationId, memberId, eventId, type, EMessageMarkers.SEEN, listener), null, null);
    }

    public GeneralRequest.eRequestState sendTypingTextOn(Context context, String conversationId, String memberId) {
        return socketManager.sendRequest(context, new GeneralRequest(TypingEvent.getTypeDescription(ETypingState.ON), conversationId, typingBody(memberId)));
    }

    public GeneralRequest.eRequestState sendTypingTextOff(Context context, String conversationId, String memberId) {
        return socketManager.sendRequest(context, new GeneralRequest(TypingEvent.getTypeDescription(ETypingState.OFF), conversationId, typingBody(memberId)));
    }

    private static JSONObject typingBody(String memberId) {
        try {
            return new JSONObject().put("from", memberId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void uploadImage(Context context, File image, String imageServiceUrl, ICoreAPIActionListener<ImageRepresentation> listener) {
        httpManager.sendRequest(context, new ImageUploadRequest(image, imageServiceUrl, listener), null, null);
    }

    /** The image is named by its url. */
    public void deleteImage(Context context, String url, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new ImageDeleteRequest(url, listener), null, null);
    }

    public void enablePushNotifications(Context context, String deviceToken, Integer pushNotificationTTL, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new EnablePushNotificationsRequest(deviceToken, pushNotificationTTL, context, listener), null, null);
    }

    public void disablePushNotifications(Context context, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new DisablePushNotificationsRequest(context, listener), null, null);
    }

    public void rtcEarmuff(Context context, String conversationId, String rtcId, String memberId, EEarmuffState state, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new RtcEarmuffRequest(conversationId, rtcId, memberId, state, listener), null, null);
    }

    // The media manager's rtc network

    @Override
    public void rtcCreate(Context context, String sdp, String conversationId, String memberId, ICoreAPIActionListener<Rtc> listener) {
        httpManager.sendRequest(context, new RtcCreateRequest(conversationId, sessionId, memberId, sdp, listener), null, null);
    }

    @Override
    public void rtcAnswer(Context context, String conversationId, String answerSdp, String rtcId, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new RtcAnswerRequest(conversationId, rtcId, answerSdp, listener), null, null);
    }

    @Override
    public void rtcOffer(Context context, String conversationId, String offerSdp, String rtcId, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new RtcOfferRequest(conversationId, rtcId, offerSdp, listener), null, null);
    }

    @Override
    public void rtcTerminate(Context context, String conversationId, String memberId, String rtcId, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new RtcTerminateRequest(conversationId, rtcId, memberId, sessionId, listener), null, null);
    }

    @Override
    public void rtcMute(Context context, String conversationId, String rtcId, String memberId, ESuspendState isMuted, ICoreAPIActionListener<Void> listener) {
        httpManager.sendRequest(context, new RtcMuteRequest(conversationId, rtcId, memberId, isMuted, listener), null, null);
    }

    @Override
    public void createPrewarmLeg(Context context, String sdp, ESdpType sdpType, ICoreAPIActionListener<PrewarmLegResponse> listener) {
        httpManager.sendRequest(context, new PrewarmLegRequest(sessionId, sdp, sdpType, listener), null, null);
    }

    @Override
    public void createReoffer(Context context, String sdp, String conversationId, String memberId, String rtcId, ICoreAPIActionListener<SyncLegResponse> listener) {
        httpManager.sendRequest(context, new SendReofferRequest(sessionId, sdp, conversationId, memberId, rtcId, listener), null, null);
    }

    // Events received

    public void registerToMemberEvents(ICoreEventListener<MemberEvent> listener) {
        for (EMemberState state : memberStates()) {
            socketManager.addEventProcessor(new MemberEventProcessor(listener, state));
        }
    }

    public void unregisterToMemberEvents() {
        List<String> names = new ArrayList<>();
        for (EMemberState state : memberStates()) {
            names.add(state.getDescription());
        }
        socketManager.removeEventProcessors(names);
    }

    public void registerToMessageEvents(ICoreEventListener<MessageEvent> listener) {
        List<EventProcessor<?>> processors = new ArrayList<>();
        for (EMessageState state : new EMessageState[]{EMessageState.NEW, EMessageState.DELIVERED, EMessageState.SEEN}) {
            processors.add(new TextMessageEventProcessor(listener, state, EMessageType.TEXT));
            processors.add(new ImageMessageEventProcessor(listener, state, EMessageType.IMAGE));
        }
        for (EMessageState state : EMessageState.values()) {
            if (state != EMessageState.DELETED) {
                processors.add(new MessageEventProcessor(listener, state, EMessageType.MESSAGE));
            }
        }
        processors.add(new DeleteEventProcessor(listener, EMessageState.DELETED, EMessageType.TEXT));
        socketManager.addEventProcessors(processors);
    }

    public void unregisterToMessageEvents() {
        List<String> names = new ArrayList<>();
        for (EMessageType type : EMessageType.values()) {
            for (EMessageState state : EMessageState.values()) {
                names.add(type.getDescription() + state.getDescription());
            }
        }
        socketManager.removeEventProcessors(names);
    }

    public void registerToTypingEvents(ICoreEventListener<TypingEvent> listener) {
        for (ETypingState state : ETypingState.values()) {
            socketManager.addEventProcessor(new TypingEventProcessor(listener, state));
        }
    }

    public void unregisterToTypingEvents() {
        socketManager.removeEventProcessors(Arrays.asList(TypingEvent.getTypeDescription(ETypingState.ON), TypingEvent.getTypeDescription(ETypingState.OFF)));
    }

    public void registerToRtcEvents(ICoreEventListener<RtcEvent> listener) {
        for (ERTCState state : new ERTCState[]{ERTCState.ANSWER, ERTCState.HANGUP, ERTCState.TRANSFER}) {
            socketManager.addEventProcessor(new RtcEventProcessor(listener, state));
        }
    }

    public void unregisterToRtcEvents() {
        socketManager.removeEventProcessors(Arrays.asList(ERTCState.ANSWER.getId(), ERTCState.HANGUP.getId(), ERTCState.TRANSFER.getId()));
    }

    public void registerToSipEvents(ICoreEventListener<SipEvent> listener) {
        for (ESipState state : ESipState.values()) {
            socketManager.addEventProcessor(new SipEventProcessor(state, listener));
        }
    }

    public void unregisterToSipEvents() {
        List<String> names = new ArrayList<>();
        for (ESipState state : ESipState.values()) {
            names.add("sip:" + state.getDescription());
        }
        socketManager.removeEventProcessors(names);
    }

    public void registerToMemberMessageStatusEvents(ICoreEventListener<MemberMessageStatusEvent> listener) {
        socketManager.addEventProcessor(new MemberMessageStatusEventProcessor(listener));
    }

    public void unregisterToMemberMessageStatusEvents() {
        socketManager.removeEventProcessor(MemberMessageStatusEvent.getEventName());
    }

    public void registerToCustomEvents(ICoreEventListener<CustomEvent> listener) {
        socketManager.addEventProcessor(new EventProcessor<CustomEvent>(CUSTOM_EVENTS.get(0), listener) {
            @Override
            public CustomEvent parseIncomingEvent(JSONArray frame) {
                return IncomingEventsParser.parseCustomEvent(frame.optJSONObject(1));
            }
        });
    }

    public void unregisterToCustomEvents() {
        socketManager.removeEventProcessors(CUSTOM_EVENTS);
    }

    public void registerToDTMFEvents(ICoreEventListener<DTMFEvent> listener) {
        socketManager.addEventProcessor(new EventProcessor<DTMFEvent>(DTMF_EVENTS.get(0), listener) {
            @Override
            public DTMFEvent parseIncomingEvent(JSONArray frame) {
                return IncomingEventsParser.parseDTMFEvent(frame.optJSONObject(1));
            }
        });
    }

    public void unregisterToDTMFEvents() {
        socketManager.removeEventProcessors(DTMF_EVENTS);
    }

    public void registerToLegStatusEvents(ICoreEventListener<LegStatusEvent> listener) {
        socketManager.addEventProcessor(new EventProcessor<LegStatusEvent>(LEG_STATUS_EVENTS.get(0), listener) {
            @Override
            public LegStatusEvent parseIncomingEvent(JSONArray frame) {
                return IncomingEventsParser.parseLegStatusEvent(frame.optJSONObject(1));
            }
        });
    }

    public void unregisterToLegStatusEvents() {
        socketManager.removeEventProcessors(LEG_STATUS_EVENTS);
    }

    /** member:media goes to the media listener, the mute and earmuff events to the action listener. */
    public void registerToMediaEvents(ICoreEventListener<MediaEvent> mediaListener, ICoreEventListener<MediaActionEvent> mediaActionListener) {
        socketManager.addEventProcessor(new EventProcessor<MediaEvent>(MEDIA_EVENTS.get(0), mediaListener) {
            @Override
            public MediaEvent parseIncomingEvent(JSONArray frame) {
                return IncomingEventsParser.parseMediaEvent(frame.optJSONObject(1));
            }
        });
        for (String name : MEDIA_EVENTS.subList(1, MEDIA_EVENTS.size())) {
            socketManager.addEventProcessor(new EventProcessor<MediaActionEvent>(name, mediaActionListener) {
                @Override
                public MediaActionEvent parseIncomingEvent(JSONArray frame) {
                    return IncomingEventsParser.parseMediaActionEvent(frame.optJSONObject(1));
                }
            });
        }
    }

    public void unregisterToMediaEvents() {
        socketManager.removeEventProcessors(MEDIA_EVENTS);
    }

    private static EMemberState[] memberStates() {
        return new EMemberState[]{EMemberState.JOINED, EMemberState.INVITED, EMemberState.LEFT};
    }

    /** A socket request whose answer carries nothing the caller needs. */
    private static class VoidRequest extends Request<ICoreAPIActionListener<Void>, Void> {
        private final JSONObject body;

        VoidRequest(String requestName, String successEventName, JSONObject body, ICoreAPIActionListener<Void> listener) {
            super(requestName, successEventName, listener);
            this.body = body;
        }

        @Override
        protected JSONObject getBody() {
            return body;
        }

        @Override
        public Void parseResponse(JSONObject responseData) {
            return null;
        }
    }
}

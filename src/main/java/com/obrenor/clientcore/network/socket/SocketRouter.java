/*
 * Owns one socket.io connection and its listeners. connect builds the options from the shared HTTP
 * client and an optional SocketConfig, then creates the socket. It sends every connection event to
 * a NetworkStateRouter and every incoming packet to an EventRouter, and both report to the same
 * ISocketReceiver. The two sendRequest overloads emit a request by name with its JSON body only
 * while socket exists and is connected. sessionId and authToken are shared with the reconnect
 * handler. connect must have created the socket before clearData or shutdown are called.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;

import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.socket.event_listener.EventRouter;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.NetworkStateRouter;
import com.obrenor.clientcore.network.socket.socket_request.Request;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.utils.logger.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

class SocketRouter extends Emitter {

    private static final String TAG = SocketRouter.class.getCanonicalName();

    public Socket socket;
    public String sessionId;
    public String authToken;
    private OkHttpClient httpClient;


    /**
     * A null client is accepted here, but connect then returns PINNING_ERROR without building a
     * socket.
     */
    public SocketRouter(OkHttpClient httpClient) {
        Log.d(TAG, "SocketRouter:SocketRouter() ");
        this.httpClient = httpClient;
    }

    /**
     * SUCCESS only means the open was scheduled. The real outcome arrives later through the
     * CONNECTED, CONNECT_ERROR or CONNECT_TIMEOUT state callbacks.
     */
    public EConnectionRequest connect(String url, String protocolVersion, SocketConfig config, ISocketReceiver coreSender) {
        Log.d(TAG, "SocketRouter:connect() ");
        IO.Options options = new IO.Options();
        options.transports = new String[]{"websocket"};
        options.forceNew = true;
        options.path = protocolVersion;
        // Checked before the socket is created, so a failure leaves any earlier socket field
        // untouched.
        if (null != this.httpClient) {
            options.webSocketFactory = this.httpClient;
            options.callFactory = this.httpClient;
        } else {
            Log.w(TAG, "SocketRouter:connect() invalid websocket Pinning config");
            return EConnectionRequest.PINNING_ERROR;
        }

        // With a null config, the four reconnection and timeout fields keep the values the options
        // object already has.
        if (null != config) {
            options.reconnectionDelay = config.wsReconnectionDelay;
            options.reconnectionDelayMax = config.wsReconnectionDelayMax;
            options.randomizationFactor = config.wsRandomizationFactor;
            options.timeout = config.wsTimeout;
        }

        // A malformed url returns INVALID_URI_ERROR before any listener is registered.
        try {
            socket = IO.socket(url, options);
            Log.d(TAG, "SocketRouter:connect() socket: " + socket);
        } catch (URISyntaxException e) {
            Log.c(TAG, "SocketRouter:connect() couldn't create a socket", e);
            return EConnectionRequest.INVALID_URI_ERROR;
        }
        socket.on("connect", new NetworkStateRouter(ENetworkState.CONNECTED, coreSender));
        socket.on("connect_error", new NetworkStateRouter(ENetworkState.CONNECT_ERROR, coreSender));
        socket.on("connect_timeout", new NetworkStateRouter(ENetworkState.CONNECT_TIMEOUT, coreSender));
        socket.on("disconnect", new NetworkStateRouter(ENetworkState.DISCONNECTED, coreSender));
        socket.on("reconnect", new NetworkStateRouter(ENetworkState.RECONNECTED, coreSender));
        // reconnect_failed is reported as DISCONNECTED, just like disconnect, so the receiver sees
        // the same state whether the link dropped or retries ran out.
        socket.on("reconnect_failed", new NetworkStateRouter(ENetworkState.DISCONNECTED, coreSender));
        socket.on("connecting", new NetworkStateRouter(ENetworkState.CONNECTING, coreSender));
        socket.on("reconnecting", new NetworkStateRouter(ENetworkState.RECONNECTING, coreSender));
        // Rebuilds the query from the current fields before each reconnect attempt, so a token or
        // session set after connect is used on the next attempt; for example, sessionId "s1" and
        // authToken "t1" give "session_id=s1&token=t1". Fields that were never set are joined as
        // the text "null".
        socket.io().on("reconnect_attempt", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                options.query = "session_id=" + sessionId + "&token=" + authToken;
            }
        });
        // Every packet goes to EventRouter, which forwards its JSON array to coreSender.
        socket.io().on("packet", new EventRouter(coreSender));
        Log.d(TAG, "Connecting to " + url);
        // opens the socket on the socket.io event thread
        socket.connect();
        return EConnectionRequest.SUCCESS;
    }

    public void sendRequest(Context context, Request request) {
        Log.d(TAG, "SocketRouter:sendRequest() request: " + request);
        // Before connect, socket is null, so the request's listener gets an error instead of an
        // exception being thrown.
        if (socket != null && socket.connected()) {
            socket.emit(request.getRequestName(), request.toJson());
        } else {
            request.getListener().onError(CoreConversationApiError.invalidNetworkState(context, "Couldn't send the request since the socket wasn't connected"));
        }
    }

    /**
     * For requests with no listener, failure comes back as CONNECTION_ERROR instead of a callback.
     */
    public GeneralRequest.eRequestState sendRequest(GeneralRequest request) {
        Log.d(TAG, "SocketRouter:sendRequest() request: " + request);
        if (socket != null && socket.connected()) {
            socket.emit(request.getRequestName(), request.toJson());
            return GeneralRequest.eRequestState.SUCCESS;
        }
        return GeneralRequest.eRequestState.CONNECTION_ERROR;
    }

    /**
     * Detaches listeners registered on socket, such as the eight state events. Handlers on
     * socket.io(), packet and reconnect_attempt, are not touched here.
     */
    public void clearData() {
        Log.d(TAG, "SocketRouter:clearData()");
        socket.off();
    }

    /**
     * Order matters: emit disconnect first, then drop the socket.io() handlers so no further packets
     * or reconnect updates arrive, then schedule the close, then clear this router's own
     * listeners.
     */
    public void shutdown() {
        Log.d(TAG, "SocketRouter:shutdown()");
        socket.emit("disconnect");
        socket.io().off();
        // closes the socket on the socket.io event thread
        socket.close();
        off();
    }

    public void setAuthToken(String authToken) {
        Log.d(TAG, "SocketRouter:setAuthToken()");
        this.authToken = authToken;
    }

    public void setSessionId(String sessionId) {
        Log.d(TAG, "SocketRouter:setSessionId(): " + sessionId);
        this.sessionId = sessionId;
    }
}

/*
 * Gives the socket layer one entry point to a single SocketRouter, with ISocketManager supplying
 * the config and the current connection state. Requests that expect a reply are sent only while
 * the manager reports CONNECTED, and they are handed to the manager via putRequest before they are
 * emitted. Response-less GeneralRequests skip the manager check and rely only on the router's own
 * socket check. All other methods forward to the router.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;

import com.obrenor.client.R;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.Request;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.utils.logger.Log;

import okhttp3.OkHttpClient;

class SocketSender {


    private static final String TAG = SocketSender.class.getCanonicalName();
    private final SocketRouter socketRouter;
    private final ISocketManager socketManager;

    /**
     * The router is built from the given HTTP client. A null client makes every later connect
     * return PINNING_ERROR.
     */
    public SocketSender(ISocketManager socketManager, OkHttpClient httpClient) {
        this(socketManager, new SocketRouter(httpClient));
        Log.d(TAG, "SocketSender:SocketSender()");
    }

    private SocketSender(ISocketManager socketManager, SocketRouter socketRouter) {
        Log.d(TAG, "SocketSender:SocketSender() with socketRouter: " + socketRouter);
        this.socketManager = socketManager;
        this.socketRouter = socketRouter;
    }

    public EConnectionRequest connect(Context context, String url, String protocolVersion, SocketReceiver coreSender) {
        Log.d(TAG, "SocketSender:connect() ");
        // The config is read from the manager on each connect, so changes made between connects
        // take effect.
        return socketRouter.connect(url, protocolVersion, socketManager.getSocketConfig(), coreSender);
    }

    /**
     * Two gates apply in order: the manager state here, then the router's socket check. If the
     * manager says CONNECTED but the socket is not ready, the request is still stored with the
     * manager, and its listener then receives an error.
     */
    public <T> void sendRequest(Context context, CAPIRequest<T> requestProcessor) {
        Log.d(TAG, "SocketSender:sendRequest() requestProcessor: " + requestProcessor);
        if (!socketCanSendRequest()) {
            requestProcessor.getRequest().getListener().onError(CoreConversationApiError.invalidNetworkState(context, context.getString(R.string.send_request_network_is_not_connected)));
            return;
        }

        Request<ICoreAPIActionListener<T>, T> request = requestProcessor.getRequest();
        socketManager.putRequest(requestProcessor);
        socketRouter.sendRequest(context, request);
    }

    /**
     * The manager state is not consulted here; the router's socket check alone decides SUCCESS or
     * CONNECTION_ERROR.
     */
    public GeneralRequest.eRequestState sendRequest(Context context, GeneralRequest request) {
        Log.d(TAG, "SocketSender:sendRequest() request: " + request);
        return socketRouter.sendRequest(request);
    }

    public void clearData() {
        Log.d(TAG, "SocketSender:clearData()");
        socketRouter.clearData();
    }

    public void shutdown() {
        Log.d(TAG, "SocketSender:shutdown()");
        socketRouter.shutdown();
    }

    public void setAuthToken(String authToken) {
        Log.d(TAG, "SocketSender:setAuthToken()");
        socketRouter.setAuthToken(authToken);
    }

    public void setSessionId(String sessionId) {
        Log.d(TAG, "SocketSender:setSessionId()");
        socketRouter.setSessionId(sessionId);
    }

    /**
     * Only CONNECTED passes; CONNECTING, RECONNECTING, RECONNECTED and the rest all block the
     * send.
     */
    private boolean socketCanSendRequest() {
        return socketManager.getConnectionState() == ENetworkState.CONNECTED;
    }
}

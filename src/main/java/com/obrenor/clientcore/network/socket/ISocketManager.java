/*
 * The socket side of the network layer: connecting, sending requests (answered ones by tid and
 * response-less ones), the pending requests, the event processors by name, and the listeners of
 * connection states. SocketManager implements it; the sender and receiver work through it.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;

import java.util.List;
import java.util.Set;

public interface ISocketManager {
    <T> void sendRequest(Context context, CAPIRequest<T> requestProcessor);

    GeneralRequest.eRequestState sendRequest(Context context, GeneralRequest request);

    Set<ICoreAPIActionListener<ENetworkState>> getConnectionListeners(ENetworkState networkState);

    EventProcessor getEventListenerProcessor(String eventName);

    ENetworkState getConnectionState();

    void setNetworkListener(INetworkListener networkListener);

    INetworkListener getNetworkListener();

    void addConnectionListener(ENetworkState networkState, ICoreAPIActionListener<ENetworkState> connectionListener);

    <T> void putRequest(CAPIRequest<T> requestProcessor);

    CAPIRequest getRequest(String requestTID);

    SocketConfig getSocketConfig();

    void setAuthToken(String authToken);

    void setSessionId(String sessionId);

    void updateConnectionState(ENetworkState networkState);

    EConnectionRequest connect(Context context, String url, String path);

    void clearData();

    void shutdown();

    <T> void addEventProcessor(EventProcessor<T> eventListenerProcessor);

    <T> void addEventProcessors(List<EventProcessor<?>> eventListenerProcessors);

    <T> void removeEventProcessor(String eventName);

    <T> void removeEventProcessors(List<String> eventNames);
}

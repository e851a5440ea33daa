/*
 * Owns the socket side of the client: it builds a certificate-pinned OkHttp client, gives it to a
 * SocketSender for connecting and outgoing traffic, and creates a SocketReceiver that calls back
 * into this object. The shared state lives here in concurrent maps: requests awaiting a reply
 * keyed by tid, one event processor per event name, and connection listeners grouped by network
 * state. putRequest stores a pending request. The receiver later consumes it through getRequest
 * and reads processors, listeners and the network listener when frames or state changes arrive.
 * clearData() drops every registration and the sender's data.
 */
package com.obrenor.clientcore.network.socket;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.model.enums.EConnectionRequest;
import com.obrenor.clientcore.network.NetworkManager;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests.GeneralRequest;
import com.obrenor.utils.logger.Log;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * handle sending data to socket and receive data from socket and notify registered listeners
 */
public class SocketManager implements ISocketManager {

    private static final String TAG = SocketManager.class.getName();
    /**
     * Requests waiting for a reply, keyed by request tid; getRequest removes the entry, so each
     * reply can be matched to its request at most once.
     */
    private final Map<String, CAPIRequest> pendingRequests;
    /**
     * One processor per event name; adding a processor for a name that is already present replaces
     * the earlier one.
     */
    private final Map<String, EventProcessor> eventListeners;
    /**
     * Listeners grouped per network state; each set is a CopyOnWriteArraySet, so the receiver can
     * iterate it while another thread adds a listener.
     */
    private final Map<ENetworkState, Set<ICoreAPIActionListener<ENetworkState>>> connectionsListeners;
    private INetworkListener networkListener;

    private SocketConfig socketConfig;

    /**
     * Starts as DISCONNECTED and changes only through updateConnectionState, which the receiver
     * calls on every state change.
     */
    private ENetworkState networkState;
    private SocketSender socketSender;
    private final SocketReceiver socketReceiver;

    public SocketManager(@NonNull NetworkManager.HostInfo hostInfo, @NonNull SocketConfig socketConfig){
        // The maps are created before the sender and receiver because both are given this object
        // and may read the maps.
        this.pendingRequests = new ConcurrentHashMap<>();
        this.eventListeners = new ConcurrentHashMap<>();
        this.connectionsListeners = new ConcurrentHashMap<>();
        this.networkState = ENetworkState.DISCONNECTED;

        Log.d(TAG, "SocketManager:SocketManager() with socketRouter: " + socketSender);

        this.socketConfig = socketConfig;

        // createHttpClient returns null when the domain is missing or a pin hash is rejected, and
        // that null is passed straight to the sender.
        OkHttpClient httpClient = createHttpClient(hostInfo);

        this.socketSender = createSocketSender(httpClient);
        this.socketReceiver = createSocketReceiver();
    }

    @Nullable
    private static OkHttpClient createHttpClient(NetworkManager.HostInfo hostInfo) {
        // Builds a client that accepts the host only if its certificate chain matches one of
        // hostInfo.publicKeyHashes, and logs traffic at a level derived from hostInfo.logLevel. A
        // pin must be bound to a host name, so no client can be built without a domain.
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();

        String domain = hostInfo.getDomain();

        if (domain == null) {
            Log.w(TAG, "SocketManager:createHttpClient() - Invalid URL for httpClient: " + hostInfo.url);
            return null;
        }

        try {
            for (String hash : hostInfo.publicKeyHashes) {
                // Each hash is pinned as "sha256/<hash>" for the domain. CertificatePinner rejects
                // a malformed pin with IllegalArgumentException, and the catch below then abandons
                // the whole client rather than keep a partial pin set.
                pinnerBuilder.add(domain, "sha256/" + hash);
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "SocketManager:createHttpClient invalid pin hash");
            return null;
        }

        // Create http interceptor and set logger
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(Log.get());

        // Set log level for the interceptor according to the host info
        HttpLoggingInterceptor.Level logLevel = com.obrenor.utils.Log.getHttpInterceptorLogLevel(hostInfo.logLevel);
        httpLoggingInterceptor.setLevel(logLevel);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(httpLoggingInterceptor);
        // The pinner is built after the loop, so all hashes for the domain are applied together.
        httpClientBuilder.certificatePinner(pinnerBuilder.build());

        return httpClientBuilder.build();
    }

    private SocketReceiver createSocketReceiver() {
        return new SocketReceiver(this);
    }

    private SocketSender createSocketSender(OkHttpClient httpClient) {
        return new SocketSender(this, httpClient);
    }

    /**
     * Send request (request processor) to socket sender
     */
    @Override
    public <T> void sendRequest(Context context, CAPIRequest<T> requestProcessor) {
        Log.d(TAG, "SocketManager:sendRequest() requestProcessor: " + requestProcessor);
        // Delegates directly to the sender; this manager only forwards the request and keeps no
        // copy of it here.
        this.socketSender.sendRequest(context, requestProcessor);
    }

    @Override
    public GeneralRequest.eRequestState sendRequest(Context context, @NonNull GeneralRequest request) {
        Log.d(TAG, "SocketManager:sendRequest() request: " + request);
        // Returns the sender's state for a request that expects no response, so callers can tell
        // whether it was sent.
        return this.socketSender.sendRequest(context, request);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Set<ICoreAPIActionListener<ENetworkState>> getConnectionListeners(@NonNull ENetworkState networkState) {
        Log.d(TAG, "SocketManager:getConnectionListeners() networkState: " + networkState);
        // Returns null when no listener was ever added for that state, and the receiver checks for
        // that null before iterating.
        return this.connectionsListeners.get(networkState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public EventProcessor getEventListenerProcessor(@NonNull String eventName) {
        Log.d(TAG, "SocketManager:getEventListenerProcessor() eventName: " + eventName);
        return eventListeners.get(eventName);
    }


    /**
     * Get current socket connection state
     */
    @Override
    public ENetworkState getConnectionState(){
        return this.networkState;
    }

    @Override
    public void setNetworkListener(INetworkListener networkListener) {
        Log.d(TAG, "SocketManager:setNetworkListener()");
        this.networkListener = networkListener;
    }

    @Override
    public INetworkListener getNetworkListener() {
        return this.networkListener;
    }

    /**
     * add connection listener to be notified on any connection lifecycle event
     */
    @Override
    public void addConnectionListener(@NonNull ENetworkState networkState, @NonNull ICoreAPIActionListener<ENetworkState> connectionListener) {
        Log.d(TAG, "SocketManager:addConnectionListener() networkState: " + networkState + " connectionListener: " + connectionListener);
        // The set is looked up in the map, created and stored on first use, and then extended in
        // place. A listener that is already in the set is not added twice.
        Set<ICoreAPIActionListener<ENetworkState>> connectionStateListeners;
        synchronized (this.connectionsListeners) {
            connectionStateListeners = this.connectionsListeners.get(networkState);
            if (connectionStateListeners == null) {
                connectionStateListeners = new CopyOnWriteArraySet<>();
                this.connectionsListeners.put(networkState, connectionStateListeners);
            }
        }

        Log.d(TAG, "SocketManager:addConnectionListener" + (connectionStateListeners instanceof CopyOnWriteArraySet));

        connectionStateListeners.add(connectionListener);
    }

    /**
     * map the request tid to {@link CAPIRequest} processor to be used while notifying the response
     */
    @Override
    public <T> void putRequest(CAPIRequest<T> requestProcessor) {
        // The key is the tid of the wrapped request; registering a second request with the same
        // tid replaces the first.
        pendingRequests.put(requestProcessor.getRequest().getTid(), requestProcessor);
    }

    @SuppressWarnings("unchecked")
    @Override
    public CAPIRequest getRequest(@NonNull String requestTID) {
        Log.d(TAG, "SocketManager:getRequest() tid: " + requestTID);
        // remove rather than get: the lookup consumes the entry, so a second reply with the same
        // tid finds nothing.
        return pendingRequests.remove(requestTID);
    }

    @Nullable
    @Override
    public SocketConfig getSocketConfig() {
        return this.socketConfig;
    }

    @Override
    public void setAuthToken(@NonNull String authToken) {
        Log.d(TAG, "SocketManager:setAuthToken()");
        socketSender.setAuthToken(authToken);
    }

    @Override
    public void setSessionId(@NonNull String sessionId) {
        Log.d(TAG, "SocketManager:setSessionId()");
        socketSender.setSessionId(sessionId);
    }

    /**
     * update current connection state
     */
    @Override
    public void updateConnectionState(ENetworkState networkState) {
        // The only setter for the state; SocketReceiver calls it before notifying any listener, so
        // listeners see the new value through getConnectionState.
        this.networkState = networkState;
    }

    /**
     * Try to connect the socket
     */
    @Override
    public EConnectionRequest connect(@NonNull Context context, @NonNull String token, @Nullable String keepAlive) {
        Log.d(TAG, "SocketManager:connect() ");
        // The receiver is handed to the sender here, which gives it a path to deliver incoming
        // events and state changes back to the receiver.
        return this.socketSender.connect(context, token, keepAlive, this.socketReceiver);
    }

    @Override
    public void clearData() {
        Log.d(TAG, "SocketManager:clearData()");
        // networkState and socketConfig are left as they are; only registrations, the network
        // listener and the sender's data are dropped.
        pendingRequests.clear();
        eventListeners.clear();
        connectionsListeners.clear();
        networkListener = null;
        socketSender.clearData();
    }

    /**
     * shut down the socket sender
     */
    @Override
    public void shutdown() {
        Log.d(TAG, "SocketManager:shutdown()");
        // Only the sender is shut down; pending requests, processors and listeners remain until
        // clearData() is called.
        socketSender.shutdown();
    }

    @Override
    public <T> void addEventProcessor(@NonNull EventProcessor<T> eventListenerProcessor) {
        Log.d(TAG, "SocketManager:addEventProcessor() eventListenerProcessor: " + eventListenerProcessor);
        String eventName = eventListenerProcessor.getEventName();
        // The key comes from the processor's own getEventName, so the receiver finds it by the
        // event name of the incoming frame.
        this.eventListeners.put(eventName, eventListenerProcessor);
    }

    @Override
    public <T> void addEventProcessors(List<EventProcessor<?>> eventListenerProcessors) {
        Log.d(TAG, "SocketManager:addEventProcessors() eventListenerProcessors: " + eventListenerProcessors);
        for(EventProcessor<?> eventListenerProcessor:eventListenerProcessors){
            // Each processor goes through addEventProcessor, so the same replace-on-duplicate-name
            // rule applies to every entry in the list.
            addEventProcessor(eventListenerProcessor);
        }
    }

    @Override
    public <T> void removeEventProcessor(@NonNull String eventName) {
        Log.d(TAG, "SocketManager:removeEventProcessor() eventName: " + eventName);
        this.eventListeners.remove(eventName);
    }

    @Override
    public <T> void removeEventProcessors(@NonNull List<String> eventNames) {
        Log.d(TAG, "SocketManager:removeEventProcessors() eventNames: " + eventNames);
        for (String eventName : eventNames) {
            // Names with no registered processor are simply ignored by remove.
            this.eventListeners.remove(eventName);
        }
    }
}

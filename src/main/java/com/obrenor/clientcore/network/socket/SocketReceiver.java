/*
 * Turns raw socket frames and connection-state changes into callbacks. A frame is a JSON array
 * whose first element is the event name and whose second is an object. When that object has a
 * non-empty "rid", the frame is a reply routed to the pending request with that tid. Otherwise it
 * is a pushed event routed to the processor registered under its name. A state change updates the
 * manager's stored state first, then notifies that state's listeners, then the single network
 * listener.
 */
package com.obrenor.clientcore.network.socket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.event_processor.EventProcessor;
import com.obrenor.clientcore.network.socket.network_listener.ENetworkState;
import com.obrenor.clientcore.network.socket.network_listener.INetworkListener;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.Request;
import com.obrenor.utils.logger.Log;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * handle socket received data or events, and notify listeners
 */
class SocketReceiver implements ISocketReceiver {
    /**
     * Marker substring: event names containing it are cut at the first ':' before the processor
     * lookup.
     */
    private final String specialEventInitiators = "custom";
    private static final String TAG = SocketReceiver.class.getName();
    private final ISocketManager socketManager;

    public SocketReceiver(ISocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void onEvent(JSONArray data) {
        Log.d(TAG, "SocketReceiver:onEvent() with data: " + data);
        handleEvent(data);
    }

    @Override
    public void onNetworkStateChange(ENetworkState state, Object[] args) {
        Log.d(TAG, "SocketReceiver:onNetworkStateChange() with state: " + state);
        // The stored state is updated before any listener runs, so listeners that query the
        // manager already see the new state.
        handleNetworkChange(state);
        notifyConnectionListeners(state);
        notifyNetworkListeners(state,args);

    }

    /**
     * Analyze response data and notify according to request tid to be handled
     * @param data {JSONArray}
     */
    private void handleEvent(JSONArray data) {
        Log.d(TAG, "SocketReceiver:handleEvent() data: " + data);

        if (data == null) {
            Log.d(TAG, "SocketReceiver:handleEvent() relevant data shouldn't be null");
            return;
        }

        // A missing first element gives a null name instead of throwing.
        String eventName = data.optString(0, null);
        JSONObject responseData = data.optJSONObject(1);
        // The "rid" field of the payload is used as the tid of the request being answered; an
        // absent or empty value marks the frame as a new event.
        String tid = responseData != null ? responseData.optString("rid", null) : null;
        if (TextUtils.isEmpty(tid))
            handleNewEvent(eventName, data);
        else
            handleResponse(tid, eventName, responseData);
    }

    /**
     * handle connection lifecycle event
     */
    private void handleNetworkChange(ENetworkState state) {
        Log.d(TAG, "SocketReceiver:handleNetworkChange() state: " + state);
        socketManager.updateConnectionState(state);
    }

    private void handleNewEvent(String eventName, JSONArray eventData) {
        Log.d(TAG, "SocketReceiver:handleNewEvent() eventName: " + eventName + " eventData: " + eventData);

        // For example, "custom:typing" is cut to "custom", so all custom events reach the one
        // processor registered under "custom". The full array, including the original name, is
        // still passed on.
        if(eventName.contains(specialEventInitiators)){
            String[] split = eventName.split(":");
            if(split!=null){
                eventName=split[0];
            }
        }

        EventProcessor eventListenerProcessor = socketManager.getEventListenerProcessor(eventName);
        // Events with no registered processor are dropped without any log.
        if (eventListenerProcessor != null)
            eventListenerProcessor.notifyIncomingEvent(eventData);
    }

    /**
     * Get request processor from current request queue based on tid,
     * and notify it of the response or of an error
     */
    @SuppressWarnings("unchecked")
    private void handleResponse(@NonNull String tid, String originEventName, JSONObject responseData) {
        Log.d(TAG, "SocketReceiver:handleResponse() tid: " + tid);
        // getRequest removes the pending entry, so a repeated reply for the same tid is logged as
        // unknown below.
        CAPIRequest requestProcessor = socketManager.getRequest(tid);
        if (requestProcessor == null) {
            Log.w(TAG, "Got event " + originEventName + " for unknown tid: " + tid);
            return;
        }

        Request request = requestProcessor.getRequest();

        // The request has already left the pending map, so returning here means no later frame can
        // reach it either.
        if (request == null || request.getListener() == null)
            return;

        String responseEventName = request.getSuccessEventName();

        if (responseEventName == null)
            return;

        // A reply whose event name differs from the name the request expects on success is treated
        // as a failure, and the raw object is passed to onError.
        if (!responseEventName.equals(originEventName)) {
            requestProcessor.onError(originEventName, responseData);
        } else {
            try {

                // If parsing the payload throws JSONException, the request is reported through
                // onError instead, so it still ends with one outcome.
                requestProcessor.onRawUnprocessResponseData(responseData);
            } catch (JSONException e) {
                e.printStackTrace();
                requestProcessor.onError(originEventName, responseData);
            }
        }
    }

    /**
     * Get registered listeners for connection lifecycle and notify them
     */
    private void notifyConnectionListeners(@NonNull ENetworkState state) {
        Log.d(TAG, "SocketReceiver:handleNetworkChange() networkState: " + state);

        Set<ICoreAPIActionListener<ENetworkState>> eventListeners = socketManager.getConnectionListeners(state);

        if (eventListeners == null)
            return;

        // Each listener receives the new state as its success value; iterating the copy-on-write
        // set is unaffected by concurrent adds.
        for (ICoreAPIActionListener<ENetworkState> listener : eventListeners)
            listener.onSuccess(state);

    }

    private void notifyNetworkListeners(@NonNull ENetworkState state, Object[] args) {
        Log.d(TAG, "SocketReceiver:notifyNetworkListeners() networkState: " + state);
        INetworkListener socketEventListener = this.socketManager.getNetworkListener();

        // The network listener is optional; when it is null only the per-state listeners above are
        // told.
        if (socketEventListener != null)
            socketEventListener.onNetworkStateChange(state,args);
    }
}

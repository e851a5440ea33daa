/*
 * A pending socket request as the socket manager keeps it by tid until its answer comes: the
 * answer's payload becomes the listener's success, an answer of another name its error (with the
 * payload's body "code" and "description" as type and message).
 */
package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;

import org.json.JSONException;
import org.json.JSONObject;

public class CAPIRequest<T> {
    private final Request<ICoreAPIActionListener<T>, T> request;

    @SuppressWarnings("unchecked")
    public CAPIRequest(Request<? extends ICoreAPIActionListener<T>, T> request) {
        this.request = (Request<ICoreAPIActionListener<T>, T>) request;
    }

    public Request<ICoreAPIActionListener<T>, T> getRequest() {
        return request;
    }

    public void onRawUnprocessResponseData(JSONObject responseData) throws JSONException {
        T result = request.parseResponse(responseData);
        request.getListener().onSuccess(result);
    }

    public void onError(String eventName, JSONObject responseData) {
        JSONObject body = responseData.optJSONObject("body");
        String type = body != null ? body.optString("code", eventName) : eventName;
        String message = body != null ? body.optString("description", null) : null;
        request.getListener().onError(CoreConversationApiError.eventError(type, message, responseData.optString("rid", null), responseData.optString("cid", null)));
    }

    @Override
    public String toString() {
        return "CAPIRequest{" + request + '}';
    }
}

/*
 * A socket request that the conversation service answers: it is emitted under its request name
 * as {"tid", "type", "body"}; the answer is a frame named getSuccessEventName() (or an error
 * frame) whose "rid" is this tid. parseResponse turns the answer's payload into the listener's
 * result. Each request has a fresh tid.
 */
package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public abstract class Request<L extends ICoreAPIActionListener<T>, T> {
    private final String tid = UUID.randomUUID().toString();
    private final String requestName;
    private final String successEventName;
    private final L listener;

    public Request(String requestName, String successEventName, L listener) {
        this.requestName = requestName;
        this.successEventName = successEventName;
        this.listener = listener;
    }

    public String getTid() {
        return tid;
    }

    public String getRequestName() {
        return requestName;
    }

    public String getSuccessEventName() {
        return successEventName;
    }

    public L getListener() {
        return listener;
    }

    /** The request's own fields. */
    protected abstract JSONObject getBody() throws JSONException;

    /** The listener's result read from the answer's payload. */
    public abstract T parseResponse(JSONObject responseData) throws JSONException;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("tid", tid);
            json.put("type", requestName);
            json.put("body", getBody());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{tid='" + tid + "', type='" + requestName + "'}";
    }
}

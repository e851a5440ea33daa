/*
 * A socket event the client sends without waiting for an answer (typing on/off): emitted under
 * its name with {"type", "cid", "body"}. eRequestState says whether it could be sent.
 */
package com.obrenor.clientcore.network.socket.socket_request.ResponselessRequests;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralRequest {
    public enum eRequestState { SUCCESS, CONNECTION_ERROR }

    private final String requestName;
    private final String conversationId;
    private final JSONObject body;

    public GeneralRequest(String requestName, String conversationId, JSONObject body) {
        this.requestName = requestName;
        this.conversationId = conversationId;
        this.body = body;
    }

    public String getRequestName() {
        return requestName;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("type", requestName).put("cid", conversationId).put("body", body);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "GeneralRequest{type='" + requestName + "', cid='" + conversationId + "'}";
    }
}

/*
 * The socket login ("session:login") with the user's token and this device; the answer
 * ("session:success") gives the session id and the user (id and name).
 */
package com.obrenor.clientcore.network.socket.socket_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.user.User;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends Request<ICoreAPIActionListener<LoginRequest.LoginInfoBundle>, LoginRequest.LoginInfoBundle> {
    private final String token;
    private final String deviceId;
    private final String deviceType;

    public LoginRequest(String token, String deviceId, String deviceType, ICoreAPIActionListener<LoginInfoBundle> listener) {
        super("session:login", "session:success", listener);
        this.token = token;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    @Override
    protected JSONObject getBody() throws JSONException {
        return new JSONObject().put("token", token).put("device_id", deviceId).put("device_type", deviceType);
    }

    @Override
    public LoginInfoBundle parseResponse(JSONObject responseData) throws JSONException {
        JSONObject body = responseData.getJSONObject("body");
        return new LoginInfoBundle(body.getString("id"), new User(body.getString("user_id"), body.optString("name", null), body.optString("display_name", null), null));
    }

    public static class LoginInfoBundle {
        private final String sessionId;
        private final User user;

        public LoginInfoBundle(String sessionId, User user) {
            this.sessionId = sessionId;
            this.user = user;
        }

        public String getSessionId() {
            return sessionId;
        }

        public User getUser() {
            return user;
        }
    }
}

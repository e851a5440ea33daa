/*
 * Holds a user ID plus email and password strings whose getters do not return the stored field
 * directly. Each of those getters passes the UserPreferences and the stored string to
 * y0.deviceLoginCredential and returns that result, so reading them needs a preferences instance
 * while userId is returned as is.
 */
package com.lanlenex.oscar.model.remote;

import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.util.UserPreferences;

public class DeviceLoginResponse {

    private String email;
    private String password;
    private String userId;

    public String getEmail(UserPreferences preferences) {
        return y0.deviceLoginCredential(preferences, email);
    }

    public String getPassword(UserPreferences preferences) {
        return y0.deviceLoginCredential(preferences, password);
    }

    public String getUserId() {
        return userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints the stored field values, not what the preference-based getters return.
     */
    @Override
    public String toString() {
        return "DeviceLoginResponse{" +
                "userId='" + userId + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}

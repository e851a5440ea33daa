/*
 * Pairs a user ID with a list of UserApp entries. The setter stores the list reference as given
 * and the getter returns that same reference, so callers share one list; toString relies on each
 * UserApp's own toString.
 */
package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.UserApp;

import java.util.List;

public class AppsUpdateResponse {

    private List<UserApp> apps;
    private String userId;

    public List<UserApp> getApps() {
        return apps;
    }

    public String getUserId() {
        return userId;
    }

    public void setApps(List<UserApp> apps) {
        this.apps = apps;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "AppsUpdateResponse{" +
                "apps=" + apps +
                ", userId='" + userId + '\'' +
                '}';
    }
}

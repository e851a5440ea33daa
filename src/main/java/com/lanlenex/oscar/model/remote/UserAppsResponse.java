/*
 * The data of the app list reply.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.UserApp;
import java.util.List;

public class UserAppsResponse {
    @SerializedName("apps")
    private List<UserApp> apps;

    public List<UserApp> getApps() {
        return apps;
    }
}

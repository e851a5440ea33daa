/*
 * Request body with the ids of the apps the user has.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserAppsRequest {
    @SerializedName("apps")
    private List<String> apps;

    public UserAppsRequest(List<String> apps) {
        this.apps = apps;
    }
}

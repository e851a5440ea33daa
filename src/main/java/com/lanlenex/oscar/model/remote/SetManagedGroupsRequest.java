/*
 * Request body setting the groups the user manages.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SetManagedGroupsRequest {
    @SerializedName("managedGroups")
    private List<String> managedGroups;

    public SetManagedGroupsRequest(List<String> managedGroups) {
        this.managedGroups = managedGroups;
    }
}

/*
 * The data of the chat group list reply.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.GroupChat;
import java.util.List;

public class GroupListResponse {
    @SerializedName("groups")
    private List<GroupChat> groups;

    public List<GroupChat> getGroups() {
        return groups;
    }
}

/*
 * Request body that adds a user, by id or by name, to a conversation, joining or inviting as the
 * action says.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EMemberAction;

public class MemberInfo extends RequestInfo {
    @SerializedName("user_id")
    private final String userId;

    @SerializedName("user_name")
    private final String userName;

    @SerializedName("action")
    private final String action;

    public MemberInfo(String userId, String userName, EMemberAction memberAction) {
        this.userId = userId;
        this.userName = userName;
        this.action = memberAction.getShortName();
    }
}

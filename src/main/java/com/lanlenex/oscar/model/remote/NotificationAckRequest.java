/*
 * Request body acknowledging the notifications with the given ids.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NotificationAckRequest {
    @SerializedName("ids")
    private List<String> ids;

    public NotificationAckRequest(List<String> ids) {
        this.ids = ids;
    }
}

/*
 * The data of the call request list reply.
 */
package com.lanlenex.oscar.model.remote.callrequest;

import com.google.gson.annotations.SerializedName;

public class CallRequestsData {
    @SerializedName("callRequests")
    private CallRequestResponseData[] callRequests;

    public CallRequestResponseData[] getCallRequests() {
        return callRequests;
    }
}

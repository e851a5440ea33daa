/*
 * The data of a call request reply: the call request.
 */
package com.lanlenex.oscar.model.remote.call;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;

public class CallDataHolder {
    @SerializedName("callRequest")
    private CallRequestResponseData callRequest;

    public CallRequestResponseData getCallRequest() {
        return callRequest;
    }
}

/*
 * Gson target for a call-request reply. Its single field is filled from whichever of the keys
 * "callRequestId", "callRequest" or "callrequest" appears, and it is written back under
 * "callRequestId".
 */
package com.lanlenex.oscar.model;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;

public class CallRequestResponse {

    public CallRequestResponse() {
    }

    @SerializedName(value = "callRequestId", alternate = {"callRequest", "callrequest"})
    private CallRequestResponseData callRequestData;

    public CallRequestResponseData getCallRequestData() {
        return callRequestData;
    }

    public void setCallRequestData(CallRequestResponseData callRequestData) {
        this.callRequestData = callRequestData;
    }
}

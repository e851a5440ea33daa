/*
 * The data of the active calls reply.
 */
package com.lanlenex.oscar.model.remote.call;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CallsResponse {
    @SerializedName("calls")
    private List<CallResponse> calls;

    public List<CallResponse> getCalls() {
        return calls;
    }
}

/*
 * Wraps a single call request ID string, set at construction or replaced through the setter, with
 * no validation; toString prints it quoted.
 */
package com.lanlenex.oscar.model.remote.callrequest;

public class CloseCallRequestRequest {
    private String callRequestId;

    public CloseCallRequestRequest(String callRequestId) {
        this.callRequestId = callRequestId;
    }

    public String getCallRequestId() {
        return callRequestId;
    }

    public void setCallRequestId(String callRequestId) {
        this.callRequestId = callRequestId;
    }

    @Override
    public String toString() {
        return "CloseCallRequestRequest{" +
                "callRequestId='" + callRequestId + '\'' +
                '}';
    }
}

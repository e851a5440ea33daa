/*
 * Plain holder for a reason and a click time, both kept exactly as the strings passed to the
 * constructor with no parsing, validation or formatting, and echoed back by toString.
 */
package com.lanlenex.oscar.model.remote.callrequest;

public class CallRequestRequest {
    private String reason;
    private String clickedAt;

    public CallRequestRequest(String reason, String clickedAt) {
        this.reason = reason;
        this.clickedAt = clickedAt;
    }

    public String getClickedAt() {
        return clickedAt;
    }

    public String getReason() {
        return reason;
    }

    public void setClickedAt(String clickedAt) {
        this.clickedAt = clickedAt;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "CallRequestRequest{" +
                "reason='" + reason + '\'' +
                ", clickedAt='" + clickedAt + '\'' +
                '}';
    }
}

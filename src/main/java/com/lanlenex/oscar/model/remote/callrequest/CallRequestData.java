/*
 * Holds one call request, with Gson mapping the JSON key _id to callRequestID, and parcels it for
 * passing between Android components. The user and assignee are kept as plain strings, unlike
 * CallRequestResponseData, and both dates travel through the parcel as epoch milliseconds.
 */
package com.lanlenex.oscar.model.remote.callrequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CallRequestData implements Parcelable {
    @SerializedName("_id")
    private String callRequestID;
    private String user;
    private Date createdAt;
    private Date finishedAt;
    private String assignedTo;
    private String reason;

    /**
     * Must read in the same order writeToParcel writes; each Date is rebuilt from its stored
     * millisecond count, so a value written as 1000 comes back as one second after the epoch.
     */
    public CallRequestData(Parcel parcel) {
        callRequestID = parcel.readString();
        user = parcel.readString();
        Long createdMillis = (Long) parcel.readValue(Long.class.getClassLoader());
        createdAt = createdMillis == null ? null : new Date(createdMillis);
        Long finishedMillis = (Long) parcel.readValue(Long.class.getClassLoader());
        finishedAt = finishedMillis == null ? null : new Date(finishedMillis);
        assignedTo = parcel.readString();
        reason = parcel.readString();
    }


    public String getAssignedTo() {
        return assignedTo;
    }

    public String getCallRequestID() {
        return callRequestID;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getFinishedAt() {
        return finishedAt;
    }

    public String getReason() {
        return reason;
    }

    public String getUser() {
        return user;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public void setCallRequestID(String callRequestID) {
        this.callRequestID = callRequestID;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setFinishedAt(Date finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "CallRequestDataOld{" +
                "_id='" + callRequestID + '\'' +
                ", user='" + user + '\'' +
                ", createdAt=" + createdAt +
                ", finishedAt=" + finishedAt +
                ", assignedTo=" + assignedTo +
                ", requestReason=" + reason +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createdAt and finishedAt are written as their millisecond counts, or as null when
        // absent; the string fields may be null.
        dest.writeString(callRequestID);
        dest.writeString(user);
        dest.writeValue(createdAt == null ? null : createdAt.getTime());
        dest.writeValue(finishedAt == null ? null : finishedAt.getTime());
        dest.writeString(assignedTo);
        dest.writeString(reason);
    }

    /**
     * Lets Android rebuild instances from a Parcel by delegating to the Parcel constructor.
     */
    public static final Creator<CallRequestData> CREATOR = new Creator<CallRequestData>() {
        @Override
        public CallRequestData createFromParcel(Parcel in) {
            return new CallRequestData(in);
        }

        @Override
        public CallRequestData[] newArray(int size) {
            return new CallRequestData[size];
        }
    };
}

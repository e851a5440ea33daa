/*
 * Holds one call request (who asked, when, who it is assigned to, the reason, and whether it is
 * new) and lets Android pass it between components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order. CREATOR is what the platform calls
 * to rebuild single instances and arrays from a Parcel.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlenex.oscar.model.remote.FullUser;

import java.util.Date;

public class CallRequest implements Parcelable{
    private FullUser assignedTo;
    private String id;
    private boolean isNew;
    private String reason;
    private Date requestTime;
    private FullUser user;

    public CallRequest() {
    }

    public CallRequest(String id, Date requestTime, FullUser user, FullUser assignedTo, String reason,
                       boolean isNew) {
        this.id = id;
        this.requestTime = requestTime;
        this.user = user;
        this.isNew = isNew;
        this.assignedTo = assignedTo;
        this.reason = reason;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: user, request time as epoch
     * milliseconds, id, isNew as one byte, assignedTo, then reason. Reordering either side shifts
     * every later field and corrupts the rebuilt object.
     */
    public CallRequest(Parcel in) {
        user = in.readParcelable(FullUser.class.getClassLoader());
        requestTime = new Date(in.readLong());
        id = in.readString();
        // Any nonzero byte counts as true, and writeToParcel only ever emits 1 or 0.
        isNew = in.readByte() != 0;
        assignedTo = in.readParcelable(FullUser.class.getClassLoader());
        reason = in.readString();
    }

    public static final Creator<CallRequest> CREATOR = new Creator<CallRequest>() {
        @Override
        public CallRequest createFromParcel(Parcel in) {
            return new CallRequest(in);
        }

        @Override
        public CallRequest[] newArray(int size) {
            return new CallRequest[size];
        }
    };

    public FullUser getAssignedTo() {
        return assignedTo;
    }

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public FullUser getUser() {
        return user;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAssignedTo(FullUser assignedTo) {
        this.assignedTo = assignedTo;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    public void setUser(FullUser user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        // requestTime must be non-null here because getTime() is called on it. It travels as
        // milliseconds and comes back as a new Date for the same instant.
        dest.writeLong(requestTime.getTime());
        dest.writeString(id);
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeParcelable(assignedTo, flags);
        dest.writeString(reason);
    }
}

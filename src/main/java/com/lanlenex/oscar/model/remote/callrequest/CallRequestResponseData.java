/*
 * Holds a call request whose user and assignee are FullUser objects instead of strings, and
 * parcels it like CallRequestData with the two users nested as Parcelables. Both user fields go
 * through CustomJsonAdapter, which accepts either a full user object or a bare ID string from JSON
 * and writes back only the ID. The created date must be non-null before writeToParcel, which calls
 * getTime on it, and the Parcel constructor must read in the same order as the write.
 */
package com.lanlenex.oscar.model.remote.callrequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.FullUser;

import java.io.IOException;
import java.util.Date;

public class CallRequestResponseData implements Parcelable {
    @SerializedName("_id")
    private String callRequestID;
    /**
     * The same adapter handles both user fields, so any change to it affects user and assignedTo
     * alike.
     */
    @JsonAdapter(CustomJsonAdapter.class)
    private FullUser user;
    private Date createdAt;
    private Date finishedAt;
    @JsonAdapter(CustomJsonAdapter.class)
    private FullUser assignedTo;
    private String reason;

    public CallRequestResponseData(Parcel parcel) {
        callRequestID = parcel.readString();
        // FullUser's class loader is passed so the nested Parcelable can be found when
        // unparcelling; a null written for either user reads back as null.
        user = parcel.readParcelable(FullUser.class.getClassLoader());
        createdAt = new Date(parcel.readLong());
        finishedAt = parcel.readByte() != 0 ? new Date(parcel.readLong()) : null;
        assignedTo = parcel.readParcelable(FullUser.class.getClassLoader());
        reason = parcel.readString();
    }


    public FullUser getAssignedTo() {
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

    public FullUser getUser() {
        return user;
    }

    public void setAssignedTo(FullUser assignedTo) {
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

    public void setUser(FullUser user) {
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
                ", reason=" + reason +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callRequestID);
        dest.writeParcelable(user, flags);
        dest.writeLong(createdAt.getTime());
        dest.writeByte((byte) (finishedAt != null ? 1 : 0));
        if (finishedAt != null) {
            dest.writeLong(finishedAt.getTime());
        }
        dest.writeParcelable(assignedTo, flags);
        dest.writeString(reason);
    }

    public static final Creator<CallRequestResponseData> CREATOR = new Creator<CallRequestResponseData>() {
        @Override
        public CallRequestResponseData createFromParcel(Parcel in) {
            return new CallRequestResponseData(in);
        }

        @Override
        public CallRequestResponseData[] newArray(int size) {
            return new CallRequestResponseData[size];
        }
    };

    /**
     * Converts between FullUser and JSON for the annotated fields; reading tolerates a null, an
     * object or a plain string, while writing always emits a one-key object.
     */
    public static class CustomJsonAdapter extends TypeAdapter<FullUser> {

        @Override
        public void write(JsonWriter out, FullUser value) throws IOException {
            // Serializes only the user ID, so a user with ID "u1" becomes {"id":"u1"} and all
            // other profile fields are dropped.
            out.beginObject();
            out.name("id");
            out.value(value.getUserID());
            out.endObject();
        }

        @Override
        public FullUser read(JsonReader in) {
            try {
                // Peeks first so the token kind can choose the parsing path without consuming
                // anything.
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    // A JSON null still has to be consumed so the reader advances past it before
                    // null is returned.
                    in.nextNull();
                    return null;
                }

                FullUser info = new FullUser();

                // Object form: each recognised key fills one FullUser field and unknown keys are
                // skipped, so {"_id":"u1","first":"x","role":3} gives user ID u1 and first name x
                // and ignores role. Both id and _id set the user ID, and if both appear the later
                // one wins.
                if (token == JsonToken.BEGIN_OBJECT) {
                    in.beginObject();
                    String name;
                    while (in.hasNext()) {
                        name = in.nextName();
                        if (name != null) {
                            if (name.equals("id") || name.equals("_id")) {
                                info.setUserID(in.nextString());
                            } else if (name.equals("first")) {
                                info.setFirst(in.nextString());
                            } else if (name.equals("last")) {
                                info.setLast(in.nextString());
                            } else if (name.equals("email")) {
                                info.setEmail(in.nextString());
                            } else if (name.equals("avatarUrl")) {
                                info.setAvatarUrl(in.nextString());
                            } else if (name.equals("userStatus")) {
                                info.setUserStatus(in.nextInt());
                            } else if (name.equals("usageData")) {
                                UsageInfo usageInfo = new UsageInfo();
                                in.beginObject();
                                while (in.hasNext()) {
                                    name = in.nextName();
                                    if (name.equals("battery")) {
                                        usageInfo.setBattery(in.nextDouble());
                                    } else if (name.equals("batteryCharging")) {
                                        usageInfo.setCharging(in.nextBoolean());
                                    } else {
                                        in.skipValue();
                                    }
                                }
                                in.endObject();
                                info.setUsageInfo(usageInfo);
                            } else {
                                // Skipping consumes the unread value so the next nextName call
                                // lands on a key.
                                in.skipValue();
                            }
                        } else {
                            in.skipValue();
                        }
                    }
                    in.endObject();
                }
                // String form: the whole value is taken as the user ID, leaving every other
                // FullUser field unset.
                if (token == JsonToken.STRING) {
                    info.setUserID(in.nextString());
                }

                return info;
            } catch (IOException io) {
                return null;
            }
        }
    }
}

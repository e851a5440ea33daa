/*
 * A call as the server hands it to this device: the call itself, the token that joins its video
 * session, the Chime attendee id, and whether it arrived by push. Built from a socket message with
 * just the call, or parsed from JSON. Parcels as its JSON form.
 */
package com.lanlenex.oscar.model.remote.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.mapper.JsonMapper;

public class CallResponse implements Parcelable {
    @SerializedName("call")
    private GroupCall call;
    @SerializedName("token")
    private String token;
    @SerializedName("attendeeId")
    private String attendeeId;
    @SerializedName("isPush")
    private boolean isPush;

    public CallResponse(GroupCall call) {
        this.call = call;
    }

    public GroupCall getCall() {
        return call;
    }

    public String getToken() {
        return token;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels the CallResponse as its JSON form; CREATOR parses it back with the same Gson.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonMapper.toJson(this));
    }

    public static final Creator<CallResponse> CREATOR = new Creator<CallResponse>() {
        @Override
        public CallResponse createFromParcel(Parcel in) {
            return JsonMapper.fromJson(in.readString(), CallResponse.class);
        }

        @Override
        public CallResponse[] newArray(int size) {
            return new CallResponse[size];
        }
    };
}

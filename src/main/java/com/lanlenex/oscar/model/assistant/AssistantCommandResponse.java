/*
 * A command the assistant server answered with: the event the app is to handle. Parcels as its
 * JSON form, since it travels in intents and navigation arguments.
 */
package com.lanlenex.oscar.model.assistant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.mapper.JsonMapper;

public class AssistantCommandResponse implements Parcelable {
    @SerializedName("event")
    private String event;

    public String getEvent() {
        return event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonMapper.toJson(this));
    }

    public static final Creator<AssistantCommandResponse> CREATOR = new Creator<AssistantCommandResponse>() {
        @Override
        public AssistantCommandResponse createFromParcel(Parcel in) {
            return JsonMapper.fromJson(in.readString(), AssistantCommandResponse.class);
        }

        @Override
        public AssistantCommandResponse[] newArray(int size) {
            return new AssistantCommandResponse[size];
        }
    };
}

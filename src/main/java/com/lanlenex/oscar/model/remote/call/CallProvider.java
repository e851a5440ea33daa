/*
 * Names the video service that carries a call (opentok, chime, ...) with its session id and, for
 * Chime meetings, the media placement URLs. Parcels as its JSON form.
 */
package com.lanlenex.oscar.model.remote.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.mapper.JsonMapper;

public class CallProvider implements Parcelable {
    @SerializedName("provider")
    private String provider;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("mediaPlacement")
    private AmazonMediaPlacement mediaPlacement;

    public String getProvider() {
        return provider;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AmazonMediaPlacement getMediaPlacement() {
        return mediaPlacement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels the CallProvider as its JSON form; CREATOR parses it back with the same Gson.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonMapper.toJson(this));
    }

    public static final Creator<CallProvider> CREATOR = new Creator<CallProvider>() {
        @Override
        public CallProvider createFromParcel(Parcel in) {
            return JsonMapper.fromJson(in.readString(), CallProvider.class);
        }

        @Override
        public CallProvider[] newArray(int size) {
            return new CallProvider[size];
        }
    };
}

/*
 * One participant of a call: the user's id and names, role and status in the call, whether they
 * started it, their mute and camera state, and the per-participant switches that override the
 * project's call settings (null means the project decides). Parcels as its JSON form.
 */
package com.lanlenex.oscar.model.remote.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.mapper.JsonMapper;

public class CallParticipant implements Parcelable {

    /**
     * Marks a string holding one of the GroupCall status values.
     */
    public @interface ParticipantStatus {}

    @SerializedName("userId")
    private String userID;
    @SerializedName("first")
    private String firstName;
    @SerializedName("last")
    private String lastName;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("role")
    private String role;
    @ParticipantStatus
    @SerializedName("status")
    private String status;
    @SerializedName("caller")
    private boolean isCaller;
    @SerializedName("mute")
    private Boolean mute;
    @SerializedName("cameraOff")
    private Boolean cameraOff;
    @SerializedName("shareAudioFor")
    private String shareAudioFor;
    @SerializedName("shareVideoFor")
    private String shareVideoFor;
    @SerializedName("callCameraDisablingEnabled")
    private Boolean callCameraDisablingEnabled;
    @SerializedName("callCameraSwitchingEnabled")
    private Boolean callCameraSwitchingEnabled;
    @SerializedName("callMuteMicEnabled")
    private Boolean callMuteMicEnabled;
    @SerializedName("callScreenSharingEnabled")
    private Boolean callScreenSharingEnabled;
    @SerializedName("callAddParticipantEnabled")
    private Boolean callAddParticipantEnabled;
    @SerializedName("participantsListEnabled")
    private Boolean participantsListEnabled;

    public String getUserID() {
        return userID;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * First and last name joined by a space, leaving out a missing part.
     */
    public String getFullName() {
        if (lastName == null || lastName.isEmpty()) {
            return firstName;
        }
        return firstName == null ? lastName : firstName + " " + lastName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRole() {
        return role;
    }

    @ParticipantStatus
    public String getStatus() {
        return status;
    }

    public boolean isCaller() {
        return isCaller;
    }

    public Boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public Boolean getCameraOff() {
        return cameraOff;
    }

    public void setCameraOff(boolean cameraOff) {
        this.cameraOff = cameraOff;
    }

    public String getShareAudioFor() {
        return shareAudioFor;
    }

    public String getShareVideoFor() {
        return shareVideoFor;
    }

    public Boolean getCallCameraDisablingEnabled() {
        return callCameraDisablingEnabled;
    }

    public Boolean getCallCameraSwitchingEnabled() {
        return callCameraSwitchingEnabled;
    }

    public Boolean getCallMuteMicEnabled() {
        return callMuteMicEnabled;
    }

    public Boolean getCallScreenSharingEnabled() {
        return callScreenSharingEnabled;
    }

    public Boolean getCallAddParticipantEnabled() {
        return callAddParticipantEnabled;
    }

    public Boolean getParticipantsListEnabled() {
        return participantsListEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels the CallParticipant as its JSON form; CREATOR parses it back with the same Gson.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonMapper.toJson(this));
    }

    public static final Creator<CallParticipant> CREATOR = new Creator<CallParticipant>() {
        @Override
        public CallParticipant createFromParcel(Parcel in) {
            return JsonMapper.fromJson(in.readString(), CallParticipant.class);
        }

        @Override
        public CallParticipant[] newArray(int size) {
            return new CallParticipant[size];
        }
    };
}

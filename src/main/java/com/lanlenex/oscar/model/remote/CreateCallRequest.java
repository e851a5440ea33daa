/*
 * Body for creating a call: a name, a list of participant IDs, an instant flag and a remote user
 * ID. Three of the fields are renamed for JSON through SerializedName, so the Java names differ
 * from the wire keys.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateCallRequest {
    /**
     * Serialized as instant; the accessors are isInstant() and setInstant(), so the field name
     * matches neither the JSON key nor the setter.
     */
    @SerializedName("instant")
    private boolean isInstant;
    @SerializedName("name")
    private String callName;

    private List<String> participantIds;

    /**
     * Sent under the key remoteUserId.
     */
    @SerializedName("remoteUserId")
    private String remoteSeniorID;

    /**
     * Leaves every reference null and the instant flag false until setters are called.
     */
    public CreateCallRequest() {
    }

    /**
     * Argument order differs from field order: name, participants, instant flag, then remote ID.
     */
    public CreateCallRequest(String callName, List<String> participantIds, boolean isInstant, String remoteSeniorID) {
        this.callName = callName;
        this.participantIds = participantIds;
        this.isInstant = isInstant;
        this.remoteSeniorID = remoteSeniorID;
    }

    public String getCallName() {
        return callName;
    }

    public List<String> getParticipantIds() {
        return participantIds;
    }

    public String getRemoteSeniorID() {
        return remoteSeniorID;
    }

    public boolean isInstant() {
        return isInstant;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public void setInstant(boolean instant) {
        isInstant = instant;
    }

    public void setParticipantIds(List<String> participantIds) {
        this.participantIds = participantIds;
    }

    public void setRemoteSeniorID(String remoteSeniorID) {
        this.remoteSeniorID = remoteSeniorID;
    }

    @Override
    public String toString() {
        return "CreateCallRequest{" +
                "callName='" + callName + '\'' +
                ", participantIds=" + participantIds +
                ", isInstant=" + isInstant +
                ", remoteSeniorID='" + remoteSeniorID + '\'' +
                '}';
    }
}

/*
 * Models a call or webinar whose fields Gson maps from JSON (renaming id, instant and
 * remoteUserId) and which Android passes between components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the ten fields in the same order and with matching
 * types, or every later field is read misaligned. getCaller, getTargetParticipants, getMyStatus
 * and isOneToOne all walk the shared participants list without a null check, so that list must be
 * set before they are called.
 */
package com.lanlenex.oscar.model.remote.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class GroupCall implements Parcelable {

    /**
     * Values the type field is compared against; isWebinar tests only for TYPE_WEBINAR, so any
     * other string, including null, counts as not a webinar.
     */
    public final static String TYPE_CALL = "call";
    public final static String TYPE_WEBINAR = "webinar";

    public final static String STATUS_ACTIVE = "ACTIVE";
    public final static String STATUS_ENDED = "ENDED";
    public final static String STATUS_REJECTED = "REJECTED";
    public final static String STATUS_TIMEOUT = "TIMEOUT";

    /**
     * Marker annotations with no members that tag the type and status strings as holding one of
     * the constants above; they do not restrict what value is actually assigned.
     */
    public @interface CallType {}

    public @interface CallStatus {}

    @SerializedName("id")
    private String callId;
    @CallType
    private String type;
    private CallProvider callProvider;
    @SerializedName("instant")
    private boolean isInstant;
    @SerializedName("remoteUserId")
    private String remoteSeniorId;
    private List<CallParticipant> participants;
    private long pingInterval;
    @CallStatus
    private String status;
    private long timeout;
    private String name;


    /**
     * Reads fields back in exactly the order writeToParcel wrote them, so a new field has to be
     * inserted at the same position in both methods.
     */
    public GroupCall(Parcel in) {
        callId = in.readString();
        type = in.readString();
        callProvider = in.readParcelable(CallProvider.class.getClassLoader());
        // The boolean travels as one byte, so any non-zero byte reads back as true.
        isInstant = in.readByte() != 0;
        remoteSeniorId = in.readString();
        participants = in.createTypedArrayList(CallParticipant.CREATOR);
        pingInterval = in.readLong();
        status = in.readString();
        timeout = in.readLong();
        name = in.readString();
    }

    public static final Creator<GroupCall> CREATOR = new Creator<GroupCall>() {
        @Override
        public GroupCall createFromParcel(Parcel in) {
            return new GroupCall(in);
        }

        @Override
        public GroupCall[] newArray(int size) {
            return new GroupCall[size];
        }
    };

    public String getCallId() {
        return callId;
    }

    public CallProvider getCallProvider() {
        return callProvider;
    }

    /**
     * Returns the participant whose user ID matches {@code remoteSeniorId} if that is set,
     * otherwise the participant flagged as caller.
     */
    public CallParticipant getCaller() {
        // True when remoteSeniorId is set, in which case the caller is matched by user ID and the
        // isCaller flag is ignored; with remoteSeniorId "b" and participants [a flagged caller,
        // b], b is returned. The first match wins, and null comes back when nothing matches.
        boolean noCaller = remoteSeniorId != null;
        for (CallParticipant participant : participants) {
            if (!noCaller) {
                if (participant.isCaller()) {
                    return participant;
                }
            } else {
                if (remoteSeniorId.equals(participant.getUserID())) {
                    return participant;
                }
            }
        }
        return null;
    }

    @CallParticipant.ParticipantStatus
    public String getMyStatus(UserPreferences prefs) {
        // Returns the status of the first participant that prefs identifies as the current user,
        // or null when that user is not in the list.
        for (CallParticipant participant : participants) {
            if (prefs.isCurrentUser(participant.getUserID())) {
                return participant.getStatus();
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public List<CallParticipant> getParticipants() {
        return participants;
    }

    public long getPingInterval() {
        return pingInterval;
    }

    public String getProvider() {
        // A missing provider object, for example when the JSON had none, falls back to the
        // "opentok" provider name.
        return callProvider != null ? callProvider.getProvider() : "opentok";
    }

    public String getRemoteSeniorId() {
        return remoteSeniorId;
    }

    @CallStatus
    public String getStatus() {
        return status;
    }

    public List<CallParticipant> getTargetParticipants() {
        // Builds a fresh list on every call, keeping list order and dropping every participant
        // flagged as caller, so edits to the result do not touch the call's own list.
        List<CallParticipant> targets = new ArrayList<>();
        for (CallParticipant participant : participants) {
            if (!participant.isCaller()) {
                targets.add(participant);
            }
        }
        return targets;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        // Calling equals on the constant means a null status simply gives false.
        return STATUS_ACTIVE.equals(status);
    }

    public boolean isInstant() {
        return isInstant;
    }

    public boolean isOneToOne() {
        // Decided by count alone: exactly two participants is one-to-one, while one, or three or
        // more, is not.
        return participants.size() == 2;
    }

    public boolean isWebinar() {
        return TYPE_WEBINAR.equals(type);
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallProvider(CallProvider callProvider) {
        this.callProvider = callProvider;
    }

    public void setInstant(boolean instant) {
        isInstant = instant;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipants(List<CallParticipant> participants) {
        // Stores the given list reference itself, and getParticipants hands out that same
        // reference, so edits made through either change what the query methods see.
        this.participants = participants;
    }

    public void setPingInterval(long pingInterval) {
        this.pingInterval = pingInterval;
    }

    public void setRemoteSeniorId(String remoteSeniorId) {
        this.remoteSeniorId = remoteSeniorId;
    }

    public void setStatus(@CallStatus String status) {
        this.status = status;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GroupCall{" +
                "callId='" + callId + '\'' +
                ", type='" + type + '\'' +
                ", callProvider=" + callProvider +
                ", isInstant=" + isInstant +
                ", remoteSeniorId='" + remoteSeniorId + '\'' +
                ", participants=" + participants +
                ", pingInterval=" + pingInterval +
                ", status='" + status + '\'' +
                ", timeout=" + timeout +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeString(type);
        dest.writeParcelable(callProvider, flags);
        dest.writeByte((byte) (isInstant ? 1 : 0));
        dest.writeString(remoteSeniorId);
        dest.writeTypedList(participants);
        dest.writeLong(pingInterval);
        dest.writeString(status);
        dest.writeLong(timeout);
        dest.writeString(name);
    }
}

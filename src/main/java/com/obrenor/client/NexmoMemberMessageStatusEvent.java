/*
 * Wraps a core member-message-status event as a client event of type MEMBER_MESSAGE_STATUS. It
 * carries the status details of a message: the id of the event it refers to, the channel type,
 * sender and recipient, the message uuid, and a content map and an error map. Instances are built
 * either from plain values or by unpacking a core MemberMessageStatusEvent. They can be flattened
 * into an Android Parcel and rebuilt through CREATOR. NexmoEvent handles the shared event fields
 * and this class appends its own after them, so writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;

import java.util.HashMap;
import java.util.Objects;

public class NexmoMemberMessageStatusEvent extends NexmoEvent {
    /**
     * Id of the event this status refers to, passed through as the core event supplies it.
     */
    private final Integer originalEventId;
    private final String channelType;
    private final String from;
    private final String to;
    private final HashMap content;
    private final String messageUuid;
    private final HashMap error;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Fields held by NexmoEvent must match before this class's own fields are compared, so two
        // statuses in different events are never equal.
        if (!super.equals(o)) return false;

        NexmoMemberMessageStatusEvent that = (NexmoMemberMessageStatusEvent) o;

        if (!Objects.equals(originalEventId, that.originalEventId)) return false;
        if (!Objects.equals(channelType, that.channelType)) return false;
        if (!from.equals(that.from)) return false;
        if (!to.equals(that.to)) return false;
        if (!messageUuid.equals(that.messageUuid)) return false;
        if (!error.equals(that.error)) return false;
        return content.equals(that.content);
    }

    public String getChannelType() {
        return channelType;
    }

    public HashMap getContent() {
        return content;
    }

    public HashMap getError() {
        return error;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public Integer getOriginalEventId() {
        return originalEventId;
    }

    public String getTo() {
        return to;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the base hash and then each field into the result with the usual multiply-by-31
        // step; every field that equals compares is included, so equal events hash alike.
        result = 31 * result + Objects.hashCode(originalEventId);
        result = 31 * result + Objects.hashCode(channelType);
        result = 31 * result + from.hashCode();
        result = 31 * result + to.hashCode();
        result = 31 * result + messageUuid.hashCode();
        result = 31 * result + content.hashCode();
        result = 31 * result + error.hashCode();
        return result;
    }

    public NexmoMemberMessageStatusEvent(int sequenceNumber, String timestamp, String convId, NexmoEventEmbeddedInfo embeddedInfo, NexmoConversation conversation,
                                         Integer originalEventId, String channelType, String from, String to, HashMap<String, Object> content, String messageUuid, HashMap<String, Object> error) {
        super(NexmoEventType.MEMBER_MESSAGE_STATUS, sequenceNumber, timestamp, convId, embeddedInfo, conversation);

        this.originalEventId = originalEventId;
        this.channelType = channelType;
        this.from = from;
        this.to = to;
        this.content = content;
        this.messageUuid = messageUuid;
        this.error = error;
    }

    public NexmoMemberMessageStatusEvent(MemberMessageStatusEvent e, String convId, NexmoEventEmbeddedInfo embeddedInfo, NexmoConversation conversation) {
        // The core sequence id is narrowed to an int with intValue(); the remaining fields are
        // handed over from the core event unchanged.
        this(e.getSequenceId().intValue(), e.getTimestamp(), convId, embeddedInfo, conversation,
                e.getOriginalEventId(), e.getChannelType(), e.getFrom(), e.getTo(), e.getContent(), e.getMessageUuid(), e.getError());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor calls super(in) before reading
        // anything. A Parcel carries no field names, so the writes below must match the reads one
        // for one, including messageUuid before content and content before error.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.originalEventId);
        dest.writeString(this.channelType);
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeString(this.messageUuid);
        dest.writeMap(this.content);
        dest.writeMap(this.error);
    }

    private NexmoMemberMessageStatusEvent(Parcel in) {
        super(in);
        this.originalEventId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.channelType = in.readString();
        this.from = in.readString();
        this.to = in.readString();
        this.messageUuid = in.readString();
        // Both maps come back as HashMap using the HashMap class loader, read in the same order,
        // content then error, as they were written.
        this.content = in.readHashMap(HashMap.class.getClassLoader());
        this.error = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an empty array
     * of the requested size.
     */
    public static final Parcelable.Creator<NexmoMemberMessageStatusEvent> CREATOR = new Parcelable.Creator<NexmoMemberMessageStatusEvent>() {
        public NexmoMemberMessageStatusEvent createFromParcel(Parcel source) {
            return new NexmoMemberMessageStatusEvent(source);
        }

        public NexmoMemberMessageStatusEvent[] newArray(int size) {
            return new NexmoMemberMessageStatusEvent[size];
        }
    };
}

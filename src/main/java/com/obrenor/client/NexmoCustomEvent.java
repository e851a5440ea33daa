/*
 * Models a CUSTOM conversation event that carries an application-chosen type string and a map of
 * data. It can be built from explicit values, from a core CustomEvent, or from a Parcel. Every
 * path hands the shared event fields to the NexmoEvent superclass before it sets the two custom
 * fields, so the superclass state is always in place first.
 */
package com.obrenor.client;

import android.os.Parcel;

import com.obrenor.clientcore.model.events.CustomEvent;

import java.util.HashMap;
import java.util.Objects;

public class NexmoCustomEvent extends NexmoEvent {
    private final String customType;
    private final HashMap data;

    public NexmoCustomEvent(final int nexmoEventId,
                            final String timestamp,
                            final String fromMemberId,
                            final NexmoEventEmbeddedInfo embeddedInfo,
                            final String customType,
                            final HashMap data,
                            final NexmoConversation conversation) {
        super(NexmoEventType.CUSTOM, nexmoEventId, timestamp, fromMemberId, embeddedInfo, conversation);
        this.customType = customType;
        this.data = data;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof NexmoCustomEvent)) return false;
        // Superclass fields are compared first, so two custom events with the same type and data
        // but different ids or conversations are still unequal.
        if (!super.equals(o)) return false;
        final NexmoCustomEvent other = (NexmoCustomEvent) o;
        return this.customType.equals(other.customType) && this.data.equals(other.data);
    }

    public String getCustomType() {
        return this.customType;
    }

    public HashMap getData() {
        return this.data;
    }

    @Override
    public int hashCode() {
        // Mixes the superclass hash with both custom fields, the same three parts that equals
        // compares, so equal events hash alike.
        return Objects.hash(super.hashCode(), this.customType, this.data);
    }

    @Override
    public String toString() {
        return "NexmoCustomEvent{" +
                "customType='" + this.customType + '\'' +
                ", data=" + this.data +
                '}';
    }

    public NexmoCustomEvent(final Parcel in) {
        // The superclass reads its fields first, so in the parcel the custom type string and then
        // the map must come after them, in exactly this order.
        super(in);
        this.customType = in.readString();
        this.data = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Must mirror the Parcel constructor: superclass fields, then custom type, then the map.
        super.writeToParcel(dest, flags);
        dest.writeString(this.customType);
        dest.writeMap(this.data);
    }

    public NexmoCustomEvent(final CustomEvent customEvent, final String fromMemberId, final NexmoEventEmbeddedInfo embeddedInfo, final NexmoConversation conversation) {
        // The core event supplies the sequence id, timestamp, custom type and data. The sender,
        // embedded info and conversation come from the caller.
        this(customEvent.getSequenceId(), customEvent.getTimestamp(), fromMemberId, embeddedInfo, customEvent.getCustomType(), customEvent.getData(), conversation);
    }
}

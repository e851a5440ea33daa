/*
 * Describes one end of a conversation leg as a channel Type plus a single string whose meaning
 * depends on that type: a user, number, URI, extension or id. A core Direction is wrapped by
 * converting its channel enum to Type and choosing the matching field through dataFromDirection.
 * Instances are immutable and can be moved by Java serialization or as a Parcel. In a Parcel the
 * type travels as its ordinal, followed by the data string.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.member.Direction;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * The type Nexmo direction.
 */
public class NexmoDirection implements Serializable, Parcelable {
    private static final String TAG = NexmoDirection.class.getSimpleName();

    /**
     * The enum Type.
     */
    public enum Type {

        /**
         * App type.
         */
        APP,

        /**
         * Phone type.
         */
        PHONE,

        /**
         * Sip type.
         */
        SIP,

        /**
         * Websocket type.
         */
        WEBSOCKET,

        /**
         * Vbc type.
         */
        VBC,

        /**
         * Sms type.
         */
        SMS,

        /**
         * Mms type.
         */
        MMS,

        /**
         * WhatsApp type.
         */
        WHATSAPP,

        /**
         * Viber type.
         */
        VIBER,

        /**
         * Messenger type.
         */
        MESSENGER,

        /**
         * Unknown type.
         */
        UNKNOWN;

        /**
         * From string type.
         *
         * @param string the string
         * @return the type
         */
        public static Type fromString(final String string) {
            // Case-insensitive scan over the constant names, so "whatsapp" yields WHATSAPP. A
            // string that matches no name yields null rather than UNKNOWN.
            for (final Type type: Type.values()) {
                if (string.equalsIgnoreCase(type.name())) {
                    return type;
                }
            }

            return null;
        }

        /**
         * From channel type
         *
         * @param nexmoChannelType the channel type
         * @return the type
         */
        public static Type fromChannelType(final NexmoChannelType nexmoChannelType) {
            // Maps each public channel type to the Type with the same name. Any other value falls
            // through to UNKNOWN.
            switch(nexmoChannelType) {
                case APP:
                    return APP;
                case PHONE:
                    return PHONE;
                case SMS:
                    return SMS;
                case MMS:
                    return MMS;
                case WHATSAPP:
                    return WHATSAPP;
                case VBC:
                    return VBC;
                case SIP:
                    return SIP;
                case WEBSOCKET:
                    return WEBSOCKET;
                case VIBER:
                    return VIBER;
                case MESSENGER:
                    return MESSENGER;
                default:
                    return UNKNOWN;
            }
        }

        /**
         * Same mapping as fromChannelType but starting from the core enum. The Direction
         * constructor uses it.
         */
        public static Type fromCoreChannelType(final EChannelType channelType) {
            switch (channelType) {
                case APP:
                    return APP;
                case PHONE:
                    return PHONE;
                case SMS:
                    return SMS;
                case MMS:
                    return MMS;
                case WHATSAPP:
                    return WHATSAPP;
                case SIP:
                    return SIP;
                case WEBSOCKET:
                    return WEBSOCKET;
                case VBC:
                    return VBC;
                case VIBER:
                    return VIBER;
                case MESSENGER:
                    return MESSENGER;
                default:
                    return UNKNOWN;
            }
        }
    }

    private final Type type;
    private final String data;

    /**
     * Instantiates a new Nexmo direction.
     *
     * @param direction direction object
     */
    public NexmoDirection(Direction direction) {
        // Type and data both come from the same core Direction. The switch in fromCoreChannelType
        // and the one in dataFromDirection must agree channel by channel.
        this(Type.fromCoreChannelType(direction.getType()), dataFromDirection(direction));
    }

    private static String dataFromDirection(Direction direction) {
        if (direction == null) return null;

        // Picks the one field that identifies the endpoint for each channel. Channels not listed
        // yield null data.
        switch (direction.getType()) {
            case APP:
                return direction.getUser();
            case PHONE:
            case SMS:
            case MMS:
            case WHATSAPP:
                return direction.getNumber();
            case SIP:
            case WEBSOCKET:
                return direction.getUri();
            case VBC:
                return direction.getExtension();
            case VIBER:
                // Viber prefers the phone number and falls back to the id: with number null and id
                // "abc" the data is "abc".
                return direction.getNumber() != null ? direction.getNumber() : direction.getId();
            case MESSENGER:
                return direction.getId();
            default:
                return null;
        }
    }

    /**
     * Gets data.
     *
     * @return the data
     */
    public String getData() {
        return this.data;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public Type getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        if (!(o instanceof NexmoDirection)) return false;

        NexmoDirection direction = (NexmoDirection) o;

        // Types compare by identity, since they are enum constants. Data uses Objects.equals, so
        // two null data values match.
        if (type != direction.type) return false;
        return Objects.equals(this.data, direction.data);
    }

    @Override
    public int hashCode() {
        // A null type or null data adds 0, so hashing tolerates null fields and stays consistent
        // with equals.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(TAG);
        sb.append("{");
        // This is Object's default form, the class name plus an identity hash, placed inside the
        // braces.
        sb.append(super.toString());
        sb.append('\'');
        sb.append(", type='");
        sb.append(type);
        sb.append('\'');
        sb.append(", data=");
        sb.append('\'');
        sb.append(data);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written by ordinal, so reordering or inserting Type constants changes how
        // stored parcels are read back. type must also be non-null here.
        dest.writeInt(this.type.ordinal());
        dest.writeString(this.data);
    }

    public static final Creator<NexmoDirection> CREATOR = new Creator<NexmoDirection>() {
        @Override
        public NexmoDirection createFromParcel(final Parcel source) {
            return new NexmoDirection(source);
        }

        @Override
        public NexmoDirection[] newArray(final int size) {
            return new NexmoDirection[size];
        }
    };

    /**
     * Instantiates a new Nexmo direction.
     *
     * @param type the type
     * @param data the data with relation to type
     */
    public NexmoDirection(final Type type, final String data) {
        // Logs on every construction through this constructor, including when a core Direction is
        // wrapped. The Parcel constructor does not log.
        Log.d(TAG, "Ctor with type " + type + " and data " + data);
        this.type = type;
        this.data = data;
    }

    public NexmoDirection(final Parcel in) {
        // Indexes values() with the stored ordinal, mirroring writeToParcel. An ordinal outside
        // the current constants throws ArrayIndexOutOfBoundsException.
        this.type = Type.values()[in.readInt()];
        this.data = in.readString();
    }
}

/*
 * Holds a template's name and its ordered string parameters for a Message. It is parcelled as a
 * string followed by an array, and the Parcel constructor rebuilds that array as a String[].
 * equals and hashCode use Arrays' content-based versions, so two instances with the same parameter
 * lists match even when they hold different array objects.
 */
package com.obrenor.clientcore.model.events.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * A template part of {@link com.obrenor.clientcore.model.events.message.Message}
 */
public class MessageTemplateContent implements Serializable, Parcelable {

    private static final String TAG = MessageTemplateContent.class.getName();
    private final String name;
    /**
     * Kept by reference, and the getter returns the same array, so callers can change its
     * elements.
     */
    private final String[] parameters;

    /**
     * Arrays.equals compares element by element and in order, so ["x","y"] and ["y","x"] differ;
     * two null arrays are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageTemplateContent)) {
            return false;
        }

        MessageTemplateContent content = (MessageTemplateContent) o;

        if(!Objects.equals(this.name, content.name)) {
            return false;
        }
        return Arrays.equals(this.parameters, content.parameters);
    }

    public String getName() {
        return name;
    }

    public String[] getParameters() {
        return parameters;
    }

    /**
     * Arrays.hashCode hashes by content, matching the Arrays.equals test in equals.
     */
    @Override
    public int hashCode() {

        int result = (name != null ? name.hashCode() : 0);
        result = 31 * result + (parameters != null ? Arrays.hashCode(parameters) : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MessageTemplateContent{\n " +
                "name:" + name + "\n" +
                "parameters:" + Arrays.toString(parameters) + "\n" +
                "}";
    }

    /**
     * writeArray records the length and each element, and marks a null array, so the reader can
     * tell null from empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeArray(parameters);
    }

    public MessageTemplateContent(String name, String[] parameters) {

        this.name = name;
        this.parameters = parameters;

        Log.d(TAG, toString());
    }

    private MessageTemplateContent(Parcel in) {
        this.name = in.readString();
        // readArray always yields an Object[], so copy it into a String[]
        Object[] values = in.readArray(String.class.getClassLoader());
        // Gives a String[] of the same length; a null array stays null and an empty one stays
        // empty.
        this.parameters = values != null ? Arrays.copyOf(values, values.length, String[].class) : null;

        Log.d(TAG, "parcel ctr: " + toString());
    }

    /**
     * Message's Parcel constructor reaches this through readParcelable.
     */
    public static final Creator<MessageTemplateContent> CREATOR = new Creator<MessageTemplateContent>() {
        @Override
        public MessageTemplateContent createFromParcel(Parcel in) {
            return new MessageTemplateContent(in);
        }

        @Override
        public MessageTemplateContent[] newArray(int size) {
            return new MessageTemplateContent[size];
        }
    };
}

/*
 * Immutable holder for a message template's name and its parameter list, built either from the
 * core-model template object or directly from values. It can be passed between Android components
 * as a Parcelable or stored with Java serialization. The parcel is written as name then
 * parameters, and the Parcel constructor reads them back in that same order. Equality compares
 * names null-safely and compares the parameter arrays element by element, and hashing is built on
 * the same content.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.events.message.MessageTemplateContent;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class NexmoMessageTemplateContent implements Serializable, Parcelable {
    private static final String TAG = NexmoMessageTemplateContent.class.getName();
    private final String name;
    private final String[] parameters;

    /**
     * Delegates to the value constructor with the core model's name and parameters.
     */
    public NexmoMessageTemplateContent(MessageTemplateContent messageTemplateContent) {
        this(messageTemplateContent.getName(), messageTemplateContent.getParameters());
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show through
     * getParameters, equals and hashCode.
     */
    public NexmoMessageTemplateContent(String name, String[] parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof NexmoMessageTemplateContent))
            return false;

        NexmoMessageTemplateContent content = (NexmoMessageTemplateContent) o;

        if (!Objects.equals(name, content.name))
            return false;

        // Arrays.equals compares contents, so two distinct arrays holding the same strings in the
        // same order count as equal, and two null arrays also match.
        return Arrays.equals(parameters, content.parameters);
    }

    public String getName() {
        return name;
    }

    public String[] getParameters() {
        return parameters;
    }

    @Override
    public int hashCode() {
        // Multiplies the name hash by 31 and adds the content hash of the array; using
        // Arrays.hashCode keeps this consistent with the content-based equals.
        int result = Objects.hashCode(name) * 31;
        result = result + Arrays.hashCode(parameters);
        return result;
    }

    @Override
    public String toString() {
        //@formatter:off
        return new StringBuilder()
                .append(TAG).append("{")
                .append("name='").append(name).append('\'')
                .append(", parameters='").append(Arrays.toString(parameters)).append('\'')
                .append('}')
                .toString();
        //@formatter:on
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Order matters: the Parcel constructor reads the single string first and then the array.
        dest.writeStringArray(this.parameters);
    }

    public NexmoMessageTemplateContent(Parcel in) {
        this.name = in.readString();
        this.parameters = in.createStringArray();
    }

    /**
     * Parcelable factory Android uses to rebuild single instances and typed arrays from a parcel.
     */
    public static final Creator<NexmoMessageTemplateContent> CREATOR = new Creator<NexmoMessageTemplateContent>() {
        @Override
        public NexmoMessageTemplateContent createFromParcel(Parcel source) {
            return new NexmoMessageTemplateContent(source);
        }

        @Override
        public NexmoMessageTemplateContent[] newArray(int size) {
            return new NexmoMessageTemplateContent[size];
        }
    };
}

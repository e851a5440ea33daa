/*
 * Immutable pair of policy and locale describing a WhatsApp message template, built either from
 * the core-model object or from raw strings. Like the template content holder, it supports both
 * Java serialization and Android parceling. The two strings are written and read back in the fixed
 * order policy, then locale.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.events.message.MessageTemplateWhatsapp;

import java.io.Serializable;
import java.util.Objects;

public class NexmoMessageTemplateWhatsapp implements Serializable, Parcelable {
    private static final String TAG = NexmoMessageTemplateWhatsapp.class.getName();
    private final String policy;
    private final String locale;

    /**
     * Delegates to the value constructor with the core object's policy and locale.
     */
    public NexmoMessageTemplateWhatsapp(MessageTemplateWhatsapp messageTemplateWhatsapp) {
        this(messageTemplateWhatsapp.getPolicy(), messageTemplateWhatsapp.getLocale());
    }

    public NexmoMessageTemplateWhatsapp(String policy, String locale) {
        this.policy = policy;
        this.locale = locale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof NexmoMessageTemplateWhatsapp))
            return false;

        NexmoMessageTemplateWhatsapp whatsapp = (NexmoMessageTemplateWhatsapp) o;

        // Policy is compared with Objects.equals, so two null policies match here.
        if (!Objects.equals(policy, whatsapp.policy))
            return false;

        return Objects.equals(locale, whatsapp.locale);
    }

    public String getLocale() {
        return locale;
    }

    public String getPolicy() {
        return policy;
    }

    @Override
    public int hashCode() {
        // The policy hash is multiplied by 31 before the locale hash is added, so swapping the two
        // values generally changes the result.
        int result = Objects.hashCode(policy) * 31;
        result = result + Objects.hashCode(locale);
        return result;
    }

    @Override
    public String toString() {
        //@formatter:off
        return new StringBuilder()
                .append(TAG).append("{")
                .append("policy='").append(policy).append('\'')
                .append(", locale='").append(locale).append('\'')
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
        // Write order must match the Parcel constructor below: policy first, then locale.
        dest.writeString(this.policy);
        dest.writeString(this.locale);
    }

    public NexmoMessageTemplateWhatsapp(Parcel in) {
        this.policy = in.readString();
        this.locale = in.readString();
    }

    /**
     * Parcelable factory Android uses to recreate single instances and typed arrays.
     */
    public static final Creator<NexmoMessageTemplateWhatsapp> CREATOR = new Creator<NexmoMessageTemplateWhatsapp>() {
        @Override
        public NexmoMessageTemplateWhatsapp createFromParcel(Parcel source) {
            return new NexmoMessageTemplateWhatsapp(source);
        }

        @Override
        public NexmoMessageTemplateWhatsapp[] newArray(int size) {
            return new NexmoMessageTemplateWhatsapp[size];
        }
    };
}

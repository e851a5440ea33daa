/*
 * Carries the policy and locale strings of a WhatsApp template for a Message, fixed at
 * construction. It is parcelled as two strings, policy then locale, which the private Parcel
 * constructor reads back in that order. Its value-based equals and hashCode let Message compare
 * and hash it by content.
 */
package com.obrenor.clientcore.model.events.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * WhatsApp template settings (policy and locale) of a {@link com.obrenor.clientcore.model.events.message.Message}
 */
public class MessageTemplateWhatsapp implements Serializable, Parcelable {

    private static final String TAG = MessageTemplateWhatsapp.class.getName();
    private final String policy;
    private final String locale;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageTemplateWhatsapp)) {
            return false;
        }

        MessageTemplateWhatsapp whatsapp = (MessageTemplateWhatsapp) o;

        // Objects.equals treats two null policies or locales as equal.
        if(!Objects.equals(this.policy, whatsapp.policy)) {
            return false;
        }
        return Objects.equals(this.locale, whatsapp.locale);
    }

    public String getLocale() {
        return locale;
    }

    public String getPolicy() {
        return policy;
    }

    /**
     * For example, policy "a" (hash 97) and a null locale give 97 × 31 = 3007, and both null give
     * 0.
     */
    @Override
    public int hashCode() {

        int result = (policy != null ? policy.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MessageTemplateWhatsapp{\n " +
                "policy:" + policy + "\n" +
                "locale:" + locale + "\n" +
                "}";
    }

    /**
     * Policy goes first; the Parcel constructor reads in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(policy);
        dest.writeString(locale);
    }

    public MessageTemplateWhatsapp(String policy, String locale) {

        this.policy = policy;
        this.locale = locale;

        Log.d(TAG, toString());
    }

    /**
     * Assigns fields in the written order, so swapping the two reads would exchange policy and
     * locale.
     */
    private MessageTemplateWhatsapp(Parcel in) {
        this.policy = in.readString();
        this.locale = in.readString();

        Log.d(TAG, "parcel ctr: " + toString());
    }

    /**
     * Message's Parcel constructor reaches this through readParcelable.
     */
    public static final Creator<MessageTemplateWhatsapp> CREATOR = new Creator<MessageTemplateWhatsapp>() {
        @Override
        public MessageTemplateWhatsapp createFromParcel(Parcel in) {
            return new MessageTemplateWhatsapp(in);
        }

        @Override
        public MessageTemplateWhatsapp[] newArray(int size) {
            return new MessageTemplateWhatsapp[size];
        }
    };
}

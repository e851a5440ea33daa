/*
 * Holds one message event's payload: a type, free-form content and custom maps, text, five media
 * URLs, an optional location and optional template parts, all fixed at construction. Instances
 * move between components by Java serialization or as an Android Parcel. writeToParcel lays the
 * fields down in a fixed order, and the private Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Nested parts are handed to MessageLocation, MessageTemplateContent
 * and MessageTemplateWhatsapp. equals and hashCode use the same twelve fields, so equal messages
 * always hash alike.
 */
package com.obrenor.clientcore.model.events.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EMessageEventType;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

/**
 * A message and its content
 */
public class Message implements Serializable, Parcelable {

    /**
     * Log tag for the debug line each constructor writes.
     */
    private static final String TAG = Message.class.getName();
    private final EMessageEventType messageType;
    private final String             text;
    private final String             imageUrl;
    private final String             vcardUrl;
    private final String             audioUrl;
    private final String             videoUrl;
    private final String             fileUrl;
    /**
     * Stored by reference from the constructor, not copied, so later changes the caller makes to
     * the map show up in getContent, equals and hashCode.
     */
    private final HashMap            content;
    private final MessageLocation    location;
    private final MessageTemplateContent templateContent;
    private final MessageTemplateWhatsapp templateWhatsapp;
    private final HashMap            custom;

    /**
     * Compares field by field with Objects.equals, so two null fields count as equal and the maps
     * are compared by their entries; the first mismatch returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Message)) {
            return false;
        }

        Message message = (Message) o;

        if(!Objects.equals(this.messageType, message.messageType)) {
            return false;
        }
        if(!Objects.equals(this.content, message.content)) {
            return false;
        }
        if(!Objects.equals(this.text, message.text)) {
            return false;
        }
        if(!Objects.equals(this.imageUrl, message.imageUrl)) {
            return false;
        }
        if(!Objects.equals(this.vcardUrl, message.vcardUrl)) {
            return false;
        }
        if(!Objects.equals(this.audioUrl, message.audioUrl)) {
            return false;
        }
        if(!Objects.equals(this.videoUrl, message.videoUrl)) {
            return false;
        }
        if(!Objects.equals(this.fileUrl, message.fileUrl)) {
            return false;
        }
        if(!Objects.equals(this.templateContent, message.templateContent)) {
            return false;
        }
        if(!Objects.equals(this.templateWhatsapp, message.templateWhatsapp)) {
            return false;
        }
        if(!Objects.equals(this.custom, message.custom)) {
            return false;
        }
        return Objects.equals(this.location, message.location);
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public HashMap getContent() {
        return content;
    }

    public HashMap getCustom() {
        return custom;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public MessageLocation getLocation() {
        return location;
    }

    public EMessageEventType getMessageType() {
        return messageType;
    }

    public MessageTemplateContent getTemplateContent() {
        return templateContent;
    }

    public MessageTemplateWhatsapp getTemplateWhatsapp() {
        return templateWhatsapp;
    }

    public String getText() {
        return text;
    }

    public String getVcardUrl() {
        return vcardUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Folds the same fields equals checks, in the same order, with the multiply-by-31 step, and a
     * null field adds 0; e.g. a message whose only non-null field is text "a" (hash 97) ends as 97
     * × 31^9, wrapped to int.
     */
    @Override
    public int hashCode() {

        int result = (messageType != null ? messageType.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (vcardUrl != null ? vcardUrl.hashCode() : 0);
        result = 31 * result + (audioUrl != null ? audioUrl.hashCode() : 0);
        result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
        result = 31 * result + (fileUrl != null ? fileUrl.hashCode() : 0);
        result = 31 * result + (templateContent != null ? templateContent.hashCode() : 0);
        result = 31 * result + (templateWhatsapp != null ? templateWhatsapp.hashCode() : 0);
        result = 31 * result + (custom != null ? custom.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        return result;
    }

    /**
     * 0 means the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Puts one field per line; both constructors log this text.
     */
    @Override
    public String toString() {
        return "Message{\n " +
                "messageType:" + messageType + "\n" +
                "content:" + content + "\n" +
                "text:" + text + "\n" +
                "imageUrl:" + imageUrl + "\n" +
                "vcardUrl:" + vcardUrl + "\n" +
                "audioUrl:" + audioUrl + "\n" +
                "videoUrl:" + videoUrl + "\n" +
                "fileUrl:" + fileUrl + "\n" +
                "templateContent:" + templateContent + "\n" +
                "templateWhatsapp:" + templateWhatsapp + "\n" +
                "custom:" + custom + "\n" +
                "location:" + location + "\n" +
                "}";
    }

    /**
     * The write order is the parcel format: the Parcel constructor reads the same twelve values in
     * this order, so adding or moving a field means changing both. messageType must be non-null
     * here because its ordinal is taken, and that ordinal only maps back correctly while
     * EMessageEventType keeps the same constant order on the reading side. writeParcelable records
     * a null nested part as null, and it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageType.ordinal());
        dest.writeMap(content);
        dest.writeString(text);
        dest.writeString(imageUrl);
        dest.writeString(vcardUrl);
        dest.writeString(audioUrl);
        dest.writeString(videoUrl);
        dest.writeString(fileUrl);
        dest.writeParcelable(templateContent, flags);
        dest.writeParcelable(templateWhatsapp, flags);
        dest.writeMap(custom);
        dest.writeParcelable(location, flags);
    }

    /**
     * Assigns every argument as passed, with no null checks or copies, and logs only after all
     * assignments so toString sees the finished object.
     */
    public Message(EMessageEventType messageType, HashMap<String, Object> content, String text, String imageUrl, String vcardUrl, String audioUrl, String videoUrl, String fileUrl, MessageTemplateContent templateContent, MessageTemplateWhatsapp templateWhatsapp, HashMap<String, Object> custom, MessageLocation location) {

        this.messageType = messageType;
        this.content = content;
        this.text = text;
        this.imageUrl = imageUrl;
        this.vcardUrl = vcardUrl;
        this.audioUrl = audioUrl;
        this.videoUrl = videoUrl;
        this.fileUrl = fileUrl;
        this.templateContent = templateContent;
        this.templateWhatsapp = templateWhatsapp;
        this.custom = custom;
        this.location = location;

        Log.d(TAG, toString());
    }

    /**
     * Reads in writeToParcel's order; an ordinal outside EMessageEventType's range makes
     * values()[...] throw ArrayIndexOutOfBoundsException.
     */
    private Message(Parcel in) {
        this.messageType = EMessageEventType.values()[in.readInt()];
        // Both maps are read with HashMap's class loader.
        this.content = in.readHashMap(HashMap.class.getClassLoader());
        this.text = in.readString();
        this.imageUrl = in.readString();
        this.vcardUrl = in.readString();
        this.audioUrl = in.readString();
        this.videoUrl = in.readString();
        this.fileUrl = in.readString();
        this.templateContent = in.readParcelable(MessageTemplateContent.class.getClassLoader());
        this.templateWhatsapp = in.readParcelable(MessageTemplateWhatsapp.class.getClassLoader());
        this.custom = in.readHashMap(HashMap.class.getClassLoader());
        this.location = in.readParcelable(MessageLocation.class.getClassLoader());

        Log.d(TAG, "parcel ctr: " + toString());
    }

    /**
     * Parcelable requires a public static field named CREATOR; Android uses it to rebuild a
     * Message from a parcel and to allocate typed arrays.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}

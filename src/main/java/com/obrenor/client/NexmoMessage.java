/*
 * Models a chat message of one kind (text, image, audio, video, file, vCard, location, template or
 * custom). It keeps both a generic content map shaped for the wire and a typed field for that
 * kind's payload. Each static from* factory builds both at once: it puts the payload under a key
 * named after its kind and sets only the matching typed field, leaving the others null. A core
 * Message can also be converted, with its nested template and location objects wrapped in client
 * types. Instances are immutable after construction and can be passed as a Parcel or
 * Java-serialized.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EMessageEventType;
import com.obrenor.clientcore.model.events.message.Message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

/**
 * Representation of a message that can be sent and received.
 *
 */
public class NexmoMessage implements Serializable, Parcelable {
    /**
     * Fully qualified class name, used as the prefix of the toString output.
     */
    private static final String TAG = NexmoMessage.class.getName();
    /**
     * Tells which typed field below carries the payload; each factory fills exactly one of them,
     * or two for a template.
     */
    private final EMessageEventType messageType;
    /**
     * Wire-shaped payload keyed by kind; for example, fromText("hi") yields {text=hi} and
     * fromImage(u) yields {image={url=u}}.
     */
    private final HashMap content;
    private final String text;
    private final String imageUrl;
    private final String vcardUrl;
    private final String audioUrl;
    private final String videoUrl;
    private final String fileUrl;
    private final NexmoMessageTemplateContent templateContent;
    private final NexmoMessageTemplateWhatsapp templateWhatsapp;
    /**
     * Set only by fromCustomObject or the core conversion; the factory also stores the same map
     * under the "custom" key of content.
     */
    private final HashMap custom;
    private final NexmoMessageLocation location;

    public HashMap getCustom() {
        return custom;
    }

    /** @hide */
    public NexmoMessage(
            EMessageEventType messageType,
            HashMap<String, Object> content,
            String text,
            String imageUrl,
            String vcardUrl,
            String audioUrl,
            String videoUrl,
            String fileUrl,
            NexmoMessageTemplateContent templateContent,
            NexmoMessageTemplateWhatsapp templateWhatsapp,
            HashMap<String, Object> custom,
            NexmoMessageLocation location
    ) {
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
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This uses instanceof rather than a class check, so an instance of a subclass can compare
        // equal to a NexmoMessage with the same fields.
        if (!(o instanceof NexmoMessage)) return false;
        NexmoMessage that = (NexmoMessage) o;

        if (messageType != that.messageType) return false;
        if (!Objects.equals(content, that.content)) return false;
        if (!Objects.equals(text, that.text)) return false;
        if (!Objects.equals(imageUrl, that.imageUrl)) return false;
        if (!Objects.equals(vcardUrl, that.vcardUrl)) return false;
        if (!Objects.equals(audioUrl, that.audioUrl)) return false;
        if (!Objects.equals(videoUrl, that.videoUrl)) return false;
        if (!Objects.equals(fileUrl, that.fileUrl)) return false;
        if (!Objects.equals(templateContent, that.templateContent)) return false;
        if (!Objects.equals(templateWhatsapp, that.templateWhatsapp)) return false;
        if (!Objects.equals(custom, that.custom)) return false;
        return Objects.equals(location, that.location);
    }

    /**
     * HashMap, where key is 'event type' and value is type dependent link[s] to content
     *
     * @return content of NexmoMessage
     */
    public HashMap getContent() {
        return content;
    }

    /**
     * If message type is 'image', this will return the image url
     *
     * @return getImageUrl if message is an image, null otherwise
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * If message type is 'vcard', this will return the vcard url
     *
     * @return vcardUrl if message is a vcard, null otherwise
     */
    public String getVcardUrl() {
        return vcardUrl;
    }

    /**
     * If message type is 'audio', this will return the audio url
     *
     * @return audioUrl if message is a audio, null otherwise
     */
    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * If message type is 'video', this will return the video url
     *
     * @return videoUrl if message is a video, null otherwise
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * If message type is 'file', this will return the file url
     *
     * @return fileUrl if message is a file, null otherwise
     */
    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * If message type is 'location', this will return the location
     *
     * @return getLocation if message is a location, null otherwise
     * @see NexmoMessageLocation
     */
    public NexmoMessageLocation getLocation() {
        return location;
    }

    /**
     * Get message type
     *
     * @return NexmoMessage content message type
     */
    public EMessageEventType getMessageType() {
        return messageType;
    }

    /**
     * If mesage is a template, this will return the template content
     *
     * @return templateContent of message or null
     */
    public NexmoMessageTemplateContent getTemplateContent() {
        return templateContent;
    }

    /**
     * If mesage is a template, this will return the template whatsapp
     *
     * @return getTemplateWhatsapp of message or null
     */
    public NexmoMessageTemplateWhatsapp getTemplateWhatsapp() {
        return templateWhatsapp;
    }

    /**
     * If message is a text, this will return the message content
     *
     * @return text of message or null
     */
    public String getText() {
        return text;
    }

    /** @hide */
    @Override
    public int hashCode() {
        // Every field after messageType goes through Objects.hashCode, so a null field adds 0 at
        // its step.
        int result = messageType.hashCode();
        result = 31 * result + Objects.hashCode(content);
        result = 31 * result + Objects.hashCode(text);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(vcardUrl);
        result = 31 * result + Objects.hashCode(audioUrl);
        result = 31 * result + Objects.hashCode(videoUrl);
        result = 31 * result + Objects.hashCode(fileUrl);
        result = 31 * result + Objects.hashCode(templateContent);
        result = 31 * result + Objects.hashCode(templateWhatsapp);
        result = 31 * result + Objects.hashCode(custom);
        result = 31 * result + Objects.hashCode(location);
        return result;
    }

    /** @hide */
    @Override
    public int describeContents() {
        return 0;
    }

    /** @hide */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(TAG).append("{");
        sb.append("messageType='").append(messageType).append('\'');
        sb.append(", content='").append(content).append('\'');
        sb.append(", text='").append(text).append('\'');
        sb.append(", imageUrl='").append(imageUrl).append('\'');
        sb.append(", vcardUrl='").append(vcardUrl).append('\'');
        sb.append(", audioUrl='").append(audioUrl).append('\'');
        sb.append(", videoUrl='").append(videoUrl).append('\'');
        sb.append(", fileUrl='").append(fileUrl).append('\'');
        sb.append(", templateContent='").append(templateContent).append('\'');
        sb.append(", templateWhatsapp='").append(templateWhatsapp).append('\'');
        sb.append(", custom='").append(custom).append('\'');
        sb.append(", location='").append(location).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Create a Nexmo Message from a audio content
     *
     * @param url Location of audio
     * @return Message
     */
    public static NexmoMessage fromAudio(String url) {
        // The URL is wrapped as {url=...} under the "audio" key and is also put into audioUrl, the
        // sixth constructor argument.
        HashMap<String, Object> content = new HashMap<>();
        HashMap mapUrl = new HashMap<String, String>();
        mapUrl.put("url", url);
        content.put("audio", mapUrl);
        return new NexmoMessage(EMessageEventType.AUDIO, content, null, null, null, url, null, null, null, null, null, null);
    }

    /**
     * Create a Nexmo Message from custom object
     *
     * @param custom Custom object content
     * @return Message
     */
    public static NexmoMessage fromCustomObject(HashMap<String, Object> custom) {
        HashMap<String, Object> content = new HashMap<>();
        // The caller's map is stored by reference both inside content and as custom, so later
        // changes to it show through this message.
        content.put("custom", custom);
        return new NexmoMessage(EMessageEventType.CUSTOM, content, null, null, null, null, null, null, null, null, custom, null);
    }

    /**
     * Create a Nexmo Message from a file content
     *
     * @param url Location of file
     * @return Message
     */
    public static NexmoMessage fromFile(String url) {
        // Same shape as fromAudio, but under the "file" key, with the URL in fileUrl.
        HashMap<String, Object> content = new HashMap<>();
        HashMap mapUrl = new HashMap<String, String>();
        mapUrl.put("url", url);
        content.put("file", mapUrl);
        return new NexmoMessage(EMessageEventType.FILE, content, null, null, null, null, null, url, null, null, null, null);
    }

    /**
     * Create a Nexmo Message from image content
     *
     * @param url Location of image
     * @return Message
     */
    public static NexmoMessage fromImage(String url) {
        // Same shape as fromAudio, but under the "image" key, with the URL in imageUrl.
        HashMap<String, Object> content = new HashMap<>();
        HashMap mapUrl = new HashMap<String, String>();
        mapUrl.put("url", url);
        content.put("image", mapUrl);
        return new NexmoMessage(EMessageEventType.IMAGE, content, null, url, null, null, null, null, null, null, null, null);
    }

    /**
     * Create a Nexmo Message from a location content
     *
     * @param location location information: longitude, latitude and optional name and address
     * @return Message
     */
    public static NexmoMessage fromLocation(NexmoMessageLocation location) {
        HashMap<String, Object> content = new HashMap<>();
        HashMap mapLocation = new HashMap<String, Object>();
        // The location must be non-null because its getters are called directly. Longitude and
        // latitude are always put, while name and address are added only when non-null; a location
        // without a name, for example, gives {longitude, latitude, address}.
        mapLocation.put("longitude", location.getLongitude());
        mapLocation.put("latitude", location.getLatitude());

        if (null != location.getName()) {
            mapLocation.put("name", location.getName());
        }

        if (null != location.getAddress()) {
            mapLocation.put("address", location.getAddress());
        }

        content.put("location", mapLocation);
        return new NexmoMessage(EMessageEventType.LOCATION, content, null, null, null, null, null, null, null, null, null, location);
    }

    /**
     * Create a Nexmo Message from a template content
     *
     * @param templateContent template content such as name and parameters
     * @param templateWhatsapp whatsapp policy and locale of the template
     * @return Message
     */
    public static NexmoMessage fromTemplate(NexmoMessageTemplateContent templateContent, NexmoMessageTemplateWhatsapp templateWhatsapp) {
        HashMap<String, Object> content = new HashMap<>();
        HashMap mapTemplate = new HashMap<String, Object>();
        HashMap mapWhatsapp = new HashMap<String, Object>();
        // Both arguments must be non-null because their getters are called directly. The template
        // map always holds name and gets parameters only when they are non-null. The whatsapp map
        // always holds policy and locale, even when they are null.
        mapTemplate.put("name", templateContent.getName());

        if (null != templateContent.getParameters()) {
            mapTemplate.put("parameters", templateContent.getParameters());
        }

        mapWhatsapp.put("policy", templateWhatsapp.getPolicy());
        mapWhatsapp.put("locale", templateWhatsapp.getLocale());
        content.put("template", mapTemplate);
        content.put("whatsapp", mapWhatsapp);
        return new NexmoMessage(EMessageEventType.TEMPLATE, content, null, null, null, null, null, null, templateContent, templateWhatsapp, null, null);
    }

    /**
     * Create a Nexmo Message from text content
     *
     * @param message Message string
     * @return Message
     */
    public static NexmoMessage fromText(String message) {
        HashMap<String, Object> content = new HashMap<>();
        // Text is stored bare under "text", not wrapped in a url map, and is also copied into the
        // text field.
        content.put("text", message);
        return new NexmoMessage(EMessageEventType.TEXT, content, message, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Create a Nexmo Message from a vCard content
     *
     * @param url Location of file
     * @return Message
     */
    public static NexmoMessage fromVCard(String url) {
        // Same shape as fromAudio, but under the "vcard" key, with the URL in vcardUrl.
        HashMap<String, Object> content = new HashMap<>();
        HashMap mapUrl = new HashMap<String, String>();
        mapUrl.put("url", url);
        content.put("vcard", mapUrl);
        return new NexmoMessage(EMessageEventType.VCARD, content, null, null, url, null, null, null, null, null, null, null);
    }

    /**
     * Create a Nexmo Message from video content
     *
     * @param url Location of file
     * @return Message
     */
    public static NexmoMessage fromVideo(String url) {
        // Same shape as fromAudio, but under the "video" key, with the URL in videoUrl.
        HashMap<String, Object> content = new HashMap<>();
        HashMap mapUrl = new HashMap<String, String>();
        mapUrl.put("url", url);
        content.put("video", mapUrl);
        return new NexmoMessage(EMessageEventType.VIDEO, content, null, null, null, null, url, null, null, null, null, null);
    }

    public NexmoMessage(Message message) {
        // Nested core template and location objects are wrapped in client types only when present;
        // the content and custom maps are taken as the core message returns them.
        this(message.getMessageType(),
                message.getContent(),
                message.getText(),
                message.getImageUrl(),
                message.getVcardUrl(),
                message.getAudioUrl(),
                message.getVideoUrl(),
                message.getFileUrl(),
                message.getTemplateContent() != null ? new NexmoMessageTemplateContent(message.getTemplateContent()) : null,
                message.getTemplateWhatsapp() != null ? new NexmoMessageTemplateWhatsapp(message.getTemplateWhatsapp()) : null,
                message.getCustom(),
                message.getLocation() != null ? new NexmoMessageLocation(message.getLocation()) : null
        );
    }

    /** @hide */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written as its ordinal, so the Parcel constructor relies on the same field
        // order and the same EMessageEventType constant order.
        dest.writeInt(this.messageType.ordinal());
        dest.writeMap(this.content);
        dest.writeString(this.text);
        dest.writeString(this.imageUrl);
        dest.writeString(this.vcardUrl);
        dest.writeString(this.audioUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.fileUrl);
        // writeParcelable accepts null, so an absent template or location is rebuilt as null by
        // readParcelable.
        dest.writeParcelable(this.templateContent, flags);
        dest.writeParcelable(this.templateWhatsapp, flags);
        dest.writeMap(this.custom);
        dest.writeParcelable(this.location, flags);
    }

    /** @hide */
    public NexmoMessage(Parcel in) {
        // Reads follow writeToParcel step for step, and each nested parcelable is loaded with its
        // own class's loader.
        this.messageType = EMessageEventType.values()[in.readInt()];
        this.content = in.readHashMap(HashMap.class.getClassLoader());
        this.text = in.readString();
        this.imageUrl = in.readString();
        this.vcardUrl = in.readString();
        this.audioUrl = in.readString();
        this.videoUrl = in.readString();
        this.fileUrl = in.readString();
        this.templateContent = in.readParcelable(NexmoMessageTemplateContent.class.getClassLoader());
        this.templateWhatsapp = in.readParcelable(NexmoMessageTemplateWhatsapp.class.getClassLoader());
        this.custom = in.readHashMap(HashMap.class.getClassLoader());
        this.location = in.readParcelable(NexmoMessageLocation.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild a NexmoMessage from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<NexmoMessage> CREATOR = new Parcelable.Creator<NexmoMessage>() {
        @Override
        public NexmoMessage createFromParcel(Parcel source) {
            return new NexmoMessage(source);
        }

        @Override
        public NexmoMessage[] newArray(int size) {
            return new NexmoMessage[size];
        }
    };
}

/*
 * Describes an image to send: local file path, receiver id, type, description and url. create
 * fills the first three fields. The Parcel constructor and writeToParcel carry all five fields
 * between Android components and must keep the same order: type, filePath, receiverId,
 * description, url.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagePayload implements Parcelable {
    private String filePath;
    private String receiverId;
    private String type;
    /**
     * Starts as an empty string, so a payload built with create or the no-arg constructor has a
     * non-null description. setDescription or unparcelling can still replace it.
     */
    private String description = "";
    private String url;

    public ImagePayload() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one order without the
     * other mixes up the values, for example putting the file path into type.
     */
    public ImagePayload(Parcel in) {
        type = in.readString();
        filePath = in.readString();
        receiverId = in.readString();
        description = in.readString();
        url = in.readString();
    }

    public static final Creator<ImagePayload> CREATOR = new Creator<ImagePayload>() {
        @Override
        public ImagePayload createFromParcel(Parcel in) {
            return new ImagePayload(in);
        }

        @Override
        public ImagePayload[] newArray(int size) {
            return new ImagePayload[size];
        }
    };

    /**
     * Sets only receiver, path and type. The description stays "" and url stays null until their
     * setters are called.
     */
    public static ImagePayload create(String receiverId, String filePath, String type) {
        ImagePayload imagePayload = new ImagePayload();
        imagePayload.setReceiverId(receiverId);
        imagePayload.setFilePath(filePath);
        imagePayload.setType(type);
        return imagePayload;
    }

    public String getDescription() {
        return description;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Leaves out type, so two payloads that differ only in type print identically.
        return "ImagePayload{" +
                "filePath='" + filePath + '\'' +
                ", receiverId='" + receiverId + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(filePath);
        dest.writeString(receiverId);
        dest.writeString(description);
        dest.writeString(url);
    }
}

/*
 * Holds a user's id, name, display name, image URL and an optional media string as an immutable
 * value. Gson maps it from the JSON keys in the annotations, Java serialization can store it, and
 * Android can pass it between components through a Parcel. All five fields are set once in a
 * constructor and then only read through getters. Equality and hashing use every field, so two
 * users built from different sources match only when all five agree, with two nulls counting as
 * equal.
 */
package com.obrenor.clientcore.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class User implements Serializable, Parcelable {
    private static final String TAG = User.class.getName();

    @SerializedName("display_name")
    private final String displayName;

    @SerializedName("id")
    private final String id;

    @SerializedName("image_url")
    private final String imageUrl;

    @SerializedName("name")
    private final String name;

    @SerializedName("media")
    private final String media;

    public User(String id, String name, String displayName, String imageUrl) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        // The four-argument form leaves media null, so a user built this way never equals one
        // whose media is non-null.
        media = null;
        Log.d(TAG, toString());
    }

    public User(String id, String name, String displayName, String imageUrl, String media) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.media = media;
        Log.d(TAG, toString());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Uses instanceof rather than an exact class check, so an instance of a subclass can
        // compare equal to a plain User.
        if (!(o instanceof User)) {
            return false;
        }

        User user = (User) o;

        // Compare the data members and return accordingly
        return Objects.equals(this.displayName, user.displayName) &&
                Objects.equals(this.name, user.name) &&
                Objects.equals(this.id, user.id) &&
                Objects.equals(this.media, user.media) &&
                Objects.equals(this.imageUrl, user.imageUrl);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMedia() {
        return media;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Folds each field's hash with the usual 31 multiplier, and a null field contributes 0.
        // This keeps hashing in step with equals, which treats two null fields as equal.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (media != null ? media.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", media='" + media + '\'' +
                '}';
    }

    // START: Parcelable Implementation

    public static final Creator<User> CREATOR = new Creator<User>() {

        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Reads the five strings in exactly the order writeToParcel writes them: id, name,
     * displayName, imageUrl, then media. Because all of them are plain strings, a mismatch in
     * order on either side would not fail and would silently put values into the wrong fields.
     */
    public User(Parcel in) {
        id = in.readString();
        name = in.readString();
        displayName = in.readString();
        imageUrl = in.readString();
        media = in.readString();

        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order is the wire contract with the Parcel constructor and must change only
        // together with it.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(imageUrl);
        dest.writeString(media);
    }

    // END: Parcelable Implementation
}

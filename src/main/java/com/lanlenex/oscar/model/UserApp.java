/*
 * Models one entry of a user's app grid, which is either a plain app or a folder whose AppData
 * holds nested UserApp children. Gson fills the fields from JSON, with the id taken from the "_id"
 * key, and the object also travels between Android components as a Parcelable. The type checks
 * isFolder, isAppType and isDirectAnalyticsApp all read the type string from appData, so they need
 * a non-null appData. equals, hashCode, the parcel methods and clone all cover the same six
 * fields, so a new field has to be added to each of them.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.util.enums.ButtonNames;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class UserApp implements Cloneable, Parcelable {

    @SerializedName("_id")
    private String id;

    private String userID;

    private AppCard card;

    @SerializedName("appData")
    private AppData appData;

    private boolean hasNewDataIndicator;

    private int countIndicator;

    /**
     * Type value that marks a folder; isFolder compares it against the type held in appData.
     */
    private static final String TYPE_FOLDER = "folder";

    private static final String TYPE_APP = "app";


    public UserApp() {
    }


    /**
     * Builds a placeholder that has only a card title and an empty AppData; id and userID stay
     * null and the indicators start at false and 0.
     */
    public static UserApp createEmpty(String title) {
        UserApp userApp = new UserApp();
        AppCard card = new AppCard();
        card.setTitle(title);
        userApp.setCard(card);
        userApp.setAppData(new AppData());
        return userApp;
    }

    public AppData getAppData() {
        return appData;
    }

    /**
     * Delegates to appData, so it throws if appData was never set; createEmpty always sets it.
     */
    public String getAppType() { return appData.getType(); }

    public List<UserApp> getApps() {
        return appData.getApps();
    }

    public AppCard getCard() {
        return card;
    }

    public int getCountIndicator() {
        return countIndicator;
    }

    public String getId() {
        return id;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isHasNewDataIndicator() {
        return hasNewDataIndicator;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }

    public void setCard(AppCard card) {
        this.card = card;
    }

    public void setCountIndicator(int countIndicator) {
        this.countIndicator = countIndicator;
    }

    public void setHasNewDataIndicator(boolean hasNewDataIndicator) {
        this.hasNewDataIndicator = hasNewDataIndicator;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "UserApp{" +
                "userID='" + userID + '\'' +
                ", id='" + id + '\'' +
                ", card=" + card +
                ", appData=" + appData +
                ", hasNewDataIndicator=" + hasNewDataIndicator +
                ", countIndicator=" + countIndicator +
                '}';
    }

    public boolean isFolder() { return TYPE_FOLDER.equals(this.appData.getType()); }

    /**
     * Comparing in this direction means a null app type simply gives false, but appType itself
     * must not be null.
     */
    public boolean isAppType(String appType) { return appType.equals(getAppType());}

    /**
     * True only when the app type string is one of the entries in ButtonNames.allButtons.
     */
    public boolean isDirectAnalyticsApp() { return ButtonNames.allButtons.contains(getAppType()); }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserApp userApp = (UserApp) o;

        if (hasNewDataIndicator != userApp.hasNewDataIndicator) return false;
        if (countIndicator != userApp.countIndicator) return false;
        // Null-aware comparisons: two null values count as equal, while a null and a non-null
        // value do not.
        if (userID != null ? !userID.equals(userApp.userID) : userApp.userID != null) return false;
        if (id != null ? !id.equals(userApp.id) : userApp.id != null) return false;
        if (card != null ? !card.equals(userApp.card) : userApp.card != null) return false;
        return appData != null ? appData.equals(userApp.appData) : userApp.appData == null;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals uses, with multiplier 31; for example, with all
        // object fields null, hasNewDataIndicator true and countIndicator 2, the steps give 0, 0,
        // 0, 0, then 31*0+1=1, then 31*1+2=33.
        int result = userID != null ? userID.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + (appData != null ? appData.hashCode() : 0);
        result = 31 * result + (hasNewDataIndicator ? 1 : 0);
        result = 31 * result + countIndicator;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor exactly, because a Parcel is read
        // back by position; reordering either side would put values into the wrong fields.
        dest.writeString(this.userID);
        dest.writeString(this.id);
        dest.writeParcelable(this.card, flags);
        dest.writeParcelable(this.appData, flags);
        // The boolean is written as one byte, 1 or 0, and is read back with any non-zero byte
        // meaning true.
        dest.writeByte((byte) (this.hasNewDataIndicator ? 1 : 0));
        dest.writeInt(this.countIndicator);
    }

    public UserApp(Parcel in) {
        this.userID = in.readString();
        this.id = in.readString();
        // Each nested Parcelable is read with its own class loader so that AppCard and AppData can
        // be rebuilt.
        this.card = in.readParcelable(AppCard.class.getClassLoader());
        this.appData = in.readParcelable(AppData.class.getClassLoader());
        this.hasNewDataIndicator = in.readByte() != 0;
        this.countIndicator = in.readInt();
    }

    /**
     * Static factory that Android uses to rebuild UserApp instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UserApp> CREATOR = new Parcelable.Creator<UserApp>() {
        @Override
        public UserApp createFromParcel(Parcel source) {
            return new UserApp(source);
        }

        @Override
        public UserApp[] newArray(int size) {
            return new UserApp[size];
        }
    };

    @Override
    public UserApp clone() {
        UserApp clone = null;

        try {
            // super.clone copies the fields shallowly; the next lines replace appData and card
            // with their own clones so that edits to the copy do not reach the original, while the
            // String fields can stay shared because Strings are immutable.
            clone = (UserApp) super.clone();
            clone.setAppData(clone.appData.clone());
            // card may be null and is cloned only when present, whereas appData is cloned
            // unconditionally.
            if (clone.card != null) {
                clone.setCard(clone.card.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return clone;
    }

    /**
     * Kept only in source, so it cannot be seen through reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}

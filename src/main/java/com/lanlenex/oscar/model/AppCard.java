/*
 * Holds a card's background color, title, title color and icon URL as strings, and converts the
 * two colors to Android color ints on demand, with fixed defaults when a string is rejected. Cards
 * travel between components as Parcelables and can be copied with clone.
 */
package com.lanlenex.oscar.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class AppCard implements Cloneable, Parcelable {
    /**
     * Rebuilds cards through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<AppCard> CREATOR = new Parcelable.Creator<AppCard>() {
        @Override
        public AppCard createFromParcel(Parcel source) {
            return new AppCard(source);
        }

        @Override
        public AppCard[] newArray(int size) {
            return new AppCard[size];
        }
    };
    private static final String DEFAULT_APP_COLOR = "#AAAAAA";
    private static final String DEFAULT_TITLE_COLOR = "#FFFFFF";
    private String color;
    private String title;
    private String titleColor;
    private String iconUrl;

    public AppCard() {
        super();
    }

    public AppCard(Parcel in) {
        this.color = in.readString();
        this.title = in.readString();
        this.titleColor = in.readString();
        this.iconUrl = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppCard appCard = (AppCard) o;
        // Compares all four strings null-safely, matching the fields hashed in hashCode.
        return Objects.equals(color, appCard.color) && Objects.equals(title, appCard.title) && Objects.equals(titleColor, appCard.titleColor) && Objects.equals(iconUrl, appCard.iconUrl);
    }

    @Override
    public AppCard clone() {
        AppCard clonedAppCard = null;
        try {
            // Cannot throw here because the class implements Cloneable; the copy refers to the
            // same immutable String values.
            clonedAppCard = (AppCard) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clonedAppCard;
    }

    public String getColor() {
        return color;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * A string that Color.parseColor rejects with IllegalArgumentException falls back to
     * DEFAULT_APP_COLOR.
     */
    public int getParsedColor() {
        if (color == null) {
            return Color.parseColor(DEFAULT_APP_COLOR);
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.parseColor(DEFAULT_APP_COLOR);
        }
    }

    public int getParsedTitleColor() {
        // A null title color is stored as DEFAULT_TITLE_COLOR, so after this call getTitleColor,
        // equals and hashCode see that value instead of null.
        if (titleColor == null) {
            titleColor = DEFAULT_TITLE_COLOR;
        }
        try {
            return Color.parseColor(titleColor);
        } catch (IllegalArgumentException e) {
            return Color.parseColor(DEFAULT_TITLE_COLOR);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, title, titleColor, iconUrl);
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public String toString() {
        return "AppCard{" +
                "color='" + color + '\'' +
                ", title='" + title + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeString(this.title);
        dest.writeString(this.titleColor);
        dest.writeString(this.iconUrl);
    }
}

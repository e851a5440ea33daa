/*
 * Describes one tab of a tab bar: the app it opens, the order of its icon and label, its span
 * across the bar as start and end percentages, active and inactive colors, and four corner radii.
 * It implements Parcelable, so the Parcel constructor and writeToParcel must handle the same
 * fields in the same order and types. equals and hashCode cover the same thirteen fields. Radius
 * getters return the stored value scaled by 100, getContentOrder fills in a default order when
 * none is set, and static helpers test app types against the ButtonNames basic button list.
 */
package com.lanlenex.oscar.model.projectconfig;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.util.enums.ButtonNames;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Tab implements Parcelable {

    public static final String CONTENT_ICON = "icon";
    public static final String CONTENT_LABEL = "label";

    private UserApp app;
    /**
     * Entries are expected to be CONTENT_ICON or CONTENT_LABEL. A null or empty value is replaced
     * lazily by getContentOrder.
     */
    private List<String> contentOrder;
    private boolean textAllCaps;
    private double startPositionPercent;
    private double endPositionPercent;
    private String contentColorActive;
    private String contentColorInactive;
    private String backgroundColorActive;
    private String backgroundColorInactive;
    /**
     * Radii are stored unscaled. Each getter multiplies by 100 while the setters store their
     * argument as given, so a stored 0.25 is read back as 25.
     */
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private float topLeftRadius;
    private float topRightRadius;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering either side shifts
     * every later value, for example a double read where a string was written. The boolean comes
     * back from a byte, with nonzero meaning true. The UserApp class loader is passed so the
     * nested parcelable can be instantiated.
     */
    public Tab(Parcel in) {
        app = in.readParcelable(UserApp.class.getClassLoader());
        contentOrder = in.createStringArrayList();
        textAllCaps = in.readByte() != 0;
        startPositionPercent = in.readDouble();
        endPositionPercent = in.readDouble();
        contentColorActive = in.readString();
        contentColorInactive = in.readString();
        backgroundColorActive = in.readString();
        backgroundColorInactive = in.readString();
        bottomLeftRadius = in.readFloat();
        bottomRightRadius = in.readFloat();
        topLeftRadius = in.readFloat();
        topRightRadius = in.readFloat();
    }

    /**
     * Android uses this to rebuild Tab instances, and arrays of them, from a Parcel; TabBar reads
     * its tab list through it.
     */
    public static final Creator<Tab> CREATOR = new Creator<Tab>() {
        @Override
        public Tab createFromParcel(Parcel in) {
            return new Tab(in);
        }

        @Override
        public Tab[] newArray(int size) {
            return new Tab[size];
        }
    };

    /**
     * Returns the ButtonNames.basicButtons reference itself, not a copy.
     */
    public static List<String> getSystemButtonTabs() {
        return ButtonNames.basicButtons;
    }

    /**
     * True only when appType is an element of that same list.
     */
    public static boolean isSystemButtonTab(String appType) {
        return ButtonNames.basicButtons.contains(appType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain Tab.
        if (o == null || getClass() != o.getClass()) return false;
        Tab tab = (Tab) o;
        // Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as different from
        // -0.0, unlike ==. This matches how the boxed values used by hashCode compare.
        return textAllCaps == tab.textAllCaps &&
                Double.compare(tab.startPositionPercent, startPositionPercent) == 0 &&
                Double.compare(tab.endPositionPercent, endPositionPercent) == 0 &&
                Float.compare(tab.bottomLeftRadius, bottomLeftRadius) == 0 &&
                Float.compare(tab.bottomRightRadius, bottomRightRadius) == 0 &&
                Float.compare(tab.topLeftRadius, topLeftRadius) == 0 &&
                Float.compare(tab.topRightRadius, topRightRadius) == 0 &&
                Objects.equals(app, tab.app) &&
                Objects.equals(contentOrder, tab.contentOrder) &&
                Objects.equals(contentColorActive, tab.contentColorActive) &&
                Objects.equals(contentColorInactive, tab.contentColorInactive) &&
                Objects.equals(backgroundColorActive, tab.backgroundColorActive) &&
                Objects.equals(backgroundColorInactive, tab.backgroundColorInactive);
    }

    public UserApp getApp() {
        return app;
    }

    public String getBackgroundColorActive() {
        return backgroundColorActive;
    }

    public String getBackgroundColorInactive() {
        return backgroundColorInactive;
    }

    /**
     * Returns the stored radius times 100; for example, a stored 0.1f reads as about 10.
     */
    public float getBottomLeftRadius() {
        return bottomLeftRadius * 100;
    }

    public float getBottomRightRadius() {
        return bottomRightRadius * 100;
    }

    public String getContentColorActive() {
        return contentColorActive;
    }

    public String getContentColorInactive() {
        return contentColorInactive;
    }

    /**
     * When the list is null or empty, this replaces the field with a fixed-size list of icon then
     * label and returns it; that list rejects add and remove. Because the field itself changes,
     * equals and hashCode afterwards see the default order instead of null or empty.
     */
    public List<String> getContentOrder() {
        if (contentOrder == null || contentOrder.isEmpty()) {
            contentOrder = Arrays.asList(CONTENT_ICON, CONTENT_LABEL);
        }
        return contentOrder;
    }

    public double getEndPositionPercent() {
        return endPositionPercent;
    }

    public double getStartPositionPercent() {
        return startPositionPercent;
    }

    public float getTopLeftRadius() {
        return topLeftRadius * 100;
    }

    public float getTopRightRadius() {
        return topRightRadius * 100;
    }

    /**
     * Hashes the same fields that equals compares, with primitives boxed, so equal tabs give equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(app, contentOrder, textAllCaps, startPositionPercent, endPositionPercent, contentColorActive, contentColorInactive, backgroundColorActive, backgroundColorInactive, bottomLeftRadius, bottomRightRadius, topLeftRadius, topRightRadius);
    }

    public boolean isTextAllCaps() {
        return textAllCaps;
    }

    public void setApp(UserApp app) {
        this.app = app;
    }

    public void setBackgroundColorActive(String backgroundColorActive) {
        this.backgroundColorActive = backgroundColorActive;
    }

    public void setBackgroundColorInactive(String backgroundColorInactive) {
        this.backgroundColorInactive = backgroundColorInactive;
    }

    public void setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
    }

    public void setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
    }

    public void setContentColorActive(String contentColorActive) {
        this.contentColorActive = contentColorActive;
    }

    public void setContentColorInactive(String contentColorInactive) {
        this.contentColorInactive = contentColorInactive;
    }

    public void setContentOrder(List<String> contentOrder) {
        this.contentOrder = contentOrder;
    }

    public void setEndPositionPercent(double endPositionPercent) {
        this.endPositionPercent = endPositionPercent;
    }

    public void setStartPositionPercent(double startPositionPercent) {
        this.startPositionPercent = startPositionPercent;
    }

    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    public void setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
    }

    public void setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
    }

    @NonNull
    @Override
    public String toString() {
        return "Tab{" +
                "app=" + app +
                ", contentOrder=" + contentOrder +
                ", textAllCaps=" + textAllCaps +
                ", startPositionPercent=" + startPositionPercent +
                ", endPositionPercent=" + endPositionPercent +
                ", contentColorActive='" + contentColorActive + '\'' +
                ", contentColorInactive='" + contentColorInactive + '\'' +
                ", backgroundColorActive='" + backgroundColorActive + '\'' +
                ", backgroundColorInactive='" + backgroundColorInactive + '\'' +
                ", bottomLeftRadius=" + bottomLeftRadius +
                ", bottomRightRadius=" + bottomRightRadius +
                ", topLeftRadius=" + topLeftRadius +
                ", topRightRadius=" + topRightRadius +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor mirrors.
        // writeStringList writes a null list as a null marker, which createStringArrayList turns
        // back into null.
        dest.writeParcelable(app, flags);
        dest.writeStringList(contentOrder);
        // Booleans are written as one byte, 1 or 0, because the constructor reads them back with
        // readByte.
        dest.writeByte((byte) (textAllCaps ? 1 : 0));
        dest.writeDouble(startPositionPercent);
        dest.writeDouble(endPositionPercent);
        dest.writeString(contentColorActive);
        dest.writeString(contentColorInactive);
        dest.writeString(backgroundColorActive);
        dest.writeString(backgroundColorInactive);
        dest.writeFloat(bottomLeftRadius);
        dest.writeFloat(bottomRightRadius);
        dest.writeFloat(topLeftRadius);
        dest.writeFloat(topRightRadius);
    }
}

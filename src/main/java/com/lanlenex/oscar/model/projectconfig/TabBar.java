/*
 * Configures a tab bar: its background color, height multiplier, horizontal span as start and end
 * percentages, floating and visibility flags, which tab is the default, and its list of Tab
 * entries. It is Parcelable: the Parcel constructor reads fields in the order writeToParcel writes
 * them, and the tabs are nested through Tab.CREATOR. getDefaultTab and getDefaultTabAppType both
 * index the tabs with defaultTabIndex and return null when the list is empty.
 */
package com.lanlenex.oscar.model.projectconfig;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class TabBar implements Parcelable {

    private String backgroundColor;
    private boolean externallyDisabled;
    private double heightMultiplier;
    /**
     * Zero-based index into tabs; with three tabs, 1 selects the second. When tabs is non-empty, a
     * value outside 0 to size minus 1 makes getDefaultTab throw IndexOutOfBoundsException.
     */
    private int defaultTabIndex;
    private double startPositionPercent;
    private double endPositionPercent;
    private boolean isFloating;
    private boolean isAlwaysVisible;
    private List<Tab> tabs;

    /**
     * Must mirror writeToParcel field by field. The tab list is rebuilt with Tab.CREATOR, matching
     * writeTypedList on the writing side.
     */
    public TabBar(Parcel in) {
        backgroundColor = in.readString();
        externallyDisabled = in.readByte() != 0;
        heightMultiplier = in.readDouble();
        defaultTabIndex = in.readInt();
        startPositionPercent = in.readDouble();
        endPositionPercent = in.readDouble();
        isFloating = in.readByte() != 0;
        isAlwaysVisible = in.readByte() != 0;
        tabs = in.createTypedArrayList(Tab.CREATOR);
    }

    public static final Creator<TabBar> CREATOR = new Creator<TabBar>() {
        @Override
        public TabBar createFromParcel(Parcel in) {
            return new TabBar(in);
        }

        @Override
        public TabBar[] newArray(int size) {
            return new TabBar[size];
        }
    };

    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Only an empty list yields null. tabs itself must be non-null, because isEmpty is called on
     * it first.
     */
    public Tab getDefaultTab() {
        if (!this.tabs.isEmpty()) {
            return this.tabs.get(defaultTabIndex);
        } else {
            return null;
        }
    }

    /**
     * Performs the same lookup as getDefaultTab, then reads that tab's app type, so the default
     * tab's app must be non-null.
     */
    public String getDefaultTabAppType() {
        if (!this.tabs.isEmpty()) {
            return this.tabs.get(defaultTabIndex).getApp().getAppType();
        } else {
            return null;
        }
    }

    public int getDefaultTabIndex() {
        return defaultTabIndex;
    }

    public double getEndPositionPercent() {
        return endPositionPercent;
    }

    public double getHeightMultiplier() {
        return heightMultiplier;
    }

    public double getStartPositionPercent() {
        return startPositionPercent;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public boolean isAlwaysVisible() {
        return isAlwaysVisible;
    }

    public boolean isExternallyDisabled() {
        return externallyDisabled;
    }

    public boolean isFloating() {
        return isFloating;
    }

    public void setAlwaysVisible(boolean alwaysVisible) {
        isAlwaysVisible = alwaysVisible;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setEndPositionPercent(double endPositionPercent) {
        this.endPositionPercent = endPositionPercent;
    }

    public void setExternallyDisabled(boolean externallyDisabled) {
        this.externallyDisabled = externallyDisabled;
    }

    public void setFloating(boolean floating) {
        isFloating = floating;
    }

    public void setHeightMultiplier(double heightMultiplier) {
        this.heightMultiplier = heightMultiplier;
    }

    public void setStartPositionPercent(double startPositionPercent) {
        this.startPositionPercent = startPositionPercent;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public String toString() {
        return "TabBar{" +
                "backgroundColor='" + backgroundColor + '\'' +
                ", externallyDisabled=" + externallyDisabled +
                ", heightMultiplier=" + heightMultiplier +
                ", defaultTabIndex='" + defaultTabIndex + '\'' +
                ", startPositionPercent=" + startPositionPercent +
                ", endPositionPercent=" + endPositionPercent +
                ", isFloating=" + isFloating +
                ", isAlwaysVisible=" + isAlwaysVisible +
                ", tabs=" + tabs +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. Booleans are written as one byte, 1 for true, which the
        // constructor turns back into a boolean with a nonzero test.
        dest.writeString(backgroundColor);
        dest.writeByte((byte) (externallyDisabled ? 1 : 0));
        dest.writeDouble(heightMultiplier);
        dest.writeInt(defaultTabIndex);
        dest.writeDouble(startPositionPercent);
        dest.writeDouble(endPositionPercent);
        dest.writeByte((byte) (isFloating ? 1 : 0));
        dest.writeByte((byte) (isAlwaysVisible ? 1 : 0));
        // writeTypedList calls each Tab's writeToParcel in list order, and Tab.CREATOR reverses
        // that on read.
        dest.writeTypedList(tabs);
    }
}

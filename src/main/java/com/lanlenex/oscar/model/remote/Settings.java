/*
 * The user's device settings kept in the settings JSON of FullUser: favourite apps, screen
 * brightness, screen timeout and volume (fractions, null when unset), the news page, the locale and
 * the browser's bookmarks and history.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.UserApp;
import java.util.List;

public class Settings {
    @SerializedName("applications")
    private List<UserApp> applications;
    @SerializedName("brightness")
    private Double brightness;
    @SerializedName("screenTimeout")
    private Double screenTimeout;
    @SerializedName("volume")
    private Double volume;
    @SerializedName("newsPage")
    private String newsPage;
    @SerializedName("locale")
    private String locale;
    @SerializedName("browser")
    private Browser browser;

    public List<UserApp> getApplications() {
        return applications;
    }

    public void setApplications(List<UserApp> applications) {
        this.applications = applications;
    }

    public Double getBrightness() {
        return brightness;
    }

    public Double getScreenTimeout() {
        return screenTimeout;
    }

    public Double getVolume() {
        return volume;
    }

    public String getNewsPage() {
        return newsPage;
    }

    public void setNewsPage(String newsPage) {
        this.newsPage = newsPage;
    }

    public String getLocale() {
        return locale;
    }

    public Browser getBrowser() {
        return browser;
    }

    public void setBrightness(double brightness) {
        this.brightness = brightness;
    }

    public void setScreenTimeout(double screenTimeout) {
        this.screenTimeout = screenTimeout;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * The browser part of the settings; a new list replaces the old one.
     */
    public static class Browser {
        @SerializedName("bookmarks")
        private List<Bookmark> bookmarks;
        @SerializedName("history")
        private List<HistoryItem> history;

        public List<Bookmark> getBookmarks() {
            return bookmarks;
        }

        public void setBookmarks(List<Bookmark> bookmarks) {
            this.bookmarks = bookmarks;
        }

        public void setHistory(List<HistoryItem> history) {
            this.history = history;
        }
    }
}

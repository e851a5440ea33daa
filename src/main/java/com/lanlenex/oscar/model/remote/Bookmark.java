/*
 * A browser bookmark: the page URL and its title, kept in the user's browser settings.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class Bookmark implements com.lanlenex.oscar.apps.browser.BrowserItem {
    @SerializedName("url")
    private String URL;
    @SerializedName("title")
    private String title;

    public Bookmark(String URL, String title) {
        this.URL = URL;
        this.title = title;
    }

    public String getURL() {
        return URL;
    }

    public String getTitle() {
        return title;
    }

    /** A website row in ShortcutsAdapter (2 is the title row). */
    @Override
    public int getType() {
        return 1;
    }
}

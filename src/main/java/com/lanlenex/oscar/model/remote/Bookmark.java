/*
 * A browser bookmark: the page URL and its title, kept in the user's browser settings.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class Bookmark {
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
}

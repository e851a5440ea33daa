/*
 * A browser shortcut tile: its title and URL.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class Shortcut {
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String URL;

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return URL;
    }
}

/*
 * One visited browser page: its URL and title, kept in the user's browser history.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class HistoryItem {
    @SerializedName("url")
    private String URL;
    @SerializedName("title")
    private String title;

    public HistoryItem(String URL, String title) {
        this.URL = URL;
        this.title = title;
    }
}

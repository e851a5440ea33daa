/*
 * Request body carrying a user ID and a list of Bookmark entries, with an empty constructor for
 * setter-based filling and one that takes the list directly.
 */
package com.lanlenex.oscar.model.remote;

import java.util.List;

public class BookmarkRequest {
    private String userId;
    private List<Bookmark> bookmarks;

    public BookmarkRequest() {
    }

    /**
     * Sets only the bookmarks; userId stays null until setUserId is called.
     */
    public BookmarkRequest(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }

    public String getUserId() {
        return userId;
    }

    public void setBookmarks(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "BookmarkRequest{" +
                "userId='" + userId + '\'' +
                ", bookmarks=" + bookmarks +
                '}';
    }
}

/*
 * One page of a paged query to the conversation service: the page size, the cursor the page was
 * asked with, the filter (order) it used, its items in order, and the cursors of the next and
 * previous pages (null at either end).
 */
package com.obrenor.clientcore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PageResponse<T> implements Serializable {
    @SerializedName("page_size")
    private final Integer pageSize;

    @SerializedName("cursor")
    private final String cursor;

    @SerializedName("order")
    private final String filter;

    @SerializedName("data")
    private final List<T> data;

    @SerializedName("links")
    private final Links links;

    public PageResponse(Integer pageSize, String cursor, String filter, List<T> data, Links links) {
        this.pageSize = pageSize;
        this.cursor = cursor;
        this.filter = filter;
        this.data = data;
        this.links = links;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getCursor() {
        return cursor;
    }

    public String getFilter() {
        return filter;
    }

    public List<T> getData() {
        return data;
    }

    public Links getLinks() {
        return links;
    }

    public static class Links implements Serializable {
        @SerializedName("next")
        private String next;

        @SerializedName("prev")
        private String prev;

        public String getNext() {
            return next;
        }

        public String getPrev() {
            return prev;
        }
    }
}

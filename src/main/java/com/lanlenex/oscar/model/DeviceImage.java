/*
 * An image shown in the gallery: its URL or file path, when it was made, and an optional
 * description.
 */
package com.lanlenex.oscar.model;

import java.util.Date;

public class DeviceImage {
    private String url;
    private Date createdAt;
    private String description;

    public DeviceImage(String url, Date createdAt) {
        this.url = url;
        this.createdAt = createdAt;
    }

    public DeviceImage(String url, Date createdAt, String description) {
        this.url = url;
        this.createdAt = createdAt;
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * An uploaded image as the image service stores it: the original, medium and thumbnail sizes,
 * each with its id, url, size in bytes and type.
 */
package com.obrenor.clientcore.model.events.image;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageRepresentation implements Serializable {
    @SerializedName("original")
    private final Representation original;

    @SerializedName("medium")
    private final Representation medium;

    @SerializedName("thumbnail")
    private final Representation thumbnail;

    public ImageRepresentation(Representation original, Representation medium, Representation thumbnail) {
        this.original = original;
        this.medium = medium;
        this.thumbnail = thumbnail;
    }

    public Representation getOriginal() {
        return original;
    }

    public Representation getMedium() {
        return medium;
    }

    public Representation getThumbnail() {
        return thumbnail;
    }

    public static class Representation implements Serializable {
        @SerializedName("id")
        private final String id;

        @SerializedName("url")
        private final String url;

        @SerializedName("size")
        private final long size;

        @SerializedName("type")
        private final String type;

        public Representation(String id, String url, long size, String type) {
            this.id = id;
            this.url = url;
            this.size = size;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public long getSize() {
            return size;
        }

        public String getType() {
            return type;
        }
    }
}

/*
 * One size of an uploaded image: its id, url, size in bytes and type.
 */
package com.obrenor.client;

import com.obrenor.clientcore.model.events.image.ImageRepresentation;

import java.io.Serializable;

public class NexmoImageRepresentation implements Serializable {
    private final String id;
    private final String url;
    private final long size;
    private final String type;

    /** A missing size gives an empty representation. */
    public NexmoImageRepresentation(ImageRepresentation.Representation representation) {
        this.id = representation != null ? representation.getId() : null;
        this.url = representation != null ? representation.getUrl() : null;
        this.size = representation != null ? representation.getSize() : 0;
        this.type = representation != null ? representation.getType() : null;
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

/*
 * An uploaded image in its three sizes: original, medium and thumbnail.
 */
package com.obrenor.client;

import com.obrenor.clientcore.model.events.image.ImageRepresentation;

import java.io.Serializable;

public class NexmoImage implements Serializable {
    private final NexmoImageRepresentation original;
    private final NexmoImageRepresentation medium;
    private final NexmoImageRepresentation thumbnail;

    public NexmoImage(ImageRepresentation image) {
        this.original = new NexmoImageRepresentation(image.getOriginal());
        this.medium = new NexmoImageRepresentation(image.getMedium());
        this.thumbnail = new NexmoImageRepresentation(image.getThumbnail());
    }

    public NexmoImageRepresentation getOriginal() {
        return original;
    }

    public NexmoImageRepresentation getMedium() {
        return medium;
    }

    public NexmoImageRepresentation getThumbnail() {
        return thumbnail;
    }
}

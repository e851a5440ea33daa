/*
 * Request body of an image message: the sender, the event type and the stored image's
 * representations.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;

public class ImageMessageInfo extends RequestInfo {
    @SerializedName("from")
    private final String memberId;

    @SerializedName("type")
    private final String type;

    @SerializedName("body")
    private final ImageRepresentation body;

    public ImageMessageInfo(String memberId, String type, ImageRepresentation body) {
        this.memberId = memberId;
        this.type = type;
        this.body = body;
    }
}

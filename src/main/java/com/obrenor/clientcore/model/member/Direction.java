/*
 * One end of a member's channel as the conversation service describes it: the channel type and
 * the field that identifies the end for that type (user, number, uri, extension or id).
 */
package com.obrenor.clientcore.model.member;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EChannelType;

import java.io.Serializable;

public class Direction implements Serializable {
    @SerializedName("type")
    private final EChannelType type;

    @SerializedName("user")
    private final String user;

    @SerializedName("number")
    private final String number;

    @SerializedName("uri")
    private final String uri;

    @SerializedName("extension")
    private final String extension;

    @SerializedName("id")
    private final String id;

    public Direction(EChannelType type, String user, String number, String uri, String extension, String id) {
        this.type = type;
        this.user = user;
        this.number = number;
        this.uri = uri;
        this.extension = extension;
        this.id = id;
    }

    /** A direction sent without a known type is UNKNOWN. */
    public EChannelType getType() {
        return type != null ? type : EChannelType.UNKNOWN;
    }

    public String getUser() {
        return user;
    }

    public String getNumber() {
        return number;
    }

    public String getUri() {
        return uri;
    }

    public String getExtension() {
        return extension;
    }

    public String getId() {
        return id;
    }
}

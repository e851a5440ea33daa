/*
 * The data of a picture upload URL reply.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class PictureUrl {
    @SerializedName("url")
    private String url;
}

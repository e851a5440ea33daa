/*
 * The data of the avatar upload URL reply: where to upload and the resulting avatar URL.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class AvatarUploadURLResponse {
    @SerializedName("uploadUrl")
    private String uploadUrl;
    @SerializedName("avatarUrl")
    private String avatarUrl;
}

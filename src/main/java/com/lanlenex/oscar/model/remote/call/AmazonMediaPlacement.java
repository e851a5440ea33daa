/*
 * The media placement URLs of a Chime meeting.
 */
package com.lanlenex.oscar.model.remote.call;

import com.google.gson.annotations.SerializedName;

public class AmazonMediaPlacement {
    @SerializedName("audioHostUrl")
    private String audioHostUrl;
    @SerializedName("audioFallbackUrl")
    private String audioFallbackUrl;
    @SerializedName("signalingUrl")
    private String signalingUrl;
    @SerializedName("turnControlUrl")
    private String turnControlUrl;

    public String getAudioHostUrl() {
        return audioHostUrl;
    }

    public String getAudioFallbackUrl() {
        return audioFallbackUrl;
    }

    public String getSignalingUrl() {
        return signalingUrl;
    }

    public String getTurnControlUrl() {
        return turnControlUrl;
    }
}

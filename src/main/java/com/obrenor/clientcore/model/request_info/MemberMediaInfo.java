/*
 * Request body that adds a user to a conversation with audio enabled, muted and earmuffed as
 * given; the client reference lets the member's join event be matched to this request.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EMemberAction;

public class MemberMediaInfo extends RequestInfo {
    @SerializedName("client_ref")
    private final String clientRef;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("user_name")
    private final String userName;

    @SerializedName("action")
    private final String action;

    @SerializedName("media")
    private final Media media;

    public MemberMediaInfo(String clientRef, String userId, String userName, EMemberAction memberAction, boolean muteOn, boolean earmuffOn) {
        this.clientRef = clientRef;
        this.userId = userId;
        this.userName = userName;
        this.action = memberAction.getShortName();
        this.media = new Media(new Audio(true, muteOn, earmuffOn));
    }

    static class Media {
        @SerializedName("audio_settings")
        final Audio audio;

        Media(Audio audio) {
            this.audio = audio;
        }
    }

    static class Audio {
        @SerializedName("enabled")
        final boolean enabled;
        @SerializedName("muted")
        final boolean muted;
        @SerializedName("earmuffed")
        final boolean earmuffed;

        Audio(boolean enabled, boolean muted, boolean earmuffed) {
            this.enabled = enabled;
            this.muted = muted;
            this.earmuffed = earmuffed;
        }
    }
}

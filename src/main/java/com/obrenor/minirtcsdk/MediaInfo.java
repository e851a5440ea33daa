/*
 * Holds the three ids a media request needs (conversation, member and media), set only in the
 * constructor and exposed through getters and toString.
 */
package com.obrenor.minirtcsdk;

public class MediaInfo{

    private String conversationId;
    private String mediaId;
    private String memberId;
    /**
     * Argument order is mediaId, conversationId, memberId, which differs from the field order;
     * null ids are accepted.
     */
    public MediaInfo( String mediaId, String conversationId, String memberId) {
        this.conversationId = conversationId;
        this.mediaId = mediaId;
        this.memberId = memberId;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public String getMemberId() {

        return this.memberId;
    }

    @Override
    public String toString() {
        return  "MediaInfo: mediaId=" + mediaId +
                " memberId=" + memberId +
                " conversationId=" + conversationId;
    }
}

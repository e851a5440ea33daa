/*
 * Stand-in of the Amazon Chime SDK's MeetingSessionURLs: the meeting's media URLs, each passed
 * through the rewriter. The stand-in reaches the media relay of the stand-in server at
 * signalingUrl when it is an http(s) URL, else at the system property "opentok.url".
 */
package com.amazonaws.services.chime.sdk.meetings.session;

import java.util.function.UnaryOperator;

public class MeetingSessionURLs {
    public final String audioFallbackUrl;
    public final String audioHostUrl;
    public final String turnControlUrl;
    public final String signalingUrl;

    public MeetingSessionURLs(String audioFallbackUrl, String audioHostUrl, String turnControlUrl,
                              String signalingUrl, UnaryOperator<String> urlRewriter) {
        this.audioFallbackUrl = urlRewriter.apply(audioFallbackUrl);
        this.audioHostUrl = urlRewriter.apply(audioHostUrl);
        this.turnControlUrl = urlRewriter.apply(turnControlUrl);
        this.signalingUrl = urlRewriter.apply(signalingUrl);
    }

    public String relayUrl() {
        if (signalingUrl != null && signalingUrl.startsWith("http")) {
            return signalingUrl;
        }
        return System.getProperty("opentok.url", "http://127.0.0.1:3000");
    }
}

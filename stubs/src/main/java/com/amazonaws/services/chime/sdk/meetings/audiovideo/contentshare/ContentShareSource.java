/* Stand-in of the Amazon Chime SDK's ContentShareSource: what a meeting's screen share sends. */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare;

public interface ContentShareSource {
}

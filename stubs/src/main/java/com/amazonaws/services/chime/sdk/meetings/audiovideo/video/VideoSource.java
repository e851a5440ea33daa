/* Stand-in of the Amazon Chime SDK's VideoSource: something that produces video frames. */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

public interface VideoSource {
}

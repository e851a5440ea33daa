/* Stand-in of the Amazon Chime SDK's CaptureSourceError: why a capture failed. */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

public enum CaptureSourceError {
    Unknown,
    SystemFailure
}

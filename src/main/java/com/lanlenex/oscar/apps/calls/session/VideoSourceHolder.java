/*
 * Keeps a capture source and a video source. The constructor sets both fields to the same object,
 * so they refer to one source until either field is reassigned.
 */
package com.lanlenex.oscar.apps.calls.session;

import android.content.Context;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultScreenCaptureSource;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource;

public class VideoSourceHolder implements com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareSource {
    public DefaultScreenCaptureSource captureSource;
    public VideoSource videoSource;

    public VideoSourceHolder(Context ctx, DefaultScreenCaptureSource captureSource) {
        this.captureSource = captureSource;
        this.videoSource = captureSource;
    }
}

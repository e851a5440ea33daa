/*
 * Keeps a capture source and a video source. The constructor sets both fields to the same object,
 * so they refer to one source until either field is reassigned.
 */
package com.lanlenex.oscar.apps.calls.session;

import android.content.Context;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.i;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.n;

public class VideoSourceHolder {
    public i captureSource;
    public n videoSource;

    public VideoSourceHolder(Context ctx, i captureSource) {
        this.captureSource = captureSource;
        this.videoSource = captureSource;
    }
}

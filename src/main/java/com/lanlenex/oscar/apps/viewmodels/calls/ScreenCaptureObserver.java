/*
 * Starts screen capture for a meeting call when the observed flag becomes true. The capture source
 * is built once and kept on MeetingCallViewModel. Each true emission wraps that source in a new
 * VideoSourceHolder stored as sessionState, attaches a VideoCaptureListener, starts capturing, and
 * sets ScreenCaptureService.runningState from screenCaptureState.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.apps.calls.ScreenCaptureService;
import com.lanlenex.oscar.apps.calls.session.VideoSourceHolder;

public final class ScreenCaptureObserver implements Observer {
    public final MeetingCallViewModel viewModel;
    public final Intent intent;

    public ScreenCaptureObserver(MeetingCallViewModel meetingCallViewModel, Intent intent) {
        this.viewModel = meetingCallViewModel;
        this.intent = intent;
    }

    @Override
    public final void onChanged(Object obj) {
        MeetingCallViewModel meetingCallViewModel = this.viewModel;
        Intent intent = this.intent;
        Boolean bool = (Boolean) obj;
        // A false emission leaves everything untouched, so this observer only ever starts capture
        // and never stops it.
        if (!bool) {
            return;
        }
        // The source is created lazily from the Intent given at construction. Later emissions
        // reuse it.
        if (meetingCallViewModel.videoCaptureSource == null) {
            meetingCallViewModel.videoCaptureSource = new com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultScreenCaptureSource(meetingCallViewModel.context,
                    meetingCallViewModel.meetingLogger, new com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultSurfaceTextureCaptureSourceFactory(meetingCallViewModel.meetingLogger,
                    meetingCallViewModel.videoRenderer), -1, intent, (DisplayManager)
                    meetingCallViewModel.context.getSystemService("display"), (MediaProjectionManager)
                    meetingCallViewModel.context.getSystemService("media_projection"));
        }
        VideoCaptureListener videoCaptureListener = new VideoCaptureListener(meetingCallViewModel);
        meetingCallViewModel.sessionState = new VideoSourceHolder(meetingCallViewModel.context, meetingCallViewModel.videoCaptureSource);
        // sessionState is assigned before the listener is added and capture starts, because
        // VideoCaptureListener.c reads sessionState when it fires.
        meetingCallViewModel.videoCaptureSource.addCaptureSourceObserver(videoCaptureListener);
        meetingCallViewModel.sessionState.captureSource.start();
        ScreenCaptureService.runningState.removeObserver(meetingCallViewModel.screenCaptureState);
    }
}

/*
 * Stand-in of the Amazon Chime SDK's DefaultMeetingSession (the SDK has native media code and
 * Amazon's media servers): one meeting session; its AudioVideoFacade does the work.
 */
package com.amazonaws.services.chime.sdk.meetings.session;

import android.content.Context;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;

public class DefaultMeetingSession {
    private final AudioVideoFacade audioVideo;

    public DefaultMeetingSession(MeetingSessionConfiguration configuration, ConsoleLogger logger,
                                 Context context, EglCoreFactory eglCoreFactory) {
        audioVideo = new AudioVideoFacade(configuration, logger, context);
    }

    public AudioVideoFacade getAudioVideo() {
        return audioVideo;
    }
}

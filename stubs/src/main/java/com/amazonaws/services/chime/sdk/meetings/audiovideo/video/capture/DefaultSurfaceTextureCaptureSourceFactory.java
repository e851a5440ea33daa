/* Stand-in of the Amazon Chime SDK's DefaultSurfaceTextureCaptureSourceFactory (no GL surfaces in the stand-in). */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;

public class DefaultSurfaceTextureCaptureSourceFactory {
    public DefaultSurfaceTextureCaptureSourceFactory(ConsoleLogger logger, EglCoreFactory eglCoreFactory) {
    }
}

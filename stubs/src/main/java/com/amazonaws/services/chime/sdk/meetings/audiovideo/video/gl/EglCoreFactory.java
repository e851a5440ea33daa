/* Stand-in of the Amazon Chime SDK's EglCoreFactory (the stand-in renders no GL). */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl;

public interface EglCoreFactory {
}

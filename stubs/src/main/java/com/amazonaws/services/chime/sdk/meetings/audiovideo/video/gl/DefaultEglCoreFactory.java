/* Stand-in of the Amazon Chime SDK's DefaultEglCoreFactory (the stand-in renders no GL). */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl;

public class DefaultEglCoreFactory implements EglCoreFactory {
}

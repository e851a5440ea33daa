/* Stand-in of the Amazon Chime SDK's RemoteVideoSource (never reported by the stand-in). */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

public class RemoteVideoSource {
}

/* Stand-in of the Amazon Chime SDK's DefaultActiveSpeakerPolicy (the stand-in carries no audio to score). */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy;

public class DefaultActiveSpeakerPolicy {
}

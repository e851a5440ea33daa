/* Stand-in of the Amazon Chime SDK's MediaDeviceType: the kinds of audio route. */
package com.amazonaws.services.chime.sdk.meetings.device;

public enum MediaDeviceType {
    AUDIO_BLUETOOTH,
    AUDIO_WIRED_HEADSET,
    AUDIO_BUILTIN_SPEAKER,
    AUDIO_HANDSET,
    OTHER
}

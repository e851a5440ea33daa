/* Stand-in of the Amazon Chime SDK's MediaDevice: one audio route, its label and type. */
package com.amazonaws.services.chime.sdk.meetings.device;

public class MediaDevice {
    public final String label;
    public final MediaDeviceType type;

    public MediaDevice(String label, MediaDeviceType type) {
        this.label = label;
        this.type = type;
    }
}

/* Stand-in of the Amazon Chime SDK's VolumeUpdate: an attendee's volume (never reported here). */
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

public class VolumeUpdate {
}

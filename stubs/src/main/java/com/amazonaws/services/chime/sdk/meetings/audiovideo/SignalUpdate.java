/* Stand-in of the Amazon Chime SDK's SignalUpdate: an attendee's signal strength (never reported here). */
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

public class SignalUpdate {
}

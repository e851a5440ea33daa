/*
 * The two audio routes for a call: headset or speaker phone.
 */
package com.lanlenex.oscar.apps.calls;

public enum AudioOutputMode {
    OUTPUT_MODE_HEADSET,
    OUTPUT_MODE_SPEAKER_PHONE
}

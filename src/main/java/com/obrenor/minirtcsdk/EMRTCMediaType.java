/*
 * The media engine's kinds of media.
 */
package com.obrenor.minirtcsdk;

public enum EMRTCMediaType {
    AUDIO, VIDEO
}

/*
 * The kinds of media a leg carries.
 */
package com.obrenor.clientcore.model.enums;

public enum EMediaType {
    AUDIO, VIDEO
}

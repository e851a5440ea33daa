/*
 * Typing on and off.
 */
package com.obrenor.clientcore.model.enums;

public enum ETypingState {
    ON, OFF
}

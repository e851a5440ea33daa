/*
 * Which way a leg sends a kind of media.
 */
package com.obrenor.clientcore.media.enums;

public enum ERtcStreamType {
    NONE, SEND, RECEIVE, SEND_RECEIVE
}

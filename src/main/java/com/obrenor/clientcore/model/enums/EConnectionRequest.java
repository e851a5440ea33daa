/*
 * The outcome of scheduling a socket connect: scheduled, or refused for a bad address or pinning.
 */
package com.obrenor.clientcore.model.enums;

public enum EConnectionRequest {
    SUCCESS, INVALID_URI_ERROR, PINNING_ERROR
}

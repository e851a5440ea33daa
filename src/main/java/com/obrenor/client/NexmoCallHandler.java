/*
 * How a call is placed: in the app to another user, through the server to a number, or unknown.
 */
package com.obrenor.client;

public enum NexmoCallHandler {
    IN_APP, SERVER, UNKNOWN
}

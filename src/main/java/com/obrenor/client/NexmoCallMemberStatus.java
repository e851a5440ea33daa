/*
 * A call member's progress.
 */
package com.obrenor.client;

public enum NexmoCallMemberStatus {
    RINGING, STARTED, ANSWERED, CANCELLED, FAILED, BUSY, TIMEOUT, REJECTED, COMPLETED
}

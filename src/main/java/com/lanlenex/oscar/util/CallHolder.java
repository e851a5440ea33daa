/*
 * Holds one VirtualCallState, given at construction and exposed through the public callManager
 * field.
 */
package com.lanlenex.oscar.util;

import com.lanlenex.oscar.util.call.VirtualCallState;

/**
 * Simple class that's used to hold an instance of @VirtualCallState.
 */
public class CallHolder {

    public VirtualCallState callManager;

    public CallHolder(VirtualCallState callManager) {
        this.callManager = callManager;
    }
}

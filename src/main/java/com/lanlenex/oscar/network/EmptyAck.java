/*
 * An Ack that ignores every reply; the one shared INSTANCE serves all callers.
 */
package com.lanlenex.oscar.network;

import io.socket.client.Ack;

public final class EmptyAck
        implements Ack {
    public static final EmptyAck INSTANCE = new EmptyAck();

    @Override
    public final void call(Object... args) {
        int keepLength = SocketService.ZERO;
    }
}

/*
 * Holds one named event, its payload and an io.socket.client.a reference, stamped with the time
 * the object was constructed.
 */
package com.lanlenex.oscar.network;

import java.util.Date;

public class QueuedEvent {

    public Date timestamp;
    public String name;
    public Object payload;
    public io.socket.client.Ack socket;

    public QueuedEvent(String name, io.socket.client.Ack socket, Object payload) {
        this.name = name;
        this.payload = payload;
        this.socket = socket;
        this.timestamp = new Date();
    }
}

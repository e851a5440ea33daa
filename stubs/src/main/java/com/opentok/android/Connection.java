/*
 * Stand-in of the OpenTok SDK's Connection (the real SDK has native code): one client joined to a
 * session, with the id and data the stand-in server hands out.
 */
package com.opentok.android;

public class Connection {
    private final String connectionId;
    private final String data;

    public Connection(String connectionId, String data) {
        this.connectionId = connectionId;
        this.data = data;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getData() {
        return data;
    }
}

/*
 * Declares the socket operations a caller may use: connecting and disconnecting, state checks,
 * joining and leaving rooms, subscriptions, and emitting events, amounts, locations, readings and
 * status codes, most of them returning a boolean.
 */
package com.lanlenex.oscar.network;

import io.socket.client.Ack;

public interface SocketApi {
    boolean subscribeTo(String paramString);

    boolean isSubscribed(String paramString);

    /**
     * The Ack receives the server's acknowledgement; EmptyAck can be passed when the reply is not
     * needed.
     */
    boolean emitWithAck(String paramString1, String paramString2, Ack paramAck);

    boolean sendEvent(String paramString1, String paramString2);

    boolean sendAmount(String paramString1, float paramFloat);

    boolean sendLocation(double paramDouble1, double paramDouble2);

    boolean sendLevel(String paramString, float paramFloat);

    boolean sendReading(String paramString, float paramFloat, int paramInt);

    boolean sendStatus(int paramInt);

    void connect();

    void disconnect();

    boolean isConnected();

    boolean isReady();

    boolean isActive();

    void joinRoom(String paramString);

    boolean leaveRoom(String paramString);
}

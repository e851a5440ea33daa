/*
 * Reconnection tuning of the socket: the first and the longest delay between attempts (ms), the
 * randomization of the delay, and the connect timeout (ms); the client config fills it.
 */
package com.obrenor.clientcore.network.socket;

public class SocketConfig {
    public long wsReconnectionDelay;
    public long wsReconnectionDelayMax;
    public double wsRandomizationFactor;
    public long wsTimeout;
}

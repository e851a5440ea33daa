/*
 * The channel a call member is reached through: its two ends (from and to), either may be null.
 */
package com.obrenor.client;

import com.obrenor.clientcore.model.member.Member;

public class NexmoChannel {
    private final NexmoDirection from;
    private final NexmoDirection to;

    public NexmoChannel(Member.Channel channel) {
        this.from = channel.getFrom() != null ? new NexmoDirection(channel.getFrom()) : null;
        this.to = channel.getTo() != null ? new NexmoDirection(channel.getTo()) : null;
    }

    public NexmoDirection getFrom() {
        return from;
    }

    public NexmoDirection getTo() {
        return to;
    }
}

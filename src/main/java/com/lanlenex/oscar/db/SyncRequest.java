/*
 * Wraps a user id and a since value, and when invoked with the socket asks it to sync that
 * user's activity from that point.
 */
package com.lanlenex.oscar.db;

import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.network.SocketApi;

public final class SyncRequest implements ValueCallback {
    public final String userId;

    public final String since;

    public SyncRequest(String userId, String since, int n) {
        this.userId = userId;
        this.since = since;
    }

    @Override
    public final void invoke(Object socket) {
        ((SocketApi) socket).sendEvent(userId, since);
    }
}

/*
 * Runnable holding a Session and a Connection; type 0 passes both to Session's static j and any
 * other type to static r.
 */
package com.opentok.android;

public final class n implements Runnable {
    public final int c;
    public final Session d;
    public final Connection f;

    public n(Session target, Connection connection, int type) {
        this.c = type;
        this.d = target;
        this.f = connection;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                Session.j(this.d, this.f);
                return;
            default:
                Session.r(this.d, this.f);
                return;
        }
    }
}

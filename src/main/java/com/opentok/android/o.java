/*
 * Runnable holding a Session and a Connection; type 0 passes both to Session's static q and any
 * other type to static u.
 */
package com.opentok.android;

public final class o implements Runnable {
    public final int c;
    public final Session d;
    public final Connection f;

    public o(Session target, Connection connection, int type) {
        this.c = type;
        this.d = target;
        this.f = connection;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                Session.q(this.d, this.f);
                return;
            default:
                Session.u(this.d, this.f);
                return;
        }
    }
}

/*
 * Runnable that calls one of five static Session methods with the stored session: N, d, t and x
 * for types 0 to 3, and w for any other type, negative values included.
 */
package com.opentok.android;

public final class m implements Runnable {
    public final int c;
    public final Session d;

    public m(Session target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                Session.N(this.d);
                return;
            case 1:
                Session.d(this.d);
                return;
            case 2:
                Session.t(this.d);
                return;
            case 3:
                Session.x(this.d);
                return;
            default:
                Session.w(this.d);
                return;
        }
    }
}

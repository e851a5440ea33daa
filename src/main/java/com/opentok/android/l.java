/*
 * Runnable that calls one of five static Session methods with the stored session: l, c, D and e
 * for types 0 to 3, and y for any other type, negative values included.
 */
package com.opentok.android;

public final class l implements Runnable {
    public final int c;
    public final Session d;

    public l(Session target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                Session.l(this.d);
                return;
            case 1:
                Session.c(this.d);
                return;
            case 2:
                Session.D(this.d);
                return;
            case 3:
                Session.e(this.d);
                return;
            default:
                Session.y(this.d);
                return;
        }
    }
}

/*
 * Captures a session, a stream and a mode at construction so one Runnable type can defer any of
 * three static Session calls made with that pair.
 */
package com.opentok.android;

/*
    Runs one of several session stream callbacks, chosen by c
 */
public final class q implements Runnable {

    public final Session d;
    public final Stream f;
    public final int c;

    public q(final Session session, final Stream stream, final int mode) {
        this.c = mode;
        this.d = session;
        this.f = stream;
    }

    @Override
    public final void run() {

        switch (c) {
            case 0:
                Session.I(d, f);
                break;
            case 1:
                Session.v(d, f);
                break;
            // Every mode other than 0 or 1, negative values included, reaches Session.n.
            default:
                Session.n(d, f);
                break;
        }
    }
}

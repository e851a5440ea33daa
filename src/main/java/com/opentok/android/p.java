/*
 * Captures a session, a stream and a mode at construction so a single Runnable type can defer any
 * of three static Session calls made with that pair.
 */
package com.opentok.android;

/*
    Runs one of several session stream callbacks, chosen by c
 */
public final class p implements Runnable {

    public final Session d;
    public final Stream f;
    public final int c;

    public p(final Session session, final Stream stream, final int mode) {
        this.c = mode;
        this.d = session;
        this.f = stream;
    }

    @Override
    public final void run() {

        switch (c) {
            case 0:
                Session.p(d, f);
                break;
            case 1:
                Session.a(d, f);
                break;
            // Every c other than 0 or 1, negatives included, reaches Session.b.
            default:
                Session.b(d, f);
                break;
        }
    }
}

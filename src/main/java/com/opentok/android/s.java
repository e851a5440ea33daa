/*
 * Captures a session, a stream, an int value and a mode when built, then on run passes the
 * session, stream and value to one of four static Session methods.
 */
package com.opentok.android;

/*
    Runs one of several session stream callbacks with an int argument, chosen by c
 */
public final class s implements Runnable {

    public final Session d;
    public final Stream f;
    public final int g;
    public final int c;

    public s(final Session session, final Stream stream, final int value, final int mode) {
        this.c = mode;
        this.d = session;
        this.f = stream;
        this.g = value;
    }

    @Override
    public final void run() {

        switch (c) {
            case 0:
                Session.E(d, f, g);
                break;
            case 1:
                Session.L(d, f, g);
                break;
            case 2:
                Session.G(d, f, g);
                break;
            // Any c outside 0 to 2, such as 3 or -1, goes to Session.H.
            default:
                Session.H(d, f, g);
                break;
        }
    }
}

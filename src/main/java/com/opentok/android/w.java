/*
 * Holds a subscriber and a mode so one Runnable type can defer any of eight static SubscriberKit
 * calls, each given only that subscriber; c picks the call when run executes.
 */
package com.opentok.android;

/*
    Runs one of several subscriber callbacks, chosen by c
 */
public final class w implements Runnable {

    public final SubscriberKit d;
    public final int c;

    public w(final SubscriberKit subscriber, final int mode) {
        this.c = mode;
        this.d = subscriber;
    }

    @Override
    public final void run() {

        switch (c) {
            case 0:
                SubscriberKit.t(d);
                break;
            case 1:
                SubscriberKit.k(d);
                break;
            case 2:
                SubscriberKit.v(d);
                break;
            case 3:
                SubscriberKit.b(d);
                break;
            case 4:
                SubscriberKit.s(d);
                break;
            case 5:
                SubscriberKit.g(d);
                break;
            case 6:
                SubscriberKit.l(d);
                break;
            // Modes 0 to 6 map one to one; 7 and every other value, including negatives, go to
            // SubscriberKit.m.
            default:
                SubscriberKit.m(d);
                break;
        }
    }
}

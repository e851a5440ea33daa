/*
 * Captures a subscriber, a string and a mode so one Runnable type can defer any of three static
 * SubscriberKit calls given that pair.
 */
package com.opentok.android;

/*
    Runs one of several subscriber callbacks with a string argument, chosen by c
 */
public final class y implements Runnable {

    public final SubscriberKit d;
    public final String f;
    public final int c;

    public y(final SubscriberKit subscriber, final String name, final int mode) {
        this.c = mode;
        this.d = subscriber;
        this.f = name;
    }

    @Override
    public final void run() {

        switch (c) {
            case 0:
                SubscriberKit.n(d, f);
                break;
            case 1:
                SubscriberKit.d(d, f);
                break;
            // Any mode besides 0 and 1, negatives included, reaches SubscriberKit.h.
            default:
                SubscriberKit.h(d, f);
                break;
        }
    }
}

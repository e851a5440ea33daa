/*
 * Holds a subscriber and a mode so one Runnable type can defer any of ten static SubscriberKit
 * calls, each taking only the subscriber, with c choosing which when run executes.
 */
package com.opentok.android;

/*
    Runs one of several subscriber callbacks, chosen by c
 */
public final class x implements Runnable {

    public final SubscriberKit d;
    public final int c;

    public x(final SubscriberKit subscriber, final int mode) {
        this.c = mode;
        this.d = subscriber;
    }

    @Override
    public final void run() {

        switch (c) {
            case 0:
                SubscriberKit.F(d);
                break;
            case 1:
                SubscriberKit.y(d);
                break;
            case 2:
                SubscriberKit.u(d);
                break;
            case 3:
                SubscriberKit.w(d);
                break;
            case 4:
                SubscriberKit.r(d);
                break;
            case 5:
                SubscriberKit.A(d);
                break;
            case 6:
                SubscriberKit.p(d);
                break;
            case 7:
                SubscriberKit.C(d);
                break;
            case 8:
                SubscriberKit.i(d);
                break;
            // Modes 0 to 8 each have their own case; 9 and any other value, negative ones
            // included, fall to SubscriberKit.o.
            default:
                SubscriberKit.o(d);
                break;
        }
    }
}

/*
 * Runnable that calls PublisherKit's static s for type 0, h for type 1 or t for any other value,
 * passing the stored publisher kit.
 */
package com.opentok.android;

public final class g implements Runnable {
    public final int c;
    public final PublisherKit d;

    public g(PublisherKit target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                PublisherKit.s(this.d);
                return;
            case 1:
                PublisherKit.h(this.d);
                return;
            default:
                PublisherKit.t(this.d);
                return;
        }
    }
}

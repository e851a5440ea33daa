/*
 * Runnable that calls PublisherKit's static k for type 0, c for type 1 or r for any other value,
 * passing the stored publisher kit.
 */
package com.opentok.android;

public final class f implements Runnable {
    public final int c;
    public final PublisherKit d;

    public f(PublisherKit target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                PublisherKit.k(this.d);
                return;
            case 1:
                PublisherKit.c(this.d);
                return;
            default:
                PublisherKit.r(this.d);
                return;
        }
    }
}

/*
 * Runnable holding a PublisherKit and a Stream, both fixed at construction; type 0 passes them to
 * PublisherKit's static u and any other type to static f.
 */
package com.opentok.android;

public final class i implements Runnable {
    public final int c;
    public final PublisherKit d;
    public final Stream f;

    public i(PublisherKit target, Stream stream, int type) {
        this.c = type;
        this.d = target;
        this.f = stream;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                PublisherKit.u(this.d, this.f);
                return;
            default:
                PublisherKit.f(this.d, this.f);
                return;
        }
    }
}

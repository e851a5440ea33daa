/*
 * Runnable holding a PublisherKit and a Stream, both fixed at construction; type 0 passes them to
 * PublisherKit's static j and any other type to static q.
 */
package com.opentok.android;

public final class h implements Runnable {
    public final int c;
    public final PublisherKit d;
    public final Stream f;

    public h(PublisherKit target, Stream stream, int type) {
        this.c = type;
        this.d = target;
        this.f = stream;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                PublisherKit.j(this.d, this.f);
                return;
            default:
                PublisherKit.q(this.d, this.f);
                return;
        }
    }
}

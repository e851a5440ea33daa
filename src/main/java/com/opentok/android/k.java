/*
 * Runnable carrying a target and a float. Type 0 treats the target as a PublisherKit and calls
 * static o, and any other type treats it as a SubscriberKit and calls static E.
 */
package com.opentok.android;

public final class k implements Runnable {
    public final int c;
    public final Object f;
    public final float d;

    public k(Object target, float amount, int type) {
        this.c = type;
        this.f = target;
        this.d = amount;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                PublisherKit.o((PublisherKit) this.f, this.d);
                return;
            default:
                SubscriberKit.E((SubscriberKit) this.f, this.d);
                return;
        }
    }
}

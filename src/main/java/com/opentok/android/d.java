/*
 * Runnable that pairs a target with one extra argument and, by type number, passes both to a
 * static method of Camera2VideoCapturer, Publisher, PublisherKit, Session or SubscriberKit. Types
 * 0 to 10 each pick a fixed method, and any other value falls to the default.
 */
package com.opentok.android;

import java.util.ArrayList;

public final class d implements Runnable {
    public final int c;
    public final Object d;
    /**
     * Its expected class depends on the type: a camera state, an error, a list, a stats array, a
     * string, a mute info or a single stats object.
     */
    public final Object f;

    public d(Object target, Object extra, int type) {
        this.c = type;
        this.d = target;
        this.f = extra;
    }

    @Override
    public final void run() {
        // Both casts happen only here, so a target or extra of the wrong class for its type
        // surfaces as ClassCastException on the thread that runs this.
        switch (this.c) {
            case 0:
                Camera2VideoCapturer.a((Camera2VideoCapturer) this.d, (Camera2VideoCapturer.CameraState) this.f);
                return;
            case 1:
                Publisher.v((Publisher) this.d, (OpentokError) this.f);
                return;
            case 2:
                PublisherKit.i((PublisherKit) this.d, (OpentokError) this.f);
                return;
            case 3:
                PublisherKit.p((PublisherKit) this.d, (ArrayList) this.f);
                return;
            case 4:
                PublisherKit.e((PublisherKit) this.d, (PublisherKit.PublisherRtcStats[]) this.f);
                return;
            case 5:
                PublisherKit.d((PublisherKit) this.d, (PublisherKit.PublisherAudioStats[]) this.f);
                return;
            case 6:
                Session.f((Session) this.d, (String) this.f);
                return;
            case 7:
                Session.A((Session) this.d, (MuteForcedInfo) this.f);
                return;
            case 8:
                Session.C((Session) this.d, (OpentokError) this.f);
                return;
            case 9:
                SubscriberKit.e((SubscriberKit) this.d, (OpentokError) this.f);
                return;
            case 10:
                SubscriberKit.q((SubscriberKit) this.d, (SubscriberKit.SubscriberAudioStats) this.f);
                return;
            default:
                SubscriberKit.a((SubscriberKit) this.d, (SubscriberKit.SubscriberVideoStats) this.f);
                return;
        }
    }
}

/*
 * Two static methods that accept a stream listener and a subscriber and do nothing with them.
 */
package com.opentok.android;

public final class c0 {
    public static void a(SubscriberKit.StreamListener listener, SubscriberKit streamSubscriber) {
    }

    public static void b(SubscriberKit.StreamListener listener, SubscriberKit streamSubscriber) {
    }
}

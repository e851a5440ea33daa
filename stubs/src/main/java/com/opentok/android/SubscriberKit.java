/*
 * Stand-in of the OpenTok SDK's SubscriberKit (the real SDK receives media with native code):
 * the app's end of another participant's stream, with its listeners and a plain Android view.
 * Session.subscribe connects it and calls the dispatchers below on the main thread, as do the
 * SDK's runnables of this package.
 */
package com.opentok.android;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class SubscriberKit {
    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);
        void onDisconnected(SubscriberKit subscriber);
        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface StreamListener {
        void onDisconnected(SubscriberKit subscriber);
        void onReconnected(SubscriberKit subscriber);
        default void onAudioDisabled(SubscriberKit subscriber) { }
        default void onAudioEnabled(SubscriberKit subscriber) { }
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);
        void onVideoDisabled(SubscriberKit subscriber, String reason);
        void onVideoEnabled(SubscriberKit subscriber, String reason);
        void onVideoDisableWarning(SubscriberKit subscriber);
        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    public interface AudioStatsListener {
        void onAudioStats(SubscriberKit subscriber, SubscriberAudioStats stats);
    }

    public interface VideoStatsListener {
        void onVideoStats(SubscriberKit subscriber, SubscriberVideoStats stats);
    }

    public static class SubscriberAudioStats {
        public int audioPacketsLost;
        public int audioPacketsReceived;
        public int audioBytesReceived;
        public double timeStamp;
    }

    public static class SubscriberVideoStats {
        public int videoPacketsLost;
        public int videoPacketsReceived;
        public int videoBytesReceived;
        public double timeStamp;
    }

    private final Stream stream;
    private final View view;
    private final Map<String, String> styles = new HashMap<>();
    private boolean subscribeToAudio = true;
    private boolean subscribeToVideo = true;
    private SubscriberListener subscriberListener;
    private StreamListener streamListener;
    private VideoListener videoListener;
    private AudioLevelListener audioLevelListener;
    private AudioStatsListener audioStatsListener;
    private VideoStatsListener videoStatsListener;
    Session session;

    protected SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.view = new View(context);
    }

    public Stream getStream() {
        return stream;
    }

    public Session getSession() {
        return session;
    }

    public View getView() {
        return view;
    }

    public void setSubscribeToAudio(boolean subscribeToAudio) {
        this.subscribeToAudio = subscribeToAudio;
    }

    public boolean getSubscribeToAudio() {
        return subscribeToAudio;
    }

    public void setSubscribeToVideo(boolean subscribeToVideo) {
        this.subscribeToVideo = subscribeToVideo;
    }

    public boolean getSubscribeToVideo() {
        return subscribeToVideo;
    }

    public void setStyle(String key, String value) {
        styles.put(key, value);
    }

    public void setSubscriberListener(SubscriberListener listener) {
        this.subscriberListener = listener;
    }

    public void setStreamListener(StreamListener listener) {
        this.streamListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        this.audioLevelListener = listener;
    }

    public void setAudioStatsListener(AudioStatsListener listener) {
        this.audioStatsListener = listener;
    }

    public void setVideoStatsListener(VideoStatsListener listener) {
        this.videoStatsListener = listener;
    }

    // The SDK's dispatchers, run on the main thread.

    static void t(SubscriberKit s) {
        if (s.subscriberListener != null) s.subscriberListener.onConnected(s);
    }

    static void k(SubscriberKit s) {
        if (s.subscriberListener != null) s.subscriberListener.onDisconnected(s);
    }

    static void e(SubscriberKit s, OpentokError error) {
        if (s.subscriberListener != null) s.subscriberListener.onError(s, error);
    }

    static void b(SubscriberKit s) {
        if (s.streamListener != null) s.streamListener.onDisconnected(s);
    }

    static void v(SubscriberKit s) {
        if (s.streamListener != null) s.streamListener.onReconnected(s);
    }

    static void s(SubscriberKit s) {
        if (s.streamListener != null) s.streamListener.onAudioEnabled(s);
    }

    static void g(SubscriberKit s) {
        if (s.streamListener != null) s.streamListener.onAudioDisabled(s);
    }

    static void l(SubscriberKit s) {
        if (s.videoListener != null) s.videoListener.onVideoDataReceived(s);
    }

    static void m(SubscriberKit s) {
        if (s.videoListener != null) s.videoListener.onVideoDisableWarning(s);
    }

    static void F(SubscriberKit s) {
        if (s.videoListener != null) s.videoListener.onVideoDisableWarningLifted(s);
    }

    static void n(SubscriberKit s, String reason) {
        if (s.videoListener != null) s.videoListener.onVideoDisabled(s, reason);
    }

    static void d(SubscriberKit s, String reason) {
        if (s.videoListener != null) s.videoListener.onVideoEnabled(s, reason);
    }

    static void j(SubscriberKit s, float audioLevel) {
        if (s.audioLevelListener != null) s.audioLevelListener.onAudioLevelUpdated(s, audioLevel);
    }

    static void q(SubscriberKit s, SubscriberAudioStats stats) {
        if (s.audioStatsListener != null) s.audioStatsListener.onAudioStats(s, stats);
    }

    static void a(SubscriberKit s, SubscriberVideoStats stats) {
        if (s.videoStatsListener != null) s.videoStatsListener.onVideoStats(s, stats);
    }

    // Events of listeners the app does not set (captions, rendering, rtc stats) and that the
    // stand-in never produces: nothing to deliver.
    static void y(SubscriberKit s) { }
    static void u(SubscriberKit s) { }
    static void w(SubscriberKit s) { }
    static void r(SubscriberKit s) { }
    static void A(SubscriberKit s) { }
    static void p(SubscriberKit s) { }
    static void C(SubscriberKit s) { }
    static void i(SubscriberKit s) { }
    static void o(SubscriberKit s) { }
    static void h(SubscriberKit s, String value) { }
    static void B(SubscriberKit s, String value) { }
    static void D(SubscriberKit s, String value) { }
    static void f(SubscriberKit s, String value) { }
    static void E(SubscriberKit s, float value) { }
    static void x(SubscriberKit s, String key, boolean value) { }
}

/*
 * Stand-in of the OpenTok SDK's PublisherKit (the real SDK captures and sends media with native
 * code): the local participant's stream settings (name, audio/video on or off, style) and the
 * listeners the session reports to; its view is a plain Android view. The session puts its
 * stream on the stand-in server (Session.publish) and calls the dispatchers below on the main
 * thread, as do the SDK's runnables of this package.
 */
package com.opentok.android;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PublisherKit {
    public enum PublisherKitVideoType { PublisherKitVideoTypeCamera, PublisherKitVideoTypeScreen }

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);
        void onStreamDestroyed(PublisherKit publisher, Stream stream);
        void onError(PublisherKit publisher, OpentokError error);
    }

    public interface AudioStatsListener {
        void onAudioStats(PublisherKit publisher, PublisherAudioStats[] stats);
    }

    public interface VideoStatsListener {
        void onVideoStats(PublisherKit publisher, PublisherVideoStats[] stats);
    }

    public static class PublisherAudioStats {
        public String connectionId;
        public String subscriberId;
        public long audioPacketsLost;
        public long audioPacketsSent;
        public long audioBytesSent;
        public double timeStamp;
    }

    public static class PublisherVideoStats {
        public String connectionId;
        public String subscriberId;
        public long videoPacketsLost;
        public long videoPacketsSent;
        public long videoBytesSent;
        public double timeStamp;
    }

    public static class PublisherRtcStats {
        public long connectionId;
        public String jsonArrayOfReports;
    }

    private final String name;
    private final View view;
    final BaseVideoCapturer capturer;
    private final Map<String, String> styles = new HashMap<>();
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    private boolean audioFallbackEnabled = true;
    PublisherKitVideoType videoType;
    private PublisherListener publisherListener;
    private AudioStatsListener audioStatsListener;
    private VideoStatsListener videoStatsListener;
    Session session;
    Stream stream;

    protected PublisherKit(Context context, String name, BaseVideoCapturer capturer) {
        this.name = name;
        this.capturer = capturer;
        this.view = new View(context);
    }

    public String getName() {
        return name;
    }

    public View getView() {
        return view;
    }

    public Stream getStream() {
        return stream;
    }

    public Session getSession() {
        return session;
    }

    public BaseVideoCapturer getCapturer() {
        return capturer;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
        if (stream != null) stream.hasAudio = publishAudio;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
        if (stream != null) stream.hasVideo = publishVideo;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublisherVideoType(PublisherKitVideoType videoType) {
        this.videoType = videoType;
    }

    public void setAudioFallbackEnabled(boolean enabled) {
        this.audioFallbackEnabled = enabled;
    }

    public void setStyle(String key, String value) {
        styles.put(key, value);
    }

    public void setPublisherListener(PublisherListener listener) {
        this.publisherListener = listener;
    }

    public void setAudioStatsListener(AudioStatsListener listener) {
        this.audioStatsListener = listener;
    }

    public void setVideoStatsListener(VideoStatsListener listener) {
        this.videoStatsListener = listener;
    }

    // The SDK's dispatchers, run on the main thread.

    static void j(PublisherKit p, Stream stream) {
        if (p.publisherListener != null) p.publisherListener.onStreamCreated(p, stream);
    }

    static void q(PublisherKit p, Stream stream) {
        if (p.publisherListener != null) p.publisherListener.onStreamDestroyed(p, stream);
    }

    static void i(PublisherKit p, OpentokError error) {
        if (p.publisherListener != null) p.publisherListener.onError(p, error);
    }

    static void d(PublisherKit p, PublisherAudioStats[] stats) {
        if (p.audioStatsListener != null) p.audioStatsListener.onAudioStats(p, stats);
    }

    static void p(PublisherKit p, ArrayList stats) {
        if (p.videoStatsListener != null) p.videoStatsListener.onVideoStats(p, (PublisherVideoStats[]) stats.toArray(new PublisherVideoStats[0]));
    }

    // Events of listeners the app does not set (camera, audio level, rtc stats, muting) and that
    // the stand-in never produces: nothing to deliver.
    static void c(PublisherKit p) { }
    static void h(PublisherKit p) { }
    static void k(PublisherKit p) { }
    static void r(PublisherKit p) { }
    static void s(PublisherKit p) { }
    static void t(PublisherKit p) { }
    static void f(PublisherKit p, Stream stream) { }
    static void u(PublisherKit p, Stream stream) { }
    static void m(PublisherKit p, float value) { }
    static void o(PublisherKit p, float value) { }
    static void e(PublisherKit p, PublisherRtcStats[] stats) { }
    static void g(Context context) { }
}

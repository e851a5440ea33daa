/*
 * Stand-in of the OpenTok SDK's Stream (the real SDK has native code): one published stream of a
 * session as the stand-in server describes it (id, name, owner connection, audio/video flags,
 * camera or screen). The session updates the flags when the server reports a change.
 */
package com.opentok.android;

import org.json.JSONObject;

public class Stream {
    public enum StreamVideoType { StreamVideoTypeCamera, StreamVideoTypeScreen, StreamVideoTypeCustom }

    private final String streamId;
    private final String name;
    private final Connection connection;
    boolean hasAudio;
    boolean hasVideo;
    private final StreamVideoType videoType;

    Stream(String streamId, String name, Connection connection, boolean hasAudio, boolean hasVideo, StreamVideoType videoType) {
        this.streamId = streamId;
        this.name = name;
        this.connection = connection;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
        this.videoType = videoType;
    }

    /** Reads the server's {streamId, name, connectionId, data, hasAudio, hasVideo, videoType}. */
    static Stream fromJson(JSONObject json) {
        return new Stream(json.optString("streamId"), json.optString("name", null),
                new Connection(json.optString("connectionId"), json.optString("data", null)),
                json.optBoolean("hasAudio", true), json.optBoolean("hasVideo", true),
                "screen".equals(json.optString("videoType")) ? StreamVideoType.StreamVideoTypeScreen : StreamVideoType.StreamVideoTypeCamera);
    }

    public String getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    public Connection getConnection() {
        return connection;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public StreamVideoType getStreamVideoType() {
        return videoType;
    }
}

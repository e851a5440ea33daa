/*
 * Stand-in of the Amazon Chime SDK's AudioVideoFacade (the SDK has native media code and Amazon's
 * media servers): start() joins the meeting on the stand-in server's media relay (its /opentok
 * routes; the meeting id is the relay session, the connection data names the attendee), then a
 * worker polls the relay for what the others in the meeting do (an attendee without an id from
 * the server goes by its user id). Observers hear, on the main thread: the audio session started
 * (reconnecting after a failed poll, recovered after the next good one), attendees joined and
 * left, video tiles added and removed (startLocalVideo and startContentShare publish the own
 * camera / the "#content" screen share as relay streams).
 * stop() leaves the relay and reports the audio session stopped. No media flows: render views
 * are only bound to tile ids. Order: add observers, start, then the media calls; stop last.
 */
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareSource;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultVideoRenderView;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice;
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType;
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus;
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioVideoFacade {
    static final long POLL_MILLIS = 500;

    private final MeetingSessionConfiguration configuration;
    private final ConsoleLogger logger;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<AudioVideoObserver> audioVideoObservers = new CopyOnWriteArrayList<>();
    private final List<MetricsObserver> metricsObservers = new CopyOnWriteArrayList<>();
    private final List<RealtimeObserver> realtimeObservers = new CopyOnWriteArrayList<>();
    private final List<VideoTileObserver> tileObservers = new CopyOnWriteArrayList<>();
    private final List<ActiveSpeakerObserver> speakerObservers = new CopyOnWriteArrayList<>();
    private final Map<String, VideoTileState> tilesByStream = new HashMap<>();
    private final Map<Integer, DefaultVideoRenderView> boundViews = new HashMap<>();
    private volatile String connectionId;
    private volatile boolean started;
    private volatile boolean remoteVideo = true;
    private String cameraStreamId;
    private String contentStreamId;
    private int nextTileId = 1;
    private long lastEvent;
    private boolean reconnecting;
    public boolean muted;
    public MediaDevice chosenDevice;

    public AudioVideoFacade(MeetingSessionConfiguration configuration, ConsoleLogger logger, Context context) {
        this.configuration = configuration;
        this.logger = logger;
    }

    public void addAudioVideoObserver(AudioVideoObserver observer) {
        audioVideoObservers.add(observer);
    }

    public void addMetricsObserver(MetricsObserver observer) {
        metricsObservers.add(observer);
    }

    public void removeMetricsObserver(MetricsObserver observer) {
        metricsObservers.remove(observer);
    }

    public void addRealtimeObserver(RealtimeObserver observer) {
        realtimeObservers.add(observer);
    }

    public void addVideoTileObserver(VideoTileObserver observer) {
        tileObservers.add(observer);
    }

    public void addActiveSpeakerObserver(DefaultActiveSpeakerPolicy policy, ActiveSpeakerObserver observer) {
        speakerObservers.add(observer);
    }

    /** Joins the meeting on the relay and starts polling it. */
    public void start() {
        started = true;
        worker.execute(() -> {
            try {
                JSONObject body = new JSONObject().put("token", new JSONObject()
                        .put("attendeeId", attendeeId())
                        .put("externalUserId", configuration.credentials.externalUserId).toString());
                JSONObject joined = relay("POST", "/connections", body);
                connectionId = joined.getString("connectionId");
                lastEvent = joined.optLong("lastEvent");
                List<AttendeeInfo> present = new ArrayList<>();
                present.add(new AttendeeInfo(attendeeId(), configuration.credentials.externalUserId));
                JSONArray streams = joined.optJSONArray("streams");
                for (int i = 0; streams != null && i < streams.length(); i++) {
                    present.add(attendee(streams.getJSONObject(i).optString("data")));
                }
                main.post(() -> {
                    for (AudioVideoObserver o : audioVideoObservers) o.onAudioSessionStarted(false);
                    AttendeeInfo[] infos = present.toArray(new AttendeeInfo[0]);
                    for (RealtimeObserver o : realtimeObservers) o.onAttendeesJoined(infos);
                    for (ActiveSpeakerObserver o : speakerObservers) o.onActiveSpeakerDetected(new AttendeeInfo[0]);
                });
                for (int i = 0; streams != null && i < streams.length(); i++) {
                    addRemoteTile(streams.getJSONObject(i));
                }
                worker.execute(this::poll);
            } catch (IOException | JSONException e) {
                logger.log(6, "join failed: " + e);
                main.post(() -> {
                    for (AudioVideoObserver o : audioVideoObservers) o.onAudioSessionStopped(new MeetingSessionStatus(MeetingSessionStatus.AUDIO_DISCONNECTED));
                });
            }
        });
    }

    /** Leaves the meeting and reports the audio session stopped. */
    public void stop() {
        if (!started) return;
        started = false;
        worker.execute(() -> {
            String id = connectionId;
            connectionId = null;
            if (id != null) {
                try {
                    relay("DELETE", "/connections/" + id, null);
                } catch (IOException e) {
                    logger.log(5, "leave failed: " + e);
                }
            }
            main.post(() -> {
                for (AudioVideoObserver o : audioVideoObservers) o.onAudioSessionStopped(new MeetingSessionStatus(MeetingSessionStatus.LEFT));
            });
        });
        worker.shutdown();
    }

    public void realtimeLocalMute() {
        setMuted(true);
    }

    public void realtimeLocalUnmute() {
        setMuted(false);
    }

    private void setMuted(boolean mute) {
        muted = mute;
        AttendeeInfo[] self = {new AttendeeInfo(attendeeId(), configuration.credentials.externalUserId)};
        main.post(() -> {
            for (RealtimeObserver o : realtimeObservers) {
                if (mute) o.onAttendeesMuted(self); else o.onAttendeesUnmuted(self);
            }
        });
    }

    /** The audio routes of a phone: earpiece and loudspeaker. */
    public List<MediaDevice> listAudioDevices() {
        List<MediaDevice> devices = new ArrayList<>();
        devices.add(new MediaDevice("Handset", MediaDeviceType.AUDIO_HANDSET));
        devices.add(new MediaDevice("Speaker", MediaDeviceType.AUDIO_BUILTIN_SPEAKER));
        return devices;
    }

    public void chooseAudioDevice(MediaDevice device) {
        chosenDevice = device;
    }

    /** Publishes the own camera; the local tile is added at once. */
    public void startLocalVideo() {
        worker.execute(() -> {
            if (cameraStreamId != null || connectionId == null) return;
            try {
                cameraStreamId = relay("POST", "/streams", new JSONObject().put("connectionId", connectionId)
                        .put("name", attendeeId()).put("videoType", "camera")).getString("streamId");
                VideoTileState tile = new VideoTileState(nextTileId++, attendeeId(), true);
                tilesByStream.put(cameraStreamId, tile);
                main.post(() -> {
                    for (VideoTileObserver o : tileObservers) o.onVideoTileAdded(tile);
                });
            } catch (IOException | JSONException e) {
                logger.log(5, "camera publish failed: " + e);
            }
        });
    }

    public void stopLocalVideo() {
        worker.execute(() -> cameraStreamId = unpublish(cameraStreamId));
    }

    /** Shares the screen as the attendee "<attendeeId>#content". */
    public void startContentShare(ContentShareSource source) {
        worker.execute(() -> {
            if (contentStreamId != null || connectionId == null) return;
            try {
                contentStreamId = relay("POST", "/streams", new JSONObject().put("connectionId", connectionId)
                        .put("name", attendeeId() + "#content").put("videoType", "screen")).getString("streamId");
            } catch (IOException | JSONException e) {
                logger.log(5, "content share failed: " + e);
            }
        });
    }

    public void stopContentShare() {
        worker.execute(() -> contentStreamId = unpublish(contentStreamId));
    }

    public void startRemoteVideo() {
        remoteVideo = true;
    }

    public void stopRemoteVideo() {
        remoteVideo = false;
    }

    public void bindVideoView(DefaultVideoRenderView view, int tileId) {
        view.boundTileId = tileId;
        boundViews.put(tileId, view);
    }

    public void unbindVideoView(int tileId) {
        DefaultVideoRenderView view = boundViews.remove(tileId);
        if (view != null) view.boundTileId = -1;
    }

    private String unpublish(String streamId) {
        if (streamId == null) return null;
        try {
            relay("DELETE", "/streams/" + streamId, null);
        } catch (IOException e) {
            logger.log(5, "unpublish failed: " + e);
        }
        VideoTileState tile = tilesByStream.remove(streamId);
        if (tile != null && tile.isLocalTile) {
            main.post(() -> {
                for (VideoTileObserver o : tileObservers) o.onVideoTileRemoved(tile);
            });
        }
        return null;
    }

    private void poll() {
        String id = connectionId;
        if (!started || id == null) return;
        try {
            JSONArray events = relay("GET", "/events?connectionId=" + id + "&after=" + lastEvent, null).getJSONArray("events");
            if (reconnecting) {
                reconnecting = false;
                main.post(() -> {
                    for (AudioVideoObserver o : audioVideoObservers) o.onConnectionRecovered();
                });
            }
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                lastEvent = Math.max(lastEvent, event.getLong("seq"));
                handle(event);
            }
        } catch (IOException | JSONException e) {
            if (!reconnecting) {
                reconnecting = true;
                main.post(() -> {
                    for (AudioVideoObserver o : audioVideoObservers) o.onAudioSessionStartedConnecting(true);
                });
            }
        }
        try {
            Thread.sleep(POLL_MILLIS); // on the worker, as the OpenTok stand-in polls, so a paused main looper doesn't stop it
        } catch (InterruptedException e) {
            return;
        }
        if (started && !worker.isShutdown()) worker.execute(this::poll);
    }

    private void handle(JSONObject event) throws JSONException {
        switch (event.getString("type")) {
            case "connectionCreated":
            case "connectionDestroyed": {
                boolean created = "connectionCreated".equals(event.getString("type"));
                AttendeeInfo[] infos = {attendee(event.getJSONObject("connection").optString("data"))};
                main.post(() -> {
                    for (RealtimeObserver o : realtimeObservers) {
                        if (created) o.onAttendeesJoined(infos); else o.onAttendeesLeft(infos);
                    }
                });
                break;
            }
            case "streamCreated":
                addRemoteTile(event.getJSONObject("stream"));
                break;
            case "streamDestroyed": {
                VideoTileState tile = tilesByStream.remove(event.getJSONObject("stream").getString("streamId"));
                if (tile != null) {
                    main.post(() -> {
                        for (VideoTileObserver o : tileObservers) o.onVideoTileRemoved(tile);
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    private void addRemoteTile(JSONObject stream) {
        if (!remoteVideo || !stream.optBoolean("hasVideo", true)) return;
        String name = stream.optString("name", null);
        String attendeeId = name != null ? name : attendee(stream.optString("data")).attendeeId;
        VideoTileState tile = new VideoTileState(nextTileId++, attendeeId, false);
        tilesByStream.put(stream.optString("streamId"), tile);
        main.post(() -> {
            for (VideoTileObserver o : tileObservers) o.onVideoTileAdded(tile);
        });
    }

    /** The attendee id the server gave, else the app's user id. */
    private String attendeeId() {
        String id = configuration.credentials.attendeeId;
        return id != null ? id : configuration.credentials.externalUserId;
    }

    private static AttendeeInfo attendee(String data) {
        try {
            JSONObject json = new JSONObject(data);
            return new AttendeeInfo(json.optString("attendeeId", null), json.optString("externalUserId", null));
        } catch (JSONException e) {
            return new AttendeeInfo(data, data);
        }
    }

    private JSONObject relay(String method, String path, JSONObject body) throws IOException {
        String url = configuration.urls.relayUrl() + "/opentok/sessions/" + configuration.meetingId + path;
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod(method);
        http.setConnectTimeout(5000);
        http.setReadTimeout(10000);
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = http.getResponseCode();
        if (code >= 300) {
            throw new IOException("chime " + method + " " + path + ": HTTP " + code);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        try {
            JSONObject data = new JSONObject(bytes.toString("UTF-8")).optJSONObject("data");
            return data != null ? data : new JSONObject();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}

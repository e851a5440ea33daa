/*
 * Stand-in of the OpenTok SDK's Session (the real SDK has native code and OpenTok's servers):
 * connect() joins the session on the stand-in server (Relay), then a worker polls the server for
 * what the others in the same session do: streams created and destroyed, connections created and
 * destroyed. Every event reaches the app's listeners on the main thread through the static
 * dispatchers below, which the SDK's runnables of this package (l, m, n, o, p, d, ...) call too. publish/unpublish put the publisher's stream on the server; subscribe connects a
 * subscriber to a stream (no media: the views are plain views). A failed poll while connected
 * reports reconnecting, the next good one reconnected. Order: connect before publish/subscribe;
 * disconnect ends polling and leaves the session on the server.
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Session {
    static final long POLL_MILLIS = 500;

    public interface SessionListener {
        void onConnected(Session session);
        void onDisconnected(Session session);
        void onStreamReceived(Session session, Stream stream);
        void onStreamDropped(Session session, Stream stream);
        void onError(Session session, OpentokError error);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);
        void onReconnected(Session session);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);
        void onConnectionDestroyed(Session session, Connection connection);
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(context, apiKey, sessionId);
        }
    }

    private final Context context;
    private final String apiKey;
    private final String sessionId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<String, Stream> streams = new LinkedHashMap<>();
    private final List<PublisherKit> publishers = new ArrayList<>();
    private SessionListener sessionListener;
    private ReconnectionListener reconnectionListener;
    private ConnectionListener connectionListener;
    private volatile Connection connection;
    private volatile boolean connected;
    private boolean reconnecting;
    private long lastEvent;

    Session(Context context, String apiKey, String sessionId) {
        this.context = context;
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setSessionListener(SessionListener listener) {
        this.sessionListener = listener;
    }

    public void setReconnectionListener(ReconnectionListener listener) {
        this.reconnectionListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    public void connect(String token) {
        worker.execute(() -> {
            try {
                JSONObject body = new JSONObject().put("token", token).put("apiKey", apiKey);
                JSONObject reply = Relay.call("POST", "/sessions/" + sessionId + "/connections", body);
                connection = new Connection(reply.getString("connectionId"), reply.optString("data", null));
                lastEvent = reply.optLong("lastEvent");
                connected = true;
                main.post(() -> l(this));
                JSONArray present = reply.optJSONArray("streams");
                for (int i = 0; present != null && i < present.length(); i++) {
                    Stream stream = Stream.fromJson(present.getJSONObject(i));
                    synchronized (streams) {
                        streams.put(stream.getStreamId(), stream);
                    }
                    main.post(() -> p(this, stream));
                }
                worker.execute(this::poll);
            } catch (IOException | JSONException e) {
                main.post(() -> C(this, new OpentokError(OpentokError.Domain.SessionErrorDomain, OpentokError.ErrorCode.ConnectionFailed, e.getMessage(), e)));
            }
        });
    }

    /** One poll of the server's event list, then the next one after POLL_MILLIS while connected. */
    private void poll() {
        if (!connected) {
            return;
        }
        try {
            JSONObject reply = Relay.call("GET", "/sessions/" + sessionId + "/events?connectionId=" + connection.getConnectionId() + "&after=" + lastEvent, null);
            if (reconnecting) {
                reconnecting = false;
                main.post(() -> e(this));
            }
            JSONArray events = reply.optJSONArray("events");
            for (int i = 0; events != null && i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                lastEvent = Math.max(lastEvent, event.optLong("seq"));
                onServerEvent(event);
            }
        } catch (IOException | JSONException e) {
            if (!reconnecting) {
                reconnecting = true;
                main.post(() -> D(this));
            }
        }
        try {
            Thread.sleep(POLL_MILLIS);
        } catch (InterruptedException e) {
            return;
        }
        if (connected) {
            worker.execute(this::poll);
        }
    }

    private void onServerEvent(JSONObject event) throws JSONException {
        String type = event.optString("type");
        if (type.equals("streamCreated") || type.equals("streamDestroyed")) {
            Stream stream = Stream.fromJson(event.getJSONObject("stream"));
            synchronized (streams) {
                if (type.equals("streamCreated")) {
                    streams.put(stream.getStreamId(), stream);
                } else {
                    Stream known = streams.remove(stream.getStreamId());
                    stream = known != null ? known : stream;
                }
            }
            Stream changed = stream;
            main.post(type.equals("streamCreated") ? () -> p(this, changed) : () -> a(this, changed));
        } else if (type.equals("connectionCreated") || type.equals("connectionDestroyed")) {
            JSONObject c = event.getJSONObject("connection");
            Connection other = new Connection(c.optString("connectionId"), c.optString("data", null));
            main.post(type.equals("connectionCreated") ? () -> j(this, other) : () -> r(this, other));
        }
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        worker.execute(() -> {
            try {
                Relay.call("DELETE", "/sessions/" + sessionId + "/connections/" + connection.getConnectionId(), null);
            } catch (IOException ignored) {
                // the server drops the connection's streams itself when it goes
            }
            main.post(() -> c(this));
        });
    }

    public void publish(PublisherKit publisher) {
        publishers.add(publisher);
        publisher.session = this;
        worker.execute(() -> {
            try {
                JSONObject body = new JSONObject().put("connectionId", connection.getConnectionId()).put("name", publisher.getName())
                        .put("hasAudio", publisher.getPublishAudio()).put("hasVideo", publisher.getPublishVideo())
                        .put("videoType", publisher.videoType == PublisherKit.PublisherKitVideoType.PublisherKitVideoTypeScreen
                                || publisher.videoType == null && !(publisher.capturer instanceof Camera2VideoCapturer) ? "screen" : "camera");
                Stream stream = Stream.fromJson(Relay.call("POST", "/sessions/" + sessionId + "/streams", body));
                publisher.stream = stream;
                main.post(() -> PublisherKit.j(publisher, stream));
            } catch (IOException | JSONException | NullPointerException e) {
                main.post(() -> PublisherKit.i(publisher, new OpentokError(OpentokError.Domain.PublisherErrorDomain, OpentokError.ErrorCode.PublisherUnableToPublish, String.valueOf(e.getMessage()), e)));
            }
        });
    }

    public void unpublish(PublisherKit publisher) {
        publishers.remove(publisher);
        Stream stream = publisher.stream;
        if (stream == null) {
            return;
        }
        publisher.stream = null;
        worker.execute(() -> {
            try {
                Relay.call("DELETE", "/sessions/" + sessionId + "/streams/" + stream.getStreamId(), null);
            } catch (IOException ignored) {
                // a stream the server no longer has is gone already
            }
            main.post(() -> PublisherKit.q(publisher, stream));
        });
    }

    public void subscribe(SubscriberKit subscriber) {
        subscriber.session = this;
        main.post(() -> SubscriberKit.t(subscriber));
        if (subscriber.getStream().hasVideo()) {
            main.post(() -> SubscriberKit.l(subscriber));
        }
    }

    public void unsubscribe(SubscriberKit subscriber) {
        subscriber.session = null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    // The SDK's dispatchers, run on the main thread by the runnables of this package.

    static void l(Session s) {
        if (s.sessionListener != null) s.sessionListener.onConnected(s);
    }

    static void c(Session s) {
        s.worker.shutdown();
        if (s.sessionListener != null) s.sessionListener.onDisconnected(s);
    }

    static void D(Session s) {
        if (s.reconnectionListener != null) s.reconnectionListener.onReconnecting(s);
    }

    static void e(Session s) {
        if (s.reconnectionListener != null) s.reconnectionListener.onReconnected(s);
    }

    static void C(Session s, OpentokError error) {
        if (s.sessionListener != null) s.sessionListener.onError(s, error);
    }

    static void p(Session s, Stream stream) {
        if (s.sessionListener != null) s.sessionListener.onStreamReceived(s, stream);
    }

    static void a(Session s, Stream stream) {
        if (s.sessionListener != null) s.sessionListener.onStreamDropped(s, stream);
    }

    static void j(Session s, Connection connection) {
        if (s.connectionListener != null) s.connectionListener.onConnectionCreated(s, connection);
    }

    static void r(Session s, Connection connection) {
        if (s.connectionListener != null) s.connectionListener.onConnectionDestroyed(s, connection);
    }

    // Events of listeners that the app does not set (archives, signals, forced mute, stream
    // property changes) and that the stand-in server never sends: nothing to deliver.
    static void N(Session s) { }
    static void d(Session s) { }
    static void t(Session s) { }
    static void x(Session s) { }
    static void w(Session s) { }
    static void y(Session s) { }
    static void f(Session s, String archiveId) { }
    static void A(Session s, MuteForcedInfo info) { }
    static void B(Session s, String type, String data, Connection connection) { }
    static void b(Session s, Stream stream) { }
    static void I(Session s, Stream stream) { }
    static void v(Session s, Stream stream) { }
    static void n(Session s, Stream stream) { }
    static void q(Session s, Connection connection) { }
    static void u(Session s, Connection connection) { }
    static void E(Session s, Stream stream, int value) { }
    static void L(Session s, Stream stream, int value) { }
    static void G(Session s, Stream stream, int value) { }
    static void H(Session s, Stream stream, int value) { }
    static void z(Session s, Stream stream, int value) { }
    static void h(Session s, Stream stream, int value) { }
    static void k(Session s, Stream stream, int value) { }
    static void g(Session s, Stream stream, int value) { }
}

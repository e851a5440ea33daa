/*
 * Keeps one Socket.IO connection to the host URL stored in the session and sends the session
 * cookie as a header on every transport request. Named server events go to handlers listed once in
 * the constructor. Outgoing requests are wrapped as QueuedEvent and pass through send(), which
 * emits at once when connected and otherwise buffers the event in pendingMessages and reports
 * false. The connecting and reconnectRequested flags coordinate overlapping connect() calls: a
 * call made during an attempt only records a request, which setConnecting(false) carries out.
 * Power state drives a Wi-Fi lock and a partial wake lock, and acknowledgement callbacks decode
 * the JSON replies and pass the results to repositories or to local broadcasts.
 */
package com.lanlenex.oscar.network;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.converters.UserAppConverter;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.receivers.BaseReceiver;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.network.WifiConnector;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@code Socket.IO} connection that buffers emitted messages while disconnected.
 */
public class SocketService implements SocketApi {

    public static final int ZERO = 0;

    /**
     * Pairs a server event name with the listener for its payload; connect() wraps each pair in an
     * UpdateCheckListener and registers it on the socket under eventName.
     */
    public static class EventHandler {

        public MessageListener handler;
        public String eventName;

        public EventHandler(String eventName, MessageListener handler) {
            this.eventName = eventName;
            this.handler = handler;
        }
    }


    /**
     * When plugged in, or when the keepWiFiOn preference is true (it defaults to true when unset),
     * both locks are requested. Only on battery with keepWiFiOn false does the Wi-Fi lock follow
     * WifiConnector.shouldKeepWifiOn, and the wake lock is then released.
     */
    public final void onPowerChanged(boolean connected) {
        if (connected || sessionStore.usersPrefs.getBoolean("keepWiFiOn", true)) {
            // keep wifi and wake lock when charging or when the setting asks for it
            setWifiLock(appContext, true);
            setWakeLock(true);
        } else {
            // keep wifi on if needed by settings
            setWifiLock(appContext, WifiConnector.shouldKeepWifiOn(sessionStore, connectivityPrefs));
            setWakeLock(false);
        }
    }

    /**
     * Any nonzero BatteryManager.EXTRA_PLUGGED value counts as connected to power; a missing extra
     * defaults to 0 and is treated as running on battery.
     */
    public BaseReceiver pluggedReceiver = new BaseReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPowerChanged(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
        }
    };
    /**
     * Event sink given to every server-event handler built in the constructor.
     */
    public ConnectionManager socketEvents;
    public AccountManagerHelper accountManager;
    public Context appContext;
    public WifiManager.WifiLock wifiLock;
    public PowerManager.WakeLock wakeLock;
    public List<org.reactivestreams.Subscriber> subscriptions = new ArrayList<org.reactivestreams.Subscriber>();
    public Socket socket;
    /**
     * FIFO buffer of outgoing events that send() could not emit because the socket was not
     * connected; send() only ever appends to it.
     */
    public Queue<QueuedEvent> pendingMessages = new LinkedList<QueuedEvent>();
    /**
     * Filled once in the constructor and registered on each newly created socket by connect().
     */
    public List<EventHandler> eventHandlers = new ArrayList<EventHandler>();
    public UserPreferences sessionStore;

    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public LocalUserRepository friendRepository;
    public ConnectivityRepository cacheRepository;
    public UserActivityRepository logRepository;
    public ProjectConfigHolder connectivityPrefs;
    /**
     * Set by setConnecting(true) just before socket.open(); while it is true and the socket exists
     * but is not connected, connect() only records a reconnect request.
     */
    public volatile boolean connecting;
    /**
     * Raised by a connect() call made during an attempt and consumed by setConnecting(false). Both
     * flags are volatile, so a write is visible across threads, but they are not updated together
     * atomically.
     */
    public volatile boolean reconnectRequested;

    /**
     * Only stores its collaborators and builds the event table; no socket is created until
     * connect(). Each event name is paired with a SocketEventHandler or SocketMessageHandler built
     * from the given ConnectionManager and a numeric code.
     */
    public SocketService(Context context, AccountManagerHelper accountManager,
                         ConnectionManager eventHandler, ConnectivityRepository cacheRepository,
                         LocalUserRepository friendRepository, UserActivityRepository logRepository,
                         ProjectConfigHolder connectivityPrefs, UserPreferences sessionStore) {
        this.appContext = context;
        this.socketEvents = eventHandler;
        this.accountManager = accountManager;
        this.cacheRepository = cacheRepository;
        this.friendRepository = friendRepository;
        this.logRepository = logRepository;
        this.connectivityPrefs = connectivityPrefs;
        this.sessionStore = sessionStore;

        // server events and their handlers
        eventHandlers.add(new EventHandler("friend:requested", new SocketEventHandler(eventHandler, 2)));
        eventHandlers.add(new EventHandler("friend:confirmed", new SocketMessageHandler(eventHandler, 7)));
        eventHandlers.add(new EventHandler("friend:denied", new SocketEventHandler(eventHandler, 13)));
        eventHandlers.add(new EventHandler("friend:blocked", new SocketMessageHandler(eventHandler, 18)));
        eventHandlers.add(new EventHandler("friendrequest:removed", new SocketEventHandler(eventHandler, 24)));
        eventHandlers.add(new EventHandler("friend:added", new SocketEventHandler(eventHandler, 26)));
        eventHandlers.add(new EventHandler("friend:removed", new SocketMessageHandler(eventHandler, 26)));
        eventHandlers.add(new EventHandler("tasks:updated", new SocketEventHandler(eventHandler, 27)));
        eventHandlers.add(new EventHandler("task:created", new SocketMessageHandler(eventHandler, 27)));
        eventHandlers.add(new EventHandler("task:deleted", new SocketEventHandler(eventHandler, 28)));
        eventHandlers.add(new EventHandler("new:callRequest", new SocketMessageHandler(eventHandler, 2)));
        eventHandlers.add(new EventHandler("settings:changed", new SocketEventHandler(eventHandler, 3)));
        eventHandlers.add(new EventHandler("group:activated", new SocketMessageHandler(eventHandler, 3)));
        eventHandlers.add(new EventHandler("appList:updated", new SocketEventHandler(eventHandler, 4)));
        eventHandlers.add(new EventHandler("contactList:updated", new SocketMessageHandler(eventHandler, 4)));
        eventHandlers.add(new EventHandler("location:reported", new SocketEventHandler(eventHandler, 5)));
        eventHandlers.add(new EventHandler("location:requested", new SocketMessageHandler(eventHandler, 5)));
        eventHandlers.add(new EventHandler("status:change", new SocketEventHandler(eventHandler, 6)));
        eventHandlers.add(new EventHandler("activity:new", new SocketMessageHandler(eventHandler, 6)));
        eventHandlers.add(new EventHandler("usage:reported", new SocketEventHandler(eventHandler, 7)));
        eventHandlers.add(new EventHandler("user:updated", new SocketEventHandler(eventHandler, 8)));
        eventHandlers.add(new EventHandler("news:updated", new SocketMessageHandler(eventHandler, 8)));
        eventHandlers.add(new EventHandler("connection:taken", new SocketEventHandler(eventHandler, 9)));
        eventHandlers.add(new EventHandler("update:requested", new SocketMessageHandler(eventHandler, 9)));
        eventHandlers.add(new EventHandler("logs:loaded", new SocketEventHandler(eventHandler, 10)));
        eventHandlers.add(new EventHandler("admin:removed", new SocketMessageHandler(eventHandler, 10)));
        eventHandlers.add(new EventHandler("admin:requested", new SocketEventHandler(eventHandler, 29)));
        eventHandlers.add(new EventHandler("admin:confirmed", new SocketEventHandler(eventHandler, 11)));
        eventHandlers.add(new EventHandler("senior:completed", new SocketMessageHandler(eventHandler, 11)));
        eventHandlers.add(new EventHandler("favorites:added", new SocketEventHandler(eventHandler, 12)));
        eventHandlers.add(new EventHandler("favorites:removed", new SocketMessageHandler(eventHandler, 12)));
        eventHandlers.add(new EventHandler("favorites:set", new SocketMessageHandler(eventHandler, 13)));
        eventHandlers.add(new EventHandler("client:new", new SocketEventHandler(eventHandler, 14)));
        eventHandlers.add(new EventHandler("client:update", new SocketMessageHandler(eventHandler, 14)));
        eventHandlers.add(new EventHandler("callrequest:closed", new SocketEventHandler(eventHandler, 15)));
        eventHandlers.add(new EventHandler("callrequest:assigned", new SocketMessageHandler(eventHandler, 15)));
        eventHandlers.add(new EventHandler("callrequest:unassigned", new SocketEventHandler(eventHandler, 16)));
        eventHandlers.add(new EventHandler("notification", new SocketMessageHandler(eventHandler, 16)));
        eventHandlers.add(new EventHandler("notification:removed", new SocketEventHandler(eventHandler, 17)));
        eventHandlers.add(new EventHandler("groupchat", new SocketMessageHandler(eventHandler, 17)));
        eventHandlers.add(new EventHandler("groupchat:message", new SocketEventHandler(eventHandler, 18)));
        eventHandlers.add(new EventHandler("groupchat:leave", new SocketEventHandler(eventHandler, 19)));
        eventHandlers.add(new EventHandler("call:created", new SocketMessageHandler(eventHandler, 19)));
        eventHandlers.add(new EventHandler("call", new SocketEventHandler(eventHandler, 20)));
        eventHandlers.add(new EventHandler("apps:updated", new SocketMessageHandler(eventHandler, 20)));
        eventHandlers.add(new EventHandler("bookmarks:updated", new SocketEventHandler(eventHandler, 21)));
        eventHandlers.add(new EventHandler("rides:created", new SocketMessageHandler(eventHandler, 21)));
        eventHandlers.add(new EventHandler("medications:created", new SocketEventHandler(eventHandler, 22)));
        eventHandlers.add(new EventHandler("medications:edited", new SocketMessageHandler(eventHandler, 22)));
        eventHandlers.add(new EventHandler("medications:deleted", new SocketEventHandler(eventHandler, 23)));
        eventHandlers.add(new EventHandler("app:edited", new SocketMessageHandler(eventHandler, 23)));
        eventHandlers.add(new EventHandler("app:deleted", new SocketMessageHandler(eventHandler, 24)));
        eventHandlers.add(new EventHandler("settings:updated", new SocketEventHandler(eventHandler, 25)));
        eventHandlers.add(new EventHandler("project:updated", new SocketMessageHandler(eventHandler, 25)));

    }

    /**
     * Creates the Wi-Fi lock lazily from the application context. If the WifiManager service is
     * unavailable the call does nothing, and later calls try to create the lock again.
     */
    public final void setWifiLock(Context context, boolean on) {
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);
            if (wm != null) {
                wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL,
                                "com.lanlenex.oscar.network.s");
                // The lock is not reference-counted, so a single release() undoes any number of
                // acquire() calls.
                wifiLock.setReferenceCounted(false);
            }
        }

        if (wifiLock != null) {
            if (on) {
                if (!wifiLock.isHeld()) {
                    wifiLock.acquire();
                }
            } else {
                if (wifiLock.isHeld()) {
                    wifiLock.release();
                }
            }
        }
    }

    /**
     * Uses the same lazy pattern for a partial wake lock, which keeps the CPU running while the
     * screen is off.
     */
    public final void setWakeLock(boolean on) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                                "com.lanlenex:oscar_wakelock_notification");
                wakeLock.setReferenceCounted(false);
            }
        }
        if (wakeLock != null) {
            if (on) {
                if (!wakeLock.isHeld()) {
                    // The acquire carries a 5000 ms timeout, so the lock lapses after five seconds
                    // on its own; once it lapses, isHeld() returns false and the next
                    // setWakeLock(true) acquires it again.
                    wakeLock.acquire(5000);
                }
            } else {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Carries out a reconnect request that connect() recorded while an attempt was running, once
     * that attempt ends with no connection. The flag is cleared only after connect() returns, and
     * connect() itself sets connecting back to true before opening the socket.
     */
    public final void setConnecting(boolean connecting) {
        this.connecting = connecting;
        if (!connecting && !isConnected() && reconnectRequested) {
            // we need to reconnect
            connect();
            reconnectRequested = false;
        }
    }

    @Override
    public void connect() {
        // A second call while an attempt is in flight must not register listeners or open the
        // socket again, so it is deferred to setConnecting(false).
        if (connecting && socket != null && !socket.connected()) {
            reconnectRequested = true;
            return;
        }

        // Read once here and used below only if the socket still needs opening.
        boolean inForeground = OscarApplication.isAppInForeground();

        // get session cookie
        String cookie = sessionStore.getCookie();
        // Without a cookie no socket is created or opened; login with stored credentials is
        // started instead, and this call returns without connecting.
        if (cookie == null) {
            accountManager.loginWithStoredCredentials(null);
            return;
        }

        // create socket if necessary
        boolean created = socket == null;
        if (socket == null) {
            // The socket is built once and reused until disconnect() sets it to null. If the
            // stored host URL is not a valid URI, the method returns, socket stays null, and
            // isConnected() keeps returning false.
            try {
                IO.Options options = new IO.Options();
                options.secure = true;
                options.timeout = 60000;
                options.multiplex = false;
                socket = IO.socket(sessionStore.getHostUrl(), options);
            } catch (URISyntaxException e) {
                return;
            }
        }

        // connect all event handlers

        if (created) {
            socket.on("connect", new ServiceEventListener(this, 0))
                            .on("connect_error", new ConnectErrorListener(this))
                            .on("disconnect", new ServiceEventListener(this, 1));

            // Adds one UpdateCheckListener for each table entry, each given this service and its
            // EventHandler.
            for (EventHandler handler : eventHandlers) {
                socket.on(handler.eventName, new UpdateCheckListener(this, handler));
            }
        }

        // connect new socket
        if (!socket.connected()) {
            // The header hook is attached to the Manager's transport event, so it runs for every
            // transport the client creates, including those made after a reconnection.
            socket.io().on("transport", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    ((Transport) args[0]).on("requestHeaders", new Emitter.Listener() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void call(Object... args) {
                            Map<String, List<String>> headers = (Map<String, List<String>>) args[0];
                            // modify request headers
                            String cookie = sessionStore.getCookie();
                            // The cookie is read again on every request rather than captured once,
                            // so a cookie renewed after login is used by the next request. A null
                            // cookie is reported to Crashlytics, and the request goes out without
                            // a Cookie header.
                            if (cookie != null) {
                                headers.put("Cookie", Arrays.asList(cookie));
                            } else {
                                // cookie is null, check what's wrong
                                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Cookie == null"));
                            }
                        }
                    });
                }
            });

            Manager polling = socket.io();
            if (!polling.reconnection()) {
                polling.reconnection(inForeground);
            }

            // The attempt is marked before socket.open(), so a connect() arriving during the
            // handshake sees connecting as true and is deferred.
            setConnecting(true);
            socket.open();
        }
    }

    @Override
    public void disconnect() {
        // Every listener is removed before closing, and the socket is set to null, so the next
        // connect() builds a fresh socket and registers the table on it once; pendingMessages is
        // left untouched.
        if (socket != null) {
            socket.off();
            socket.close();
            socket = null;
        }
    }

    @Override
    public boolean isConnected() {
        // Returns false both before the first connect() and after disconnect(), without needing a
        // null check by the caller.
        return socket != null && socket.connected();
    }

    @Override
    public boolean isReady() {
        // Emits with no payload and only the empty acknowledgement. The result is true only if the
        // socket was connected at that moment; otherwise the event is queued and false is
        // returned.
        return send(new QueuedEvent("user:updated:ack", EmptyAck.INSTANCE, null));
    }

    @Override
    public boolean sendEvent(String id, @Nullable String lastEvent) {
        try {
            JSONObject data = new JSONObject();
            data.put("userId", id);
            // With no last event, since is DateUtils's formatting of Date(0), the Unix epoch, so
            // the server is asked for all activity from then on.
            data.put("since", lastEvent != null ? lastEvent : DateUtils.formatDate(new Date(0)));

            Ack ack = new Ack() {
                @Override
                public void call(Object... args) {
                    args[0].toString();
                    try {
                        // The reply is parsed twice: first into a JSONObject, whose failure is the
                        // only exception caught, then its text is mapped by Gson into
                        // SocketResponse. Only a successful response with a non-null data array
                        // reaches logRepository.
                        JSONObject obj = new JSONObject(args[0].toString());
                        SocketResponse response = JsonMapper.gson.fromJson(obj.toString(), SocketResponse.class);
                        if (response.isSuccess()) {
                            JSONArray result = response.getData();
                            if (result != null) {
                                logRepository.parseUserActivities(result);
                            }
                        }
                    }
                    // a malformed response is ignored
                    catch (JSONException e) {
                    }
                }
            };
            // data is a single JSONObject rather than an array, so send() emits it as one
            // argument.
            return send(new QueuedEvent("logs:load", ack, data));
        } catch (JSONException e) {
            // Not gonna happen.
            return false;
        }
    }


    @Override
    public boolean sendStatus(int status) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("status", status);
            // send() spreads Object[] payloads into separate emit arguments, so this one-element
            // array reaches the server as a single status argument.
            JSONObject[] objs = {obj};


            Ack ack = new Ack() {
                @Override
                public void call(Object... args) {
                    args[0].toString();
                }
            };

            // The ack converts the reply to a string and discards it, so the boolean result only
            // tells whether the event was emitted now or queued.
            return emitWithCallback("status:change", objs, ack);
        } catch (JSONException e) {
            e.printStackTrace();

            e.getLocalizedMessage();
            return false;
        }
    }

    @Override
    public boolean sendLocation(double latitude, double longitude) {
        try {
            JSONObject obj = new JSONObject();
            // org.json rejects NaN and infinite doubles with a JSONException, so coordinates like
            // that are caught below and return false without being sent or queued.
            obj.put("lat", latitude);
            obj.put("lon", longitude);

            JSONObject[] objs = {obj};

            Ack ack = new Ack() {
                @Override
                public void call(Object... args) {
                }
            };

            return emitWithCallback("location:report", objs, ack);
        } catch (JSONException e) {
            // Not gonna happen
            e.getLocalizedMessage();
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean sendAmount(String id, float amount) {
        // The range check is inclusive: 0 and 1 are accepted, while 1.2 or -0.1 returns false and
        // nothing is queued. A value of 0.5 goes out as the string "0.5" with option 1.
        if (amount < 0 || amount > 1) {
            return false;
        } else {
            return sendSetting(id, String.valueOf(amount), 1);
        }
    }

    @Override
    public boolean sendLevel(String id, float level) {
        if (level < 0 || level > 1) {
            return false;
        } else {
            // Applies the same range check; an accepted level goes out with option 13.
            return sendSetting(id, String.valueOf(level), 13);
        }
    }

    @Override
    public boolean sendReading(String id, float level, int option) {
        if (level < 0 || level > 1) {
            return false;
        } else {
            // Applies the same range check, with the caller's option passed through unchanged.
            return sendSetting(id, String.valueOf(level), option);
        }
    }

    /**
     * Builds the settings:change object from seniorId, option and value, where value is always a
     * string, so callers convert numbers first as the three range-checked methods above do. The
     * result follows send(): true when emitted now, false when queued or when the object cannot be
     * built.
     */
    public boolean sendSetting(String id, String value, int option) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("seniorId", id);
            obj.put("option", option);
            obj.put("value", value);

            JSONObject[] objs = {obj};

            Ack ack = new Ack() {
                @Override
                public void call(Object... args) {
                    Objects.toString(args[0]);
                }
            };

            return emitWithCallback("settings:change", objs, ack);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isSubscribed(String id) {
        // send ID to search
        JSONObject obj = new JSONObject();

        try {
            // If id is null, put removes the key, and any exception here is only printed, so the
            // request is still sent with whatever the object holds.
            obj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Ack ack = new Ack() {
            @Override
            public void call(Object... args) {
                args[0].toString();
                try {
                    // The reply must contain a data object with URL and id strings; if either is
                    // missing, the JSONException is printed and no getNews broadcast is sent.
                    JSONObject resObj = new JSONObject(args[0].toString());
                    Intent i = new Intent("getNews");
                    i.putExtra("url", resObj.getJSONObject("data").getString("URL"));
                    i.putExtra("userID", resObj.getJSONObject("data").getString("id"));
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        return emitWithCallback("news:get", new JSONObject[]{obj}, ack);
    }

    @Override
    public boolean emitWithAck(String userID, String url, Ack ack) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("id", userID);
            obj.put("URL", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the other senders, the caller supplies the acknowledgement, so the caller handles
        // the whole reply.
        return emitWithCallback("news:set", new JSONObject[]{obj}, ack);
    }

    @Override
    public boolean subscribeTo(String id) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("seniorId", id);

            Ack ack = new Ack() {
                @Override
                public void call(Object... args) {
                    Objects.toString(args[0]);
                    String data = null;
                    try {
                        // If the reply has no data object, data stays null and the
                        // locationReported broadcast is still sent, with a null payload extra.
                        JSONObject mainObj = new JSONObject(args[0].toString());
                        data = mainObj.getJSONObject("data").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Intent i = new Intent("locationReported");
                    i.putExtra("payload", data);
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(appContext.getApplicationContext());
                    lbm.sendBroadcast(i);
                }
            };

            return emitWithCallback("location:request", new JSONObject[]{obj}, ack);

        } catch (JSONException e) {
            e.getLocalizedMessage();
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void joinRoom(@NonNull String payload) {
        try {
            // Expects a payload shaped like {"data":{"seniorId":...,"apps":[...]}} and sends
            // nothing over the socket. Parsing runs on the caller's thread and only the repository
            // work moves to friendRepository's executor, so this method returns before the link is
            // stored.
            JSONObject data = new JSONObject(payload).getJSONObject("data");
            String seniorId = data.getString("seniorId");
            JSONArray appList = data.getJSONArray("apps");
            AppExecutors executors = friendRepository.executor;
            executors.diskIO.execute(() -> friendRepository.appRepository.saveApps(UserAppConverter.parseUserApps(appList.toString()), seniorId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isActive() {
        Ack friendList = new Ack() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject stackObject = new JSONObject(args[0].toString());
                    boolean success = stackObject.getBoolean("success");
                    // A reply with success false is dropped silently. On success, the parsed users
                    // are saved with the logged-in user's id from sessionStore as the admin id.
                    if (!success) {
                        return;
                    }
                    JSONArray data = stackObject.getJSONArray("data");
                    String adminId = sessionStore.getUserId();
                    friendRepository.saveUsers(friendRepository.parseUsers(data), adminId, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Sent with no payload; the friend list arrives only through the acknowledgement.
        return send(new QueuedEvent("friends:header", friendList, null));
    }

    @Override
    public boolean leaveRoom(String seniorId) {
        JSONObject seniorIdObj = new JSONObject();

        try {
            seniorIdObj.put("seniorId", seniorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Ack ack = new Ack() {
            @Override
            public void call(Object... args) {
                args[0].toString();
                Intent returnData = new Intent("appSeniorVersion");
                // The match runs on the raw reply text, so the value must appear exactly as
                // "newVersionAvailable":"y" or "newVersionAvailable":"n" with no spaces. A reply
                // such as "newVersionAvailable": "y", or any other value, produces no
                // appSeniorVersion broadcast.
                if (args[0].toString().contains("\"newVersionAvailable\":\"y\"")) {
                    returnData.putExtra("data", "y");
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(returnData);
                } else if (args[0].toString().contains("\"newVersionAvailable\":\"n\"")) {
                    returnData.putExtra("data", "n");
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(returnData);
                }

            }
        };

        // The seniorId object is sent even if building it failed above.
        return emitWithCallback("update:request", new JSONObject[]{seniorIdObj}, ack);
    }

    /**
     * Wraps the event name, payload array and ack into a QueuedEvent, so every caller goes through
     * the same connected-or-buffer choice in send().
     */
    public final boolean emitWithCallback(String event, JSONObject[] objs, Ack ack) {
        return send(new QueuedEvent(event, ack, objs));
    }

    /**
     * Emits at once and returns true when connected; otherwise appends the event to
     * pendingMessages and returns false, so false means deferred, not dropped.
     */
    public final boolean send(QueuedEvent pair) {
        if (!isConnected()) {
            // buffer messages until reconnected
            pendingMessages.add(pair);
            return false;
        } else {
            // send message immediately
            Object payload = pair.payload;
            // Handles three payload shapes: null emits only the acknowledgement, an Object[] such
            // as the JSONObject[] from emitWithCallback is spread into separate arguments, and
            // anything else goes as one argument. In every case, the event's socket field is
            // passed last as the Ack.
            if (payload == null) {
                socket.emit(pair.name, pair.socket);
            } else if (payload instanceof Object[]) {
                socket.emit(pair.name, (Object[]) payload, pair.socket);
            } else {
                socket.emit(pair.name, payload, pair.socket);
            }
            return true;
        }
    }

    /**
     * Callback shape for incoming server events: a handler receives the event's payload as one
     * string.
     */
    public interface MessageListener {
        void onMessage(String payload);
    }
}

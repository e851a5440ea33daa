/*
 * Reacts to a SocketService's connect and disconnect socket events, choosing the branch by
 * eventKind and working entirely through the service's shared fields. On connect it clears the
 * connecting flag, registers the battery receiver once and may take Wi-Fi and wake locks, ties a
 * connection-manager subscription to the service's disposables, announces connected, replays fresh
 * queued events and announces socketServiceStart. On disconnect it fails and drops every
 * subscriber, reports transport errors, unregisters the receiver, settles the locks and disposes
 * what the connect branch added.
 */
package com.lanlenex.oscar.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.CallbackAdapter;
import com.lanlenex.oscar.receivers.BaseReceiver;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.network.WifiConnector;

import io.socket.client.SocketIOException;
import io.socket.emitter.Emitter;

import org.reactivestreams.Subscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ServiceEventListener
        implements Emitter.Listener {
    // 0 handles the connect event, any other value the disconnect event
    public final int eventKind;
    public final SocketService service;

    public ServiceEventListener(SocketService socketService, int eventKind) {
        this.eventKind = eventKind;
        this.service = socketService;
    }

    @Override
    public final void call(Object... args) {
        Intent intent;
        int i = 0;
        switch (this.eventKind) {
            case 0: {
                SocketService localSocketService = this.service;
                localSocketService.setConnecting(false);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));

                BaseReceiver localBaseReceiver = localSocketService.pluggedReceiver;
                // The registered flag keeps repeated connects from registering the receiver twice;
                // for ACTION_BATTERY_CHANGED, registerReceiver returns the current sticky battery
                // intent, which the plugged check reads.
                if (!localBaseReceiver.registered) {
                    intent = localSocketService.appContext.registerReceiver(localBaseReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                    localSocketService.pluggedReceiver.registered = true;
                    // Since i is 0 here, the test reduces to: any nonzero plugged value, or
                    // shouldKeepWifiOn, takes both locks, while a null intent takes neither.
                    if ((intent != null) && ((intent.getIntExtra("plugged", 0) != 0 ? 1 : i) != 0 ||
                            WifiConnector.shouldKeepWifiOn(localSocketService.sessionStore, localSocketService.connectivityPrefs))) {
                        localSocketService.setWifiLock(localSocketService.appContext, true);
                        localSocketService.setWakeLock(true);
                    }
                }

                ConnectivityRepository localConnectionManager = localSocketService.cacheRepository;
                Context localContext = localSocketService.appContext;
                CallbackAdapter callbackAdapter = new CallbackAdapter(localSocketService, 1);
                // Keeping the subscription in disposables lets the disconnect branch end it with
                // dispose.
                localSocketService.disposables.add(localConnectionManager.observeProjectUpdates(localContext, callbackAdapter));

                intent = new Intent("connected");
                LocalBroadcastManager.getInstance(localSocketService.appContext).sendBroadcast(intent);

                // Resend queued events that are less than a minute old
                if (!localSocketService.pendingMessages.isEmpty()) {
                    // i never changes, so the loop runs until poll returns null; each event is
                    // removed once taken and only those under 60000 ms old are resent, e.g. one
                    // queued 45 s ago is sent, one queued 90 s ago is discarded.
                    do {
                        QueuedEvent queuedEvent = (QueuedEvent) localSocketService.pendingMessages.poll();
                        if (queuedEvent != null) {
                            if (new Date().getTime() - queuedEvent.timestamp.getTime() < TimeUnit.SECONDS.toMillis(60L)) {
                                localSocketService.send(queuedEvent);
                            }
                        } else {
                            break;
                        }
                    } while (i == 0);
                }
                intent = new Intent("socketServiceStart");
                LocalBroadcastManager.getInstance(localSocketService.appContext).sendBroadcast(intent);
                return;
            }
            default: {
                SocketService localSocketService = this.service;
                localSocketService.setConnecting(false);
                // Iterating a copy keeps onError callbacks that alter subscriptions from
                // disturbing the loop; the list is cleared afterwards.
                for (Iterator iterator = new ArrayList(localSocketService.subscriptions).iterator(); iterator.hasNext(); ) {
                    Subscriber subscriber = (Subscriber) iterator.next();
                    subscriber.onError(new SocketIOException("EVENT DISCONNECT"));
                }
                localSocketService.subscriptions.clear();
                // Needs a reason in args[0]; only the transport error reason produces the
                // user-facing disconnected notice.
                if ("transport error".equals(args[0].toString())) {
                    intent = new Intent("disconnected");
                    intent.putExtra("reason", localSocketService.appContext.getString(R.string.you_were_disconnected));
                    LocalBroadcastManager.getInstance(localSocketService.appContext).sendBroadcast(intent);
                }
                try {
                    BaseReceiver localBaseReceiver = localSocketService.pluggedReceiver;
                    if (localBaseReceiver.registered) {
                        localSocketService.appContext.unregisterReceiver(localBaseReceiver);
                        localSocketService.pluggedReceiver.registered = false;
                    }
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                }
                // The Wi-Fi lock stays held only while shouldKeepWifiOn allows it, whereas the
                // wake lock is always released.
                localSocketService.setWifiLock(localSocketService.appContext,
                        WifiConnector.shouldKeepWifiOn(localSocketService.sessionStore, localSocketService.connectivityPrefs));
                localSocketService.setWakeLock(false);
                localSocketService.disposables.dispose();
                return;
            }
        }
    }
}

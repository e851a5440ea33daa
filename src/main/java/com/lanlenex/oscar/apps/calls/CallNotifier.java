/*
 * Keeps a notification id per call session and, when a session's call notification is cancelled,
 * clears that notification, stops IncomingCallRingService and drops the session's token from the
 * VirtualCallState helper. Cancelling only does something for sessions that already have an entry
 * in notificationIds.
 */
package com.lanlenex.oscar.apps.calls;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.repositories.LocalUserRepository;

import java.util.HashMap;
import java.util.Map;

public class CallNotifier {

    public LocalUserRepository callRepository;
    /**
     * Keyed by session id. An entry is removed only after its notification has been cancelled.
     */
    public Map<String, Integer> notificationIds = new HashMap<>();
    public com.lanlenex.oscar.util.CallErrorHandler appSettings;
    public com.lanlenex.oscar.util.call.VirtualCallState callStateHelper;

    public CallNotifier(LocalUserRepository callRepository, com.lanlenex.oscar.util.CallErrorHandler appSettings,
                        com.lanlenex.oscar.util.call.VirtualCallState callStateHelper) {
        this.callRepository = callRepository;
        this.appSettings = appSettings;
        this.callStateHelper = callStateHelper;
    }

    public void cancelCallNotification(Context context, String sessionId) {
        Integer notificationId = notificationIds.get(sessionId);
        // An unknown session id returns early without touching the notification, the ring service
        // or the token.
        if (notificationId == null) {
            return;
        }
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // All cleanup, including removing the map entry, runs only when the notification service
        // is available. If it is null, the entry stays and a later call can try again.
        if (mgr != null) {
            mgr.cancel(notificationId);
            notificationIds.remove(sessionId);
            context.stopService(new Intent(context, IncomingCallRingService.class));
            callStateHelper.removeToken(sessionId);
        }
    }
}

/*
 * Finishes showing an incoming call notification after an asynchronous check.
 * CallNotificationAction builds the notification and, when the device is locked with the screen
 * off, passes this callback to appSettings.fetchActiveCalls. On a true result it posts the notification,
 * records its ID under the call ID in the notifier's map, and starts IncomingCallRingService with
 * the same ID and notification as extras. On false nothing is posted or started.
 */
package com.lanlenex.oscar.apps.calls;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.call.CallResponse;

/**
 * Posts a call notification to the notification manager and starts the IncomingCallRingService
 * when the received result is true. The service is started in the foreground on Android 8.0 and above.
 */
public final class NotificationPostAction implements ValueCallback {
    public final CallNotifier notifier;
    public final CallResponse callResponse;
    public final int notificationId;
    public final Notification notification;
    public final NotificationManager notificationManager;
    public final Context context;

    /**
     * Constructor for NotificationPostAction.
     *
     * @param notifier          The CallNotifier responsible for notification handling.
     * @param callResponse      The call response containing call details.
     * @param notificationId    The unique ID for the notification.
     * @param notification      The created notification object.
     * @param notificationManager The system's notification manager.
     * @param context           The context in which the notification should be displayed.
     */
    public NotificationPostAction(CallNotifier notifier, CallResponse callResponse, int notificationId,
                                  Notification notification, NotificationManager notificationManager, Context context) {
        this.notifier = notifier;
        this.callResponse = callResponse;
        this.notificationId = notificationId;
        this.notification = notification;
        this.notificationManager = notificationManager;
        this.context = context;
    }

    /**
     * Posts the notification and starts the IncomingCallRingService if the result is true.
     *
     * @param arg The result, expected to be a Boolean indicating if the notification should be posted.
     */
    @Override
    public final void invoke(Object arg) {
        CallNotifier notifier = this.notifier;
        CallResponse callResponse = this.callResponse;
        int notificationId = this.notificationId;
        Notification notification = this.notification;
        NotificationManager notificationManager = this.notificationManager;
        Context context = this.context;
        // Unboxing requires a non-null Boolean; a null value throws here.
        boolean validContext = (Boolean) arg;
        if (validContext) {
            notificationManager.notify(notificationId, notification);
            // Storing the ID under the call ID lets the notifier find this notification later from
            // the call ID alone.
            notifier.notificationIds.put(callResponse.getCall().getCallId(), notificationId);
            Intent intent = new Intent(context, IncomingCallRingService.class);
            intent.putExtra("notificationID", notificationId);
            intent.putExtra("notification", notification);
            // From API 26 (Android 8.0) the service is started with startForegroundService, and
            // Android then requires it to call startForeground shortly after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }
}

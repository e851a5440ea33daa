/*
 * Builds the Nexmo client when virtual calls are enabled, keeps it logged in, and turns incoming
 * calls into a call screen or a ringing notification. loginToNexmo uses the stored JWT or asks the
 * API for one through requestVirtualToken, whose handler stores the token and calls loginToNexmo
 * again. Incoming calls are kept in activeCalls keyed by hashCode, and that same integer goes to
 * the call screen, both receivers and the notification ID.
 */
package com.lanlenex.oscar.util.call;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoClient;
import com.obrenor.client.NexmoMember;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.PhoneCallActivity;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.calls.IncomingCallRingService;
import com.lanlenex.oscar.apps.calls.AcceptCallReceiver;
import com.lanlenex.oscar.apps.virtualcalls.CallNotifier;
import com.lanlenex.oscar.apps.calls.DeclineCallReceiver;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class VirtualCallManager {
    public static final int NO_FLAGS = 0;

    public Context context;

    public UserPreferences session;

    /**
     * Calls keyed by NexmoCall.hashCode(); an entry stays until removeCall is given the same call.
     */
    public Map<Integer, NexmoCall> activeCalls = new HashMap<>();

    public CallNotifier callNotifier;

    /**
     * Stays null when virtual calls are disabled; loginToNexmo and the connection listener check
     * for that.
     */
    public NexmoClient nexmoClient;

    /**
     * Read by the connection listener on LOGIN to enable push notifications; null means no push
     * registration is attempted.
     */
    public String pushToken;

    public ApiRepository api;

    public VirtualCallManager(Context context,
                              CallNotifier callNotifier,
                              UserPreferences session,
                              ProjectConfigHolder projectConfigHolder,
                              ApiRepository api) {
        this.context = context;
        this.callNotifier = callNotifier;
        this.session = session;
        this.api = api;

        // With virtual calls disabled, nexmoClient stays null and no listeners are attached.
        if(projectConfigHolder.getConfig().isVirtualCallEnabled()) {
            this.nexmoClient = new NexmoClient.Builder().build(context);
            loginToNexmo();
            nexmoClient.setConnectionListener(new VirtualCallConnectionListener(this));
            nexmoClient.addIncomingCallListener(this::showIncomingCall);
        }
    }

    public final void showIncomingCall(NexmoCall nexmoCall) {
        // The call is stored first so that whatever later receives its hash can look it up.
        activeCalls.put(nexmoCall.hashCode(), nexmoCall);

        /*
          Selecting the first member other than ourselves as the caller
         */
        NexmoMember caller = null;
        for (NexmoMember nexmoMember: nexmoCall.getAllMembers()){
            // Example: with members A (ourselves) and B, the caller is B; if we are the only
            // member, caller stays null and the name falls back to the unknown-caller string.
            if (nexmoMember.getMemberId().equals(nexmoCall.getMyMember().getMemberId())) continue;
            caller = nexmoMember;
            break;
        }
        String callerName = caller != null && caller.getChannel() != null
                && caller.getChannel().getFrom() != null
                ? caller.getChannel().getFrom().getData() : context.getString(R.string.caller_unknown);

        String callerImageUrl = null;
        if (caller != null) callerImageUrl = caller.getUser().getImageUrl();

        // In the foreground the call screen is opened directly, otherwise a notification is shown
        if (OscarApplication.isAppInForeground()) {
            Intent intent = PhoneCallActivity.createIntent(context, nexmoCall.hashCode(), null, callerName, callerImageUrl, false);
            // NEW_TASK lets the activity start from a context that is not itself an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            int hashCode = nexmoCall.hashCode();
            // Request codes derived from the call hash keep the four PendingIntents apart, per
            // call. The content and full-screen intents differ only in extras, so a shared code
            // would make FLAG_CANCEL_CURRENT cancel one when the other is created. The flag only
            // replaces intents left for the same call.
            PendingIntent contentIntent = PendingIntent.getActivity(context, hashCode * 4,
                    PhoneCallActivity.createIntent(context, Integer.valueOf(hashCode), null, callerName, callerImageUrl, false),
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent fullScreenIntent = PendingIntent.getActivity(context, hashCode * 4 + 1,
                    PhoneCallActivity.createIntent(context, Integer.valueOf(hashCode), null, callerName, callerImageUrl, false),
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Integer declineCallHash = hashCode;
            // Both receivers get the call hash, caller name and avatar under the same extra keys,
            // so the receiver can tell which call the action belongs to.
            Intent declineReceiverIntent = new Intent(context, DeclineCallReceiver.class);
            declineReceiverIntent.putExtra("callHash", declineCallHash);
            declineReceiverIntent.putExtra("callerName", callerName);
            declineReceiverIntent.putExtra("callerAvatar", callerImageUrl);
            PendingIntent declineIntent = PendingIntent.getBroadcast(context, hashCode * 4 + 2, declineReceiverIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Integer acceptCallHash = hashCode;
            Intent acceptReceiverIntent = new Intent(context, AcceptCallReceiver.class);
            acceptReceiverIntent.putExtra("callHash", acceptCallHash);
            acceptReceiverIntent.putExtra("callerName", callerName);
            acceptReceiverIntent.putExtra("callerAvatar", callerImageUrl);
            PendingIntent acceptIntent = PendingIntent.getBroadcast(context, hashCode * 4 + 3, acceptReceiverIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // On API 26 and above, the Oscar_call_notification channel must already exist for this
            // notification to appear.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Oscar_call_notification");
            builder.setSmallIcon(2131231285);
            builder.setContentTitle(context.getString(R.string.incoming_call));
            builder.setContentText(callerName);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setCategory("call");
            builder.setOngoing(true);
            builder.addAction(2131231298, context.getString(R.string.accept), acceptIntent);
            builder.addAction(2131231164, context.getString(R.string.decline), declineIntent);
            builder.setContentIntent(contentIntent);
            builder.setFullScreenIntent(fullScreenIntent, true);
            Notification notification = builder.build();

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a NotificationManager nothing is shown, and the call only stays in
            // activeCalls.
            if (notificationManager != null) {
                if (ScreenUtils.isScreenOn(context) && !ScreenUtils.isKeyguardLocked(context)) {
                    notificationManager.notify(hashCode, notification);
                    // Ring through a service while the notification is shown
                    Intent ringIntent = new Intent(context, IncomingCallRingService.class);
                    // The ring service gets the notification together with the same hashCode ID it
                    // was posted under.
                    ringIntent.putExtra("notificationID", hashCode);
                    ringIntent.putExtra("notification", notification);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From API 26 a background start needs startForegroundService, and the
                        // service must then call startForeground promptly or the system stops the
                        // app.
                        context.startForegroundService(ringIntent);
                    } else {
                        context.startService(ringIntent);
                    }
                } else {
                    notificationManager.notify(hashCode, notification);
                }
            }
        }
    }

    public void showCallStartError(Context context) {
        Toast.makeText(context, R.string.call_start_error, Toast.LENGTH_SHORT).show();
    }

    /*
        Requests a new virtual call token when the user is logged in
     */
    public final void requestVirtualToken() {
        // When logged out no request is made, so an expired or missing JWT leaves the client
        // logged out.
        if (!this.session.isLoggedIn()) {
            return;
        }

        // The session cookie goes with the request. On success a new VirtualCallConnectionListener
        // stores the token and logs in; errors go to CallErrorHandlers.ignoreSettingsResponse.
        this.api.applySchedulers(
                this.api.apiService.getVirtualToken(this.api.userSession.getCookie()))
                .subscribe(new VirtualCallConnectionListener(this), CallErrorHandlers.ignoreSettingsResponse);
    }

    /*
        Logs in with the stored token, or requests a new one if none is stored
     */
    public void loginToNexmo() {
        if (this.nexmoClient != null) {
            // A stored JWT is used as is; if it has expired, the connection listener renews it
            // when it sees the TOKEN_EXPIRED reason.
            if (this.session.getVirtualCallJwt() != null) {
                this.nexmoClient.login(this.session.getVirtualCallJwt());
            } else {
                requestVirtualToken();
            }
        }
    }

    public void removeCall(NexmoCall nexmoCall) {
        activeCalls.remove(nexmoCall.hashCode());
    }
}

/*
 * Incoming video calls while the app is in the background: the call comes as a notification with
 * the caller's name and accept and decline actions, which answer the call at the server (accept
 * opens the call screen) and remove the notification, also when the server can't be reached or a
 * second call rings; on a locked, dark screen the notification is posted after the active-call
 * check and IncomingCallRingService rings with it in the foreground.
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Process;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class CallNotificationTest {
    private final Context app = RuntimeEnvironment.getApplication();
    @After
    public void stop() {
        AppStart.server.close();
    }

    /** Anna's app started, then sent to the background; Ben calls her; returns the notification. */
    private Notification ring(CallBackend caller) throws Exception {
        CallBackend.signInOnDevice("anna");
        AppStart.launch();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        caller.send("POST", "/api/v2/calls/create", "{\"participantIds\":[\"u-anna\"]}");
        AppStart.settle();
        HomeScreen.waitFor(() -> !notifications().isEmpty());
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    private static String annasStatus(CallBackend caller) throws Exception {
        JSONObject call = caller.activeCall();
        return call.getJSONArray("participants").getJSONObject(1).getString("status");
    }

    @Test
    public void theNotificationsAcceptAnswersTheCall() throws Exception {
        CallBackend ben = CallBackend.signIn("ben");
        Notification notification = ring(ben);
        assertEquals("Ben Berg", notification.extras.getString(Notification.EXTRA_TEXT));
        notification.actions[0].actionIntent.send();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "ACCEPTED".equals(annasStatus(ben)));
        assertEquals("ACCEPTED", annasStatus(ben));
        // the call screen opens (through MainActivity) and the notification goes
        HomeScreen.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null && notifications().isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBooleanExtra("isCallStarted", false));
        assertTrue(notifications().isEmpty());
    }

    private java.util.List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void theNotificationsDeclineRejectsTheCall() throws Exception {
        CallBackend ben = CallBackend.signIn("ben");
        ring(ben).actions[1].actionIntent.send();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "REJECTED".equals(annasStatus(ben)));
        assertEquals("REJECTED", annasStatus(ben));
        assertTrue(HomeScreen.waitFor(() -> notifications().isEmpty()));
    }

    @Test
    public void aSecondCallLeavesTheFirstNotificationsDeclineWorking() throws Exception {
        CallBackend ben = CallBackend.signIn("ben");
        Notification first = ring(ben);
        CallBackend.signIn("cleo").send("POST", "/api/v2/calls/create", "{\"participantIds\":[\"u-anna\"]}");
        AppStart.settle();
        HomeScreen.waitFor(() -> notifications().size() == 2);
        first.actions[1].actionIntent.send();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "REJECTED".equals(annasStatus(ben)));
        assertEquals("REJECTED", annasStatus(ben));
    }

    @Test
    public void offlineTheNotificationsDeclineRemovesItAndAcceptSaysSo() throws Exception {
        Notification notification = ring(CallBackend.signIn("ben"));
        AppStart.server.close();
        AppStart.server.process.waitFor();
        notification.actions[1].actionIntent.send();
        AppStart.settle();
        assertTrue(HomeScreen.waitFor(() -> notifications().isEmpty()));
        notification.actions[0].actionIntent.send();
        AppStart.settle();
        HomeScreen.waitFor(() -> app.getString(R.string.unknown_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onALockedScreenTheRingServiceRingsWithTheNotification() throws Exception {
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        Notification notification = ring(CallBackend.signIn("ben"));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !String.valueOf(service.getComponent()).contains(IncomingCallRingService.class.getName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(notification.extras.getString(Notification.EXTRA_TEXT),
                ((Notification) service.getParcelableExtra("notification")).extras.getString(Notification.EXTRA_TEXT));
    }
}

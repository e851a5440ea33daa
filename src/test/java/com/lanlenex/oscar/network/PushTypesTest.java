/*
 * Data messages of each type, built here as the host hands them to the app while it runs in the
 * background, go through FirebaseCloudMessagingService's type dispatch to their handlers: a call
 * timeout is broadcast to the call screens, a friend request posts a notification with the
 * contact's name, an assistant command opens MainActivity with it, a new medication is stored.
 */
package com.lanlenex.oscar.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;

import androidx.lifecycle.LiveData;

import com.google.firebase.messaging.RemoteMessage;
import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.testing.AppStart;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

public class PushTypesTest extends AppTest {
    private static RemoteMessage push(String type, String key, String json) {
        return new RemoteMessage.Builder("oscar@fcm.test").addData("type", type).addData(key, json).build();
    }

    @Test
    public void eachPushTypeReachesItsHandlerInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.signIn("anna@oscar.test", "anna-pass");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ((ShadowActivityManager) shadowOf(app.getSystemService(ActivityManager.class))).setProcesses(Collections.singletonList(process));
        List<Intent> updates = LocalBroadcasts.received(app, "callUpdated");
        FirebaseCloudMessagingService service = Robolectric.setupService(FirebaseCloudMessagingService.class);

        // the host hands data messages to the service on a worker thread of its own
        ExecutorService host = Executors.newSingleThreadExecutor();
        host.submit(() -> {
            for (RemoteMessage message : new RemoteMessage[]{
                    push("call:timeout", "call", "{\"id\": \"c-1\", \"status\": \"TIMEOUT\", \"participants\": []}"),
                    push("friend:requested", "data", "{\"_id\": \"r-1\", \"usersData\": {"
                            + "\"originator\": {\"id\": \"u-cleo\", \"first\": \"Cleo\", \"last\": \"Dahl\"},"
                            + "\"contact\": {\"id\": \"u-cleo\", \"first\": \"Cleo\", \"last\": \"Dahl\"}}}"),
                    push("assistant:event", "event", "openWeather"),
                    push("medications:created", "data", "{\"_id\": \"m-1\", \"userId\": \"u-anna\", \"name\": \"Aspirin\", \"reminders\": []}")}) {
                service.onMessageReceived(message);
            }
        }).get();
        LiveData<Medication> stored = service.pushHandler.medicationService.medicationDao.getMedication("m-1");
        stored.observeForever(medication -> { });
        AppStart.settle();
        HomeScreen.waitFor(() -> !updates.isEmpty() && stored.getValue() != null && shadowOf(app).peekNextStartedActivity() != null
                && !shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        assertEquals("c-1", ((CallResponse) updates.get(0).getParcelableExtra("callResponse")).getCall().getCallId());
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals("Cleo Dahl", shadowOf(posted.get(posted.size() - 1)).getContentTitle());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("openWeather", ((AssistantCommandResponse) opened.getParcelableExtra("assistantCommand")).getEvent());
        assertEquals("Aspirin", stored.getValue().getName());
    }
}

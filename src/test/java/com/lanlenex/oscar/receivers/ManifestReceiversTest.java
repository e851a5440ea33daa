/*
 * The manifest's receivers, each sent its broadcast as the host sends it: after an update the app
 * restarts when the signed-in user's project keeps it in the foreground; a lost connection is
 * told to the app and ends its calls; a new forecast hour refreshes the apps' weather in
 * landscape; a failed photo upload and a near appointment open or notify in the background and go
 * to the open screen in the foreground.
 */
package com.lanlenex.oscar.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.activities.SplashActivity;
import com.lanlenex.oscar.testing.AppStart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPowerManager;

public class ManifestReceiversTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void inForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ((ShadowActivityManager) shadowOf(app.getSystemService(ActivityManager.class))).setProcesses(Collections.singletonList(process));
    }

    private List<String> listen(boolean local, String... actions) {
        List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction() + (intent.hasExtra("code") ? ":" + intent.getIntExtra("code", 0) : ""));
            }
        };
        if (local) {
            LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
        } else {
            app.registerReceiver(receiver, filter);
        }
        return heard;
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterAnUpdateTheAppRestartsOnlyWhenItKeepsItselfInTheForeground() throws Exception {
        send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        assertNull(shadowOf(app).getNextStartedActivity());

        AppStart.signIn("lars@oscar.test", "lars-pass");
        send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));

        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void lostConnectionIsToldAndEndsTheCallsInTheForeground() {
        inForeground(true);
        List<String> told = listen(false, "connected", "disconnected");
        List<String> calls = listen(true, "callRejected", "callAnsweredOthers");

        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(List.of("connected", "disconnected"), told);
        assertEquals(List.of("callRejected:409", "callAnsweredOthers"), calls);
        assertFalse(((OscarApplication) app).themeLiveData.getValue());
    }

    @Test
    public void aForecastOfTheNewHourRefreshesTheWeatherOfTheLandscapeScreens() throws Exception {
        // olaf's project shows the screens in landscape (in portrait nothing is refreshed)
        AppStart.signIn("olaf@oscar.test", "olaf-pass");
        AppStart.launch();
        String refresh = "com.lanlenex.oscar.adapters.AppsImageAdapter.Receiver";
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
        String past = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 2 * 3600_000L));

        app.getSharedPreferences("users", Context.MODE_PRIVATE).edit().putString("weather_forecast_hourly", "[{\"time\": \"" + past + "\"}]").commit();
        send(new Intent(Intent.ACTION_TIME_TICK));
        assertFalse(sent(refresh));
        app.getSharedPreferences("users", Context.MODE_PRIVATE).edit().putString("weather_forecast_hourly", "[{\"time\": \"" + now + "\"}]").commit();
        send(new Intent(Intent.ACTION_TIME_TICK));

        assertTrue(sent(refresh));
    }

    private boolean sent(String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void photoErrorsAndAppointmentsOpenOrNotifyInTheBackgroundAndGoToTheScreenInTheForeground() {
        inForeground(false);
        ArrayList<String> failed = new ArrayList<>(List.of("photo-1.jpg"));
        send(new Intent(app, PhotosErrorReceiver.class).putStringArrayListExtra("list", failed).putExtra("id", "g-1"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationBaseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("picture_error", opened.getType());
        assertEquals(failed, opened.getStringArrayListExtra("list"));

        Intent appointment = new Intent(app, AppointmentsReceiver.class).putExtra("user", "Ben Berg")
                .putExtra("description", "Eye doctor").putExtra("duration", "30 min");
        send(appointment);
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(488871738);
        assertEquals("Upcoming appointment with\n Ben Berg", shadowOf(posted).getContentTitle());
        assertEquals("Description: Eye doctor\nDuration: 30 min", shadowOf(posted).getContentText());

        inForeground(true);
        List<String> dialogs = listen(true, "appointmentdialogIntent");
        send(appointment);
        assertEquals(List.of("appointmentdialogIntent"), dialogs);
    }
}

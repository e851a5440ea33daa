/*
 * The screen saver: with it on in the project's config, the home left idle for its timeout opens
 * the screen saver's slideshow; the end time it schedules closes it again.
 */
package com.lanlenex.oscar.apps.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.activities.ScreenSaverActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class ScreenSaverTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void idleHomeOpensTheSlideshowUntilItsEnd() throws Exception {
        MainActivity main = AppTest.launchWithConfig("anna@oscar.test", "anna-pass",
                "{\"screenSaverEnabled\": true, \"screenSaverTimeout\": 60, \"screenSaverChangeImageInterval\": 5, \"screenSaverEnd\": \"23:59\"}");
        HomeScreen.waitFor(() -> main.screenSaverViewModel.idleTimerTask != null);
        shadowOf(main).clearNextStartedActivities();
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        HomeScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null); // the event is posted off the main thread
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ScreenSaverActivity.class.getName(), started.getComponent().getClassName());

        FragmentActivity saver = (FragmentActivity) AppStart.start(started);
        HomeScreen.allowPermissions(saver);
        assertTrue(saver.getSupportFragmentManager().getFragments().get(0) instanceof ScreenSaverFragment);

        ShadowAlarmManager.ScheduledAlarm end = shadowOf((AlarmManager) saver.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(end);
        Intent close = shadowOf(end.operation).getSavedIntent();
        assertEquals(ScreenSaverReceiver.class.getName(), close.getComponent().getClassName());
        new ScreenSaverReceiver().onReceive(saver, close);
        assertTrue(saver.isFinishing());
    }
}

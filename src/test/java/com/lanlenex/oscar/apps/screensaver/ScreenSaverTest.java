/*
 * The screen saver: with it on in the project's config, the home left idle for its timeout opens
 * the screen saver's slideshow of the app's saved pictures; the end time it schedules closes it again.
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
        // a picture the app saved on the device
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES + "/"
                + org.robolectric.RuntimeEnvironment.getApplication().getString(com.lanlenex.oscar.R.string.app_images_dir));
        dir.mkdirs();
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.GREEN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, "garden.png"))) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AppStart.signIn("lena@oscar.test", "lena-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        HomeScreen.waitFor(() -> main.screenSaverViewModel.idleTimerTask != null);
        shadowOf(main).clearNextStartedActivities();
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        HomeScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null); // the event is posted off the main thread
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ScreenSaverActivity.class.getName(), started.getComponent().getClassName());

        FragmentActivity saver = (FragmentActivity) AppStart.start(started);
        HomeScreen.allowPermissions(saver);
        ScreenSaverFragment slideshow = (ScreenSaverFragment) saver.getSupportFragmentManager().getFragments().get(0);
        assertTrue(HomeScreen.waitFor(() -> slideshow.binding.secondImage.getDrawable() != null));
        assertEquals(40, slideshow.binding.secondImage.getDrawable().getIntrinsicWidth());

        ShadowAlarmManager.ScheduledAlarm end = shadowOf((AlarmManager) saver.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(end);
        Intent close = shadowOf(end.operation).getSavedIntent();
        assertEquals(ScreenSaverReceiver.class.getName(), close.getComponent().getClassName());
        new ScreenSaverReceiver().onReceive(saver, close);
        assertTrue(saver.isFinishing());
    }
}

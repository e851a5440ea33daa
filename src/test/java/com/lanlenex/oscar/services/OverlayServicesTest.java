/*
 * The overlay services start and stop as the app's code says: the accessibility service starts the
 * close-keyboard button over other apps while a keyboard is open and stops it when it closes, also
 * once the user lets the app draw over others after it could not; the
 * volume display shows the level and stops itself five seconds later; the sensor service counts
 * steps and follows the location while it runs.
 */
package com.lanlenex.oscar.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.SeekBar;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.testing.AppStart;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityWindowInfo;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;

public class OverlayServicesTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app runs behind another one, and the user lets it draw over others. */
    @Before
    public void inTheBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ((ShadowActivityManager) shadowOf(app.getSystemService(ActivityManager.class))).setProcesses(Collections.singletonList(process));
        ShadowSettings.setCanDrawOverlays(true);
        ScreenUtils.overlayPromptShown = false;
    }

    /** The next service of CLASS the app started, or null (SDKs start services of their own). */
    private Intent started(Class<?> service) {
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void closeKeyboardButtonFollowsTheKeyboardOverOtherApps() throws Exception {
        AppStart.signIn("lars@oscar.test", "lars-pass");
        OscarAccessibilityService accessibility = Robolectric.setupService(OscarAccessibilityService.class);
        showKeyboard(accessibility);

        Intent button = started(CloseKeyboardButtonService.class);
        ServiceController<CloseKeyboardButtonService> service = Robolectric.buildService(CloseKeyboardButtonService.class, button).create();
        assertTrue(CloseKeyboardButtonService.running);

        shadowOf(accessibility).setWindows(Collections.emptyList());
        accessibility.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOWS_CHANGED));
        assertEquals(CloseKeyboardButtonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(CloseKeyboardButtonService.running);
    }

    @Test
    public void closeKeyboardButtonShowsOnceTheAppMayDrawOverOthers() throws Exception {
        // the app may not draw over others yet
        ShadowSettings.setCanDrawOverlays(false);
        AppStart.signIn("lars@oscar.test", "lars-pass");
        OscarAccessibilityService accessibility = Robolectric.setupService(OscarAccessibilityService.class);
        showKeyboard(accessibility);
        assertNull(started(CloseKeyboardButtonService.class));

        // the user lets it in the system settings and opens a keyboard again
        ShadowSettings.setCanDrawOverlays(true);
        accessibility.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOWS_CHANGED));
        assertNotNull(started(CloseKeyboardButtonService.class));
    }

    @Test
    public void volumeDisplayShowsTheLevelAndStopsItselfAfterFiveSeconds() throws Exception {
        // drawn in the colour of the project's tab bar
        AppStart.signIn("ivo@oscar.test", "ivo-pass");
        ServiceController<VolumeDisplayService> controller = Robolectric.buildService(VolumeDisplayService.class,
                new Intent(app, VolumeDisplayService.class).putExtra("volume", 7)).create().startCommand(0, 1);
        VolumeDisplayService service = controller.get();
        assertEquals(7, ((SeekBar) service.overlayView.findViewById(R.id.sbVolume)).getProgress());

        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(HomeScreen.waitFor(() -> shadowOf(service).isStoppedBySelf()));
    }

    @Test
    public void sensorServiceCountsStepsAndFollowsTheLocationWhileItRuns() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(stepCounter);
        LocationManager location = app.getSystemService(LocationManager.class);

        ServiceController<SensorService> controller = Robolectric.buildService(SensorService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(sensors).hasListener(controller.get(), stepCounter));
        assertFalse(shadowOf(location).getLocationUpdateListeners().isEmpty());

        controller.destroy();
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
    }

    /** Opens a keyboard window, as the system tells the accessibility service of it. */
    private static void showKeyboard(OscarAccessibilityService accessibility) {
        AccessibilityWindowInfo keyboard = AccessibilityWindowInfo.obtain();
        ShadowAccessibilityWindowInfo shadowKeyboard = Shadow.extract(keyboard);
        shadowKeyboard.setType(AccessibilityWindowInfo.TYPE_INPUT_METHOD);
        shadowKeyboard.setRoot(AccessibilityNodeInfo.obtain());
        shadowOf(accessibility).setWindows(Collections.singletonList(keyboard));
        accessibility.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOWS_CHANGED));
    }
}

/*
 * Calling a number with the device's dialer: the doctor tile (a phone app with a number, which
 * Anna's carer gave her) opens the dial pad with it, and its call key, once the phone permission
 * is allowed, hands the number to the
 * system's call screen (virtual calls are off for the project); back on the pad from another
 * screen, the number is not called again.
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.DialupFragment;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class DeviceDialerTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    @Test
    public void theCallKeyDialsTheNumberWithTheDevice() throws Exception {
        BaseActivity main = (BaseActivity) HomeScreen.annaWith("doctor");
        HomeScreen.tapApp(main, "doctor");
        AppStart.settle();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.dialup_call_action).performClick();
        HomeScreen.allowPermissions(main);
        Intent dial = shadowOf(main).getNextStartedActivity();
        while (dial != null && !Intent.ACTION_CALL.equals(dial.getAction())) {
            dial = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("tel:12345678", dial.getDataString());
    }

    /** The calls handed to the system's call screen since the last look. */
    private static int calls(BaseActivity main) {
        int calls = 0;
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(started.getAction())) {
                calls++;
            }
        }
        return calls;
    }

    @Test
    public void backOnTheDialPadTheNumberIsNotCalledAgain() throws Exception {
        BaseActivity main = (BaseActivity) HomeScreen.annaWith("doctor");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HomeScreen.tapApp(main, "doctor");
        AppStart.settle();
        assertEquals(1, calls(main));
        // she opens the form that adds the number as a contact, and goes back to the pad
        main.findViewById(R.id.add_contact).performClick();
        ShadowLooper.idleMainLooper();
        main.onBackPressed();
        AppStart.settle();
        assertTrue(HomeScreen.screen(main) instanceof DialupFragment);
        assertEquals(0, calls(main));
    }
}

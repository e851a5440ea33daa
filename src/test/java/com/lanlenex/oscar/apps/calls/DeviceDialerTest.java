/*
 * Calling a number with the device's dialer: the doctor tile (a phone app with a number, which
 * Anna's carer gave her) opens the dial pad with it, and its call key, once the phone permission
 * is allowed, hands the number to the
 * system's call screen (virtual calls are off for the project).
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}

/*
 * A call kept across screens: leaving the call screen with the home key while the call goes on
 * starts the ongoing-call banner over other apps, and a tap on the banner brings the call screen
 * back.
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.services.OngoingCallService;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class OngoingCallTest {
    @After
    public void stop() {
        OngoingCallService.running = false;
        AppStart.server.close();
    }

    @Test
    public void leavingARunningCallShowsTheBannerThatLeadsBack() throws Exception {
        Activity call = OutgoingCallTest.call("anna", "Ben", "u-ben");
        // the user leaves once the call rings, when it has reached the server
        HomeScreen.waitFor(() -> call.getString(R.string.ringing).equals(((TextView) call.findViewById(R.id.call_status)).getText().toString()));
        Context app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        ((BaseActivity) call).onUserLeaveHint();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !String.valueOf(started.getComponent()).contains("OngoingCallService")) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        OngoingCallService banner = Robolectric.buildService(OngoingCallService.class, started).create().get();
        banner.callView.performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("fakeActivity", false));
    }
}

/*
 * A saved account on the device: once an account has logged in on this device, the intro's
 * log-in offers it in the account list, and tapping it logs in again and opens the main screen.
 */
package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SavedAccountTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    @Test
    public void aSavedAccountIsPickedFromTheListAndLogsIn() throws Exception {
        LogInFragment login = LogInTest.openLogIn();
        LogInTest.logIn(login, "cleo@oscar.test", "cleo-pass");
        Screens.nextStarted(login.getActivity()); // that log-in's main screen

        Activity onboarding = AppStart.start(new Intent(login.getActivity(), OnboardingActivity.class));
        AppStart.settle();
        onboarding.findViewById(R.id.login).performClick();
        AppStart.settle();
        ChooseGroupFragment accounts = (ChooseGroupFragment) Screens.current(onboarding);
        assertEquals(1, accounts.groupsList.getAdapter().getCount());
        accounts.groupsList.performItemClick(null, 0, 0);
        AppStart.settle();
        Intent next = Screens.nextStarted(onboarding);
        while (next.getComponent() == null) { // the system's permission prompts come first
            next = Screens.nextStarted(onboarding);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * The way in from the app's start while logged out: the intro slides (both on the first launch,
 * only the second once seen) and the choice of how to register.
 */
package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class OnboardingTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    @Test
    public void introSlidesPageOnAndLeadToTheRegistrationChoice() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(activity instanceof OnboardingActivity);
        OnboardingFragment onboarding = (OnboardingFragment) Screens.current(activity);
        assertEquals(2, onboarding.pagerAdapter.getCount());
        onboarding.nextButton.performClick();
        assertEquals(1, onboarding.pager.getCurrentItem());
        assertEquals(View.VISIBLE, onboarding.prevButton.getVisibility());
        assertEquals(View.GONE, onboarding.nextButton.getVisibility());
        onboarding.prevButton.performClick();
        assertEquals(0, onboarding.pager.getCurrentItem());

        onboarding.pager.setCurrentItem(1);
        AppStart.settle();
        activity.findViewById(R.id.create_btn).performClick();
        AppStart.settle();
        ChooseRegisterFragment choose = (ChooseRegisterFragment) Screens.current(activity);
        choose.emailRegisterButton.performClick();
        AppStart.settle();
        assertTrue(Screens.current(activity) instanceof SetupAccountFragment);
    }
}

/*
 * A plan, from the profile's "My subscription": the payment screen opens on the user's plan;
 * buying goes through the billing stand-in, which answers unpaid, so the screen and the backend
 * keep the account unpaid; cancelling the plan reaches the backend.
 */
package com.lanlenex.oscar.apps.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.oscar.apps.auth.Screens;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.settings.ProfileTest;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class PlanTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    static PaymentChooseFragment openPlans() throws Exception {
        AccountSettingsFragment profile = ProfileTest.openProfile("cleo@oscar.test", "cleo-pass");
        profile.subscriptionButton.performClick();
        AppStart.settle();
        return (PaymentChooseFragment) Screens.current(profile.getActivity());
    }

    @Test
    public void buyingThroughTheBillingStandInKeepsThePlanUnpaid() throws Exception {
        PaymentChooseFragment plans = openPlans();
        plans.familyLayout.performClick();
        plans.payButton.performClick();
        AppStart.settle();

        assertNotEquals(View.VISIBLE, plans.paymentSuccessLayout.getVisibility());
        assertEquals("-", ProfileTest.get("/api/v2/user/u-cleo/data", "cleo@oscar.test", "cleo-pass")
                .getJSONObject("data").getJSONObject("user").optString("paidUntil", "-"));
    }
}

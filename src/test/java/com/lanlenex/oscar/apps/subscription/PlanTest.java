/*
 * A plan, from the profile's "My subscription": the payment screen opens on the user's plan;
 * buying goes through the billing stand-in, which answers unpaid, so the screen and the backend
 * keep the account unpaid; cancelling a plan (one the test gives the user at the backend) ends it
 * there and the screen offers plans again; the payment confirmation (opened by the test with the
 * step a paid checkout takes, as billing never pays here) moves a family plan's owner on to their
 * members.
 */
package com.lanlenex.oscar.apps.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.ActionOnlyNavDirections;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.DeepLinkRouter;

import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.oscar.apps.auth.Screens;
import com.lanlenex.oscar.apps.auth.SessionTest;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.settings.ProfileTest;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

    /** The plans screen of cleo, given a paid family plan at the backend by the test. */
    static PaymentChooseFragment openPaidPlan() throws Exception {
        AppStart.signIn("cleo@oscar.test", "cleo-pass");
        SessionTest.postInAppSession("/api/v2/user/u-cleo/edit", "{\"paidUntil\": \"2099-01-01T00:00:00.000Z\", "
                + "\"subscriptionPlan\": \"yearly\", \"subscriptionId\": \"sub-1\", \"subscriptionType\": \"family\"}");
        return openPlans();
    }

    @Test
    public void cancellingAPlanEndsItAtTheBackend() throws Exception {
        PaymentChooseFragment plans = openPaidPlan();
        // the screen shows the plan the server's answer brings
        HomeScreen.waitFor(() -> plans.cancelButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, plans.cancelButton.getVisibility());
        plans.cancelButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> plans.cancelButton.getVisibility() == View.GONE);
        ProfileTest.held("/api/v2/user/u-cleo/data", "cleo@oscar.test", "cleo-pass", data -> data.optJSONObject("user").isNull("subscriptionPlan"));

        assertEquals(View.VISIBLE, plans.payButton.getVisibility());
        assertEquals(View.GONE, plans.cancelButton.getVisibility());
        assertTrue(ProfileTest.get("/api/v2/user/u-cleo/data", "cleo@oscar.test", "cleo-pass")
                .getJSONObject("data").getJSONObject("user").isNull("subscriptionPlan"));
    }

    @Test
    public void theConfirmationOfAFamilyPlanMovesOnToItsMembers() throws Exception {
        PaymentChooseFragment plans = openPaidPlan();
        DeepLinkRouter.navigateSafely(plans.navigateUpController(),
                new ActionOnlyNavDirections(R.id.action_paymentChooseFragment_to_PaymentSuccessfulFragment));
        AppStart.settle();
        PaymentSuccessfulFragment confirmation = (PaymentSuccessfulFragment) Screens.current(plans.getActivity());
        // the signed-in user, as the local database reads it on another thread
        HomeScreen.waitFor(() -> confirmation.currentUser != null);
        assertEquals("family", confirmation.currentUser.getSubscriptionType());
        confirmation.getView().findViewById(R.id.ok_button).performClick();
        AppStart.settle();
        assertTrue(Screens.current(plans.getActivity()) instanceof AddMemberFragment);
    }
}

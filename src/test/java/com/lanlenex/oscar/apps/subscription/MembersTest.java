/*
 * Family members of a plan's owner, from the payment screen's "manage members": a member is
 * added within the free slots, listed and kept at the backend; with no free slot left the screen shows
 * the limit and sends nothing; a member opened from the list is removed and frees the slot.
 */
package com.lanlenex.oscar.apps.subscription;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AlertDialog;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.MemberDetailFragment;
import com.lanlenex.oscar.apps.auth.Screens;
import com.lanlenex.oscar.apps.settings.ProfileTest;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class MembersTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    @Test
    public void aMemberIsAddedWithinTheFreeSlotsOnly() throws Exception {
        com.lanlenex.oscar.apps.PaymentChooseFragment plans = PlanTest.openPlans();
        plans.manageMembersLayout.performClick();
        AppStart.settle();
        AddMemberFragment members = (AddMemberFragment) Screens.current(plans.getActivity());
        // the plan's free slots come with the server's list of members
        HomeScreen.waitFor(() -> members.viewModel.subscription != null);
        members.addMemberButton.performClick();
        members.firstNameInput.setText("Dora");
        members.lastNameInput.setText("Dahl");
        members.emailInput.setText("dora@oscar.test");
        members.addMemberButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> members.accountsList.getAdapter().getCount() == 1);
        assertEquals(1, members.accountsList.getAdapter().getCount());

        JSONObject list = ProfileTest.get("/api/v1/payments/membership/list?subscriptionOwnerId=u-cleo", "cleo@oscar.test", "cleo-pass").getJSONObject("data");
        assertEquals("dora@oscar.test", list.getJSONArray("members").getJSONObject(0).getString("email"));
        assertEquals(0, list.getInt("availableSlots"));

        members.backButton.performClick();
        AppStart.settle();
        plans.manageMembersLayout.performClick();
        AppStart.settle();
        AddMemberFragment again = (AddMemberFragment) Screens.current(plans.getActivity());
        HomeScreen.waitFor(() -> again.accountsList.getAdapter().getCount() == 1);
        again.addMemberButton.performClick();
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(plans.getString(R.string.limit_exceeded),
                ((android.widget.TextView) limit.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aMemberIsRemovedFromTheirDetail() throws Exception {
        AppStart.signIn("cleo@oscar.test", "cleo-pass");
        com.lanlenex.oscar.apps.auth.SessionTest.postInAppSession("/api/v1/payments/membership/add",
                "{\"first\": \"Dora\", \"last\": \"Dahl\", \"email\": \"dora@oscar.test\", \"subscriptionOwnerId\": \"u-cleo\"}");
        com.lanlenex.oscar.apps.PaymentChooseFragment plans = PlanTest.openPlans();
        plans.manageMembersLayout.performClick();
        AppStart.settle();
        AddMemberFragment members = (AddMemberFragment) Screens.current(plans.getActivity());
        HomeScreen.waitFor(() -> members.accountsList.getAdapter().getCount() == 1);
        members.accountsList.performItemClick(null, 0, 0);
        AppStart.settle();
        MemberDetailFragment detail = (MemberDetailFragment) Screens.current(plans.getActivity());
        assertEquals("dora@oscar.test", detail.emailText.getText().toString());
        detail.removeButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        ProfileTest.held("/api/v1/payments/membership/list?subscriptionOwnerId=u-cleo", "cleo@oscar.test", "cleo-pass",
                data -> data.optJSONArray("members") != null && data.optJSONArray("members").length() == 0);

        JSONObject list = ProfileTest.get("/api/v1/payments/membership/list?subscriptionOwnerId=u-cleo", "cleo@oscar.test", "cleo-pass").getJSONObject("data");
        assertEquals(0, list.getJSONArray("members").length());
        assertEquals(1, list.getInt("availableSlots"));
    }
}

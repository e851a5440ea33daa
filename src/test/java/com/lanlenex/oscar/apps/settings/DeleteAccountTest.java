/*
 * Deleting the account from the settings menu: the server forgets the user and the app signs out.
 */
package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.SplashActivity;
import com.lanlenex.oscar.apps.DeleteAccountFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.auth.Screens;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class DeleteAccountTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    @Test
    public void theAccountIsDeletedAtTheServerAndTheAppSignsOut() throws Exception {
        PreferencesFragment menu = SettingsMenuTest.openMenu();
        DeleteAccountFragment delete = (DeleteAccountFragment) SettingsMenuTest.open(menu, "Delete account");
        delete.getView().findViewById(R.id.delete_button).performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> shadowOf(delete.getActivity()).peekNextStartedActivity() != null);
        Intent next = shadowOf(delete.getActivity()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // ben's only contact was anna: the server holds her no more
        assertEquals(0, ProfileTest.get("/api/v2/accounts", "ben@oscar.test", "ben-pass")
                .getJSONObject("data").getJSONArray("clients").length());
    }
}

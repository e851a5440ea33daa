/*
 * The app's start from the launcher activity against the stand-in server: a signed-out user lands
 * on the intro, a signed-in one on MainActivity at the start screen the project config names
 * (the senior home when it names none), under the senior bar with the host's battery level.
 */
package com.lanlenex.oscar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class StartTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void signedOutLandsOnTheIntro() throws Exception {
        assertTrue(AppStart.launch() instanceof OnboardingActivity);
    }

    @Test
    public void signedInLandsOnTheSeniorHomeUnderTheSeniorBar() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");

        MainActivity main = (MainActivity) AppStart.launch();

        assertEquals(R.id.nav_senior_home, main.getNavController().getCurrentDestination().getId());
        assertEquals("80%", ((TextView) main.findViewById(R.id.battery_value)).getText().toString());
    }

    /** Signs cleo in with the project config her login saved: its tabs and start screen (the first tab). */
    static MainActivity launchWithConfig(String config) throws Exception {
        AppStart.signIn("cleo@oscar.test", "cleo-pass");
        RuntimeEnvironment.getApplication().getSharedPreferences("users", Context.MODE_PRIVATE).edit()
                .putString("projectConfig", config).commit();
        return (MainActivity) AppStart.launch();
    }

    @Test
    public void theProjectConfigNamesTheStartScreen() throws Exception {
        MainActivity main = launchWithConfig("{\"tabs\": [\"contacts\", \"dashboard\"]}");

        assertEquals(R.id.nav_contacts_fragment, main.getNavController().getCurrentDestination().getId());
    }
}

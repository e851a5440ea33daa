/*
 * The app's start from the launcher activity against the stand-in server: a signed-out user lands
 * on the intro, a signed-in one on MainActivity at the start screen the project config names
 * (the senior home when it names none), under the senior bar with the host's battery level.
 */
package com.lanlenex.oscar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.receivers.WeatherDownloadReceiver;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.Test;

public class StartTest extends AppTest {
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
        // the signed-in start turns the weather download receiver on
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                main.getPackageManager().getComponentEnabledSetting(new ComponentName(main, WeatherDownloadReceiver.class)));
    }

    @Test
    public void theProjectConfigNamesTheStartScreen() throws Exception {
        // Cleo's project (family) names the contacts as the first of its tabs
        AppStart.signIn("cleo@oscar.test", "cleo-pass");
        MainActivity main = (MainActivity) AppStart.launch();

        assertEquals(R.id.nav_contacts_fragment, main.getNavController().getCurrentDestination().getId());
    }
}

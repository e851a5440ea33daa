/*
 * Changing the server address by the oscar://changeserveraddress link: the link opens the debug
 * screen with the address filled in; applying it signs the device out at the old server and points
 * the app's API client (and the stored host) at the new address, secured or not as the link says; an address without a scheme gets
 * https://; the sign-out at an old server that can't be reached doesn't stop the change.
 */
package com.lanlenex.oscar.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.DeepLinkHelperActivity;
import com.lanlenex.oscar.testing.AppStart;
import com.lanlenex.oscar.util.UserPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class ChangeServerAddressTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    private static ChangeBaseUrlActivity open(String address, boolean secured) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("oscar://changeserveraddress?address=" + address + "&isSecured=" + secured));
        DeepLinkHelperActivity helper = Robolectric.buildActivity(DeepLinkHelperActivity.class, link).setup().get();
        return (ChangeBaseUrlActivity) AppStart.start(shadowOf(helper).getNextStartedActivity());
    }

    @Test
    public void theLinkPointsTheAppAtTheNewAddress() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        AppStart.launch();
        ChangeBaseUrlActivity screen = open("http://127.0.0.1:9", false);
        assertEquals("http://127.0.0.1:9", screen.urlField.getText().toString());
        screen.applyButton.performClick();
        AppStart.settle();
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        HomeScreen.waitFor(() -> "http://127.0.0.1:9".equals(prefs.getHostUrl()));
        assertEquals("http://127.0.0.1:9", prefs.getHostUrl());
        assertTrue(prefs.networkPrefs.getBoolean("unsafe_host", false));

        screen = open("127.0.0.1:8", true);
        screen.applyButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> "https://127.0.0.1:8".equals(prefs.getHostUrl()));
        // the old server (the closed port) can't be reached to sign out; the address changes all the same
        assertEquals("Added https:// prefix", ShadowToast.getTextOfLatestToast());
        assertEquals("https://127.0.0.1:8", prefs.getHostUrl());
        assertFalse(prefs.networkPrefs.getBoolean("unsafe_host", true));
    }
}

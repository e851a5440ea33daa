/*
 * Notifications meant for the full screen, from the app's start: once the app has loaded them they
 * are shown one after the other; confirming one hands it back (it leaves the server's list),
 * dismissing one moves on (it stays at the server, shown here), past the last to none: the screen
 * closes and the dismissed one doesn't come back, not even when the app loads its notifications again.
 */
package com.lanlenex.oscar.apps.notification_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.chat.ChatScreens;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w411dp-h891dp")
public class FullscreenNotificationTest {

    @After
    public void stop() {
        AppStart.server.close();
    }

    @Test
    public void stepThroughNotificationsFullScreen() throws Exception {
        // Nora has two announcements to be shown full screen (seed)
        MainActivity main = ChatScreens.start("nora@oscar.test", "nora-pass");
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        FullscreenNotificationFragment shown = ChatScreens.settled(main, FullscreenNotificationFragment.class);
        // both are stored one by one, so either may come first
        String first = shown.binding.titleText.getText().toString();
        String second = first.equals("Day centre") ? "Flu shots" : "Day centre";
        assertEquals(first.equals("Day centre") ? "The day centre is closed on Friday." : "Flu shots on Monday at ten.",
                shown.binding.messageText.getText().toString());

        shown.binding.confirmButton.performClick();
        HomeScreen.waitFor(() -> second.equals(shown.binding.titleText.getText().toString()));
        assertEquals(second, ChatScreens.settled(main, FullscreenNotificationFragment.class).binding.titleText.getText().toString());

        shown.binding.dismissButton.performClick();
        HomeScreen.waitFor(() -> !(ChatScreens.shown(main) instanceof FullscreenNotificationFragment));
        assertFalse(ChatScreens.settled(main) instanceof FullscreenNotificationFragment);
        assertNull(shown.viewModel.currentNotification);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the app loads its notifications again
        assertFalse(ChatScreens.settled(main) instanceof FullscreenNotificationFragment);
        String nora = ChatScreens.login("nora@oscar.test", "nora-pass");
        HomeScreen.waitFor(() -> recent(nora).length() == 1);
        assertEquals(1, recent(nora).length());
        assertEquals(second.equals("Flu shots") ? "n-nora-2" : "n-nora-1", recent(nora).getJSONObject(0).getString("id"));
    }

    /** The notifications the server still holds for the user of COOKIE. */
    private static JSONArray recent(String cookie) {
        try {
            return ((JSONObject) ChatScreens.call("GET", "/api/v2/notifications/recent", cookie, null)).getJSONArray("notifications");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * A server event reaching its handler and the screen: while a senior's app runs with its socket
 * session, a friend writes to her at the stand-in server, whose "notification" event the socket
 * hands to its handler, which stores it; the senior bar's counter, on in her project, then shows
 * it unread. Anna's contacts see her online while the app is in front and away once she leaves it.
 * A carer's change of her apps reaches her grid; a friend request while the app is in the
 * background comes as a notification that names its sender, and so does a carer's request to
 * administer a senior, which opens the app on her notification centre, where the request shows.
 */
package com.lanlenex.oscar.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterFragment;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class ServerEventTest extends AppTest {
    @Test
    public void aFriendsMessageShowsOnTheSeniorBarsCounter() throws Exception {
        MainActivity main = (MainActivity) HomeScreen.start("lena@oscar.test", "lena-pass");
        TextView counter = main.findViewById(R.id.tvNotificationCounter);
        assertEquals("", counter.getText().toString());

        String cleo = post("/api/v2/user/login", null, "{\"email\": \"cleo@oscar.test\", \"password\": \"cleo-pass\"}").getString("cookie");
        String chat = post("/api/v2/chat/group/create", cleo, "{\"participants\": [{\"user\": \"u-lena\"}]}").getJSONObject("data").getString("id");
        post("/api/v2/chat/group/" + chat + "/message/create", cleo, "{\"message\": \"Hello Lena\"}");
        AppStart.settle();
        HomeScreen.waitFor(() -> "1".equals(counter.getText().toString()));

        assertEquals("1", counter.getText().toString());
    }

    @Test
    public void herContactsSeeHerOnlineThenAwayWhenSheLeavesTheApp() throws Exception {
        MainActivity main = (MainActivity) HomeScreen.start("anna@oscar.test", "anna-pass");
        HomeScreen.waitForServer(() -> annasStatusAtBen() == 1);
        assertEquals(1, annasStatusAtBen());
        // she presses the home key: the system tells the screen in front that the user leaves it
        main.onUserLeaveHint();
        AppStart.settle();
        HomeScreen.waitForServer(() -> annasStatusAtBen() == 2);
        assertEquals(2, annasStatusAtBen());
    }

    private static int annasStatusAtBen() throws Exception {
        org.json.JSONArray friends = post("/api/v2/user/login", null, "{\"email\": \"ben@oscar.test\", \"password\": \"ben-pass\"}")
                .getJSONObject("data").getJSONArray("friends");
        for (int i = 0; i < friends.length(); i++) {
            if (friends.getJSONObject(i).getString("id").equals("u-anna")) {
                return friends.getJSONObject(i).getInt("userStatus");
            }
        }
        throw new AssertionError("Anna is not Ben's friend");
    }

    @Test
    public void aCarersChangeOfHerAppsReachesHerGrid() throws Exception {
        FragmentActivity home = HomeScreen.start("anna@oscar.test", "anna-pass");
        HomeScreen.setApps("ben@oscar.test", "ben-pass", "u-anna", "calls", "gallery");
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.text(HomeScreen.appsGrid(home).recyclerView).contains("Photos")));
    }

    /** The app of EMAIL started, then left in the background (its process cached). */
    private static Context inTheBackground(String email, String password) throws Exception {
        HomeScreen.start(email, password);
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        return app;
    }

    @Test
    public void aFriendRequestInTheBackgroundNamesItsSender() throws Exception {
        Context app = inTheBackground("anna@oscar.test", "anna-pass");
        HomeScreen.call("GET", "/api/v2/friend/request?friendId=u-anna", HomeScreen.login("eva@oscar.test", "eva-first"), null).getResponseCode();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(HomeScreen.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        assertEquals("Eva Lund", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aCarersAdminRequestInTheBackgroundOpensTheNotificationCentre() throws Exception {
        Context app = inTheBackground("iris@oscar.test", "iris-pass");
        post("/api/v2/user/admin/request", HomeScreen.login("ivar@oscar.test", "ivar-pass"), "{\"friendId\": \"u-iris\"}");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(HomeScreen.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ivar Moll", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.admin_request_description), String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
        posted.contentIntent.send();
        FragmentActivity main = (FragmentActivity) AppStart.start(shadowOf((android.app.Application) app).getNextStartedActivity());
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.screen(main) instanceof NotificationCenterFragment
                && HomeScreen.text(HomeScreen.screen(main).getView()).contains("Ivar Moll")));
    }
}

/*
 * The notification centre from the app's start: a chat message's notification opens its chat and
 * leaves the centre (on the server too); a swiped notification leaves it; clear all empties it;
 * friend requests accepted or denied, admin requests confirmed or declined; a running call joined;
 * a missed call called back.
 */
package com.lanlenex.oscar.apps.notification_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.chat.ChatScreens;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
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
public class NotificationCenterTest {
    private MainActivity main;

    @After
    public void stop() {
        AppStart.server.close();
    }

    private NotificationCenterFragment centre() throws Exception {
        HomeScreen.setApps("ben@oscar.test", "ben-pass", "u-anna", "notifications");
        main = ChatScreens.start();
        return ChatScreens.open(main, "notifications");
    }

    /** The centre once the app has loaded the recent notifications, as it does when the network comes up. */
    private NotificationCenterFragment centreOnceConnected() throws Exception {
        HomeScreen.setApps("ben@oscar.test", "ben-pass", "u-anna", "notifications");
        main = ChatScreens.start();
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return ChatScreens.open(main, "notifications");
    }

    private static int recent(String cookie) {
        try {
            return ((JSONObject) ChatScreens.call("GET", "/api/v2/notifications/recent", null == cookie ? null : cookie, null))
                    .getJSONArray("notifications").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void chatMessageNotificationOpensTheChat() throws Exception {
        NotificationCenterFragment centre = centre();
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        String groupId = ChatScreens.group(ben, "Family", "u-anna", "u-cleo");
        ChatScreens.send(ben, groupId, "Lunch on Sunday?");
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 1);
        assertEquals(1, centre.adapter.getItemCount());
        NotificationAdapter.NotificationViewHolder row =
                (NotificationAdapter.NotificationViewHolder) centre.notificationList.findViewHolderForAdapterPosition(0);
        assertEquals("Lunch on Sunday?", row.messageText.getText().toString());
        row.actionButton.performClick();
        GroupChatFragment chat = (GroupChatFragment) ChatScreens.settled(main);
        HomeScreen.waitFor(() -> "Family".equals(chat.titleView.getText().toString()));
        assertEquals("Family", chat.titleView.getText().toString());
        String anna = ChatScreens.login("anna@oscar.test", "anna-pass");
        HomeScreen.waitFor(() -> recent(anna) == 0);
        assertEquals(0, recent(anna));
    }

    private NotificationCenterFragment centreWithTwoMessages() throws Exception {
        NotificationCenterFragment centre = centre();
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        String groupId = ChatScreens.group(ben, "Family", "u-anna", "u-cleo");
        ChatScreens.send(ben, groupId, "One");
        ChatScreens.send(ben, groupId, "Two");
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 2);
        assertEquals(2, centre.adapter.getItemCount());
        return centre;
    }

    @Test
    public void swipeRemovesANotification() throws Exception {
        NotificationCenterFragment centre = centreWithTwoMessages();
        // the swipe the list's ItemTouchHelper reports
        new NotificationSwipeCallback(new EditModeListener(centre))
                .onSwiped(centre.notificationList.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 1);
        assertEquals(1, centre.adapter.getItemCount());
        String anna = ChatScreens.login("anna@oscar.test", "anna-pass");
        HomeScreen.waitFor(() -> recent(anna) == 1);
        assertEquals(1, recent(anna));
    }

    /** The shown row whose sender's name starts with NAME. */
    private static NotificationAdapter.NotificationViewHolder row(NotificationCenterFragment centre, String name) {
        for (int i = 0; i < centre.adapter.getItemCount(); i++) {
            NotificationAdapter.NotificationViewHolder row =
                    (NotificationAdapter.NotificationViewHolder) centre.notificationList.findViewHolderForAdapterPosition(i);
            if (row.userNameText.getText().toString().startsWith(name)) {
                return row;
            }
        }
        throw new AssertionError("no row of " + name);
    }

    /** Anna's account as the server holds it. */
    private static JSONObject anna() {
        try {
            return (JSONObject) ChatScreens.call("GET", "/api/v2/user/u-anna/data", ChatScreens.login("anna@oscar.test", "anna-pass"), null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void clearAllEmptiesTheCentre() throws Exception {
        NotificationCenterFragment centre = centreWithTwoMessages();
        centre.clearAllButton.performClick();
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 0 && centre.emptyView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, centre.adapter.getItemCount());
        assertEquals(android.view.View.VISIBLE, centre.emptyView.getVisibility());
        String anna = ChatScreens.login("anna@oscar.test", "anna-pass");
        HomeScreen.waitFor(() -> recent(anna) == 0);
        assertEquals(0, recent(anna));
    }

    @Test
    public void friendRequestsAcceptedOrDenied() throws Exception {
        for (String name : new String[] {"Dora", "Eve"}) {
            String email = name.toLowerCase() + "@oscar.test";
            ChatScreens.call("POST", "/api/v2/user/signup/account", null, new JSONObject().put("email", email)
                    .put("password", "pass").put("first", name).put("last", "Field"));
            ChatScreens.call("GET", "/api/v2/friend/request?friendId=u-anna", ChatScreens.login(email, "pass"), null);
        }
        NotificationCenterFragment centre = centreOnceConnected();
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 2);
        assertEquals(2, centre.adapter.getItemCount());
        NotificationAdapter.NotificationViewHolder dora = row(centre, "Dora");
        assertEquals(centre.getString(R.string.new_contact_description), dora.messageText.getText().toString());
        dora.actionButton.performClick();
        row(centre, "Eve").cancelButton.performClick();
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 0);
        assertEquals(0, centre.adapter.getItemCount());
        HomeScreen.waitFor(() -> anna().optJSONArray("friends").length() == 3);
        JSONArray friends = anna().getJSONArray("friends");
        assertEquals(3, friends.length());
        assertEquals("Dora", friends.getJSONObject(2).getString("first"));
        String anna = ChatScreens.login("anna@oscar.test", "anna-pass");
        HomeScreen.waitFor(() -> recent(anna) == 0);
        assertEquals(0, recent(anna));
    }

    @Test
    public void adminRequestsConfirmedOrDeclined() throws Exception {
        for (String name : new String[] {"ben", "cleo"}) {
            ChatScreens.call("POST", "/api/v2/user/admin/request", ChatScreens.login(name + "@oscar.test", name + "-pass"),
                    new JSONObject().put("friendId", "u-anna"));
        }
        NotificationCenterFragment centre = centreOnceConnected();
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 2);
        assertEquals(2, centre.adapter.getItemCount());
        NotificationAdapter.NotificationViewHolder ben = row(centre, "Ben");
        assertEquals(centre.getString(R.string.admin_request_description), ben.messageText.getText().toString());
        ben.actionButton.performClick();
        row(centre, "Cleo").cancelButton.performClick();
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 0);
        assertEquals(0, centre.adapter.getItemCount());
        HomeScreen.waitFor(() -> anna().optJSONObject("user").optJSONArray("admins").length() == 1);
        assertEquals(new JSONArray().put("u-ben").toString(), anna().getJSONObject("user").getJSONArray("admins").toString());
    }

    @Test
    public void joinARunningCall() throws Exception {
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        String callId = ((JSONObject) ChatScreens.call("POST", "/api/v2/calls/create", ben,
                new JSONObject().put("participantIds", new JSONArray().put("u-anna").put("u-cleo")))).getJSONObject("call").getString("id");
        ChatScreens.call("POST", "/api/v2/calls/" + callId + "/accept", ChatScreens.login("cleo@oscar.test", "cleo-pass"), null);
        ChatScreens.call("POST", "/api/v2/calls/" + callId + "/reject", ChatScreens.login("anna@oscar.test", "anna-pass"), null);
        NotificationCenterFragment centre = centre();
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 1);
        assertEquals(1, centre.adapter.getItemCount());
        NotificationAdapter.NotificationViewHolder call = row(centre, "Ben");
        assertEquals(centre.getString(R.string.join_call), call.actionButton.getText().toString());
        call.actionButton.performClick();
        ChatScreens.settled(main);
        HomeScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callBackAMissedCall() throws Exception {
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        String callId = ((JSONObject) ChatScreens.call("POST", "/api/v2/calls/create", ben,
                new JSONObject().put("participantIds", new JSONArray().put("u-anna")))).getJSONObject("call").getString("id");
        ChatScreens.call("POST", "/api/v2/calls/" + callId + "/end", ben, null);
        NotificationCenterFragment centre = centreOnceConnected();
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 1);
        assertEquals(1, centre.adapter.getItemCount());
        NotificationAdapter.NotificationViewHolder missed = row(centre, "Ben");
        assertEquals(centre.getString(R.string.missed_call), missed.messageText.getText().toString());
        assertEquals(centre.getString(R.string.call_back), missed.actionButton.getText().toString());
        missed.actionButton.performClick();
        ChatScreens.settled(main);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(java.util.Collections.singletonList("u-ben"), call.getStringArrayListExtra("arg_participants"));
        HomeScreen.waitFor(() -> centre.adapter.getItemCount() == 0);
        assertEquals(0, centre.adapter.getItemCount());
        String anna = ChatScreens.login("anna@oscar.test", "anna-pass");
        HomeScreen.waitFor(() -> recent(anna) == 0);
        assertEquals(0, recent(anna));
    }
}

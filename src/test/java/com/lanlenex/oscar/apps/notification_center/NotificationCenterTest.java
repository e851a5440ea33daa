/*
 * The notification centre from the app's start: a chat message's notification opens its chat and
 * leaves the centre (on the server too); a swiped notification leaves it.
 */
package com.lanlenex.oscar.apps.notification_center;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.chat.ChatScreens;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.testing.AppStart;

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
        main = ChatScreens.start();
        return ChatScreens.open(main, "notificationCenter");
    }

    private static int recent(String cookie) throws Exception {
        return ((JSONObject) ChatScreens.call("GET", "/api/v2/notifications/recent", null == cookie ? null : cookie, null))
                .getJSONArray("notifications").length();
    }

    @Test
    public void chatMessageNotificationOpensTheChat() throws Exception {
        NotificationCenterFragment centre = centre();
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        String groupId = ChatScreens.group(ben, "Family", "u-anna", "u-cleo");
        ChatScreens.send(ben, groupId, "Lunch on Sunday?");
        ChatScreens.settled(main);
        assertEquals(1, centre.adapter.getItemCount());
        NotificationAdapter.NotificationViewHolder row =
                (NotificationAdapter.NotificationViewHolder) centre.notificationList.findViewHolderForAdapterPosition(0);
        assertEquals("Lunch on Sunday?", row.messageText.getText().toString());
        row.actionButton.performClick();
        GroupChatFragment chat = (GroupChatFragment) ChatScreens.settled(main);
        assertEquals("Family", chat.titleView.getText().toString());
        assertEquals(0, recent(ChatScreens.login("anna@oscar.test", "anna-pass")));
    }

    @Test
    public void swipeRemovesANotification() throws Exception {
        NotificationCenterFragment centre = centre();
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        String groupId = ChatScreens.group(ben, "Family", "u-anna", "u-cleo");
        ChatScreens.send(ben, groupId, "One");
        ChatScreens.send(ben, groupId, "Two");
        ChatScreens.settled(main);
        assertEquals(2, centre.adapter.getItemCount());
        // the swipe the list's ItemTouchHelper reports
        new NotificationSwipeCallback(new EditModeListener(centre))
                .onSwiped(centre.notificationList.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        ChatScreens.settled(main);
        assertEquals(1, centre.adapter.getItemCount());
        assertEquals(1, recent(ChatScreens.login("anna@oscar.test", "anna-pass")));
    }
}

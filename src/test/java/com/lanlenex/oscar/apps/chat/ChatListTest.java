/*
 * The chat list and a group chat from the app's start: the list shows the user's groups from the
 * server; a group chat opened from it loads its messages page by page from the server, shows the
 * newest with each bubble beside the sender's picture, and sends seen receipts for the messages it shows.
 */
package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ConversationAdapter;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.ConversationListFragment;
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
public class ChatListTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    @Test
    public void chatListOpensAGroupChatWithItsMessagesPagedAndSeen() throws Exception {
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        String groupId = ChatScreens.group(ben, "Family", "u-anna", "u-cleo");
        for (int i = 0; i < 25; i++) {
            ChatScreens.send(ben, groupId, "Message " + i);
        }
        MainActivity main = ChatScreens.start();
        ConversationListFragment list = ChatScreens.open(main, "chat");
        HomeScreen.waitFor(() -> list.conversationAdapter.getItemCount() == 1);
        assertEquals(1, list.conversationAdapter.getItemCount());
        assertEquals("Family", list.conversationAdapter.items.get(0).getName());

        GroupChatFragment chat = ChatScreens.tapChat(main, list, "Family");
        assertEquals("Family", chat.titleView.getText().toString());
        // both pages of the server's list (20 and 5) are stored and shown
        HomeScreen.waitFor(() -> chat.messageAdapter.getItemCount() == 25);
        assertEquals(25, chat.messageAdapter.getItemCount());
        View newest = null;
        for (int i = 0; i < chat.messagesView.getChildCount(); i++) {
            ConversationAdapter.MessageViewHolder row = (ConversationAdapter.MessageViewHolder) chat.messagesView.getChildViewHolder(chat.messagesView.getChildAt(i));
            if ("Message 24".equals(row.textView.getText().toString())) {
                newest = row.itemView;
            }
            assertTrue(((View) row.textView.getParent()).getLeft() >= row.avatarView.getLayoutParams().width);
        }
        assertTrue(newest != null && newest.getTop() >= 0 && newest.getBottom() <= chat.messagesView.getHeight());
        assertTrue(HomeScreen.waitFor(() -> {
            try {
                JSONArray messages = ((JSONObject) ChatScreens.call("GET", "/api/v2/chat/group/" + groupId + "/message/list", ben, null))
                        .getJSONArray("messages");
                return messages.getJSONObject(0).getJSONArray("seen").toString().contains("u-anna");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }
}

/*
 * The group chat screen's own jobs from the app's start: sending a text message (an empty one is
 * refused with a prompt and nothing is sent).
 */
package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertEquals;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.ActionNavConversationListToGroupChat;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class GroupChatTest {
    private String ben;
    private String groupId;
    private MainActivity main;

    @After
    public void stop() {
        AppStart.server.close();
    }

    /** Anna's app open at a group chat that Ben made with her and Cleo. */
    private GroupChatFragment openChat() throws Exception {
        ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        groupId = ChatScreens.group(ben, "Family", "u-anna", "u-cleo");
        main = ChatScreens.start();
        ConversationListFragment list = ChatScreens.open(main, R.id.nav_conversation_list, null);
        list.navigateWithDirections(new ActionNavConversationListToGroupChat(groupId));
        return (GroupChatFragment) ChatScreens.settled(main);
    }

    private JSONArray messages() throws Exception {
        return ((JSONObject) ChatScreens.call("GET", "/api/v2/chat/group/" + groupId + "/message/list", ben, null))
                .getJSONArray("messages");
    }

    @Test
    public void sendTextMessage() throws Exception {
        GroupChatFragment chat = openChat();
        chat.messageInput.setText("   ");
        chat.buttonLayout.performClick();
        assertEquals(chat.getString(R.string.type_a_message), ShadowToast.getTextOfLatestToast());

        chat.messageInput.setText("Hello Ben ");
        chat.buttonLayout.performClick();
        assertEquals("", chat.messageInput.getText().toString());
        ChatScreens.settled(main);
        JSONArray sent = messages();
        assertEquals(1, sent.length());
        assertEquals("Hello Ben", sent.getJSONObject(0).getString("message"));
        assertEquals("u-anna", sent.getJSONObject(0).getString("sender"));
        assertEquals(1, chat.messageAdapter.getItemCount());
    }
}

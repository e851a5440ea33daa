/*
 * A chat message's notification opens its chat: the intent the notification carries (type
 * groupchat:message with the group id, as ConnectionManager's push builds it) starts MainActivity
 * at that group chat.
 */
package com.lanlenex.oscar.apps.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w411dp-h891dp")
public class ChatNotificationTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    @Test
    public void chatNotificationOpensTheChat() throws Exception {
        MainActivity main = ChatScreens.start();
        String ben = ChatScreens.login("ben@oscar.test", "ben-pass");
        String groupId = ChatScreens.group(ben, "Family", "u-anna", "u-cleo");
        ChatScreens.send(ben, groupId, "Lunch on Sunday?");
        // its notification comes once the chat is on the device: the local database, filled on another thread
        java.util.List<String> stored = new java.util.concurrent.CopyOnWriteArrayList<>();
        main.chatViewModel.groupRepository.groupChatDao.getAllLive().observeForever(chats -> chats.forEach(chat -> stored.add(chat.getId())));
        AppStart.settle();
        HomeScreen.waitFor(() -> stored.contains(groupId));

        Intent tapped = MainActivity.createLoginIntent(main, false).setAction("1")
                .putExtra("type", "groupchat:message").putExtra("uid", 7).putExtra("groupId", groupId);
        MainActivity opened = (MainActivity) AppStart.start(tapped);
        GroupChatFragment chat = ChatScreens.settled(opened, GroupChatFragment.class);
        HomeScreen.waitFor(() -> "Family".equals(chat.titleView.getText().toString()));
        assertEquals("Family", chat.titleView.getText().toString());
    }
}

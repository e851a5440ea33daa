/*
 * A server event reaching its handler and the screen: while anna's app runs with its socket
 * session, a friend writes to her at the stand-in server, whose "notification" event the socket
 * hands to its handler, which stores it; the senior bar's counter then shows it unread.
 */
package com.lanlenex.oscar.network;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.Test;

public class ServerEventTest extends AppTest {
    @Test
    public void aFriendsMessageShowsOnTheSeniorBarsCounter() throws Exception {
        MainActivity main = launchWithConfig("anna@oscar.test", "anna-pass", "{\"topBarNotificationsEnabled\": true}");
        TextView counter = main.findViewById(R.id.tvNotificationCounter);
        assertEquals("", counter.getText().toString());

        String cleo = post("/api/v2/user/login", null, "{\"email\": \"cleo@oscar.test\", \"password\": \"cleo-pass\"}").getString("cookie");
        String chat = post("/api/v2/chat/group/create", cleo, "{\"participants\": [{\"user\": \"u-anna\"}]}").getJSONObject("data").getString("id");
        post("/api/v2/chat/group/" + chat + "/message/create", cleo, "{\"message\": \"Hello Anna\"}");
        AppStart.settle();

        assertEquals("1", counter.getText().toString());
    }
}

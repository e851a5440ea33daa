/*
 * The contact event screen: with in-app notifications on in her project, a friend's chat message that reaches
 * the senior while she is in the app opens the event screen for it, with the friend's name and the
 * message; its close button leaves it.
 */
package com.lanlenex.oscar.apps.contacts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class ContactEventTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void aMessageInTheAppOpensItsEventScreen() throws Exception {
        AppStart.signIn("lena@oscar.test", "lena-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        String cleo = HomeScreen.login("cleo@oscar.test", "cleo-pass");
        String chat = AppTest.post("/api/v2/chat/group/create", cleo, "{\"participants\": [{\"user\": \"u-lena\"}]}").getJSONObject("data").getString("id");
        AppTest.post("/api/v2/chat/group/" + chat + "/message/create", cleo, "{\"message\": \"Hello Lena\"}");
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.screen(main) instanceof ContactFragment));

        ContactFragment event = (ContactFragment) HomeScreen.screen(main);
        assertTrue(HomeScreen.waitFor(() -> event.fullUser != null));
        String shown = HomeScreen.text(event.getView());
        assertTrue(shown, shown.contains("Cleo Dahl") && shown.contains("New message") && shown.contains("Hello Lena"));
        event.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(HomeScreen.screen(main) instanceof ContactFragment);
    }
}

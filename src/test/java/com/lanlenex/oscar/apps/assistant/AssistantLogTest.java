/*
 * The assistant's log, opened from the settings menu of a project with an assistant: the
 * assistant's language, its wake words and the lines of the dialogs held with it; without an
 * assistant it says so.
 */
package com.lanlenex.oscar.apps.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.rides.Screens;
import com.lanlenex.oscar.apps.settings.SettingsMenuTest;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class AssistantLogTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    /** The menu's "Assistant log" row, as the home's settings tile opens the menu. */
    private static AssistantLogsFragment log(MainActivity main) throws Exception {
        HomeScreen.tapApp(main, "settings");
        AppStart.settle();
        return (AssistantLogsFragment) SettingsMenuTest.open((PreferencesFragment) Screens.shown(main), "Assistant log");
    }

    /** Vera's project keeps its assistant listening on the home (always on): the log shows its dialogs. */
    @Test
    public void theLogShowsTheAssistantAndItsDialogs() throws Exception {
        MainActivity main = Screens.talkingHome("vera@oscar.test", "vera-pass");
        // a second on, the assistant listens to her
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("You have 0 new notifications", Screens.say("how many notifications do I have"));
        // the assistant's screen came up as she spoke; she goes back to the home
        main.getOnBackPressedDispatcher().onBackPressed();
        AppStart.settle();
        AssistantLogsFragment log = log(main);
        assertTrue(log.binding.titleText.getText().toString(), log.binding.titleText.getText().toString().contains("hello oscar"));
        String lines = log.binding.bodyText.getText().toString();
        assertTrue(lines, lines.contains("DialogFlow answered: Notifications count"));
    }

    /** Ida's assistant lives only on its screen: once she has left it, the log says there is none. */
    @Test
    public void withoutAnAssistantTheLogSaysSo() throws Exception {
        MainActivity main = (MainActivity) Screens.assistant().getActivity();
        main.getOnBackPressedDispatcher().onBackPressed();
        AppStart.settle();
        assertEquals("Assistant is not initialized", log(main).binding.footerText.getText().toString());
    }
}

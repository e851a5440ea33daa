/*
 * The assistant's log, opened from the assistant project's settings menu: the assistant's language,
 * its wake words and the lines of the dialogs held with it; without an assistant it says so.
 */
package com.lanlenex.oscar.apps.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void theLogShowsTheAssistantAndItsDialogs() throws Exception {
        MainActivity main = (MainActivity) Screens.assistant().getActivity();
        assertEquals("You have 0 new notifications", Screens.say("how many notifications do I have"));
        // the log's link, opened over the assistant's screen (as its settings row opens it)
        main.deepLinkHandler.launchAppByUrl(main.getNavController(), main, "oscar://app-open?type=assistantLogs", "u-anna", false, 0, true, null);
        AppStart.settle();
        AssistantLogsFragment log = Screens.shown(main);
        assertTrue(log.binding.titleText.getText().toString(), log.binding.titleText.getText().toString().contains("hello oscar"));
        String lines = log.binding.bodyText.getText().toString();
        assertTrue(lines, lines.contains("DialogFlow answered: Notifications count"));
        // the settings menu's row, once the assistant's screen has gone (and the assistant with it)
        main.onSettingsSelected();
        AppStart.settle();
        log = (AssistantLogsFragment) SettingsMenuTest.open((PreferencesFragment) Screens.shown(main), "Assistant log");
        assertEquals("Assistant is not initialized", log.binding.footerText.getText().toString());
    }
}

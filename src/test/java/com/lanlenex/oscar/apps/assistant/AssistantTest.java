/*
 * The voice assistant, opened by its home tile or the top bar's Assistant button: what the user says goes from Android's speech
 * recognizer to the assistant's parser (Dialogflow's stand-in) and its handlers, which answer
 * aloud or act: the notifications count, reminders made and read out, a call to a contact or the
 * operator, an app or a screen opened; outside a dialog only the wake word starts one; when the
 * recognizer's first guess is not understood, the parser tries the next.
 */
package com.lanlenex.oscar.apps.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.rides.Screens;
import com.lanlenex.oscar.testing.AppStart;

import java.util.Calendar;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class AssistantTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    @Test
    public void notificationsCountAndReminders() throws Exception {
        Screens.assistant();
        assertEquals("You have 0 new notifications", Screens.say("how many notifications do I have"));
        // each answered request ends the dialog: the wake word starts the next
        Screens.say("hello oscar");
        // five minutes on, and the reminders are then asked for on the day it falls on; not at
        // 00:00, which a day's search (from 00:00 and the seconds of now) would leave out
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 5);
        if (at.get(Calendar.HOUR_OF_DAY) == 0 && at.get(Calendar.MINUTE) == 0) at.add(Calendar.MINUTE, 1);
        String day = at.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR) ? "today" : "tomorrow";
        assertEquals("I will remind you to water the flowers", Screens.say(String.format("remind me to water the flowers at %d:%02d",
                at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE))));
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> {
            JSONArray made = Screens.call("ida@oscar.test", "ida-pass", "/api/v2/tasks?userId=u-ida", null).getJSONArray("schedules");
            return made.length() > 0 && "water the flowers".equals(made.getJSONObject(made.length() - 1).getString("name"));
        });
        JSONArray tasks = Screens.call("ida@oscar.test", "ida-pass", "/api/v2/tasks?userId=u-ida", null).getJSONArray("schedules");
        assertEquals("water the flowers", tasks.getJSONObject(tasks.length() - 1).getString("name"));
        Screens.say("hello oscar");
        String reply = Screens.say("reminders for " + day);
        assertTrue(reply, reply.startsWith("Your reminders for " + day) && reply.contains("water the flowers"));
    }

    @Test
    public void theTopBarsAssistantButtonOpensIt() throws Exception {
        MainActivity main = Screens.talkingHome("ida@oscar.test", "ida-pass");
        main.findViewById(com.lanlenex.oscar.R.id.ivAssistant).performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> Screens.shown(main) instanceof AssistantFragment);
        assertTrue(Screens.shown(main) instanceof AssistantFragment);
    }

    @Test
    public void callSomeoneOrTheOperator() throws Exception {
        AssistantFragment assistant = Screens.assistant();
        Screens.say("call Ben");
        MainActivity main = (MainActivity) assistant.getActivity();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.say("call the operator");
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> Screens.call("ida@oscar.test", "ida-pass", "/api/v2/callrequests/list", null).getJSONArray("callRequests").length() == 1);
        assertEquals(1, Screens.call("ida@oscar.test", "ida-pass", "/api/v2/callrequests/list", null).getJSONArray("callRequests").length());
        // the operator called by the name the project gives is answered as well; the request itself
        // comes within five minutes of the last one, which the app refuses, so the answer is read
        Screens.say("hello oscar");
        assertEquals("Calling Hanna", Screens.say("call Hanna"));
    }

    @Test
    public void aGuessTheParserDoesNotUnderstandGivesWayToTheNext() throws Exception {
        AssistantFragment assistant = Screens.assistant();
        android.os.Bundle results = new android.os.Bundle();
        results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.Arrays.asList("all Ben", "call Ben")));
        shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> shadowOf(assistant.getActivity()).peekNextStartedActivity() != null);
        assertEquals(CallActivity.class.getName(), shadowOf(assistant.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openAnAppOrAScreen() throws Exception {
        AssistantFragment assistant = Screens.assistant();
        MainActivity main = (MainActivity) assistant.getActivity();
        Screens.say("open weather");
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> "WeatherFragment".equals(Screens.shown(main).getClass().getSimpleName()));
        assertEquals("WeatherFragment", Screens.shown(main).getClass().getSimpleName());
        // back to the home, whose assistant tile opens it again
        main.getOnBackPressedDispatcher().onBackPressed();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.tapApp(main, "assistant");
        AppStart.settle();
        Screens.say("show contacts");
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> "ContactListFragment".equals(Screens.shown(main).getClass().getSimpleName()));
        assertEquals("ContactListFragment", Screens.shown(main).getClass().getSimpleName());
    }

    @Test
    public void onlyTheWakeWordStartsADialog() throws Exception {
        AssistantFragment assistant = Screens.assistant();
        assertEquals(assistant.getString(com.lanlenex.oscar.R.string.voice_assistant_no_matches_found), Screens.say("bananas are yellow"));
        assertFalse(assistant.assistant.listening);
        Screens.say("good morning");
        assertFalse(assistant.assistant.listening);
        Screens.say("hello oscar");
        assertTrue(assistant.assistant.listening);
    }
}

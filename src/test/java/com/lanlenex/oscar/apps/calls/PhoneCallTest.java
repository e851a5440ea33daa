/*
 * Virtual phone calls: the app logs in to the conversation service with the token the backend's
 * phone/token gives; when another user invites the user with audio, PhoneCallActivity shows the
 * incoming call with the caller's name, and answering joins the user to the conversation while
 * declining leaves it, and hanging up an answered call leaves it and closes the screen; the doctor
 * tile's dial pad dials its number as it opens, and one tap of its call key opens the phone-call
 * screen once, for the number typed; that screen places the call on the phone line, which shows
 * the talk time once the number answers and leaves the call on hang-up, while a call to no number
 * is refused, shows the start error and closes.
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.PhoneCallActivity;
import com.lanlenex.oscar.apps.viewmodels.CallViewModel;
import com.lanlenex.oscar.testing.AppStart;
import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoClient;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneCallTest.LoggedInBefore.class)
public class PhoneCallTest {
    /**
     * The app as it starts on a device where Gus (the phone project: virtual calls) logged in before (the session and the project's
     * config kept), with the conversation service's hosts on this machine: the virtual-call client
     * is built while the application is created, once the stand-in server is up.
     */
    public static class LoggedInBefore extends AppStart.Application {
        private final SharedPreferences.OnSharedPreferenceChangeListener serverUp = (prefs, key) -> {
            try {
                CallBackend.loggedInBefore(this, prefs.getString(key, null), "gus");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };

        @Override
        public void onCreate() {
            getSharedPreferences("networkPreferences", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(serverUp);
            super.onCreate();
        }
    }

    private String ben;
    private String conversation;

    @After
    public void stop() {
        if (NexmoClient.get() != null) {
            NexmoClient.get().shutdown();
        }
        AppStart.server.close();
    }

    /** Gus's app in front, logged in to the conversation service; Ben calls him; his phone-call screen. */
    private Activity ring() throws Exception {
        AppStart.launch();
        CallBackend caller = CallBackend.signIn("ben");
        ben = "bearer " + caller.send("GET", "/api/v2/phone/token", null).getJSONObject("data").getString("token");
        conversation = caller.sendAs(ben, "POST", "/beta/conversations", "{\"name\":\"call\"}").getString("id");
        caller.sendAs(ben, "POST", "/beta/conversations/" + conversation + "/members", "{\"user_id\":\"u-ben\",\"action\":\"join\",\"channel\":{\"type\":\"phone\",\"from\":{\"type\":\"phone\",\"number\":\"+4930123456\"}}}");
        caller.sendAs(ben, "POST", "/beta/conversations/" + conversation + "/members",
                "{\"user_id\":\"u-gus\",\"action\":\"invite\",\"media\":{\"audio_settings\":{\"enabled\":true}}}");
        AppStart.settle();
        HomeScreen.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity call = AppStart.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppStart.settle();
        return call;
    }

    private String gusState() throws Exception {
        JSONArray members = CallBackend.signIn("ben").sendAs(ben, "GET", "/beta/conversations/" + conversation + "?members=all", null).getJSONArray("members");
        return members.getJSONObject(1).getString("state");
    }

    @Test
    public void anAnsweredPhoneCallJoinsTheConversation() throws Exception {
        Activity call = ring();
        HomeScreen.waitFor(() -> "+4930123456".equals(((TextView) call.findViewById(R.id.user_name)).getText().toString()));
        assertEquals("+4930123456", ((TextView) call.findViewById(R.id.user_name)).getText().toString());
        call.findViewById(R.id.accept_btn).performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "JOINED".equals(gusState()) && ((BaseActivity) call).getNavController().getCurrentDestination().getId() == R.id.phoneCall);
        assertEquals("JOINED", gusState());
        assertEquals(R.id.phoneCall, ((BaseActivity) call).getNavController().getCurrentDestination().getId());
        call.findViewById(R.id.decline_btn).performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "LEFT".equals(gusState()) && call.isFinishing());
        assertEquals("LEFT", gusState());
        assertTrue(call.isFinishing());
    }

    @Test
    public void oneTapOfTheDialPadsCallKeyPlacesOneCallToTheTypedNumber() throws Exception {
        BaseActivity main = doctorsDialPad();
        assertEquals(List.of("12345678"), phoneCalls(main)); // the pad dials the tile's number as it opens
        Intent typed = dial(main, R.id.dialup_plus, R.id.dialup_num_4, R.id.dialup_num_6, R.id.dialup_num_8, R.id.dialup_num_2, R.id.dialup_num_0, R.id.dialup_num_5);
        AppStart.settle();
        assertEquals(List.of("+46 8 205"), phoneCalls(main));
        placed(typed);
        HomeScreen.waitForServer(() -> "gus@oscar.test JOINED, 468205 JOINED".equals(members()));
        assertEquals("gus@oscar.test JOINED, 468205 JOINED", members());
    }

    @Test
    public void theDoctorTilePlacesACallOnThePhoneLineUntilGusHangsUp() throws Exception {
        Activity call = placed(shadowOf(doctorsDialPad()).getNextStartedActivity());
        HomeScreen.waitFor(() -> ((TextView) call.findViewById(R.id.call_status)).getText().toString().matches("\\d+:\\d\\d"));
        assertTrue(((TextView) call.findViewById(R.id.call_status)).getText().toString().matches("\\d+:\\d\\d")); // the talk time
        HomeScreen.waitForServer(() -> "gus@oscar.test JOINED, 12345678 JOINED".equals(members()));
        assertEquals("gus@oscar.test JOINED, 12345678 JOINED", members());
        call.findViewById(R.id.decline_btn).performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "gus@oscar.test LEFT, 12345678 LEFT".equals(members()) && call.isFinishing());
        assertEquals("gus@oscar.test LEFT, 12345678 LEFT", members());
        assertTrue(call.isFinishing());
    }

    @Test
    public void aCallToNoNumberIsRefusedAndItsScreenCloses() throws Exception {
        BaseActivity main = doctorsDialPad();
        phoneCalls(main);
        Activity call = placed(dial(main));
        HomeScreen.waitFor(() -> call.getString(R.string.call_start_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(call.getString(R.string.call_start_error), ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
        int toasts = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2)); // the refused call is not awaited any longer
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Gus's app started, his Doctor tile tapped: the dial pad, the microphone allowed. */
    private static BaseActivity doctorsDialPad() throws Exception {
        BaseActivity main = (BaseActivity) AppStart.launch();
        HomeScreen.allowPermissions(main);
        HomeScreen.tapApp(main, "doctor");
        AppStart.settle();
        HomeScreen.allowPermissions(main);
        return main;
    }

    /** Clears the dial pad's number, taps KEYS and Call; returns the screen it starts. */
    private static Intent dial(BaseActivity main, int... keys) {
        main.findViewById(R.id.dialup_call_erase).performLongClick();
        for (int key : keys) {
            main.findViewById(key).performClick();
        }
        main.findViewById(R.id.dialup_call_action).performClick();
        return shadowOf(main).peekNextStartedActivity();
    }

    /** The phone-call screen of INTENT once it placed its call, whose conversation goes to CONVERSATION. */
    private Activity placed(Intent intent) throws Exception {
        Activity call = AppStart.start(intent);
        AppStart.settle();
        CallViewModel model = new ViewModelProvider((ComponentActivity) call).get(CallViewModel.class);
        HomeScreen.waitFor(() -> model.activeCall != null || call.isFinishing());
        NexmoCall placed = model.activeCall;
        conversation = placed != null ? placed.getConversation().getConversationId() : null;
        return call;
    }

    /** The users (by name) of the members of the conversation and their states, as the service holds them. */
    private String members() throws Exception {
        CallBackend gus = CallBackend.signIn("gus");
        String token = "bearer " + gus.send("GET", "/api/v2/phone/token", null).getJSONObject("data").getString("token");
        JSONArray members = gus.sendAs(token, "GET", "/beta/conversations/" + conversation + "?members=all", null).getJSONArray("members");
        List<String> all = new ArrayList<>();
        for (int i = 0; i < members.length(); i++) {
            all.add(members.getJSONObject(i).getJSONObject("user").getString("name") + " " + members.getJSONObject(i).getString("state"));
        }
        return String.join(", ", all);
    }

    /** The numbers of the phone-call screens MAIN started since the last look. */
    private static List<String> phoneCalls(Activity main) {
        List<String> numbers = new ArrayList<>();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(PhoneCallActivity.class.getName())) {
                numbers.add(next.getStringExtra("number"));
            }
        }
        return numbers;
    }

    @Test
    public void aDeclinedPhoneCallLeavesTheConversation() throws Exception {
        Activity call = ring();
        call.findViewById(R.id.decline_btn).performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "LEFT".equals(gusState()));
        assertEquals("LEFT", gusState());
    }
}

/*
 * A forgotten password: the log-in screen's dialog asks the backend to mail a recovery link (an
 * unknown address is refused on the dialog); the link opens the app on the set-new-password
 * screen, whose new password (empty, short or unconfirmed ones refused) then logs in.
 */
package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.ChangePasswordFragment;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class PasswordRecoveryTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    public static JSONArray mailsTo(String email) throws Exception {
        String reply = new Scanner(new URL(AppStart.server.url + "/outbox?to=" + email).openStream(), "UTF-8").useDelimiter("\\A").next();
        return new JSONObject(reply).getJSONArray("data");
    }

    /** Lets a frame pass (the binding binds the typed text), then taps save. */
    public static void save(ChangePasswordFragment change) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        change.binding.cancelButton.performClick();
        Thread.sleep(200); // the form's events are posted from another thread
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theForgotDialogStartsWithTheTypedEmail() throws Exception {
        LogInFragment screen = LogInTest.openLogIn();
        screen.emailInput.setText("cleo@oscar.test");
        screen.forgotButton.performClick();
        AppStart.settle();
        assertEquals("cleo@oscar.test", screen.forgotDialog.mailInput.getText().toString());
    }

    @Test
    public void forgotPasswordMailsALinkThatSetsANewPassword() throws Exception {
        LogInFragment screen = LogInTest.openLogIn();
        screen.forgotButton.performClick();
        AppStart.settle();
        Dialog dialog = screen.forgotDialog.getDialog();
        EditText mail = screen.forgotDialog.mailInput;
        mail.setText("nobody@oscar.test");
        dialog.findViewById(android.R.id.button1).performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> screen.getString(R.string.user_doesnt_exists).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.user_doesnt_exists), ShadowToast.getTextOfLatestToast());
        mail.setText("cleo@oscar.test");
        dialog.findViewById(android.R.id.button1).performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> {
            try {
                return mailsTo("cleo@oscar.test").length() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String link = mailsTo("cleo@oscar.test").getJSONObject(0).getString("link");

        Activity activity = AppStart.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(screen.getActivity().getPackageName())
                .setClassName(screen.getActivity(), "com.lanlenex.oscar.activities.SplashActivity"));
        AppStart.settle();
        activity = AppStart.start(shadowOf(activity).getNextStartedActivity());
        AppStart.settle();
        ChangePasswordFragment change = (ChangePasswordFragment) Screens.current(activity);
        save(change);
        assertEquals(change.getString(R.string.empty_field), change.binding.confirmPasswordInput.getError().toString());
        change.binding.confirmPasswordInput.setText("short");
        change.binding.usernameInput.setText("short");
        save(change);
        assertEquals(change.getString(R.string.short_password), change.binding.confirmPasswordInput.getError().toString());
        change.binding.confirmPasswordInput.setText("cleo-new-pass");
        change.binding.usernameInput.setText("cleo-new");
        save(change);
        assertEquals(change.getString(R.string.wrong_confirm_password), change.binding.usernameInput.getError().toString());
        change.binding.usernameInput.setText("cleo-new-pass");
        save(change);
        AppStart.settle();
        HomeScreen.waitFor(() -> {
            try {
                return HomeScreen.call("POST", "/api/v2/user/login", null,
                        new JSONObject().put("email", "cleo@oscar.test").put("password", "cleo-new-pass")).getResponseCode() == 200;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        assertTrue(AppStart.signIn("cleo@oscar.test", "cleo-new-pass") != null);
    }
}

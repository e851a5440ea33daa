/*
 * A new password after log-in when the backend asks for one: the main screen opens on the
 * set-new-password screen, whose new password replaces the given one at the backend; the form is
 * then left for the main screen.
 */
package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.ChangePasswordFragment;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class PasswordAfterLogInTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    @Test
    public void aRequiredNewPasswordIsSetAfterLogIn() throws Exception {
        LogInFragment login = LogInTest.openLogIn();
        LogInTest.logIn(login, "eva@oscar.test", "eva-first");
        Activity main = AppStart.start(Screens.nextStarted(login.getActivity()));
        AppStart.settle();
        // the main screen routes once the logged-in user is loaded from the database
        HomeScreen.waitFor(() -> Screens.current(main) instanceof ChangePasswordFragment);

        ChangePasswordFragment change = (ChangePasswordFragment) Screens.current(main);
        change.binding.confirmPasswordInput.setText("eva-own-pass");
        change.binding.usernameInput.setText("eva-own-pass");
        PasswordRecoveryTest.save(change);
        AppStart.settle();
        // the form is left for the main screen, started again as after a log-in
        Intent next = Screens.nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("afterLogin", false));

        assertTrue(AppStart.signIn("eva@oscar.test", "eva-own-pass") != null);
    }
}

/*
 * Log-in with email and password from the intro slide: the right password opens the main screen
 * and keeps the account on the device; empty fields, a wrong password (401), a deactivated
 * account (403) and no connection each stay on the screen with their message.
 */
package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class LogInTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    public static LogInFragment openLogIn() throws Exception {
        Activity activity = AppStart.launch();
        activity.findViewById(R.id.login).performClick();
        AppStart.settle();
        return (LogInFragment) Screens.current(activity);
    }

    public static void logIn(LogInFragment screen, String email, String password) throws Exception {
        screen.emailInput.setText(email);
        screen.passwordInput.setText(password);
        screen.logInButton.performClick();
        AppStart.settle();
    }

    @Test
    public void rightPasswordOpensTheMainScreen() throws Exception {
        LogInFragment screen = openLogIn();
        logIn(screen, "cleo@oscar.test", "cleo-pass");

        Intent main = Screens.nextStarted(screen.getActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("cleo@oscar.test", AccountManager.get(app).getAccountsByType(app.getString(R.string.account_manager_account_type))[0].name);
    }

    @Test
    public void emptyFieldsWrongPasswordDeactivatedAndOfflineStayOnTheScreen() throws Exception {
        LogInFragment screen = openLogIn();
        logIn(screen, "", "");
        assertEquals(screen.getString(R.string.empty_field), screen.emailInput.getError().toString());
        logIn(screen, "cleo@oscar.test", "");
        assertEquals(screen.getString(R.string.empty_field), screen.passwordInput.getError().toString());

        logIn(screen, "cleo@oscar.test", "wrong-pass");
        HomeScreen.waitFor(() -> screen.getString(R.string.wrong_pass_name).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.wrong_pass_name), ShadowToast.getTextOfLatestToast());
        logIn(screen, "dan@oscar.test", "dan-pass");
        HomeScreen.waitFor(() -> screen.getString(R.string.account_deactivated_title).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.account_deactivated_title), ShadowToast.getTextOfLatestToast());

        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        logIn(screen, "cleo@oscar.test", "cleo-pass");
        assertEquals(screen.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen.getActivity()).getNextStartedActivity());
    }
}

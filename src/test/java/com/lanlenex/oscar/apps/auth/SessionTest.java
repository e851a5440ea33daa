/*
 * An ended session: a request the backend refuses (401) logs in again silently with the account
 * kept on the device and goes through; when that log-in is refused too (the password changed
 * elsewhere), the app signs out and starts again; a Google account the backend refuses signs in
 * again through Google's screen.
 */
package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.activities.SplashActivity;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.settings.ProfileTest;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SessionTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    /** Logs in on the log-in screen and opens the profile from the main screen. */
    static AccountSettingsFragment openProfileAfterLogIn(String email, String password) throws Exception {
        LogInFragment login = LogInTest.openLogIn();
        LogInTest.logIn(login, email, password);
        MainActivity main = (MainActivity) AppStart.start(Screens.nextStarted(login.getActivity()));
        AppStart.settle();
        // the tab bar takes taps once the logged-in user is loaded from the database
        HomeScreen.waitFor(() -> main.bottomNavigation.isItemsEnabled());
        main.findViewById(R.id.menu_account).performClick();
        AppStart.settle();
        AccountSettingsFragment profile = (AccountSettingsFragment) Screens.current(main);
        // ... and the profile takes edits once it shows the user
        HomeScreen.waitFor(() -> profile.firstName.getText().length() > 0);
        return profile;
    }

    /** POSTs BODY to PATH in the app's own session, as another device or the backend would act. */
    public static void postInAppSession(String path, String body) throws Exception {
        com.lanlenex.oscar.activities.AppTest.post(path, RuntimeEnvironment.getApplication().getSharedPreferences("users", 0).getString("cookie", ""), body);
    }

    @Test
    public void anEndedSessionIsRenewedSilently() throws Exception {
        AccountSettingsFragment profile = openProfileAfterLogIn("cleo@oscar.test", "cleo-pass");
        postInAppSession("/api/v2/user/logout", "{}");
        profile.firstName.setText("Cleopatra");
        profile.saveButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> {
            try {
                return "Cleopatra".equals(ProfileTest.get("/api/v2/user/u-cleo/data", "cleo@oscar.test", "cleo-pass")
                        .getJSONObject("data").getJSONObject("user").getString("first"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        assertEquals("Cleopatra", ProfileTest.get("/api/v2/user/u-cleo/data", "cleo@oscar.test", "cleo-pass")
                .getJSONObject("data").getJSONObject("user").getString("first"));
    }

    @Test
    public void aRefusedReLogInSignsOut() throws Exception {
        AccountSettingsFragment profile = openProfileAfterLogIn("cleo@oscar.test", "cleo-pass");
        postInAppSession("/api/v2/user/changepassword", "{\"oldPassword\":\"cleo-pass\",\"newPassword\":\"new-pass\"}");
        postInAppSession("/api/v2/user/logout", "{}");
        profile.firstName.setText("Cleopatra");
        profile.saveButton.performClick();
        AppStart.settle();

        assertEquals(SplashActivity.class.getName(), Screens.nextStarted(profile.getActivity()).getComponent().getClassName());
    }

    @Test
    public void aRefusedGoogleAccountSignsInAgainThroughGoogle() throws Exception {
        Activity intro = AppStart.launch();
        intro.findViewById(R.id.create_btn).performClick();
        AppStart.settle();
        SocialSignInTest.signInWithGoogle(intro);
        MainActivity main = (MainActivity) AppStart.start(Screens.nextStarted(intro));
        AppStart.settle();
        String firstId = RuntimeEnvironment.getApplication().getSharedPreferences("users", 0).getString("id", "");
        // the backend no longer knows the account (nor its Google token)
        HttpURLConnection delete = (HttpURLConnection) new URL(AppStart.server.url + "/api/v2/user/" + firstId + "/delete").openConnection();
        delete.setRequestMethod("DELETE");
        delete.setRequestProperty("Cookie", RuntimeEnvironment.getApplication().getSharedPreferences("users", 0).getString("cookie", ""));
        assertEquals(200, delete.getResponseCode());
        main.onAccountSelected();
        AppStart.settle();
        AccountSettingsFragment profile = (AccountSettingsFragment) Screens.current(main);
        HomeScreen.waitFor(() -> profile.firstName.getText().length() > 0);
        profile.firstName.setText("Gina");
        profile.saveButton.performClick();
        AppStart.settle();

        ShadowActivity.IntentForResult google;
        do {
            HomeScreen.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
            google = shadowOf(main).getNextStartedActivityForResult();
        } while (!GoogleSignInClient.ACTION_SIGN_IN.equals(google.intent.getAction()));
        shadowOf(main).receiveResult(google.intent, Activity.RESULT_OK, google.intent);
        AppStart.settle();
        HomeScreen.waitFor(() -> {
            try {
                String id = RuntimeEnvironment.getApplication().getSharedPreferences("users", 0).getString("id", "");
                return openInAppSession("/api/v2/user/" + id + "/data").getResponseCode() == 200;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String secondId = RuntimeEnvironment.getApplication().getSharedPreferences("users", 0).getString("id", "");
        assertEquals(200, openInAppSession("/api/v2/user/" + secondId + "/data").getResponseCode());
    }

    static HttpURLConnection openInAppSession(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppStart.server.url + path).openConnection();
        connection.setRequestProperty("Cookie", RuntimeEnvironment.getApplication().getSharedPreferences("users", 0).getString("cookie", ""));
        return connection;
    }
}

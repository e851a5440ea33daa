/*
 * Sign-up and log-in with Google or Facebook through the sign-in stand-ins: the Google account
 * handed back signs up at the backend and opens the main screen with the account kept on the
 * device; a Google log-in the backend doesn't know, and the Facebook login the stand-in cancels,
 * show the login error and stay.
 */
package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;
import com.lanlenex.oscar.util.UserPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SocialSignInTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    /** Taps Google and hands back what the sign-in screen answers (the stand-in's account). */
    static void signInWithGoogle(Activity activity) throws Exception {
        activity.findViewById(R.id.google_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
        AppStart.settle();
    }

    @Test
    public void googleSignUpOpensTheMainScreen() throws Exception {
        Activity activity = AppStart.launch();
        activity.findViewById(R.id.create_btn).performClick();
        AppStart.settle();
        signInWithGoogle(activity);

        Intent main = Screens.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(1, AccountManager.get(app).getAccountsByType(app.getString(R.string.account_manager_account_type)).length);
        assertEquals("stand-in-google-user", new UserPreferences(app).usersPrefs.getString("googleUserID", null));
    }

    @Test
    public void unknownGoogleAndCancelledFacebookLogInStay() throws Exception {
        Activity activity = LogInTest.openLogIn().getActivity();
        signInWithGoogle(activity);
        HomeScreen.waitFor(() -> activity.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.findViewById(R.id.facebook_button).performClick();
        AppStart.settle();
        assertEquals(activity.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

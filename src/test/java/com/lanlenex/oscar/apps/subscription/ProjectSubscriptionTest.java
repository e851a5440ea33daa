/*
 * The project subscription page: in a project whose config names a subscription-info page, the
 * subscription link and the profile's "My subscription" (from the account tab) open that page for
 * the user, told the user's language and plan state.
 */
package com.lanlenex.oscar.apps.subscription;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.auth.LogInFragment;
import com.lanlenex.oscar.apps.auth.LogInTest;
import com.lanlenex.oscar.apps.auth.Screens;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class ProjectSubscriptionTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    /** Fay of the care project, logged in on the log-in screen; her main screen. */
    static MainActivity logInFay() throws Exception {
        LogInFragment login = LogInTest.openLogIn();
        LogInTest.logIn(login, "fay@oscar.test", "fay-pass");
        MainActivity main = (MainActivity) AppStart.start(shadowOf(login.getActivity()).getNextStartedActivity());
        AppStart.settle();
        return main;
    }

    @Test
    public void theSubscriptionLinkOpensTheProjectsPage() throws Exception {
        MainActivity main = logInFay();
        main.onNewIntent(new Intent().putExtra("subscription", "subscription").setClass(main, MainActivity.class));
        main.handleIntentData();
        AppStart.settle();

        // the link opens the page once the server has sent her, and the page loads once the local database has read her
        HomeScreen.waitFor(() -> Screens.current(main) instanceof ProjectSubscriptionFragment
                && shadowOf(((ProjectSubscriptionFragment) Screens.current(main)).subscriptionWebView).getLastLoadedUrl() != null);
        ProjectSubscriptionFragment page = (ProjectSubscriptionFragment) Screens.current(main);
        String url = shadowOf(page.subscriptionWebView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://subscription.oscar.test/info?lang="));
        assertTrue(url, url.contains("isActiveSubscription=false"));
    }

    @Test
    public void myProfilesSubscriptionOpensTheProjectsPage() throws Exception {
        // her project's tab bar has the account tab, which opens her profile
        MainActivity main = logInFay();
        main.findViewById(R.id.bottom_navigation_material).findViewById(R.id.menu_account).performClick();
        AppStart.settle();
        AccountSettingsFragment profile = (AccountSettingsFragment) Screens.current(main);
        HomeScreen.waitFor(() -> profile.user != null);
        profile.subscriptionButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> Screens.current(main) instanceof ProjectSubscriptionFragment
                && shadowOf(((ProjectSubscriptionFragment) Screens.current(main)).subscriptionWebView).getLastLoadedUrl() != null);
        String url = shadowOf(((ProjectSubscriptionFragment) Screens.current(main)).subscriptionWebView).getLastLoadedUrl();
        // told her language, from her settings
        assertTrue(url, url.startsWith("https://subscription.oscar.test/info?lang=en&"));
    }
}

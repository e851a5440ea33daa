/*
 * The account-deactivated screen: a deactivation pushed to the signed-in user's device turns the
 * main screen (a senior's home too, after a trip to the background) into the deactivated screen;
 * its button logs in again with the stored credentials and reopens the main screen, and a pushed
 * reactivation alone takes the senior back to her home.
 */
package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.AccountDeactivatedFragment;
import com.lanlenex.oscar.apps.auth.LogInTest;
import com.lanlenex.oscar.apps.auth.Screens;
import com.lanlenex.oscar.network.FirebaseCloudMessagingService;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class AccountDeactivatedTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    @Test
    public void deactivationShowsItsScreenAndReactivationLogsInAgain() throws Exception {
        com.lanlenex.oscar.apps.auth.LogInFragment login = LogInTest.openLogIn();
        LogInTest.logIn(login, "cleo@oscar.test", "cleo-pass");
        Activity main = AppStart.start(shadowOf(login.getActivity()).getNextStartedActivity());
        AppStart.settle();

        Robolectric.setupService(FirebaseCloudMessagingService.class).onMessageReceived(new RemoteMessage.Builder("oscar@fcm.test")
                .addData("type", "account:deactivated").addData("data", "{\"user\":{\"id\":\"u-cleo\"}}").build());
        AppStart.settle();
        AccountDeactivatedFragment screen = (AccountDeactivatedFragment) Screens.current(main);

        screen.binding.actionButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deactivationOnASeniorsHomeAfterATripToTheBackgroundShowsItsScreenUntilReactivation() throws Exception {
        FragmentActivity main = HomeScreen.start("ines@oscar.test", "ines-pass");
        Class<?> home = HomeScreen.screen(main).getClass();
        // the home key and back: the activity is stopped and started again
        ActivityController<?> lifecycle = ReflectionHelpers.getField(shadowOf(main), "controller");
        lifecycle.pause().stop();
        lifecycle.restart().resume();
        AppStart.settle();

        push("account:deactivated");
        assertEquals(AccountDeactivatedFragment.class, HomeScreen.screen(main).getClass());
        push("account:activated");
        assertEquals(home, HomeScreen.screen(main).getClass());
    }

    /** The server's push of TYPE about Ines. */
    private static void push(String type) throws Exception {
        Robolectric.setupService(FirebaseCloudMessagingService.class).onMessageReceived(new RemoteMessage.Builder("oscar@fcm.test")
                .addData("type", type).addData("data", "{\"user\":{\"id\":\"u-ines\"}}").build());
        AppStart.settle();
    }
}

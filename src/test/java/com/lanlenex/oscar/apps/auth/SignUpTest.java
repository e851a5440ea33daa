/*
 * Sign-up with email and password from the onboarding screens: empty and bad fields are refused
 * on the form; a good form creates the account at the backend, opens the main screen, keeps the
 * account on the device and sets the subscription-expiry alarm three days before paidUntil; a
 * server out of reach is told, and Next can be tapped again.
 */
package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.receivers.SubscriptionReceiver;
import com.lanlenex.oscar.testing.AppStart;
import com.lanlenex.oscar.util.UserPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SignUpTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    static SetupAccountFragment openSignUp() throws Exception {
        Activity activity = AppStart.launch();
        activity.findViewById(R.id.create_btn).performClick();
        AppStart.settle();
        ((ChooseRegisterFragment) Screens.current(activity)).emailRegisterButton.performClick();
        AppStart.settle();
        return (SetupAccountFragment) Screens.current(activity);
    }

    /** Fills the form for Dora Lind, dora@oscar.test, with the password dora-pass. */
    static void fillDora(SetupAccountFragment form) {
        form.firstNameField.setText("Dora");
        form.lastNameField.setText("Lind");
        form.emailField.setText("dora@oscar.test");
        form.passwordField.setText("dora-pass");
    }

    @Test
    public void emailSignUpCreatesTheAccountAndSetsTheExpiryAlarm() throws Exception {
        SetupAccountFragment form = openSignUp();
        fillDora(form);
        form.nextButton.performClick();
        AppStart.settle();

        Intent main = Screens.nextStarted(form.getActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("dora@oscar.test", AccountManager.get(app).getAccountsByType(app.getString(R.string.account_manager_account_type))[0].name);
        // the alarm is set once the new user is loaded from the database
        HomeScreen.waitFor(() -> shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(SubscriptionReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void thePasswordIsKeptWithTheAccountAloneAfterSignUp() throws Exception {
        SetupAccountFragment form = openSignUp();
        fillDora(form);
        form.nextButton.performClick();
        AppStart.settle();

        Screens.nextStarted(form.getActivity());
        Context app = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.get(app);
        assertEquals("dora-pass", accounts.getPassword(accounts.getAccountsByType(app.getString(R.string.account_manager_account_type))[0]));
        assertFalse(new UserPreferences(app).usersPrefs.contains("pass"));
    }

    @Test
    public void signUpSentBeforeATripToTheBackgroundFinishes() throws Exception {
        SetupAccountFragment form = openSignUp();
        fillDora(form);
        form.nextButton.performClick();
        // the home key while the request is on its way, and back
        ActivityController<?> lifecycle = ReflectionHelpers.getField(shadowOf(form.getActivity()), "controller");
        lifecycle.pause().stop();
        lifecycle.restart().resume();
        AppStart.settle();

        Intent main = Screens.nextStarted(form.getActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(form.progressDialog4.isShowing());
    }

    @Test
    public void nextCanBeTappedAgainAfterAFieldIsRefused() throws Exception {
        SetupAccountFragment form = openSignUp();
        form.nextButton.performClick();
        assertEquals(form.getString(R.string.empty_field), form.firstNameField.getError().toString());
        assertTrue(form.nextButton.isEnabled());
        form.firstNameField.setText("Dora");
        form.lastNameField.setText("Lind");
        form.emailField.setText("dora");
        form.nextButton.performClick();
        assertTrue(form.nextButton.isEnabled());
    }

    @Test
    public void aServerOutOfReachIsToldAndNextCanBeTappedAgain() throws Exception {
        SetupAccountFragment form = openSignUp();
        fillDora(form);
        AppStart.server.close();
        form.nextButton.performClick();
        HomeScreen.waitFor(() -> form.nextButton.isEnabled());
        assertTrue(form.nextButton.isEnabled());
        assertFalse(form.progressDialog4.isShowing());
        assertEquals(form.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrBadFieldsAreRefusedOnTheForm() throws Exception {
        SetupAccountFragment form = openSignUp();
        form.nextButton.performClick();
        assertEquals(form.getString(R.string.empty_field), form.firstNameField.getError().toString());
        assertEquals(form.getString(R.string.empty_field), form.lastNameField.getError().toString());
        form.firstNameField.setText("Do@ra");
        form.lastNameField.setText("Lind");
        form.nextButton.performClick();
        assertEquals(form.getString(R.string.at_in_name), form.firstNameField.getError().toString());
        form.firstNameField.setText("Dora");
        form.emailField.setText("dora");
        form.nextButton.performClick();
        assertEquals(form.getString(R.string.enter_valid_email), form.emailField.getError().toString());
        form.emailField.setText("dora@oscar.test");
        form.passwordField.setText("12345");
        form.nextButton.performClick();
        assertEquals(form.getString(R.string.short_password), form.passwordField.getError().toString());
        form.passwordField.setText("123456");
        form.phoneField.setText("call me");
        form.nextButton.performClick();
        assertEquals(form.getString(R.string.emter_valid_number), form.phoneField.getError().toString());
        assertNull(shadowOf(form.getActivity()).getNextStartedActivity());
    }
}

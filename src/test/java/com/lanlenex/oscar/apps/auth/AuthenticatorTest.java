/*
 * Adding an account from the system's account settings: the system asks the app's authenticator
 * service, whose answer opens the intro; signing up there creates the account on the device and
 * closes the screen, back to the system's settings.
 */
package com.lanlenex.oscar.apps.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;
import com.lanlenex.oscar.util.accounts.AuthenticatorService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class AuthenticatorTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    @Test
    public void anAccountAddedFromSystemSettingsIsCreatedAndTheScreenCloses() throws Exception {
        AppStart.launch();
        Context app = RuntimeEnvironment.getApplication();
        String type = app.getString(R.string.account_manager_account_type);
        // the system holds the account manager's permission when it calls the authenticator
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        Bundle[] answer = new Bundle[1];
        IAccountAuthenticator.Stub.asInterface(Robolectric.setupService(AuthenticatorService.class)
                .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
                .addAccount(new IAccountAuthenticatorResponse.Stub() {
                    @Override
                    public void onResult(Bundle result) {
                        answer[0] = result;
                    }

                    @Override
                    public void onRequestContinued() {
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                }, type, null, null, new Bundle());

        Activity intro = AppStart.start((Intent) answer[0].getParcelable(AccountManager.KEY_INTENT));
        AppStart.settle();
        intro.findViewById(R.id.create_btn).performClick();
        AppStart.settle();
        ((ChooseRegisterFragment) Screens.current(intro)).emailRegisterButton.performClick();
        AppStart.settle();
        SetupAccountFragment form = (SetupAccountFragment) Screens.current(intro);
        form.firstNameField.setText("Ivy");
        form.lastNameField.setText("Holm");
        form.emailField.setText("ivy@oscar.test");
        form.passwordField.setText("ivy-pass");
        form.nextButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(intro::isFinishing);

        assertEquals("ivy@oscar.test", AccountManager.get(app).getAccountsByType(type)[0].name);
        assertTrue(intro.isFinishing());
    }
}

/*
 * Sales offers: the sales link opens the offer, whose submit button takes an unpaid user to the
 * plans.
 */
package com.lanlenex.oscar.apps.subscription;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.oscar.apps.SalesFragment;
import com.lanlenex.oscar.apps.auth.Screens;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SalesTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    @Test
    public void theOffersSubmitOpensThePlans() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        main.onNewIntent(new Intent().putExtra("sales", "sales").setClass(main, MainActivity.class));
        main.handleIntentData();
        AppStart.settle();

        ((SalesFragment) Screens.current(main)).submitButton.performClick();
        AppStart.settle();
        // the plans open once the server has sent the user
        assertTrue(HomeScreen.waitFor(() -> Screens.current(main) instanceof PaymentChooseFragment));
    }
}

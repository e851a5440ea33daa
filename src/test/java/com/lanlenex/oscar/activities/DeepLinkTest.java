/*
 * The oscar:// links the manifest hands the app: DeepLinkHelperActivity turns each host into the
 * extra or screen it names, MainActivity opens the screen of each extra and of an app-open link,
 * and a password recovery link opens the password change with its code, signed in or out; the
 * "change home app" app opens the home chooser, where a signed-in user who picks this app lands on
 * the home.
 */
package com.lanlenex.oscar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;
import com.lanlenex.oscar.testing.AppStart;
import com.lanlenex.oscar.util.LauncherSelectActivity;

import androidx.navigation.NavController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DeepLinkTest extends AppTest {
    private static final String RECOVERY = "oscar://auth/en/auth/password_recovery?code=R-42&email=anna@oscar.test";

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** What DeepLinkHelperActivity starts for URI. */
    private static Intent helperOpens(String uri) {
        Activity helper = Robolectric.buildActivity(DeepLinkHelperActivity.class, link(uri)).setup().get();
        assertTrue(helper.isFinishing());
        return shadowOf(helper).getNextStartedActivity();
    }

    @Test
    public void helperTurnsEachLinkIntoItsExtra() throws Exception {
        AppStart.launch();
        assertEquals("add_friend", helperOpens("oscar://addfriend").getStringExtra("add_friend"));
        assertEquals("subscription", helperOpens("oscar://subscription").getStringExtra("subscription"));
        assertEquals("sales", helperOpens("oscar://sales").getStringExtra("sales"));
        Intent members = helperOpens("oscar://subscription_members");
        assertEquals("subscription-members", members.getStringExtra("subscription-members"));
        assertEquals(MainActivity.class.getName(), members.getComponent().getClassName());
        Intent server = helperOpens("oscar://changeserveraddress?address=10.0.2.2:3000&isSecured=false");
        assertEquals(ChangeBaseUrlActivity.class.getName(), server.getComponent().getClassName());
        assertEquals("10.0.2.2:3000", server.getStringExtra("url"));
        assertFalse(server.getBooleanExtra("secured", true));
    }

    @Test
    public void mainActivityOpensTheScreenOfEachLink() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        NavController nav = main.getNavController();

        open(main, new Intent().putExtra("add_friend", "add_friend"));
        assertEquals(R.id.nav_add_contact, nav.getCurrentDestination().getId());
        open(main, new Intent().putExtra("sales", "sales"));
        assertEquals(R.id.nav_sales_fragment, nav.getCurrentDestination().getId());
        // anna has no paid plan: the subscription link offers the plans
        open(main, new Intent().putExtra("subscription", "subscription"));
        HomeScreen.waitFor(() -> nav.getCurrentDestination().getId() == R.id.nav_payment_choose_fragment);
        assertEquals(R.id.nav_payment_choose_fragment, nav.getCurrentDestination().getId());
        // ... and the members link tells her she has no family plan
        open(main, new Intent().putExtra("subscription-members", "subscription-members"));
        HomeScreen.waitFor(() -> main.getString(R.string.not_a_family_subscription).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.not_a_family_subscription), ShadowToast.getTextOfLatestToast());

        open(main, link(RECOVERY));
        assertEquals(R.id.changePassword, nav.getCurrentDestination().getId());
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals("R-42", args.getString("recoveryCode"));
        assertEquals("anna@oscar.test", args.getString("email"));

        // app-open: the "change home app" app offers this app as the home screen
        open(main, link("oscar://app-open?type=changeHomeApp"));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        PackageManager pm = main.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(main, LauncherSelectActivity.class)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(main, MainActivity.class)));
    }

    /** Hands INTENT to the running MainActivity, as the system does for its singleTask screen. */
    private static void open(MainActivity main, Intent intent) throws Exception {
        main.onNewIntent(intent.setClass(main, MainActivity.class));
        main.handleIntentData();
        AppStart.settle();
    }

    @Test
    public void recoveryLinkSignedOutOpensThePasswordChangeOfTheIntro() throws Exception {
        AppStart.launch();
        Intent splash = link(RECOVERY).setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity start = AppStart.start(splash);
        OnboardingActivity intro = (OnboardingActivity) AppStart.start(shadowOf(start).getNextStartedActivity());

        assertEquals(R.id.changePassword, intro.getNavController().getCurrentDestination().getId());
        assertEquals("R-42", intro.getNavController().getCurrentBackStackEntry().getArguments().getString("recoveryCode"));
    }

    @Test
    public void aSignedInUserWhoPicksTheAppAsHomeScreenLandsOnTheHome() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        open(main, link("oscar://app-open?type=changeHomeApp"));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // the chooser lists the home screens the device has; she picks this app
        Intent picked = null;
        for (ResolveInfo home : main.getPackageManager().queryIntentActivities(chooser, 0)) {
            if (home.activityInfo.packageName.equals(main.getPackageName())) {
                picked = new Intent(chooser).setClassName(home.activityInfo.packageName, home.activityInfo.name);
            }
        }
        MainActivity home = (MainActivity) AppStart.start(picked);
        AppStart.settle();
        assertEquals(R.id.nav_senior_home, home.getNavController().getCurrentDestination().getId());
    }
}

/*
 * Test helper for the auth, settings and subscription tests: the screen a navigation host shows,
 * and the end of a test's app. Robolectric keeps statics between tests, and AndroidX keeps the
 * first application in its view-model factory; end() drops it with the stand-in server, so the
 * next test's view models are built on that test's application, as on a device's one process.
 */
package com.lanlenex.oscar.apps.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;

public final class Screens {
    private Screens() {
    }

    /** The screen shown in the activity's navigation host. */
    public static Fragment current(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The next activity the app starts, once it has started one: a server's answer may take a while on a busy machine. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        HomeScreen.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void end() throws Exception {
        AppStart.server.close();
    }
}

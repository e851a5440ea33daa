/*
 * Test helper for the auth, settings and subscription tests: the screen a navigation host shows,
 * and the end of a test's app. Robolectric keeps statics between tests, and AndroidX keeps the
 * first application in its view-model factory; end() drops it with the stand-in server, so the
 * next test's view models are built on that test's application, as on a device's one process.
 */
package com.lanlenex.oscar.apps.auth;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

    public static void end() throws Exception {
        AppStart.server.close();
    }
}

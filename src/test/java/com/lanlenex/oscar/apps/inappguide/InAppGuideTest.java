/*
 * The in-app guide: with it on in the project's config, the home that a sign-up opens starts the
 * guide's slides (in landscape, the landscape page layout); turning the slides follows them, and
 * skipping leads on to adding a contact.
 */
package com.lanlenex.oscar.apps.inappguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.databinding.FragmentInAppGuidePageLandBinding;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class InAppGuideTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void afterSignUpTheGuideRunsUntilSkipped() throws Exception {
        AppStart.signIn("iris@oscar.test", "iris-pass");
        MainActivity home = (MainActivity) AppStart.launch();
        // the home as the sign-up opens it
        FragmentActivity main = (FragmentActivity) AppStart.start(NotificationBaseActivity.createMainIntent(home));
        AppStart.settle();
        HomeScreen.waitFor(() -> HomeScreen.screen(main) instanceof InAppGuideFragment);
        InAppGuideFragment guide = (InAppGuideFragment) HomeScreen.screen(main);
        assertEquals(5, guide.viewPager.getAdapter().getCount());

        guide.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, guide.currentPage);
        guide.skipButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(HomeScreen.screen(main)), HomeScreen.screen(main) instanceof InAppGuideAddContactFragment);
    }

    @Test
    @Config(qualifiers = "land")
    public void theGuideShowsItsPagesInLandscape() throws Exception {
        AppStart.signIn("iris@oscar.test", "iris-pass");
        MainActivity home = (MainActivity) AppStart.launch();
        FragmentActivity main = (FragmentActivity) AppStart.start(NotificationBaseActivity.createMainIntent(home));
        AppStart.settle();
        HomeScreen.waitFor(() -> HomeScreen.screen(main) instanceof InAppGuideFragment);
        InAppGuideFragment guide = (InAppGuideFragment) HomeScreen.screen(main);
        InAppGuidePageFragment page = (InAppGuidePageFragment) guide.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InAppGuidePageFragment && ((InAppGuidePageFragment) f).slideNumber == 0).findFirst().get();
        assertEquals(FragmentInAppGuidePageLandBinding.class, page.binding.getClass());
        assertEquals(main.getString(R.string.guide_title_0), page.binding.titleText.getText().toString());
    }
}

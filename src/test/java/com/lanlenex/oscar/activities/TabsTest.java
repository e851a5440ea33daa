/*
 * Moving between screens with the tab bars the project config names: the bottom tab bar inside
 * MainActivity (a plain list of tabs), and the floating bar that BottomNavService draws over the
 * screen (a tab bar of apps), each tap opening its tab's screen.
 */
package com.lanlenex.oscar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

public class TabsTest extends AppTest {
    private static int screen(MainActivity main) {
        return main.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void bottomTabBarOpensEachTabsScreen() throws Exception {
        // Cleo's project (family) has the tab bar, with the contacts, the home, the settings and the account
        AppStart.signIn("cleo@oscar.test", "cleo-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        View bar = main.findViewById(R.id.bottom_navigation_material);

        bar.findViewById(R.id.menu_settings).performClick();
        AppStart.settle();
        assertEquals(R.id.nav_settings_fragment, screen(main));
        assertEquals(View.GONE, main.seniorBar.getVisibility());

        bar.findViewById(R.id.menu_dashboard).performClick();
        AppStart.settle();
        assertEquals(R.id.nav_senior_home, screen(main));
        assertEquals(View.VISIBLE, main.seniorBar.getVisibility());
    }

    @Test
    public void floatingBarOfTheServiceOpensItsTabsApp() throws Exception {
        // the user lets the app draw over others, in a fresh process that has not prompted yet
        ShadowSettings.setCanDrawOverlays(true);
        ScreenUtils.overlayPromptShown = false;
        // Ivo's project (floatbar) has the floating bar, with the home and the contacts
        AppStart.signIn("ivo@oscar.test", "ivo-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        // the host starts the service MainActivity asked for
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!BottomNavService.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        Robolectric.buildService(BottomNavService.class, started).create().startCommand(0, 1);
        AppStart.settle();
        assertSame(BottomNavService.bottomNavigationView, main.bottomNavigation);

        BottomNavService.bottomNavigationView.tabItemsById.get("a-contacts").view.performClick();
        AppStart.settle();

        // MainActivity opens the tab's app (its oscar://app-open link) without the senior bar
        assertEquals(R.id.nav_contacts_fragment, screen(main));
        assertEquals(View.GONE, main.seniorBar.getVisibility());
        assertEquals("a-contacts", BottomNavService.bottomNavigationView.selectedTab.getAppId());
    }
}

/*
 * The senior home, from the app's start: a signed-in senior sees her favourite contacts above the
 * grid of her apps, as the stand-in server holds them.
 */
package com.lanlenex.oscar;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SeniorHomeTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void signedInStartShowsFavouritesAndApps() throws Exception {
        FragmentActivity activity = HomeScreen.start("anna@oscar.test", "anna-pass");
        assertTrue(HomeScreen.screen(activity) instanceof SeniorHomeFragment);
        SeniorHomeFragment home = (SeniorHomeFragment) HomeScreen.screen(activity);
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.text(home.userList).contains("Ben Berg")));
        String grid = HomeScreen.text(HomeScreen.appsGrid(activity).recyclerView);
        assertTrue(grid, grid.contains("Calls") && grid.contains("Chat") && grid.contains("Weather"));
    }
}
